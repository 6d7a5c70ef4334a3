/*
 * Baidu navigation engine: plain stand-in (the engine's map surface). An empty view.
 */
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapGLSurfaceView extends View {

    public MapGLSurfaceView(Context context) {
        super(context);
    }

    public MapGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
