/*
 * Pages through five full-bleed guide images. Only the final page responds to a tap, leaving the
 * guide for MainActivity.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.mirerex.afanti.R;

public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Page order follows this array, and its length sets the page count.
     */
    public static final int[] GUIDE_IMAGES = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4, R.drawable.guide_5};
    Context context;

    public GuidePagerAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return GUIDE_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is created for every instantiation, and no views are reused.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(GUIDE_IMAGES[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only the last index, 4 with the current five images, gets the enter listener.
        if (position == GUIDE_IMAGES.length - 1) {
            imageView.setOnClickListener(new GuideEnterClickListener(this));
        }
        // The image is added to the container and returned as the page key, which is matched by
        // identity.
        container.addView(imageView);
        return imageView;
    }


}
