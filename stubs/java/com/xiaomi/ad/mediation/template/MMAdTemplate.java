// Stand-in for the Xiaomi ad mediation SDK's template (feed) ad loader (com.xiaomi.ad.mediation.template.MMAdTemplate).
// A load answers one template ad, posted on the main looper as the real SDK answers asynchronously.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private static final String TAG = "MiMo";
    private final String unitId;

    public MMAdTemplate(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
        Log.i(TAG, "template onCreate " + unitId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        Log.i(TAG, "template load " + unitId);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(unitId))));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
