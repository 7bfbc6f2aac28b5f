/*
 * Shows a swipeable full-screen photo viewer. getArgAndConfig reads a URL array and a start index
 * from the intent, hides the title and clears the tint. setUpViews then builds one FragmentPhoto
 * per URL into a pager adapter and opens the pager at that index, so it needs urls to have been
 * read first.
 */
package com.solsaza.oneforgem.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.Bind;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.view.HackyViewPager;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.fragments.FragmentPhoto;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {
    @Override
    protected void configTitleBar() {

    }

    @Bind(R.id.viewPager)
    HackyViewPager viewPager;
    /**
     * Image URLs from the "url" string-array extra, one pager page each.
     */
    private String[] urls;
    /**
     * Start page from the "index" extra, 0 when absent. With three URLs and index 2, the pager
     * opens on the last photo.
     */
    private int index = 0;

    @Override
    protected void setUpViews() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String url : urls) {
            fragments.add(FragmentPhoto.newInstance(url));
        }
        viewPager.setAdapter(new PhotoAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(index);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.activity_photo;
    }

    @Override
    protected void getArgAndConfig() {
        setNeedShowTitle(false);
        urls = getIntent().getStringArrayExtra("url");
        index = getIntent().getIntExtra("index", 0);
        setTintColor(android.R.color.transparent);
    }

    @OnClick(R.id.btnNavigationLeft)
    public void onBackButtonPress() {
        finishActivity(PhotoActivity.this);
    }


    /**
     * Serves the prebuilt fragment list by position. The page count is the list size, or 0 when
     * the list is null.
     */
    class PhotoAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public PhotoAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
