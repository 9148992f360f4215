/*
 * Sends SearchHandler's autocomplete, POI-category and reverse-geocoding requests to StubServer
 * and checks what reaches the callbacks. Retrofit delivers answers on the main looper, so every
 * test starts a call and then pumps that looper through idleUntil until a callback has stored
 * something. The found and failure fields are written only by the shared callback, and tests read
 * them only after waiting. The last test points the server.url system property at an unreachable
 * port to reach the failure path.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belrarix.nammaoorutaxicustomer.listners.ReverseGeoCodingCallback;
import com.belrarix.nammaoorutaxicustomer.listners.SearchResultCallback;
import com.gartelor.geocoding.SearchPOIConstant;
import com.geosearch.core.model.PlaceItem;
import com.lanvenor.nenativemap.LngLat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Place searches as the map screen makes them, answered by the stand-in search server. */
@RunWith(RobolectricTestRunner.class)
public class SearchHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This stays null until onSuccess runs, and a non-null value is one of the two signals
     * waitForAnswer watches for.
     */
    private List<PlaceItem> found;
    private String failure;

    /**
     * One callback object serves every call in a test instance, and JUnit gives each test a fresh
     * instance with empty fields.
     */
    private final SearchResultCallback results = new SearchResultCallback() {
        @Override
        public void onSuccess(List<PlaceItem> placeItems) {
            found = placeItems;
        }

        @Override
        public void onFailed(String err) {
            failure = err;
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        // As a static @BeforeClass method this runs once for the whole class, before any request
        // is made.
        StubServer.startFromSetting();
    }

    /** Runs the main looper, where Retrofit posts its callbacks, until the answer came (5 s at most). */
    static void idleUntil(BooleanSupplier answered) throws InterruptedException {
        // Each round gives the request thread 10 ms of real time, then advances the looper clock
        // 10 ms so any posted callback runs. The loop stops early as soon as the condition holds.
        for (int i = 0; i < 500 && !answered.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }

    private void waitForAnswer() throws InterruptedException {
        // Either field being set ends the wait. If neither is set within the limit, the assertions
        // that follow fail.
        idleUntil(() -> found != null || failure != null);
    }

    private static List<String> names(List<PlaceItem> items) {
        List<String> names = new ArrayList<>();
        for (PlaceItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void autocompleteFindsTheTypedPlaceNearestFirst() throws InterruptedException {
        new SearchHandler(context, results).callAutocomplete(context, "sarav");
        waitForAnswer();

        // The failure text is the assertion message, so a failed search reports the server's error
        // rather than a bare null.
        assertNotNull(failure, found);
        assertEquals(2, found.size());
        // The server orders results nearest first, so index 0 is the closer of the two matches.
        PlaceItem nearest = found.get(0);
        assertEquals("77,Saravana Bhavan", nearest.getName());
        assertEquals("Usman Road, Chennai,Tamil Nadu", nearest.getAddress());
        assertEquals(80.2341, nearest.getLngLat().longitude, 1e-9);
        assertEquals(13.0418, nearest.getLngLat().latitude, 1e-9);
        assertEquals("Saravana Bhavan", found.get(1).getName());
        assertEquals("MG Road, Bengaluru,Karnataka", found.get(1).getAddress());
    }

    @Test
    public void poiSearchReturnsOnlyTheCategoryAroundTheCurrentLocation() throws InterruptedException {
        new SearchHandler(context, results).callPOISearch(SearchPOIConstant.CASH);
        waitForAnswer();

        assertNotNull(failure, found);
        // The CASH category yields exactly these two names in this order, with no places of other
        // categories.
        assertEquals(List.of("State Bank of India", "SBI ATM"), names(found));
    }

    @Test
    public void reverseSearchNamesTheNearestAddress() throws InterruptedException {
        // Single-element arrays let the anonymous callback store results, because a local captured
        // by it must be effectively final.
        List<PlaceItem>[] reversed = new List[1];
        LngLat[] at = new LngLat[1];
        LngLat point = new LngLat(80.2511, 13.0311);
        new SearchHandler(context, new ReverseGeoCodingCallback() {
            @Override
            public void onReverseSuccess(List<PlaceItem> placeItems, LngLat location) {
                reversed[0] = placeItems;
                at[0] = location;
            }

            @Override
            public void onReverseFailed(LngLat location, String err) {
                failure = err;
            }
        }).callReverse(context, point);
        idleUntil(() -> reversed[0] != null || failure != null);

        assertNotNull(failure, reversed[0]);
        // assertSame checks that the callback receives the very LngLat object passed to
        // callReverse, which lets a caller match each answer to its request.
        assertSame(point, at[0]);
        assertEquals(1, reversed[0].size());
        assertEquals("14", reversed[0].get(0).getName());
        assertEquals("Kutchery Road, Chennai,Tamil Nadu", reversed[0].get(0).getAddress());
    }

    @Test
    public void unreachableServerReachesOnFailed() throws InterruptedException {
        String url = System.getProperty("server.url");
        // Nothing listens on port 1 locally, so the connection fails. The property is restored in
        // finally before waiting, so the request must take its address when the call is made, and
        // later tests still reach StubServer.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        try {
            new SearchHandler(context, results).callAutocomplete(context, "marina");
        } finally {
            System.setProperty("server.url", url);
        }
        waitForAnswer();

        // Only onFailed ran, so found keeps its initial null.
        assertEquals(null, found);
        assertNotNull(failure);
    }
}
