package com.lanvenor.nenativemap;

/** A scene value to change: the dotted path of a scene key and its new value. */
public class SceneUpdate {

    private final String path;
    private final String value;

    public SceneUpdate(String path, String value) {
        this.path = path;
        this.value = value;
    }

    public String getPath() {
        return path;
    }

    public String getValue() {
        return value;
    }
}
