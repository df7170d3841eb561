// Stand-in for a loaded Xiaomi mediation template (feed) ad (com.xiaomi.ad.mediation.template.MMTemplateAd).
// showAd puts a plain view into the given container and raises onAdShow; a click on that view stands for the
// user closing the ad: the view is taken out and onAdDismissed is raised. destroy takes the view out, without
// a callback.
package com.xiaomi.ad.mediation.template;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class MMTemplateAd {
    private static final String TAG = "MiMo";
    private final String unitId;
    private View adView;

    MMTemplateAd(String unitId) {
        this.unitId = unitId;
    }

    public void showAd(ViewGroup container, TemplateAdInteractionListener listener) {
        Log.i(TAG, "template show " + unitId + " in " + container);
        adView = new View(container.getContext());
        adView.setOnClickListener(v -> {
            Log.i(TAG, "template dismissed " + unitId);
            removeView();
            listener.onAdDismissed();
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new Handler(Looper.getMainLooper()).post(listener::onAdShow);
    }

    public void destroy() {
        Log.i(TAG, "template destroy " + unitId);
        removeView();
    }

    private void removeView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdDismissed();
    }
}
