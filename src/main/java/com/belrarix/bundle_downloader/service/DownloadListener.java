/*
 * Callbacks that report a download's finish, its failure message, and its progress percent with
 * phase.
 */
package com.belrarix.bundle_downloader.service;

import app.offline.download.DownloadPhase;

public  interface DownloadListener  {
    void onFinished();
    void onFailed(String message);
    void onProgress(int percent, DownloadPhase phase);

}
