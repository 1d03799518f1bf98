/*
 * Runs a chaining continuation for a finished task and feeds the outcome into the owner's
 * completion source. The continuation's then must return another Task. An exception thrown by then
 * settles the source at once. A returned task settles it later through the owner's success,
 * failure or cancel callbacks.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

final class ChainTaskRunnable
    implements Runnable
{

    final ChainedTaskListener owner;
    final Task task;

    ChainTaskRunnable(ChainedTaskListener chainedtasklistener, Task task1)
    {
        owner = chainedtasklistener;
        task = task1;
    }

    @Override
    public final void run()
    {
        Task task2;
        try
        {
            task2 = (Task)ChainedTaskListener.getContinuation(owner).then(task);
        }
        catch(RuntimeExecutionException runtimeexecutionexception)
        {
            // For example, a RuntimeExecutionException wrapping an IOException sets the
            // IOException itself. One wrapping an Error, which is not an Exception, sets the
            // wrapper.
            if(runtimeexecutionexception.getCause() instanceof Exception)
            {
                ChainedTaskListener.getCompletionSource(owner).setException((Exception)runtimeexecutionexception.getCause());
            } else
            {
                ChainedTaskListener.getCompletionSource(owner).setException(runtimeexecutionexception);
            }
            return;
        }
        catch(Exception exception)
        {
            ChainedTaskListener.getCompletionSource(owner).setException(exception);
            return;
        }
        // A null task cannot be listened to. It becomes a NullPointerException passed to
        // onFailure, which sets it on the completion source.
        if(task2 == null)
        {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        Executor executor = TaskExecutors.b;
        // The owner is registered for all three outcomes on TaskExecutors.b. Whichever outcome
        // fires calls the matching completion source setter.
        task2.addOnFailureListener(executor, owner);
        task2.addOnSuccessListener(executor, owner);
        task2.addOnCanceledListener(executor, owner);
    }
}
