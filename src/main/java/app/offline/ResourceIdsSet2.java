package app.offline;

/**
 * Holds two fixed int constants named for a progress text and a progress bar; as compile-time
 * constants, they are copied into any code that references them.
 */
public final class ResourceIdsSet2 {
    public static final int progressText = 2131362161;
    public static final int progressBar = 2131362879;
}
