package com.lanvenor.nenativemap;

/** A map style setting, applied to the scene as a scene update of its key. */
public class MapSetting extends SceneUpdate {

    public MapSetting(String key, String value) {
        super(key, value);
    }
}
