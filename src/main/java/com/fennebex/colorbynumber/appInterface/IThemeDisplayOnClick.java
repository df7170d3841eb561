package com.fennebex.colorbynumber.appInterface;

/**
 * Callback for a tap on a theme card, passing the card's title string resource id.
 */
public interface IThemeDisplayOnClick {
    /**
     * The argument is a resource id, not text, so resolve it through getString.
     */
    void onThemeDisplayClick(int titleStringResId);
}
