/*
 * Adapts a GLSurfaceView to RenderHost by forwarding the renderer, render requests, render mode
 * and pause and resume calls straight to the wrapped view.
 */
package com.lanvenor.nenativemap.gl;

import android.opengl.GLSurfaceView;
import android.view.View;

public class GlSurfaceViewHost implements RenderHost {
    private GLSurfaceView surfaceView;

    public GlSurfaceViewHost(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public View getView() {
        return surfaceView;
    }

    @Override
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        surfaceView.setRenderer(renderer);
    }

    @Override
    public void requestRender() {
        surfaceView.requestRender();
    }

    @Override
    public void setRenderMode(RenderMode mode) {
        int renderingMode;
        // Only RENDER_WHEN_DIRTY selects on-demand drawing; every other value maps to continuous
        // rendering.
        switch (mode) {
            case RENDER_WHEN_DIRTY:
                renderingMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY;
                break;
            case RENDER_CONTINUOUSLY:
            default:
                renderingMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
        }

        surfaceView.setRenderMode(renderingMode);
    }

    @Override
    public void onPause() {
        surfaceView.onPause();
    }

    @Override
    public void onResume() {
        surfaceView.onResume();
    }

    /**
     * Left empty, so destroying the host makes no call on the wrapped view.
     */
    @Override
    public void onDestroy() {
    }

}
