/*
 * Runs a value-producing continuation for a finished task and settles TaskContinuation's
 * completion source with the outcome. Unlike the chaining path, the value that then returns is the
 * final result, and it is stored even when null.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

final class ResultRunnable
    implements Runnable
{

    final TaskContinuation owner;
    final Task task;

    ResultRunnable(TaskContinuation continuation, Task task1)
    {
        owner = continuation;
        task = task1;
    }

    @Override
    public final void run()
    {
        // A canceled task cancels the source without running the continuation.
        if(task.isCanceled()) {
            TaskContinuation.getCompletionSource(owner).setCanceled();
            return;
        }
        Object obj;
        try
        {
            obj = TaskContinuation.getContinuation(owner).then(task);
        }
        catch(RuntimeExecutionException runtimeexecutionexception)
        {
            // A wrapped Exception is unwrapped, so an IOException inside is set as itself. A
            // wrapped Error leaves the wrapper as the failure.
            if(runtimeexecutionexception.getCause() instanceof Exception)
            {
                TaskContinuation.getCompletionSource(owner).setException((Exception)runtimeexecutionexception.getCause());
                return;
            } else
            {
                TaskContinuation.getCompletionSource(owner).setException(runtimeexecutionexception);
                return;
            }
        }
        catch(Exception exception)
        {
            TaskContinuation.getCompletionSource(owner).setException(exception);
            return;
        }
        // Reached only when then returned normally.
        TaskContinuation.getCompletionSource(owner).setResult(obj);
    }
}
