package stubserver;

/** Directions: the v5 route between the given points, and the router/route call. */
final class Directions {

    private Directions() {
    }

    static void register(StubServer server) {
    }
}
