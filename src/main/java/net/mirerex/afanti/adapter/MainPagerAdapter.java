/*
 * Supplies the main screen's three pages to a pager, taking each page's fragment from
 * CardHandlerFactory by position.
 */
package net.mirerex.afanti.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.mirerex.afanti.home.CardHandlerFactory;

/**
 * 主页的三个页面: 0 服务, 1 首页, 2 我的
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return CardHandlerFactory.getHandler(position);
    }

    @Override
    public int getCount() {
        // Limits positions to 0, 1 and 2, the only values getItem passes on.
        return 3;
    }
}
