package app.offline;

/**
 * Thrown by OfflineManager when a download is asked for without a Context or a network and no
 * listener is there to hear it.
 */
public class OfflineException extends RuntimeException {
    public OfflineException(String message) {
        super(message);
    }
}
