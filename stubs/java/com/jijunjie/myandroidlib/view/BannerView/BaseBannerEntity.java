/*
 * Stand-in replacement for com.jijunjie.myandroidlib.view.BannerView.BaseBannerEntity,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.view.BannerView;

/** One page of a BannerView: the url of its image. */
public class BaseBannerEntity {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
