/*
 * Holds a lazily created shared instance whose getVersion returns the fixed string "1.0.3".
 */
package app.offline.download;

public class AppVersion {

    private static AppVersion instance;

    public static AppVersion getInstance() {
        if (instance == null) {
            instance = new AppVersion();
        }
        return instance;
    }

    public String getVersion() {
        return "1.0.3";
    }
}
