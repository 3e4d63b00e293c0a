/*
 * Implements c_2 with three executors built once, in the constructor. One posts tasks to a Handler
 * on the main looper. One is a SerialExecutorImpl wrapping the executor passed in. The third is a
 * coroutine dispatcher adapted from that serial executor. d(Runnable) routes through b_2, so those
 * tasks land on c(), the serial executor.
 */
package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class d_2 implements c_2 {
    final Handler c;
    private final CoroutineDispatcher b;
    private final Executor d;
    private final SerialExecutorImpl a;

    public d_2(Executor executor) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.c = handler;
        // Runs tasks on the main thread through the main looper's handler
        this.d = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                d_2.this.c.post(runnable);
            }
        };
        this.a = new SerialExecutorImpl(executor);
        // The dispatcher wraps the same SerialExecutorImpl instance that c() returns, so
        // coroutines on b() and runnables from d() pass through one serial executor.
        this.b = ExecutorsKt.from(this.a);
    }

    @Override
    public Executor a() {
        return this.d;
    }

    @Override
    public CoroutineDispatcher b() {
        return this.b;
    }

    @Override
    public void d(Runnable runnable) {
        b_2.a(this, runnable);
    }

    @Override
    public SerialExecutorImpl c() {
        return this.a;
    }
}
