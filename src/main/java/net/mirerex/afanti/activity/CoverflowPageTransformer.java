package net.mirerex.afanti.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Coverflow effect: pages shrink and fade the further they are from the centre.
 */
class CoverflowPageTransformer implements ViewPager.PageTransformer {
    final BuyGasolineActivity activity;

    CoverflowPageTransformer(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View arg0, float position) {
        // 设置属性动画
        int w = arg0.getWidth(); // 当前View 的宽 和 高（手机里面显示的图标的宽度和高度）

        int h = arg0.getHeight();

        // Pages fully off screen stay at half opacity.
        if (position < -1) {
            arg0.setAlpha(0.5f);
        } else if (position <= 1) // [-1,1]
        {
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(0.6f, 1 - Math.abs(position));


            // With a 400x600 page at scale 0.75, horzMargin is 50 and vertMargin 75, so a left
            // page shifts by 50 - 37.5 = 12.5.
            float vertMargin = h * (1 - scaleFactor) / 2;

            float horzMargin = w * (1 - scaleFactor) / 2;

            // Scale the page down (between 0.6 and 1)
            arg0.setScaleX(scaleFactor);
            arg0.setScaleY(scaleFactor);

            if (position < 0) {
                arg0.setTranslationX(horzMargin - vertMargin / 2);

            } else {
                arg0.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Fade the page relative to its size.
            arg0.setAlpha((scaleFactor - 0.6f)
                    / (1 - 0.6f)
                    * 0.5f + 0.5f);

        } else {
            arg0.setAlpha(0.5f);
        }
    }
}
