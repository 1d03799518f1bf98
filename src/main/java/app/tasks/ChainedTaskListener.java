/*
 * Chains a continuation that yields a second Task. onComplete posts a ChainTaskRunnable on the
 * given executor; the runnable runs the continuation and registers this same object on the
 * returned task. This object's onSuccess, onFailure and onCanceled then copy that task's outcome
 * into completionSource. The static accessors let the runnable reach the private continuation and
 * source.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ChainedTaskListener
    implements OnCanceledListener, OnFailureListener, OnSuccessListener, CompletionListener
{

    private final Continuation continuation;
    private final TaskCompletionSource completionSource;
    private final Executor executor;

    static Continuation getContinuation(ChainedTaskListener chainedtasklistener)
    {
        return chainedtasklistener.continuation;
    }

    static TaskCompletionSource getCompletionSource(ChainedTaskListener chainedtasklistener)
    {
        return chainedtasklistener.completionSource;
    }

    public ChainedTaskListener(Executor executor1, Continuation continuation1, TaskCompletionSource taskcompletionsource)
    {
        executor = executor1;
        continuation = continuation1;
        completionSource = taskcompletionsource;
    }

    @Override
    public final void onCanceled()
    {
        completionSource.setCanceled();
    }

    @Override
    public final void onFailure(Exception exception)
    {
        completionSource.setException(exception);
    }

    /**
     * The runnable does not check whether the first task failed or was canceled. The continuation
     * receives the task whatever its state.
     */
    @Override
    public final void onComplete(Task task)
    {
        ChainTaskRunnable runnable = new ChainTaskRunnable(this, task);
        executor.execute(runnable);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        completionSource.setResult(obj);
    }
}
