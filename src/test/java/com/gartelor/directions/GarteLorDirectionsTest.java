/*
 * Calls the directions SDK the way the app builds its requests and checks the results from
 * StubServer. It also covers the network-failure path, offline mode with no graph installed, and
 * DirectionUtils' version files. Requests go through the GarteLorDirections or
 * GarteLorRouteDirections builder and enqueueCall with an Outcome, whose await pumps the main
 * looper until Retrofit has stored a Response or a Throwable. Distances are compared with
 * Location.distanceBetween for the two fixed points. Durations are compared with that distance
 * divided by a speed in metres per second. StubServer is started before every test.
 */
package com.gartelor.directions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Looper;

import com.gartelor.directions.models.DirectionMode;
import com.gartelor.directions.models.DirectionsResponse;
import com.gartelor.directions.models.DirectionsRoute;
import com.gartelor.directions.models.LegStep;
import com.gartelor.directions.models.ResponeMode;
import com.gartelor.directions.models.RouteLeg;
import com.gartelor.directions.models.VoiceInstructions;
import com.gartelor.directions.routemodels.DirectionsRouteResponse;
import com.mapbox.geojson.Point;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;

/** The directions SDK as the app calls it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GarteLorDirectionsTest {

    // Anna Salai to Kamarajar Salai (Chennai), the stand-in server's street data.
    private static final Point START = Point.fromLngLat(80.2496, 13.0604);
    private static final Point END = Point.fromLngLat(80.2824, 13.0500);

    private final Context context = RuntimeEnvironment.getApplication();

    /** What reached a callback: a response or a failure. */
    private static final class Outcome<T> implements Callback<T> {
        /**
         * This holds whichever object arrived, a Response or a Throwable, and callers tell them
         * apart by cast or instanceof. The atomic reference makes a write from another thread
         * visible to the waiting loop.
         */
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            result.set(response);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            result.set(t);
        }

        Object await() throws InterruptedException {
            // The wait is at most 1000 rounds: idle() runs everything queued on the main looper,
            // then the thread sleeps 10 ms for network work, giving about 10 s in all.
            for (int i = 0; i < 1000 && result.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // A missing callback fails here with a clear message, not later as a null cast.
            assertNotNull("no callback", result.get());
            return result.get();
        }
    }

    @Before
    public void startServer() throws IOException {
        StubServer.startFromSetting();
    }

    /** SelectPlacesFragment.callDirection's builder, with a token (the app's comes from AppConfig). */
    private GarteLorDirections.Builder appRequest() {
        // This is the app's full request. Tests append baseUrl or directionMode before build() to
        // vary it.
        return GarteLorDirections.builder()
                .origin(START)
                .destination(END)
                .response_mode(ResponeMode.ROUTE)
                .addVehicle("car")
                .addLocale("en")
                .addStreetName("street_name")
                .addInstructions(true)
                .addCalcPoints(true)
                .addPointsEncoded(true)
                .addWeighting("fastest")
                .addPassThrough(false)
                .addTraffic(true)
                .clientAppName(context.getPackageName())
                .packageManager(context.getPackageManager())
                .accessToken("test-token");
    }

    /**
     * distanceBetween writes the great-circle distance in metres into out[0].
     */
    private static double greatCircle(Point a, Point b) {
        float[] out = new float[1];
        Location.distanceBetween(a.latitude(), a.longitude(), b.latitude(), b.longitude(), out);
        return out[0];
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appRouteIsReadBackWithSpeedLimitInstructions() throws Exception {
        Outcome<DirectionsResponse> outcome = new Outcome<>();
        appRequest().build().enqueueCall(outcome);

        Response<DirectionsResponse> response = (Response<DirectionsResponse>) outcome.await();
        assertTrue(response.isSuccessful());
        DirectionsRoute route = response.body().routes().get(0);
        double expected = greatCircle(START, END);
        // A 0.5% tolerance means the returned route must be almost the straight line between START
        // and END.
        assertEquals(expected, route.distance(), expected * 0.005);
        // addTraffic(true) reaches the server as usetraffic=true: the time is at the traffic speed.
        assertEquals(route.distance() / (25 / 3.6), route.duration(), 1.0);
        RouteLeg leg = route.legs().get(0);
        assertEquals("Anna Salai", leg.streetname().get(0).streetName());

        // The app asks for no voice instructions, so the steps come without any: each step that
        // passes a speed-limit point gets a "Watch your speed" instruction with that limit, at the
        // distance from that point to the step's end, by decreasing distance.
        LegStep first = leg.steps().get(0);
        // The first step carries two announcements: its own street's limit, and the next street's
        // limit where the step ends.
        assertEquals(2, first.voiceInstructions().size());
        VoiceInstructions here = first.voiceInstructions().get(0);
        VoiceInstructions next = first.voiceInstructions().get(1);
        assertEquals("Watch your speed", here.announcement());
        assertEquals(50.0, here.maxSpeed(), 0);
        // The first speed-limit point sits about halfway along the leg, checked within 5% of the
        // leg distance.
        assertEquals(leg.distance() / 2, here.distanceAlongGeometry(), leg.distance() * 0.05);
        // The next street's limit starts where the first step ends.
        assertEquals(40.0, next.maxSpeed(), 0);
        assertEquals(0.0, next.distanceAlongGeometry(), 0);
        assertEquals(40.0, leg.steps().get(1).voiceInstructions().get(0).maxSpeed(), 0);
        // A step that passes no speed-limit point gets a null list, not an empty one.
        assertEquals(null, leg.steps().get(2).voiceInstructions());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void routerRouteCallGivesTheVehiclesTime() throws Exception {
        Outcome<DirectionsRouteResponse> outcome = new Outcome<>();
        GarteLorRouteDirections.builder()
                .origin(START)
                .destination(END)
                .addVehicle("foot")
                .clientAppName(context.getPackageName())
                .packageManager(context.getPackageManager())
                .accessToken("test-token")
                .build()
                .enqueueCall(outcome);

        Response<DirectionsRouteResponse> response = (Response<DirectionsRouteResponse>) outcome.await();
        assertTrue(response.isSuccessful());
        double distance = response.body().routes().get(0).distance();
        assertEquals(greatCircle(START, END), distance, distance * 0.005);
        // Walking at 5 km/h is about 1.39 m/s, five times slower than the 25 km/h traffic speed,
        // so a 3,600 m route would take about 2,592 s.
        assertEquals(distance / (5 / 3.6), response.body().routes().get(0).duration(), 1.0);
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        Outcome<DirectionsResponse> outcome = new Outcome<>();
        // The baseUrl override sends the otherwise unchanged app request to a closed port.
        // Retrofit reports the failed connection through onFailure as an IOException.
        appRequest().baseUrl("http://127.0.0.1:1/").build().enqueueCall(outcome);

        assertTrue(outcome.await() instanceof IOException);
    }

    @Test
    public void offlineWithoutGraphFailsCleanly() throws Exception {
        // The serial executor runs its tasks one at a time in queue order. The countdown queued
        // next can therefore only run once whatever loadGraphStorage queued there has finished,
        // and the idle that follows delivers any result posted to the main thread.
        new DirectionsConfigurations().loadGraphStorage(context);
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // With no graph in the app's files, loading leaves offline routing unconfigured.
        assertFalse(DirectionsConfigurations.isOfflineConfigured());

        Outcome<DirectionsRouteResponse> route = new Outcome<>();
        GarteLorRouteDirections.builder().origin(START).destination(END).directionMode(DirectionMode.OFFLINE)
                .clientAppName(context.getPackageName()).packageManager(context.getPackageManager())
                .accessToken("test-token").build().enqueueCall(route);
        // Both the route builder and the navigation builder report the missing graph through
        // onFailure with the same message, not by throwing at enqueue time.
        assertEquals("Offline direction not initialized", ((Throwable) route.await()).getMessage());

        Outcome<DirectionsResponse> navigation = new Outcome<>();
        appRequest().directionMode(DirectionMode.OFFLINE).build().enqueueCall(navigation);
        assertEquals("Offline direction not initialized", ((Throwable) navigation.await()).getMessage());
    }

    @Test
    public void directionUtilsKeepsTheVersionAndThePreviousOne() throws Exception {
        File dir = new File(context.getFilesDir(), "version");
        File current = new File(dir, DirectionUtils.DIRECTION_SDK_VERSION_FILE_NAME);
        File previous = new File(dir, DirectionUtils.DIRECTION_SDK_PREVIOUS_VERSION_FILE_NAME);

        // The first set-up writes the build's version code, and with nothing recorded earlier no
        // previous-version file is created.
        DirectionUtils.getInstance().setUpDirectionFrameWork(context);
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), new String(Files.readAllBytes(current.toPath())));
        assertFalse(previous.exists());

        // Writing "1" makes the stored version differ from the build's.
        try (FileWriter older = new FileWriter(current)) {
            older.write("1");
        }
        // The second set-up moves the differing stored value into the previous-version file and
        // writes the current code again.
        DirectionUtils.getInstance().setUpDirectionFrameWork(context);
        assertEquals(String.valueOf(BuildConfig.VERSION_CODE), new String(Files.readAllBytes(current.toPath())));
        assertEquals("1", new String(Files.readAllBytes(previous.toPath())));
    }
}
