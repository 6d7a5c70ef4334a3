/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The first-use guide, never shown
 * by the stand-in.
 */
package com.baidu.navisdk.ui.widget;

public class NewerGuideDialog {

    public void dismiss() {
    }
}
