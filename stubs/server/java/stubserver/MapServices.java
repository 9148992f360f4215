package stubserver;

/** The map SDK's road closures and public announcements. */
final class MapServices {

    private MapServices() {
    }

    static void register(StubServer server) {
    }
}
