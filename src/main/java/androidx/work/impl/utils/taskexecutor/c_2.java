package androidx.work.impl.utils.taskexecutor;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The task executor contract that d_2 implements and b_2 runs on: a() posts to the main thread, b() is the
 * dispatcher over the task executor, c() is the serial task executor, d() runs a task on it.
 */
public interface c_2 {
    Executor a();

    CoroutineDispatcher b();

    SerialExecutorImpl c();

    void d(Runnable runnable);
}
