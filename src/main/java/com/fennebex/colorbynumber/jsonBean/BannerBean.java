package com.fennebex.colorbynumber.jsonBean;

/**
 * One entry of the banner.json asset list.
 */
public class BannerBean {
    /** "douyin", "blast", "ToAdvertising", "paintly", "theme" or "skyIsland". */
    private String type;
    /**
     * Null when the entry has no clickUrl key.
     */
    private String clickUrl;
    /** Image code: "2", "4", "5" or "6". */
    private String thumbnail;

    public String getType() {
        return type;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
