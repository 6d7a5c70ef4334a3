/*
 * Baidu navigation engine: plain stand-in (the engine is not here). What every guide subview of the
 * stand-in keeps: whether it is shown, whether showing is enabled, the last data it was given.
 * Nothing is drawn.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.os.Bundle;

public abstract class BNBaseView {

    protected boolean visible;
    protected boolean showEnabled = true;
    protected boolean released;
    protected Bundle data;

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Shown and allowed to show. */
    public boolean isVisible() {
        return visible && showEnabled && !released;
    }

    public void setShowEnabled(boolean showEnabled) {
        this.showEnabled = showEnabled;
    }

    public void reset() {
        data = null;
    }

    public void release() {
        released = true;
        visible = false;
    }

    public Bundle getData() {
        return data;
    }
}
