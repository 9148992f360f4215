/*
 * Camera changes from public calls, animation frames and touch gestures all end in cameraChanged,
 * which pushes the camera to NativeMap, asks for a frame, moves info windows and tells the
 * MapChangeListener. Each change is bracketed by onRegionWillChange and onRegionDidChange. Markers
 * and annotations are kept in two lists, which set the order in which they are picked, and each is
 * also registered with NativeMap; the my-location marker is registered with NativeMap only. Scene
 * setters are merged into one load queued on the main thread. Shared state has no locking, and the
 * handler and location updates deliver on the main thread.
 */
package com.lanvenor.nenativemap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanvenor.nenativemap.annotations.AnnotationOptions;
import com.lanvenor.nenativemap.annotations.InfoWindow;
import com.lanvenor.nenativemap.annotations.InfoWindowManager;
import com.lanvenor.nenativemap.annotations.MarkerOptions;
import com.lanvenor.nenativemap.gl.RenderHost;

import core.platform.location.engine.LocationRequest;
import core.platform.location.engine.LocationResult;
import core.platform.location.engine.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives one MapView: the camera (moved at once or animated, fitted to bounds, kept within zoom
 * limits), markers and annotations (added, removed, picked by screen position, their info
 * windows), the my-location layer and the scene settings (map type, theme, language). Positions
 * are projected with Web Mercator on 256 dp tiles; the camera's bearing is in radians. The
 * renderer (NativeMap) is handed the scene, the camera and the markers and draws them.
 */
public class MapController {

    /**
     * Its lower-case name is passed to the scene as the global.mapType setting.
     */
    public enum MapType {NORMAL, HYBRID}

    /**
     * Chooses the theme settings from MapStyles that open each scene load's settings list.
     */
    public enum MapTheme {DAY, NIGHT}

    /** Kinds of scene errors, in the order of their native index (see SceneError). */
    public enum MapErrorType {
        NONE,
        SCENE_UPDATE_PATH_NOT_FOUND,
        SCENE_UPDATE_PATH_YAML_SYNTAX_ERROR,
        SCENE_UPDATE_VALUE_YAML_SYNTAX_ERROR,
        NO_VALID_SCENE,
    }

    /**
     * Called on the main thread after each scene load with the id from NativeMap.loadScene; the
     * error passed from this class is always null.
     */
    public interface SceneLoadListener {
        void onSceneReady(int sceneId, SceneError sceneError);
    }

    /**
     * At most one callback is pending: a new camera change or a gesture ends the current one with
     * onCancel, and an immediate move calls onFinish before returning.
     */
    public interface CameraAnimationCallback {
        void onFinish();

        void onCancel();
    }

    /** True consumes the click and keeps the window open; false closes it. */
    public interface OnInfoWindowClickListener {
        boolean onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    /** The scene, downloaded into the app's files by the offline bundles. */
    private static final String SCENE_FILE = "base/day.yaml";
    /**
     * Tile width in dp; worldSize multiplies it by density, so every screen distance in the
     * projection is in pixels.
     */
    private static final double TILE_SIZE = 256;

    private final MapView mapView;
    private final NativeMap nativeMap;
    private final RenderHost renderHost;
    private final Context context;
    private final float density;
    /**
     * Runs the queued scene load on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TouchInput touchInput;
    /**
     * The live camera, changed in place by gestures and animation frames; getCameraPosition hands
     * out copies of it.
     */
    private final CameraPosition camera = new CameraPosition();
    /**
     * Limits applied by clampZoom to every target and gesture; if minZoom exceeds maxZoom, minZoom
     * wins because Math.max is applied last.
     */
    private float minZoom = 0f;
    private float maxZoom = 20.5f;
    /**
     * The running camera animation and its callback, set and cleared together; animator also lets
     * onAnimationEnd tell a finished animation from a cancelled or replaced one.
     */
    private ValueAnimator animator;
    private CameraAnimationCallback animationCallback;
    /**
     * True from the first step of a gesture until gestureEnded, so one gesture reports
     * onRegionWillChange and onRegionDidChange once each.
     */
    private boolean gestureChanging;

    /**
     * Their order matters: pickMarker tries markers before annotations, and later additions first.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> annotations = new ArrayList<>();
    private final InfoWindowManager infoWindowManager = new InfoWindowManager();
    /**
     * One info window, created on the first selection and reused for every marker after.
     */
    private InfoWindow infoWindow;
    /**
     * Non-null only after infoWindow was created and filled for it, so deselectMarker can rely on
     * infoWindow existing.
     */
    private Marker selectedMarker;
    private MarkerPickListener markerPickListener;
    private MapChangeListener mapChangeListener;

    private MapType mapType = MapType.NORMAL;
    private MapTheme mapTheme = MapTheme.DAY;
    private String language;
    private SceneLoadListener sceneLoadListener;
    /**
     * Set while a scene load is queued, so further setter calls before it runs add no second load.
     */
    private boolean sceneLoadPending;

    /**
     * Registered with NativeMap but kept out of both lists, so pickMarker never returns it and
     * removeAllMarkers leaves it in place.
     */
    private Marker locationMarker;
    /**
     * The latest location, used to place a location marker that is set after updates began.
     */
    private Location lastLocation;
    private boolean myLocationEnabled;
    private ResultCallback<LocationResult> locationCallback;
    /**
     * Registered with the main looper, so onLocation runs on the main thread.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Package-private; MapView builds it once the render host exists. The scene load queued here
     * runs after this constructor returns, so listeners set on the main thread before then still
     * hear the first load.
     */
    MapController(MapView mapView, NativeMap nativeMap, RenderHost renderHost) {
        this.mapView = mapView;
        this.nativeMap = nativeMap;
        this.renderHost = renderHost;
        context = mapView.getContext();
        density = context.getResources().getDisplayMetrics().density;
        touchInput = new TouchInput(context, this);
        loadScene();
    }

    /** Kept for the app's start-up switch; the renderer reads no global setting. */
    public static void setDebugEnabled(Boolean enabled) {
    }

    public TouchInput getTouchInput() {
        return touchInput;
    }

    // ---- scene: type, theme, language ----

    public void setSceneLoadListener(SceneLoadListener listener) {
        sceneLoadListener = listener;
    }

    public void setMapType(MapType type) {
        mapType = type;
        loadScene();
    }

    public void setMapTheme(MapTheme theme) {
        mapTheme = theme;
        loadScene();
    }

    /** The language of the map's labels, e.g. "en" or "ta". */
    public void setLanguage(String languageCode) {
        language = languageCode;
        loadScene();
    }

    /** Changes made in one go (type, theme, language) load the scene once, on the main thread. */
    private void loadScene() {
        if (sceneLoadPending) {
            return;
        }
        sceneLoadPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before loading, so a setter called from a listener below queues a fresh
                // load instead of being dropped.
                sceneLoadPending = false;
                // Theme settings come first, then POI and hidden-layer settings, then the map type
                // and, when set, the language.
                ArrayList<MapSetting> settings = MapStyles.getThemeSettings(mapTheme);
                settings.addAll(MapStyles.getPoiSettings(context));
                settings.addAll(MapStyles.getHiddenLayerSettings());
                settings.add(new MapSetting("global.mapType", mapType.name().toLowerCase()));
                if (language != null) {
                    settings.add(new MapSetting("global.language", language));
                }
                // The scene file is read from the app's files directory; the returned id goes to
                // the SceneLoadListener.
                int sceneId = nativeMap.loadScene(new File(context.getFilesDir(), SCENE_FILE).getPath(), settings);
                renderHost.requestRender();
                if (sceneLoadListener != null) {
                    sceneLoadListener.onSceneReady(sceneId, null);
                }
                if (mapChangeListener != null) {
                    mapChangeListener.onViewComplete();
                }
            }
        });
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        // A copy, so changing it does not move the map.
        return copy(camera);
    }

    /** The map centre. */
    public LngLat getPosition() {
        return camera.getLngLat();
    }

    public void setMinimumZoomLevel(float zoom) {
        minZoom = zoom;
        // The current camera is clamped at once and pushed to the renderer, with no
        // onRegionWillChange or onRegionDidChange.
        clampZoom(camera);
        cameraChanged();
    }

    public void setMaximumZoomLevel(float zoom) {
        maxZoom = zoom;
        clampZoom(camera);
        cameraChanged();
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(target(update), 0, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        setCamera(target(update), durationMs, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CameraAnimationCallback callback) {
        setCamera(target(update), durationMs, callback);
    }

    public void flyToCameraPosition(CameraPosition position, int durationMs, CameraAnimationCallback callback) {
        // The caller's position is copied before clamping, so it is left unchanged.
        CameraPosition target = copy(position);
        clampZoom(target);
        setCamera(target, durationMs, callback);
    }

    /** Where the update takes the camera from where it is now. */
    private CameraPosition target(CameraUpdate update) {
        // Starts from the current camera, so fields the update does not set keep their values: a
        // plain centre-and-zoom update leaves bearing and tilt as they are.
        CameraPosition target = copy(camera);
        // Type 128 is handled as a bounds fit; any other type sets centre and zoom, and type 256
        // also sets bearing and tilt.
        if (update.type == 128) {
            fitBounds(target, update);
        } else {
            target.longitude = update.longitude;
            target.latitude = update.latitude;
            target.zoom = update.zoom;
            if (update.type == 256) {
                target.bearing = update.bearing;
                target.tilt = update.pitch;
            }
        }
        // Needed because the non-bounds branch copies the update's zoom as given.
        clampZoom(target);
        return target;
    }

    /**
     * North up, with the bounds as large as fit inside the view less the padding, their centre at
     * the centre of what the padding leaves.
     */
    private void fitBounds(CameraPosition target, CameraUpdate update) {
        int[] padding = update.padding;
        // padding[0] and padding[2] come off the width and padding[1] and padding[3] off the
        // height; the centre shift below moves the bounds by half of each pair's difference.
        double width = mapView.getWidth() - padding[0] - padding[2];
        double height = mapView.getHeight() - padding[1] - padding[3];
        // A view not yet laid out has zero size, which would make the zoom computed below
        // meaningless.
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("The map has no room for the bounds: lay it out first");
        }
        double west = mercatorX(update.westLongitude);
        double east = mercatorX(update.eastLongitude);
        double north = mercatorY(update.northLatitude);
        double south = mercatorY(update.southLatitude);
        // Pixels per unit of Mercator distance on the tighter axis. When both spans are zero, as
        // for a single point, both ratios are infinite and clampZoom turns the resulting zoom into
        // maxZoom.
        double scale = Math.min(width / Math.abs(east - west), height / Math.abs(south - north));
        // Solves worldSize(zoom) = scale: for density 2, 512 free pixels and bounds 1/16 of the
        // world wide, scale is 8192, 8192 / 512 = 16, so zoom is 4.
        target.zoom = (float) (Math.log(scale / (TILE_SIZE * density)) / Math.log(2));
        clampZoom(target);
        // Zeroed before the centre is computed, since the shift below adds screen pixels straight
        // to Mercator x and y without rotating them.
        target.bearing = 0;
        target.tilt = 0;
        // Uses the clamped zoom, so the padding shift matches the scale that is actually drawn.
        double world = worldSize(target.zoom);
        target.longitude = longitudeOf((west + east) / 2 - (padding[0] - padding[2]) / 2.0 / world);
        target.latitude = latitudeOf((north + south) / 2 - (padding[1] - padding[3]) / 2.0 / world);
    }

    private void clampZoom(CameraPosition position) {
        position.zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
    }

    private void setCamera(final CameraPosition target, int durationMs, CameraAnimationCallback callback) {
        // A running animation stops where it is and its callback gets onCancel before this change
        // begins.
        cancelAnimation();
        if (mapChangeListener != null) {
            mapChangeListener.onRegionWillChange(durationMs > 0);
        }
        // Immediate path: the camera jumps to the target, listeners get one onRegionIsChanging and
        // onRegionDidChange(false), and onFinish runs before setCamera returns.
        if (durationMs <= 0) {
            set(camera, target);
            cameraChanged();
            regionDidChange(false);
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        // A snapshot of the start; each frame moves every field, bearing included, linearly from
        // it to target by the animated fraction.
        final CameraPosition start = copy(camera);
        final ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMs);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = a.getAnimatedFraction();
                camera.longitude = start.longitude + (target.longitude - start.longitude) * f;
                camera.latitude = start.latitude + (target.latitude - start.latitude) * f;
                camera.zoom = start.zoom + (target.zoom - start.zoom) * f;
                camera.bearing = start.bearing + (target.bearing - start.bearing) * f;
                camera.tilt = start.tilt + (target.tilt - start.tilt) * f;
                cameraChanged();
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // cancelAnimation clears animator before calling cancel, and ValueAnimator.cancel
                // still fires onAnimationEnd; this check makes that end, or the end of a replaced
                // animation, do nothing.
                if (animator != animation) {
                    return;
                }
                // The camera is then set exactly to target, listeners hear
                // onRegionDidChange(true), and only then does the callback get onFinish.
                animator = null;
                CameraAnimationCallback finished = animationCallback;
                animationCallback = null;
                set(camera, target);
                cameraChanged();
                regionDidChange(true);
                if (finished != null) {
                    finished.onFinish();
                }
            }
        });
        // Stored before start so the end check above recognises this animation.
        animator = animation;
        animationCallback = callback;
        animation.start();
    }

    /** Stops a running camera animation where it is, telling its callback. */
    private void cancelAnimation() {
        ValueAnimator running = animator;
        if (running == null) {
            return;
        }
        CameraAnimationCallback cancelled = animationCallback;
        animator = null;
        animationCallback = null;
        running.cancel();
        if (cancelled != null) {
            cancelled.onCancel();
        }
    }

    private void cameraChanged() {
        // Runs for every frame and gesture step: the renderer gets the camera, one frame is asked
        // for, and info windows follow their markers to their new screen positions.
        nativeMap.setCamera(camera);
        renderHost.requestRender();
        infoWindowManager.refreshInfoWindows();
        if (mapChangeListener != null) {
            mapChangeListener.onRegionIsChanging();
        }
    }

    private void regionDidChange(boolean animated) {
        if (mapChangeListener != null) {
            mapChangeListener.onRegionDidChange(animated);
        }
    }

    public void setMapChangeListener(MapChangeListener listener) {
        mapChangeListener = listener;
    }

    // ---- gestures (from TouchInput) ----

    private void gestureChange() {
        // A touch stops any camera animation, which then reports onCancel.
        cancelAnimation();
        if (!gestureChanging && mapChangeListener != null) {
            mapChangeListener.onRegionWillChange(false);
        }
        gestureChanging = true;
    }

    void panBy(float dx, float dy) {
        gestureChange();
        // The new centre is the place now under the point opposite the drag: dragging 100 px right
        // centres the place that was 100 px left of centre, so the map follows the finger.
        LngLat center = screenPositionToLngLat(mapView.getWidth() / 2f - dx, mapView.getHeight() / 2f - dy);
        camera.longitude = center.longitude;
        camera.latitude = center.latitude;
        cameraChanged();
    }

    /** Zooms by zoomDelta levels, keeping the place under (x, y) where it is. */
    void zoomBy(float zoomDelta, float x, float y) {
        gestureChange();
        // Zooming in by 1 at 200 px right of centre, the place under the finger lies 200 old-scale
        // px from centre before and 100 after, so the centre moves by that 100 px difference in
        // Mercator x. At a zoom limit clampZoom absorbs the delta, before equals after, and the
        // centre stays.
        LngLat before = screenPositionToLngLat(x, y);
        camera.zoom += zoomDelta;
        clampZoom(camera);
        LngLat after = screenPositionToLngLat(x, y);
        camera.longitude = longitudeOf(mercatorX(camera.longitude) + mercatorX(before.longitude) - mercatorX(after.longitude));
        camera.latitude = latitudeOf(mercatorY(camera.latitude) + mercatorY(before.latitude) - mercatorY(after.latitude));
        cameraChanged();
    }

    void rotateBy(float radians) {
        gestureChange();
        // Radians, not wrapped, so the value can grow past 2π.
        camera.bearing += radians;
        cameraChanged();
    }

    void tiltBy(float radians) {
        gestureChange();
        // Kept between 0 and π/3 radians, 60 degrees.
        camera.tilt = (float) Math.max(0, Math.min(Math.PI / 3, camera.tilt + radians));
        cameraChanged();
    }

    void gestureEnded() {
        // Only a gesture that moved the camera ends with onRegionDidChange(false).
        if (gestureChanging) {
            gestureChanging = false;
            regionDidChange(false);
        }
    }

    int viewHeight() {
        // At least 1, even before layout when the height is 0.
        return Math.max(1, mapView.getHeight());
    }

    // ---- projection ----

    private double worldSize(double zoom) {
        // Pixels across the whole world at this zoom, doubling per level: at density 2 and zoom 3
        // it is 256 × 2 × 8 = 4096.
        return TILE_SIZE * density * Math.pow(2, zoom);
    }

    private static double mercatorX(double longitude) {
        // Maps longitude -180..180 to 0..1: 0° gives 0.5, 90° gives 0.75.
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        // Maps latitude to 0..1 with north smaller, matching screen y growing downward: the
        // equator gives 0.5, and at ±90° the log is infinite.
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitudeOf(double x) {
        return x * 360 - 180;
    }

    private static double latitudeOf(double y) {
        // Inverse of mercatorY: y = 0.5 gives sinh(0) = 0, so 0°.
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** Where a place is on the view, in pixels from its top left corner. */
    public PointF lngLatToScreenPosition(LngLat lngLat) {
        // The Mercator offset from the camera in pixels, rotated by the bearing and added to the
        // view centre.
        double world = worldSize(camera.zoom);
        double dx = (mercatorX(lngLat.longitude) - mercatorX(camera.longitude)) * world;
        double dy = (mercatorY(lngLat.latitude) - mercatorY(camera.latitude)) * world;
        double cos = Math.cos(camera.bearing);
        double sin = Math.sin(camera.bearing);
        return new PointF((float) (mapView.getWidth() / 2.0 + dx * cos - dy * sin),
                (float) (mapView.getHeight() / 2.0 + dx * sin + dy * cos));
    }

    private LngLat screenPositionToLngLat(float x, float y) {
        // Undoes lngLatToScreenPosition: the offset from the view centre is rotated by minus the
        // bearing, scaled to Mercator units and added to the camera's position.
        double rx = x - mapView.getWidth() / 2.0;
        double ry = y - mapView.getHeight() / 2.0;
        double cos = Math.cos(camera.bearing);
        double sin = Math.sin(camera.bearing);
        double world = worldSize(camera.zoom);
        return new LngLat(longitudeOf(mercatorX(camera.longitude) + (rx * cos + ry * sin) / world),
                latitudeOf(mercatorY(camera.latitude) + (-rx * sin + ry * cos) / world));
    }

    // ---- markers and annotations ----

    public Marker addMarker(MarkerOptions options) {
        // Markers must have a position; annotations fall back to the map centre instead.
        if (options.getPosition() == null) {
            throw new IllegalStateException("A marker needs a position");
        }
        // The position is copied, so later changes to the options' LngLat do not move the marker.
        Marker marker = new Marker(new LngLat(options.getPosition()), options.getTitle(), options.getSnippet(),
                options.getColor(), options.getIcon(), options.getSize(), options.isVisible());
        markers.add(marker);
        nativeMap.addMarker(marker);
        renderHost.requestRender();
        return marker;
    }

    public Marker addAnnotation(AnnotationOptions options) {
        Marker annotation = fromAnnotation(options);
        annotations.add(annotation);
        nativeMap.addMarker(annotation);
        renderHost.requestRender();
        return annotation;
    }

    private Marker fromAnnotation(AnnotationOptions options) {
        // Without a position the annotation goes at the current map centre; annotations get no
        // snippet and drawableId 0.
        LngLat position = options.getPosition() == null ? getPosition() : new LngLat(options.getPosition());
        Marker marker = new Marker(position, options.getTitle(), null, 0, options.getIcon(),
                options.getIconSize(), options.isVisible());
        marker.clickable = options.isClickable();
        return marker;
    }

    public void removeMarker(Marker marker) {
        // Closes the info window first if it shows this marker; removing from both lists serves
        // markers and annotations alike, and a list that does not hold it is left unchanged.
        deselectMarker(marker);
        markers.remove(marker);
        annotations.remove(marker);
        nativeMap.removeMarker(marker);
        renderHost.requestRender();
    }

    public void removeAllMarkers() {
        // Iterates over a copy because removeMarker removes from the list being walked.
        for (Marker marker : new ArrayList<>(markers)) {
            removeMarker(marker);
        }
    }

    public void removeAllAnnotations() {
        for (Marker annotation : new ArrayList<>(annotations)) {
            removeMarker(annotation);
        }
    }

    public void setMarkerPickListener(MarkerPickListener listener) {
        markerPickListener = listener;
    }

    /**
     * Tells the MarkerPickListener which visible marker or clickable annotation lies under the
     * screen position (the one added last when several do), or null when none does.
     */
    public void pickMarker(float x, float y) {
        if (markerPickListener == null) {
            return;
        }
        // Annotations first, then markers, walked from the end: markers are tried before
        // annotations, and within each list the latest added first.
        List<Marker> candidates = new ArrayList<>(annotations);
        candidates.addAll(markers);
        for (int i = candidates.size() - 1; i >= 0; i--) {
            Marker marker = candidates.get(i);
            PointF at = lngLatToScreenPosition(marker.position);
            // The hit area is a square the size of the marker in pixels: 40 dp at density 2
            // accepts taps up to 40 px from its point on each axis.
            float half = marker.size * density / 2;
            if (marker.visible && marker.clickable && Math.abs(x - at.x) <= half && Math.abs(y - at.y) <= half) {
                markerPickListener.onMarkerPick(new MarkerPickResult(marker, marker.position.longitude,
                        marker.position.latitude), x, y);
                return;
            }
        }
        // Taps that hit nothing are reported too, with a null result.
        markerPickListener.onMarkerPick(null, x, y);
    }

    /** Shows the marker's info window above it, when it has a title or snippet. */
    public void selectMarker(Marker marker) {
        // A marker with neither title nor snippet leaves the current selection as it is.
        if (!infoWindowManager.hasContent(marker)) {
            return;
        }
        if (infoWindow == null) {
            infoWindow = new InfoWindow(mapView, LayoutRes.layoutInfoWindow, this);
            infoWindowManager.addInfoWindow(infoWindow);
        }
        selectedMarker = marker;
        infoWindow.fillContent(marker, this, mapView);
        // The window is anchored half the marker's pixel size above its position.
        infoWindow.show(mapView, marker, marker.getPosition(), 0, -Math.round(marker.size * density / 2));
    }

    /** Closes the marker's info window, if it is the one shown. */
    public void deselectMarker(Marker marker) {
        // Only the marker currently shown closes the window; any other marker, or null, is
        // ignored.
        if (marker != null && marker == selectedMarker) {
            selectedMarker = null;
            infoWindow.hide();
        }
    }

    public void setInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowManager.setClickListener(listener);
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return infoWindowManager.getClickListener();
    }

    public OnInfoWindowLongClickListener getOnInfoWindowLongClickListener() {
        return infoWindowManager.getLongClickListener();
    }

    public OnInfoWindowCloseListener getOnInfoWindowCloseListener() {
        return infoWindowManager.getCloseListener();
    }

    // ---- my location ----

    /** The icon of the my-location marker, shown at each location once one is known. */
    public void setLocationMarker(AnnotationOptions options) {
        // The previous location marker is taken off the renderer before the new one replaces it.
        if (locationMarker != null) {
            nativeMap.removeMarker(locationMarker);
        }
        locationMarker = fromAnnotation(options);
        // Hidden until a location is known; if one already is, it appears there at once.
        locationMarker.visible = lastLocation != null;
        if (lastLocation != null) {
            locationMarker.position = new LngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
        }
        nativeMap.addMarker(locationMarker);
        renderHost.requestRender();
    }

    /** Follows the device's location (from the most precise enabled provider) while enabled. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Earlier updates are always removed first, so enabling twice does not register the
        // listener twice.
        manager.removeUpdates(locationListener);
        if (!enabled) {
            return;
        }
        // Only the request's 1000 ms interval is used; the minimum distance is 0, so every update
        // the provider sends is taken.
        LocationRequest request = new LocationRequest.Builder(1000L).build();
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Only enabled providers count; when none is enabled, no updates are requested and nothing
        // is reported.
        String provider = manager.getBestProvider(criteria, true);
        try {
            if (provider != null) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // A missing location permission is reported only if setOnLocationChangedListener was
            // called before this; otherwise it is ignored.
            if (locationCallback != null) {
                locationCallback.onFailure(e);
            }
        }
    }

    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        // Null clears the callback.
        locationCallback = listener == null ? null : new LocationUpdateListener(listener);
    }

    private void onLocation(Location location) {
        // Drops updates that arrive after location was disabled.
        if (!myLocationEnabled) {
            return;
        }
        lastLocation = location;
        if (locationMarker != null) {
            locationMarker.position = new LngLat(location.getLongitude(), location.getLatitude());
            locationMarker.visible = true;
        }
        onLocationUpdate();
        if (locationCallback != null) {
            locationCallback.onSuccess(new LocationResult(location));
        }
    }

    /** Redraws the my-location layer. */
    void onLocationUpdate() {
        renderHost.requestRender();
    }

    /** Stops location updates and animations; the MapView is being destroyed. */
    void dispose() {
        // Location updates stop first, then a running camera animation reports onCancel, then any
        // open info window closes.
        setMyLocationEnabled(false);
        cancelAnimation();
        if (selectedMarker != null) {
            deselectMarker(selectedMarker);
        }
    }

    private static CameraPosition copy(CameraPosition position) {
        // Copies all five fields into a fresh CameraPosition.
        return set(new CameraPosition(), position);
    }

    private static CameraPosition set(CameraPosition to, CameraPosition from) {
        to.longitude = from.longitude;
        to.latitude = from.latitude;
        to.zoom = from.zoom;
        to.bearing = from.bearing;
        to.tilt = from.tilt;
        return to;
    }
}
