package core.platform.location.engine;

import android.location.Location;

/** One location delivered by a location request. */
public final class LocationResult {

    private final Location location;

    public LocationResult(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
