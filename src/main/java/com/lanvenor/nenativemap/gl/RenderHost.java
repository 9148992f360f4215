/*
 * Abstraction over a view that hosts GL rendering, covering renderer setup, redraw requests,
 * on-demand or continuous render modes and lifecycle calls.
 */
package com.lanvenor.nenativemap.gl;

import android.opengl.GLSurfaceView;
import android.view.View;

public interface RenderHost {

    enum RenderMode {
        RENDER_WHEN_DIRTY,
        RENDER_CONTINUOUSLY,
    }

    View getView();

    void setRenderer(GLSurfaceView.Renderer renderer);

    void requestRender();

    void setRenderMode(RenderMode mode);

    void onPause();

    void onResume();

    void onDestroy();
}
