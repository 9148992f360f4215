package com.nerouter;

import com.graphhopper.GraphHopper;
import com.graphhopper.config.Profile;
import com.graphhopper.routing.util.CustomModel;
import com.graphhopper.routing.weighting.custom.CustomProfile;
import com.graphhopper.storage.GraphHopperStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline router: GraphHopper with the two calls the directions SDK makes that GraphHopper
 * does not name (profiles from one text, and the graph storage under the router's name).
 */
public class NERouter extends GraphHopper {

    @Override
    public NERouter forMobile() {
        super.forMobile();
        return this;
    }

    /**
     * Profiles as "name,vehicle,weighting[,custom model file]" joined by ';'. A "custom"
     * weighting gets GraphHopper's custom profile with the default model (GraphHopper 1.0 core
     * reads no model file).
     */
    public NERouter setCustomProfiles(String profiles) {
        List<Profile> list = new ArrayList<>();
        for (String entry : profiles.split(";")) {
            String[] parts = entry.split(",");
            Profile profile = "custom".equals(parts[2])
                    ? new CustomProfile(parts[0]).setCustomModel(new CustomModel()) : new Profile(parts[0]);
            list.add(profile.setVehicle(parts[1]).setWeighting(parts[2]));
        }
        setProfiles(list);
        return this;
    }

    public GraphHopperStorage getNERouterStorage() {
        return getGraphHopperStorage();
    }
}
