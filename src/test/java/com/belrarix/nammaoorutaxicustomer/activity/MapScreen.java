package com.belrarix.nammaoorutaxicustomer.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.nammaoorutaxicustomer.AppHost;
import com.belrarix.nammaoorutaxicustomer.ProcessState;
import com.belrarix.nammaoorutaxicustomer.asynctask.TrackTaxiLocation;
import com.belrarix.nammaoorutaxicustomer.fragments.SelectPlacesFragment;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.lanvenor.nenativemap.Marker;
import com.localcalltaxi.nammaoorutaxi.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests of the map screen share: the app from its launcher, a user's taps and typing, and waiting for the stand-in server. */
final class MapScreen {

    private MapScreen() {
    }

    /** The app from its launcher, as a new process starts it; a returning user unless firstLaunch. */
    static TaxiFinderActivity launch(boolean firstLaunch) throws Exception {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Preferences.saveFirstLaunchTaxiUser(app, firstLaunch);
        TaxiFinderActivity activity = (TaxiFinderActivity) AppHost.launch(null);
        layout(activity);
        return activity;
    }

    /**
     * The tests of a class share one process: what the map screen keeps in static fields from the
     * last test (its stored preferences, the fare table, the trip kind, the screen's tag, the
     * driver tracker still polling for an old screen) is cleared, as a new process starts without it.
     */
    private static void newProcess() throws Exception {
        ProcessState.reset();
        TrackTaxiLocation tracker = (TrackTaxiLocation) placesStatic("trackTaxilocation");
        if (tracker != null && tracker.getStatus() == AsyncTask.Status.RUNNING) {
            tracker.stopTracking(tracker);
            tracker.cancel(true);
        }
        setPlacesStatic("trackTaxilocation", null);
        setPlacesStatic("tripFareData", null);
        setPlacesStatic("SELECTED_TRIP", "INTER_CITY");
        TaxiFinderActivity.CURRENT_TAG = "selectplaces";
    }

    private static Object placesStatic(String name) throws Exception {
        java.lang.reflect.Field field = SelectPlacesFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setPlacesStatic(String name, Object value) throws Exception {
        java.lang.reflect.Field field = SelectPlacesFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** What the map shows: the map SDK's markers and annotations (taxis, pickup, drop). */
    static int markersOnMap(TaxiFinderActivity activity) throws Exception {
        return markers(field(places(activity), "mapController"), "annotations").size();
    }

    /** The map SDK's markers (or annotations: the cars) that the map controller shows. */
    @SuppressWarnings("unchecked")
    static List<Marker> markers(Object controller, String kind) throws ReflectiveOperationException {
        return (List<Marker>) field(controller, kind);
    }

    /** A field of the screen's classes that the user sees the effect of but no getter gives. */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static SelectPlacesFragment places(TaxiFinderActivity activity) {
        return (SelectPlacesFragment) activity.getSupportFragmentManager().findFragmentByTag("selectplaces");
    }

    /** Runs the main looper until the condition holds (the server answers in well under 10 s). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle(10);
        }
        assertTrue("not reached", condition.getAsBoolean());
    }

    /** Lets ms of the main looper's time pass, with as much real time for the server's replies. */
    static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
        Thread.sleep(ms);
    }

    /** Lays the window out as a phone does, so lists bind their rows. */
    static void layout(TaxiFinderActivity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    static void tap(TaxiFinderActivity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pickup and drop chosen by search, up to the fares of their route. The fare shows "₹ 0" once
     * the route is found and the fare asked for, then the server's fare (it starts empty, so only a
     * fare in rupees tells that the route and its fares are there).
     */
    static TaxiFinderActivity routeWithFares(String pickup, String drop) throws Exception {
        TaxiFinderActivity activity = launch(false);
        choose(activity, R.id.ll_picuplocation, pickup);
        choose(activity, R.id.ll_droplocation, drop);
        TextView fare = activity.findViewById(R.id.tv_fare_value);
        for (int i = 0; i < 1000 && !fare.getText().toString().matches("₹\\d+"); i++) idle(10);
        assertTrue("no fare: " + route(activity), fare.getText().toString().matches("₹\\d+"));
        return activity;
    }

    /** What the route shows, for a failure's message. */
    private static String route(TaxiFinderActivity activity) {
        int[] ids = {R.id.tv_pickuplocation, R.id.tv_droplocation, R.id.tv_distancevalue, R.id.tv_fare_value};
        StringBuilder text = new StringBuilder();
        for (int id : ids) text.append('[').append(((TextView) activity.findViewById(id)).getText()).append(']');
        return text + " request panel " + activity.findViewById(R.id.layout_liveRequest).getVisibility();
    }

    /**
     * Taps the pickup (or drop) field, waits for the address under the map's centre, types the
     * name, picks the first suggestion and confirms it.
     */
    static void choose(TaxiFinderActivity activity, int field, String typed) throws InterruptedException {
        tap(activity, field);
        // the address under the map's centre comes first (the drop starts where the pickup is)
        View ok = activity.findViewById(R.id.button_ChooseOption_FromMap_ok);
        View looking = activity.findViewById(R.id.reverseGeocodingProgressBarID);
        until(() -> ok.getVisibility() == View.VISIBLE && ok.isEnabled() && looking.getVisibility() != View.VISIBLE);
        // the first letter, then the rest: after the address the screen lets the first change pass
        // unsearched, and one letter is too short to search
        SearchView search = activity.findViewById(R.id.sv_testplaces);
        search.setQuery(typed.substring(0, 1), false);
        search.setQuery(typed, false);
        RecyclerView results = activity.findViewById(R.id.listview_TestSearchResult);
        until(() -> results.getVisibility() == View.VISIBLE && results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        layout(activity);
        results.getChildAt(0).performClick();
        until(() -> ok.getVisibility() == View.VISIBLE && ok.isEnabled());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the phone's clock to half past an office hour of a weekday (phone booking is offered
     * Monday to Saturday, 10 to 19 h; day fares from 6 to 22 h) by the nearest time zone that gives
     * one. The stand-in server prices by the hour the app sends, so the move does not reach it. The
     * caller gives the JVM its own time zone back after the test.
     */
    static void officeHours() {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        long best = Long.MAX_VALUE;
        for (int day = -1; day <= 1; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (int hour = 10; hour < 19 && date.getDayOfWeek() != DayOfWeek.SUNDAY; hour++) {
                long offset = date.atTime(hour, 30).toInstant(ZoneOffset.UTC).toEpochMilli() - now.toInstant().toEpochMilli();
                if (Math.abs(offset) < Math.abs(best)) best = offset;
            }
        }
        // java.time knows offsets up to 18 h; past them (Sunday afternoons) only java.util's clock moves
        TimeZone.setDefault(Math.abs(best) <= 18 * 3600_000L ? TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (best / 60000) * 60))
                : new SimpleTimeZone((int) best / 60000 * 60000, "UTC"));
    }
}
