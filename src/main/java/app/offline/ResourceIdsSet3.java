package app.offline;

/**
 * Holds one fixed int constant named for a progress dialog layout; as a compile-time constant, it
 * is copied into any code that references it.
 */
public final class ResourceIdsSet3 {
    public static final int progressDialogLayout = 2131558477;
}
