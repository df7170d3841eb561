/*
 * Declares the UI operations an implementing screen must provide: toasts, a loading indicator,
 * popup dismissal, click gating, a coin display refresh and a stored watch-video position.
 */
package com.fennebex.colorbynumber.view;

public interface IUnityActivityView {

    void showToast(String toastStr);

    void  showLoading();

    void hideLoading();

    void showNetWorkToast();

    void hasNewData();

    void setIsWatchVideo(int position);

    int getIsWatchVideo();

    void hideAllPopupWindow();

    void checkSpecialPermission();

    void resetIsCanClick(boolean isCanClick);

    void resetStoreCoinUI();

}
