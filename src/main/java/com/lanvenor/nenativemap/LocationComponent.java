/*
 * Filters incoming device locations before they reach the map. Two callback classes each hold the
 * component only weakly and hand every result to handleLocation. Results for the last known
 * location are forced, and results from ongoing updates are not. shouldHandleLocation lets a
 * location through only when it is non-null, the component is enabled and at least minIntervalMs
 * has passed since the last accepted one. A forced location notifies the MapController before it
 * is published.
 */
package com.lanvenor.nenativemap;

import android.location.Location;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import core.platform.location.engine.LocationRequest;
import core.platform.location.engine.LocationResult;
import core.platform.location.engine.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationComponent {
    private final MapController mapController;
    private LocationEngine engine;
    private LocationRequester requester;
    private boolean enabled;
    /**
     * Elapsed-realtime timestamp of the last accepted location. It starts at 0 and only
     * shouldHandleLocation moves it.
     */
    private long lastUpdateMs;
    /**
     * Minimum gap in milliseconds between accepted locations. At its default of 0, every non-null
     * location passes while the component is enabled.
     */
    private long minIntervalMs;

    public LocationComponent(@NonNull MapController mapController) {
        LocationRequest.Builder builder = new LocationRequest.Builder(1000L);
        builder.setInterval(1000L);
        builder.setPriority(0);
        builder.build();
        // The callbacks reference this component through WeakReferences, so a pending location
        // result does not keep it alive.
        new LocationCallback(this);
        new LastLocationCallback(this);
        // listener lists are created but not kept
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        // The field is final, so each constructor must assign it exactly once.
        this.mapController = mapController;
    }

    /**
     * A true force value comes from LastLocationCallback and goes through the controller and
     * publish steps. A false value comes from LocationCallback and goes to the requester instead.
     */
    private void handleLocation(Location location, boolean force) {
        if (shouldHandleLocation(location)) {
            this.prepareUpdate();
            if (force) {
                mapController.onLocationUpdate();
                this.getEngineType();
                this.publishLocation(location, false);
            } else {
                this.requester.requestUpdates();
                throw null;
            }

        }
    }

    /**
     * Delegates to the engine field.
     */
    public int getEngineType() {
        return this.engine.getEngineType();
    }


    private void publishLocation(Location location, boolean cameraOnly) {
    }

    private void prepareUpdate() {
    }

    /**
     * The checks run in order: null, then disabled, then throttle. The timestamp moves only when a
     * location is accepted, so rejected locations do not extend the window. Example: minIntervalMs
     * 1000 and lastUpdateMs 5000; at 5600 the gap is 600, which is under 1000, so it is rejected;
     * at 6000 the gap is 1000, so it is accepted and lastUpdateMs becomes 6000.
     */
    private boolean shouldHandleLocation(Location location) {
        if (location == null) {
            return false;
        } else if (!this.enabled) {
            return false;
        } else {
            // elapsedRealtime is monotonic, so changes to the wall clock cannot block or release
            // updates.
            long now = SystemClock.elapsedRealtime();
            if (now - this.lastUpdateMs < this.minIntervalMs) {
                return false;
            } else {
                this.lastUpdateMs = now;
                return true;
            }
        }
    }

    /**
     * Does the same setup as the public constructor, but there is no controller to store, so
     * mapController is null.
     */
    LocationComponent(){
        LocationRequest.Builder builder = new LocationRequest.Builder(1000L);
        builder.setInterval(1000L);
        builder.setPriority(0);
        builder.build();
        new LocationCallback(this);
        new LastLocationCallback(this);
        // listener lists are created but not kept
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        this.mapController = null;
    }

    /**
     * Forwards the last known location with force set to true. If the component has already been
     * garbage collected, the result is dropped.
     */
    static final class LastLocationCallback implements ResultCallback<LocationResult> {
        private final WeakReference<LocationComponent> componentRef;

        LastLocationCallback(LocationComponent component) {
            this.componentRef = new WeakReference<>(component);
        }

        public void onSuccess(LocationResult result) {
            LocationComponent component = (LocationComponent) this.componentRef.get();
            if (component != null) {
                component.handleLocation(result.getLocation(), true);
            }

        }

        /**
         * The failure is only logged, and nothing is retried.
         */
        public void onFailure(@NonNull Exception exception) {
            Log.e("Mbgl-LocationComponent", "Failed to obtain last location update", exception);
        }
    }

    /**
     * Forwards each periodic update with force set to false. The result is dropped once the
     * component is gone.
     */
    static final class LocationCallback implements ResultCallback<LocationResult> {
        private final WeakReference<LocationComponent> componentRef;

        LocationCallback(LocationComponent component) {
            this.componentRef = new WeakReference<>(component);
        }

        public void onSuccess(LocationResult result) {
            LocationComponent component = (LocationComponent) this.componentRef.get();
            if (component != null) {
                component.handleLocation(result.getLocation(), false);
            }

        }

        public void onFailure(@NonNull Exception exception) {
            Log.e("Mbgl-LocationComponent", "Failed to obtain location update", exception);
        }
    }
}
