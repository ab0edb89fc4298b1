/*
 * Stand-in for the cocos2d-x engine's GL view. The engine's renderer is not rebuilt: this is a
 * plain black, focusable view that stands where the game is drawn.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The view made for the latest activity. */
    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }
}
