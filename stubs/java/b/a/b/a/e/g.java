// Stand-in for the Pangle SDK's named background task (obfuscated b.a.b.a.e.g), as the fragment
// com.bytedance.sdk.openadsdk.q.a uses it: a Runnable that carries a task name.
package b.a.b.a.e;

public abstract class g implements Runnable {
    final String taskName;

    public g(String taskName) {
        this.taskName = taskName;
    }
}
