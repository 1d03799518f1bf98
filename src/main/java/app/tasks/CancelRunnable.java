/*
 * Runs on a CancelListener's executor. While holding that listener's lock, it calls onCanceled if
 * a listener is still set.
 */
package app.tasks;

final class CancelRunnable
    implements Runnable
{

    final CancelListener owner;

    CancelRunnable(CancelListener cancellistener)
    {
        owner = cancellistener;
    }

    @Override
    public final void run()
    {
        synchronized(CancelListener.getLock(owner))
        {
            if(CancelListener.getListener(owner) != null)
                CancelListener.getListener(owner).onCanceled();
        }
    }
}
