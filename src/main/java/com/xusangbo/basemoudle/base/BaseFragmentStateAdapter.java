/*
 * Serves a fixed list of fragments to a pager and pairs each position with the title at the same
 * index.
 */
package com.xusangbo.basemoudle.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页标题供标签栏显示
 */
public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied. titles needs at least as many entries as fragments, or
     * getPageTitle throws for the extra positions.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments only.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
