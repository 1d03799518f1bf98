/*
 * Delivers a task's cancellation to an OnCanceledListener on a supplied executor. onComplete
 * ignores tasks that were not canceled and checks the listener under the lock. It then queues a
 * CancelRunnable, which calls onCanceled through the static accessors.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CancelListener
    implements CompletionListener
{

    private final Object lock = new Object();
    private final Executor executor;
    private OnCanceledListener listener;

    static OnCanceledListener getListener(CancelListener cancellistener)
    {
        return cancellistener.listener;
    }

    static Object getLock(CancelListener cancellistener)
    {
        return cancellistener.lock;
    }

    public CancelListener(Executor executor1, OnCanceledListener oncanceledlistener)
    {
        executor = executor1;
        listener = oncanceledlistener;
    }

    @Override
    public final void onComplete(Task task)
    {
        if(!task.isCanceled()) {
            return;
        }
        synchronized(lock)
        {
            // The lock is released before the runnable is queued, so the runnable checks the
            // listener again when it runs.
            if(listener == null)
                return;
        }
        CancelRunnable runnable = new CancelRunnable(this);
        executor.execute(runnable);
    }
}
