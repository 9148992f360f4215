package stubserver;

/** The taxi backend: every endpoint the app's asynctasks and Retrofit service call. */
final class TaxiBackend {

    private TaxiBackend() {
    }

    static void register(StubServer server) {
    }
}
