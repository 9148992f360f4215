package app.offline;

/**
 * Constant resource identifiers kept together as a fixed set.
 */
public final class ResourceIdsSet1 {
    public static final int first = 2131230923;
    public static final int second = 2131230950;
    public static final int third = 2131230981;
}
