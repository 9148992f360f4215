package com.lanvenor.nenativemap;

import android.util.Log;

class NativeLoader {

    /**
     * Loading runs once, during class initialization, the first time loaded is accessed.
     */
    static final boolean loaded = loadNatives();

    private static synchronized boolean loadNatives() {

        try {
            // The shared C++ runtime is loaded before gartelor so it is already present when
            // gartelor is linked.
            System.loadLibrary("c++_shared");
            System.loadLibrary("gartelor");
            return true;
        } catch (SecurityException | UnsatisfiedLinkError | NullPointerException e) {
            Log.e("GarteLor", "Failed to load native gartelor libraries", e);
            return false;
        }
    }

}
