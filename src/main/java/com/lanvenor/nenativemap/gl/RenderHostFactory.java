/*
 * Creates a RenderHost for a given Android Context.
 */
package com.lanvenor.nenativemap.gl;

import android.content.Context;

public interface RenderHostFactory {

    RenderHost createHost(Context context);
}
