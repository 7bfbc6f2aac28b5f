/*
 * Stand-in replacement for com.jijunjie.myandroidlib.view.BannerView.BannerView,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.view.BannerView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jijunjie.myandroidlib.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/** A paging image banner; with loop on, it pages endlessly, and it can turn its pages by itself. */
public class BannerView extends ViewPager {

    private static final long AUTO_PLAY_INTERVAL = 3000;
    // pages offered on each side of the start when looping
    private static final int LOOP_ROUNDS = 1000;

    private final List<BaseBannerEntity> entities = new ArrayList<>();
    private boolean loop;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerEntitiesAndLoopEnable(List<BaseBannerEntity> bannerEntities, boolean loop) {
        entities.clear();
        entities.addAll(bannerEntities);
        this.loop = loop && entities.size() > 1;
        setAdapter(new BannerAdapter());
        if (this.loop) {
            setCurrentItem(entities.size() * LOOP_ROUNDS, false);
        }
    }

    public List<BaseBannerEntity> getBannerEntities() {
        return entities;
    }

    /** Starts turning the pages at the default interval. */
    public void setAutoPlay() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlay);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return loop ? entities.size() * LOOP_ROUNDS * 2 : entities.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageUtils.displayNormalImgOnNet(imageView, entities.get(position % entities.size()).getImgUrl());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
