// Stand-in for the Pangle SDK's resumed-activity hook (obfuscated b.a.b.a.b.a, named a_2 as the fragment
// com.bytedance.sdk.openadsdk.q.a_2 references it). It only logs the activity it is told about.
package b.a.b.a.b;

import android.app.Activity;
import android.util.Log;

public class a_2 {
    public static void a(Activity activity) {
        Log.i("Pangle", "activity resumed " + activity);
    }
}
