package services.core.config.util;

import android.util.Log;

/** The SDKs' debug log: the calling line and tag, then the message parts. */
public final class Logger {

    private Logger() {
    }

    public static void log(int line, String tag, String... message) {
        Log.d(tag, line + ": " + String.join(" ", message));
    }
}
