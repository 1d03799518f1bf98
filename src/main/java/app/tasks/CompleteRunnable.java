/*
 * Calls CompleteTarget's listener with the finished task, on whatever thread runs this. It holds
 * the lock from CompleteTarget.getLock and skips the call when getListener returns null.
 */
package app.tasks;

final class CompleteRunnable
    implements Runnable
{

    final Task task;
    final CompleteTarget owner;

    CompleteRunnable(CompleteTarget completetarget, Task task1)
    {
        owner = completetarget;
        task = task1;
    }

    @Override
    public final void run()
    {
        synchronized(CompleteTarget.getLock(owner))
        {
            if(CompleteTarget.getListener(owner) != null)
                CompleteTarget.getListener(owner).onComplete(task);
        }
    }
}
