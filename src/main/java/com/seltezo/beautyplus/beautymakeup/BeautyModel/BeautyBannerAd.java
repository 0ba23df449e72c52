package com.seltezo.beautyplus.beautymakeup.BeautyModel;

/**
 * A house ad: banner and logo image urls, the app name and the link that Install opens.
 */
public class BeautyBannerAd {

    String banner;
    String logo;
    String name;
    String url;

    public String getBanner() {
        return banner;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
