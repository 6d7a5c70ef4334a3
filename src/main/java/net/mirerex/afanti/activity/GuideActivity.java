/*
 * Shows swipeable guide pages above a row of dots, with one dot per entry in
 * GuidePagerAdapter.GUIDE_IMAGES. Each time it is created it stores "is_first_start" as false.
 * Dots are built at startup with the first one focused. Every page change resets all the dots to
 * normal and then focuses the one at the new position.
 */
package net.mirerex.afanti.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.GuidePagerAdapter;
import net.mirerex.afanti.util.DensityUtil;
import net.mirerex.afanti.util.PreferenceHelper;

public class GuideActivity extends GestureLockBaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager guidePager;
    private LinearLayout dotContainer;
    /**
     * Left gap before every dot except the first, in dp; createDots converts it to pixels.
     */
    private int dotMargin = 7;// dp

    /**
     * 初始化引导页适配器及监听
     */
    private void initPager() {
        guidePager.setAdapter(new GuidePagerAdapter(this));
        //绑定页面切换监听
        guidePager.setOnPageChangeListener(this);
    }

    /**
     * 选取引导点
     *
     * @param index 引导点索引值
     */
    private void selectDot(int index) {
        // The index must be below the dot count, because getChildAt returns null past the end and
        // the next line would then throw.
        ImageView dot = (ImageView) dotContainer.getChildAt(index);
        dot.setImageResource(R.drawable.dot_focus);
    }

    private void initView() {
        setContentView(R.layout.activity_guide);
        //获取首页控件
        guidePager = (ViewPager) findViewById(R.id.guide_pager);
        dotContainer = (LinearLayout) findViewById(R.id.dot_wraper);
        createDots();
    }

    /**
     * 生成引导点
     */
    private void createDots() {
        // The dot count comes from the image array, not from the adapter, so it matches the page
        // count only if the adapter shows each image once.
        int dotCount = GuidePagerAdapter.GUIDE_IMAGES.length;
        for (int i = 0; i < dotCount; i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params;
            // Dot 0 starts focused with no margin. Every later dot starts normal, with a left
            // margin of 7 dp converted to pixels. For example, three images give a focused dot
            // followed by two normal dots, each preceded by a gap.
            if (i == 0) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                dot.setImageResource(R.drawable.dot_focus);
                dot.setLayoutParams(params);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int margin = DensityUtil.dip2px(this, dotMargin);
                params.setMargins(margin, 0, 0, 0);// 第一个引导点不要边距
                dot.setImageResource(R.drawable.dot_normal);
                dot.setLayoutParams(params);
            }
            dotContainer.addView(dot);
        }
    }

    /**
     * 取消所有引导点的选中状态
     */
    private void clearDots() {
        int count = dotContainer.getChildCount();
        for(int i = 0; i<count;i++) {
            ImageView dot = (ImageView) dotContainer.getChildAt(i);
            dot.setImageResource(R.drawable.dot_normal);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // 把第一次启动的标识设置为false
        PreferenceHelper.put(this, "is_first_start", false);
        initView();
        initPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clears all dots first so that only the new page's dot is left focused. For example,
        // moving to page 2 focuses child 2 and resets children 0 and 1.
        clearDots();
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
