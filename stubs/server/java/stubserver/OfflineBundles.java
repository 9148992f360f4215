package stubserver;

/** SDK version checks, offline access checks and bundle downloads. */
final class OfflineBundles {

    private OfflineBundles() {
    }

    static void register(StubServer server) {
    }
}
