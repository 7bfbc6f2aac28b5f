/*
 * Feeds a FragmentPagerAdapter from a fragment list and a matching title list, both passed in
 * together through setList. The page count follows the fragment list, and each title is read at
 * the same index, so the two lists must line up.
 */
package com.solsaza.oneforgem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 带标题的Fragment页面适配器
 */
public class PackagePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public PackagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(ArrayList<Fragment> fragments, ArrayList<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no fragment before setList is
        // called.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
