/*
 * Wraps a scene update that failed together with its error type. The type is resolved from an
 * integer index into MapController.MapErrorType when the object is built.
 */
package com.lanvenor.nenativemap;

import androidx.annotation.Keep;

@Keep
public class SceneError {
    private MapController.MapErrorType error;
    private SceneUpdate sceneUpdate;

    SceneError(String sceneUpdate, String sceneError, int sceneErrorIndex) {
        this.sceneUpdate = new SceneUpdate(sceneUpdate, sceneError);
        // The index follows the enum's declaration order, so reordering MapErrorType changes the
        // mapping. An index outside its range throws ArrayIndexOutOfBoundsException.
        this.error = MapController.MapErrorType.values()[sceneErrorIndex];
    }

    public MapController.MapErrorType getError() {
        return error;
    }

    public SceneUpdate getSceneUpdate() {
        return sceneUpdate;
    }
}
