/*
 * Drives the map SDK as a screen does. A MapView is inflated from R.layout.map_view and taken
 * through onCreate, getMapAsync and onResume, and the main looper is idled until the MapController
 * arrives. Tests then use the controller for scene loading, marker picking with info windows,
 * camera moves and animation under zoom limits, and location updates. Touches, animations and
 * listener calls run on the main looper, so each step idles it, often with virtual time, before
 * checking results.
 */
package com.lanvenor.nenativemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvenor.nenativemap.annotations.MarkerOptions;
import com.localcalltaxi.nammaoorutaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The map SDK as SelectPlacesFragment drives it: a MapView from a layout and its MapController. */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

    /**
     * readyController sets this field, and tests use it to dispatch touches, read sizes and find
     * info-window views.
     */
    private MapView mapView;

    private MapController readyController() {
        // A set-up activity gives the view a window and a laid-out size, which the width and
        // screen-position checks depend on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.map_view);
        // The layout's MapView is the first child of the activity's content frame.
        mapView = (MapView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        mapView.onCreate(null);
        final MapController[] ready = new MapController[1];
        mapView.getMapAsync(new MapView.MapReadyCallback() {
            @Override
            public void onMapReady(MapController mapController) {
                ready[0] = mapController;
            }
        });
        mapView.onResume();
        // Idling delivers onMapReady. If the callback never ran, the returned controller is null.
        shadowOf(Looper.getMainLooper()).idle();
        return ready[0];
    }

    @Test
    public void mapViewInALayoutHandsItsControllerToTheCallbackAndLoadsTheScene() {
        MapController controller = readyController();
        assertNotNull(controller);
        assertTrue(mapView.getWidth() > 0);
        final List<Integer> scenes = new ArrayList<>();
        controller.setSceneLoadListener(new MapController.SceneLoadListener() {
            @Override
            public void onSceneReady(int sceneId, SceneError sceneError) {
                assertNull(sceneError);
                scenes.add(sceneId);
            }
        });
        // Three setters are called before the looper is idled, and the assertion below expects
        // them to produce a single scene load.
        controller.setLanguage("ta");
        controller.setMapType(MapController.MapType.HYBRID);
        controller.setMapTheme(MapController.MapTheme.DAY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("three changes in one go load the scene once", 1, scenes.size());
    }

    private void tap(PointF at) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point form a single tap. The one-second idle lets
        // the double-tap wait pass, so onSingleTapConfirmed fires.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tapOnAMarkerPicksItShowsItsInfoWindowAndReportsItsClick() {
        final MapController controller = readyController();
        // Centring on the pickup at zoom 14 keeps both marker positions on screen.
        controller.moveCamera(CameraUpdateFactory.newLatLngZoom(new LngLat(80.27, 13.08), 14));
        Marker pickup = controller.addMarker(new MarkerOptions().setPosition(new LngLat(80.27, 13.08))
                .setTitle("Pickup").setSnippet("Central station").setColor(R.drawable.location_marker));
        pickup.setUserData(1);
        // This marker is added and then removed so a tap at its old position shows whether picking
        // still finds it.
        Marker removed = controller.addMarker(new MarkerOptions().setPosition(new LngLat(80.28, 13.09)));
        controller.removeMarker(removed);

        final List<Marker> picked = new ArrayList<>();
        final List<Marker> clicked = new ArrayList<>();
        controller.getTouchInput().setTapResponder(new TouchInput.TapResponder() {
            @Override
            public boolean onSingleTapUp(float x, float y) {
                // Returning false leaves the tap unconsumed at touch-up, so the confirmed-tap call
                // still follows.
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(float x, float y) {
                // pickMarker reports its result, or null, to the MarkerPickListener set below.
                controller.pickMarker(x, y);
                return true;
            }
        });
        controller.setMarkerPickListener(new MarkerPickListener() {
            @Override
            public void onMarkerPick(MarkerPickResult result, float x, float y) {
                // A tap that hits no marker is recorded as null, so the list keeps one entry per
                // tap.
                picked.add(result == null ? null : result.getMarker());
                if (result != null) {
                    // Selecting the picked marker is what opens its info window.
                    controller.selectMarker(result.getMarker());
                }
            }
        });
        controller.setInfoWindowClickListener(new MapController.OnInfoWindowClickListener() {
            @Override
            public boolean onInfoWindowClick(Marker marker) {
                clicked.add(marker);
                // Returning false does not consume the click, and the final assertion expects the
                // window to close as a result.
                return false;
            }
        });

        // The first tap lands where the removed marker was, and the second lands on the pickup
        // marker.
        tap(controller.lngLatToScreenPosition(new LngLat(80.28, 13.09)));
        tap(controller.lngLatToScreenPosition(pickup.getPosition()));
        assertEquals(2, picked.size());
        assertNull("the removed marker is not picked", picked.get(0));
        assertSame(pickup, picked.get(1));

        TextView title = (TextView) mapView.findViewById(R.id.info_window_title);
        assertNotNull("info window shown", title);
        assertEquals("Pickup", title.getText().toString());
        ((View) title.getParent().getParent()).performClick();
        assertEquals(1, clicked.size());
        assertSame(pickup, clicked.get(0));
        assertNull("a click that is not consumed closes the window", mapView.findViewById(R.id.info_window_title));
    }

    @Test
    public void cameraMovesAnimatesFitsTwoPointsWithPaddingAndKeepsZoomLimits() {
        MapController controller = readyController();
        controller.setMinimumZoomLevel(7f);
        controller.setMaximumZoomLevel(18f);

        // The requested zoom 22 is above the 18 maximum, so the camera settles at 18.
        controller.moveCamera(CameraUpdateFactory.newLatLngZoom(new LngLat(76.95, 11.01), 22));
        CameraPosition moved = controller.getCameraPosition();
        assertEquals(76.95, moved.longitude, 1e-9);
        assertEquals(18f, moved.zoom, 0f);

        final List<String> done = new ArrayList<>();
        // The 500 ms animation reports nothing until the looper advances. Idling 700 ms passes its
        // end, so finish is reported once and cancel never.
        controller.animateCamera(CameraUpdateFactory.newLatLngZoom(new LngLat(80.27, 13.08), 12), 500,
                new MapController.CameraAnimationCallback() {
                    @Override
                    public void onFinish() {
                        done.add("finish");
                    }

                    @Override
                    public void onCancel() {
                        done.add("cancel");
                    }
                });
        assertTrue(done.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("[finish]", done.toString());
        assertEquals(13.08, controller.getPosition().latitude, 1e-9);

        LngLat pickup = new LngLat(80.21, 13.00);
        LngLat drop = new LngLat(80.28, 13.10);
        // Rect takes left, top, right, bottom, so the fitted route must stay 80 px from the sides
        // and 150 px from the top and bottom.
        Rect padding = new Rect(80, 150, 80, 150);
        controller.moveCamera(CameraUpdateFactory.newLatLngBounds(pickup, drop, padding));
        PointF sw = controller.lngLatToScreenPosition(pickup);
        PointF ne = controller.lngLatToScreenPosition(drop);
        // The padded area's right and bottom edges are measured from the view size. Checks allow
        // half a pixel of rounding.
        float right = mapView.getWidth() - padding.right;
        float bottom = mapView.getHeight() - padding.bottom;
        assertTrue(sw.x >= padding.left - 0.5f && ne.x <= right + 0.5f);
        // Screen y grows downward, so the northern drop point has the smaller y.
        assertTrue(ne.y >= padding.top - 0.5f && sw.y <= bottom + 0.5f);
        // The fit fills the padded area exactly along one axis and leaves room along the other.
        assertTrue("the bounds fill the padded area in one direction",
                Math.abs(sw.x - padding.left) < 0.5f || Math.abs(ne.y - padding.top) < 0.5f);
    }

    @Test
    public void locationUpdatesReachTheListener() {
        // Location permissions are granted before the map is set up, so enabling my-location can
        // register for updates.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapController controller = readyController();
        final List<Location> received = new ArrayList<>();
        controller.setMyLocationEnabled(true);
        controller.setOnLocationChangedListener(new OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                received.add(location);
            }
        });

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.08);
        fix.setLongitude(80.27);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager delivers the fix to its registered listeners, and idling runs
        // the listener call.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(80.27, received.get(0).getLongitude(), 1e-9);
    }
}
