/*
 * Builds the drawing surface and the MapController in onCreate and passes lifecycle calls on to
 * them. When NativeLoader.loaded is true, a GLSurfaceView for OpenGL ES 2 is wrapped in a
 * GlSurfaceViewHost; otherwise NativeMap creates the host. Either way NativeMap renders, and the
 * controller handles the view's touches.
 */
package com.lanvenor.nenativemap;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lanvenor.nenativemap.gl.EglConfigChooser;
import com.lanvenor.nenativemap.gl.GlSurfaceViewHost;
import com.lanvenor.nenativemap.gl.RenderHost;

/**
 * The map's view. onCreate sets up the drawing surface and the MapController; getMapAsync hands
 * the controller to its callback on the main thread. The lifecycle calls (onResume, onPause,
 * onLowMemory, onDestroy) come from the hosting activity or fragment.
 */
public class MapView extends FrameLayout {

    /** Told when the map is ready; the controller is null when the map was not created or is destroyed. */
    public interface MapReadyCallback {
        void onMapReady(@Nullable MapController mapController);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RenderHost renderHost;
    private NativeMap nativeMap;
    private MapController mapController;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        nativeMap = new NativeMap();
        if (NativeLoader.loaded) {
            GLSurfaceView surfaceView = new GLSurfaceView(getContext());
            surfaceView.setEGLContextClientVersion(2);
            // Asks GLSurfaceView to keep its EGL context across pause, so GL resources need not be
            // rebuilt on resume where the device allows it.
            surfaceView.setPreserveEGLContextOnPause(true);
            surfaceView.setEGLConfigChooser(new EglConfigChooser(8, 8, 8, 0, 16, 8));
            renderHost = new GlSurfaceViewHost(surfaceView);
        } else {
            renderHost = nativeMap.createHost(getContext());
        }
        renderHost.setRenderer(nativeMap);
        // Frames are drawn only when requestRender is called, which MapController does after each
        // change.
        renderHost.setRenderMode(RenderHost.RenderMode.RENDER_WHEN_DIRTY);
        addView(renderHost.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mapController = new MapController(this, nativeMap, renderHost);
        setOnTouchListener(mapController.getTouchInput());
    }

    public void getMapAsync(final MapReadyCallback callback) {
        // Posted, so the callback runs after the current main-thread work and reads the controller
        // then: null if onCreate has not run or onDestroy already has.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mapController);
            }
        });
    }

    public void onResume() {
        // The null checks make lifecycle calls before onCreate or after onDestroy do nothing.
        if (renderHost != null) {
            renderHost.onResume();
        }
    }

    public void onPause() {
        if (renderHost != null) {
            renderHost.onPause();
        }
    }

    public void onLowMemory() {
        // nativeMap is not cleared by onDestroy, so this still reaches it afterwards.
        if (nativeMap != null) {
            nativeMap.onLowMemory();
        }
    }

    public void onDestroy() {
        if (mapController != null) {
            // The controller is disposed before the surface is destroyed, and cleared so later
            // getMapAsync callbacks get null.
            mapController.dispose();
            mapController = null;
        }
        if (renderHost != null) {
            renderHost.onDestroy();
            removeView(renderHost.getView());
            renderHost = null;
        }
    }
}
