package map.access;

/**
 * Immutable outcome of an access check; message carries the version string chosen by
 * AccessChecker.
 */
public class AccessResult {

    private String message;
    private boolean allowed;
    private boolean compatible;

    public AccessResult(boolean allowed, String message, boolean compatible){

        this.allowed = allowed;
        this.message = message;
        this.compatible = compatible;

    }

    /**
     *
     * @return
     *  The message
     */
    public String getMessage() { return message; }

    /**
     *
     * @return
     *  The compatible of boolean
     */
    public boolean isCompatible() { return compatible; }

    /**
     *
     * @return
     *  The allowed of boolean
     */
    public boolean isAllowed() { return allowed; }

}
