// Stand-in for the Pangle SDK's task executor (obfuscated b.a.b.a.e.e): runs the named task on a worker thread.
package b.a.b.a.e;

import android.util.Log;

public class e {
    public static void b(g task) {
        Log.i("Pangle", "run task " + task.taskName);
        new Thread(task, task.taskName).start();
    }
}
