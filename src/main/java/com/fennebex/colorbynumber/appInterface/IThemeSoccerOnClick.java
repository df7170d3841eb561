package com.fennebex.colorbynumber.appInterface;

/**
 * Callback for a tap on a soccer-theme picture, passing its state and name.
 */
public interface IThemeSoccerOnClick {
    /**
     * beanName matches the BeanName column that querySoccerBeanByName looks up.
     */
    void onThemeClickClick(int beanState, String beanName);
}
