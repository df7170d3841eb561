// Stand-in for the Pangle SDK's resumed-activity hook (obfuscated b.a.b.a.b.a) that the fragment
// com.bytedance.sdk.openadsdk.q.a calls. It only logs the activity it is told about.
package b.a.b.a.b;

import android.app.Activity;
import android.util.Log;

public class a {
    public static void a(Activity activity) {
        Log.i("Pangle", "activity resumed " + activity);
    }
}
