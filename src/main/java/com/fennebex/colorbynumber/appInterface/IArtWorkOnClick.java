package com.fennebex.colorbynumber.appInterface;

/**
 * Callback for a tap on a template cell. templateType: 0 free, 1 reward, 2 coin, 3 saved work.
 */
public interface IArtWorkOnClick {
    /**
     * templateType takes one of the four values above. type and name are passed on as given.
     */
    void onArtWorkClick(int type, int templateType, String name);
}
