/*
 * Declares an Executor that also exposes one no-argument boolean query, L0.
 */
package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

public interface a_2 extends Executor {
    boolean L0();
}
