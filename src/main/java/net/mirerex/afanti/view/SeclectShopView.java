/*
 * FrameLayout that shows one child at a time, chosen by index.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 选择店铺的列表/地图切换容器: child 0 is the shop list page, child 1 the map page, and only the
 * page given to switchTo is visible.
 */
public class SeclectShopView extends FrameLayout {

    public SeclectShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void switchTo(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // The others become GONE, not just invisible, so they take no space; an index outside
            // the children hides them all.
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }
}
