// Stand-in for a loaded Xiaomi mediation banner (com.xiaomi.ad.mediation.bannermimo.MMBannerAd).
// show puts a plain view of the requested size into the container given in MMAdConfig; destroy takes it out.
package com.xiaomi.ad.mediation.bannermimo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private static final String TAG = "MiMo";
    private final MMAdConfig config;
    private View adView;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        Log.i(TAG, "banner show in " + container);
        adView = new View(container.getContext());
        container.addView(adView, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight));
        new Handler(Looper.getMainLooper()).post(listener::onAdShow);
    }

    public void destroy() {
        Log.i(TAG, "banner destroy");
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int code, String message);

        void onAdDismissed();

        void onAdClicked();
    }
}
