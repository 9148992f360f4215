package services.core.config.util;

/** The version of the SDKs' shared services core (this package), reported in their version checks. */
public final class ServicesCore {

    private static final ServicesCore INSTANCE = new ServicesCore();

    private ServicesCore() {
    }

    public static ServicesCore getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "1.0.0";
    }
}
