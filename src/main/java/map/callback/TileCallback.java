/*
 * Listener for a job that starts at a path, reports items with index, DownloadPhase and message,
 * then finishes.
 */
package map.callback;

import app.offline.download.DownloadPhase;

public interface TileCallback {
    void onStart(String path);
    void onFinish();
    void onItem(int currentItem, DownloadPhase state, String msg);
}
