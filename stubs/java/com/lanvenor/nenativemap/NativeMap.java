package com.lanvenor.nenativemap;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.lanvenor.nenativemap.gl.RenderHost;
import com.lanvenor.nenativemap.gl.RenderHostFactory;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * STAND-IN for the native map renderer: the "gartelor" library that NativeLoader loads (scene and
 * tile loading, drawing with OpenGL, frame rendering). It draws nothing. It keeps what the Java
 * side (MapController) hands it, the scene file with its settings, the camera and the markers, so
 * that the map runs without the native library (e.g. under Robolectric), and it gives a render
 * host over a plain View when there is no GL to draw with.
 */
final class NativeMap implements GLSurfaceView.Renderer, RenderHostFactory {

    String scenePath;
    final Map<String, String> scene = new LinkedHashMap<>();
    final CameraPosition camera = new CameraPosition();
    final Set<Marker> markers = new LinkedHashSet<>();
    private int sceneId;

    /** Loads the scene file with the given settings applied; returns the new scene's id. */
    int loadScene(String path, List<MapSetting> settings) {
        scenePath = path;
        scene.clear();
        for (SceneUpdate setting : settings) {
            scene.put(setting.getPath(), setting.getValue());
        }
        return ++sceneId;
    }

    void setCamera(CameraPosition position) {
        camera.longitude = position.longitude;
        camera.latitude = position.latitude;
        camera.zoom = position.zoom;
        camera.bearing = position.bearing;
        camera.tilt = position.tilt;
    }

    void addMarker(Marker marker) {
        markers.add(marker);
    }

    void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /** Frees cached tiles. */
    void onLowMemory() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    @Override
    public RenderHost createHost(Context context) {
        final View view = new View(context);
        return new RenderHost() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void setRenderer(GLSurfaceView.Renderer renderer) {
            }

            @Override
            public void requestRender() {
            }

            @Override
            public void setRenderMode(RenderMode mode) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onDestroy() {
            }
        };
    }
}
