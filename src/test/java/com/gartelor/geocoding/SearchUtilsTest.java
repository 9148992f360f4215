/*
 * Checks SearchUtils.setUpSearchFrameWork as it runs at app start. It records the SDK version in a
 * file under files/version and moves the earlier value into the previous-version file. In a
 * debuggable build it also asks StubServer about updates and logs the outcome under the tag "SDK
 * Update Info". AppConfig.init is rerun after every change to the debuggable flag, and @After
 * returns to a release build.
 */
package com.gartelor.geocoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import services.core.config.util.AppConfig;
import stubserver.StubServer;

/** The search SDK's set-up at app start: its version file, and in a debug build the server's version check. */
@RunWith(RobolectricTestRunner.class)
public class SearchUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void releaseBuild() {
        // The flag is cleared and AppConfig re-initialised so the next test starts from release
        // settings.
        context.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        AppConfig.init(context);
    }

    @Test
    public void aNewVersionIsRecordedAndTheReplacedOneKept() throws IOException {
        File versions = new File(context.getFilesDir(), "version");
        versions.mkdirs();
        // An earlier version "1" is written before set-up so there is a value to move.
        try (FileWriter old = new FileWriter(new File(versions, SearchUtils.SEARCH_SDK_VERSION_FILE_NAME))) {
            old.write("1");
        }

        SearchUtils.getInstance().setUpSearchFrameWork(context);

        // The new value replaces "1", and "1" moves to the previous-version file.
        assertEquals("2", SearchUtils.getLocalSdkVersion(context, SearchUtils.SEARCH_SDK_VERSION_FILE_NAME));
        assertEquals("1", SearchUtils.getLocalSdkVersion(context, SearchUtils.SEARCH_SDK_PREVIOUS_VERSION_FILE_NAME));
    }

    @Test
    public void aDebugBuildChecksItsVersionWithTheServer() throws Exception {
        StubServer.startFromSetting();
        // The flag is set before AppConfig.init so that init sees a debug build.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AppConfig.init(context);

        SearchUtils.getInstance().setUpSearchFrameWork(context);
        // The server answer arrives through the main looper, so it is polled for up to 500 rounds
        // until a log line appears under the tag.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("SDK Update Info").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }

        assertEquals("1.0.4", SearchUtils.getLocalSdkVersion(context, SearchUtils.SEARCH_SDK_VERSION_FILE_NAME));
        // The full log list is the assertion message, so an unexpected update message shows up in
        // the failure.
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("SDK Update Info")),
                ShadowLog.getLogsForTag("SDK Update Info").get(0).msg.equals("SDK's are upto date"));
    }
}
