/*
 * Picks an EGL configuration for a GLSurfaceView. chooseConfig asks EGL for every config that
 * meets a loose minimum spec, then findBestConfig checks each one against the color, alpha, depth
 * and stencil sizes given to the constructor. Every attribute read goes through one helper that
 * shares a single output buffer.
 */
package com.lanvenor.nenativemap.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

    /**
     * Requires at least 4 bits per color channel and ES 2 renderability; alpha, depth and stencil
     * are left for findBestConfig to check.
     */
    private static int[] configSpec = {
            EGL10.EGL_RED_SIZE, 4,
            EGL10.EGL_GREEN_SIZE, 4,
            EGL10.EGL_BLUE_SIZE, 4,
            0x3040 /* EGL_RENDERABLE_TYPE */, 4 /* EGL_OPENGL_ES2_BIT */,
            EGL10.EGL_NONE
    };

    private int[] attribValue = new int[1];
    protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;
    protected int depthSize;
    protected int stencilSize;

    public EglConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    /**
     * Returns 0 when the query fails, so a failed depth or stencil read passes the filter only
     * when 0 bits were requested.
     */
    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        if (egl.eglGetConfigAttrib(display, config, attribute, attribValue)) {
            return attribValue[0];
        }
        return 0;
    }

    public EGLConfig findBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        EGLConfig bestConfig = null;
        int minDepthStencilDiff = 0;
        int minBufferTypeDiff = 0;

        for (EGLConfig config : configs) {
            int depthSize = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            int stencilSize = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
            if (depthSize < this.depthSize || stencilSize < this.stencilSize) {
                continue;
            }

            int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE);
            int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE);
            int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE);
            int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE);

            // Color and alpha must match exactly, while depth and stencil only need to reach the
            // requested minimum.
            if (r != redSize || g != greenSize || b != blueSize || a != alphaSize) {
                continue;
            }

            // Keeps the latest config whose depth and stencil both reach the best seen so far: for
            // (16,0), (24,8), (24,0) the result is (24,8), because (24,0) has less stencil.
            // Returns null when no config passes.
            if (depthSize >= minDepthStencilDiff && stencilSize >= minBufferTypeDiff) {
                minDepthStencilDiff = depthSize;
                minBufferTypeDiff = stencilSize;
                bestConfig = config;
            }
        }
        return bestConfig;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] num_config = new int[1];
        // The first call passes a null array only to learn how many configs match; the second call
        // fills the array sized from that count.
        egl.eglChooseConfig(display, configSpec, null, 0, num_config);

        int numConfigs = num_config[0];

        if (numConfigs <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        egl.eglChooseConfig(display, configSpec, configs, numConfigs,
                num_config);
        return findBestConfig(egl, display, configs);
    }
}
