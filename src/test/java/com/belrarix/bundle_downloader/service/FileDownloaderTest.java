/*
 * Checks that FileDownloader resumes an interrupted base download. The test first fetches the
 * whole zip from the stub server with a plain URL and writes its first half where the downloader
 * keeps base.zip. It then starts the download with a callback that fails the test on any error and
 * sets a flag when the download finishes. At the end, the unpacked day.yaml must match the
 * server's own copy on disk, version.txt must read 2, and the partial zip must be gone.
 */
package com.belrarix.bundle_downloader.service;

import static com.belrarix.bundle_downloader.OfflineTestHost.await;
import static com.belrarix.bundle_downloader.OfflineTestHost.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import com.belrarix.bundle_downloader.OfflineTestHost;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import app.offline.UrlBuilder;
import app.offline.download.DownloadPhase;
import map.callback.TileCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Test
    public void aPartialDownloadResumesFromWhereItStopped() throws Exception {
        Context context = OfflineTestHost.start();
        String url = UrlBuilder.buildBaseUrl(context, "uae", "download");
        byte[] zip;
        try (InputStream in = new URL(url).openStream()) {
            zip = in.readAllBytes();
        }
        File partial = new File(context.getFilesDir(), "base/base.zip");
        partial.getParentFile().mkdirs();
        // This is half of the file; for example, 500 bytes of a 1000-byte zip are written, so only
        // the remaining 500 have to come from the server for the archive to be complete.
        Files.write(partial.toPath(), Arrays.copyOf(zip, zip.length / 2));

        // The callback cannot assign to a local variable, so it sets a one-element array that the
        // lambda given to await reads.
        boolean[] done = new boolean[1];
        new FileDownloader(context, false, new TileCallback() {
            @Override
            public void onStart(String error) {
                fail(error);
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }

            @Override
            public void onItem(int percent, DownloadPhase phase, String message) {
            }
        }).download(url, "base", "base.zip");
        await(() -> done[0]);

        // This is a relative path, resolved against the working directory of the test run, so it
        // expects the test to run from the project root.
        String dayYaml = new String(Files.readAllBytes(Paths.get("stubs/server/data/offline/base/day.yaml")), StandardCharsets.UTF_8);
        assertEquals(dayYaml.trim(), read(context, "base/day.yaml"));
        assertEquals("2", read(context, "base/version.txt"));
        assertFalse(partial.exists());
    }
}
