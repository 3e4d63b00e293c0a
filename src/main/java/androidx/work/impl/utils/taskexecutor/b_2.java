/*
 * Static helper that runs a runnable on the executor returned by the given c_2's c().
 */
package androidx.work.impl.utils.taskexecutor;

public final class b_2 {
    public static void a(c_2 taskExecutor, Runnable runnable) {
        taskExecutor.c().execute(runnable);
    }
}
