/*
 * Groups three fixed int constants named for icons; as static final primitives, Java copies their
 * values into any code that references them.
 */
package app.offline;

public final class ResourceIdsSet1 {
    public static final int notificationIcon = 2131230923;
    public static final int cancelIcon = 2131230950;
    public static final int offlineMapsIcon = 2131230981;
}
