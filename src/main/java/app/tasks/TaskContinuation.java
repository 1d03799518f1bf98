/*
 * Holds a continuation, an executor and a completion source. Each onComplete posts a
 * ResultRunnable on the executor. That runnable runs the continuation and writes its return value,
 * its failure or the task's cancellation into the source, reaching the private fields through the
 * static accessors.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class TaskContinuation
    implements CompletionListener
{

    private final Continuation continuation;
    private final TaskCompletionSource completionSource;
    private final Executor executor;

    static Continuation getContinuation(TaskContinuation continuation)
    {
        return continuation.continuation;
    }

    static TaskCompletionSource getCompletionSource(TaskContinuation continuation)
    {
        return continuation.completionSource;
    }

    public TaskContinuation(Executor executor1, Continuation continuation1, TaskCompletionSource taskcompletionsource)
    {
        executor = executor1;
        continuation = continuation1;
        completionSource = taskcompletionsource;
    }

    @Override
    public final void onComplete(Task task)
    {
        ResultRunnable runnable = new ResultRunnable(this, task);
        executor.execute(runnable);
    }
}
