package stubserver;

/** Search: autocomplete, POI by category and reverse, over the places file. */
final class Search {

    private Search() {
    }

    static void register(StubServer server) {
    }
}
