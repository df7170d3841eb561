package com.fennebex.colorbynumber.appInterface;

/**
 * Callback for a tap on a travel-theme picture, passing its state and name.
 */
public interface ITravelBeanOnClick {
    /**
     * beanName matches the BeanName column that queryTravelBeanByName looks up.
     */
    void onTravelBeanClick(int beanState, String beanName);
}
