/*
 * Base for subscribers that hold only the latest value: upstream is asked for unbounded items, and
 * downstream gets them only as far as its requests allow. Values enter queue through a subclass's
 * onNext, and onComplete, onError and request all lead to drain. The inherited AtomicInteger
 * counts pending drain work, so one thread emits at a time and calls made meanwhile make it loop
 * again. Completion waits until the held value is delivered, while an error is sent as soon as
 * drain sees it and the held value is dropped.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;

abstract class BaseSubscriber extends AtomicInteger
        implements FlowableSubscriber, Subscription
{
    /**
     * Downstream demand still open; drain lowers it by the number emitted in each pass.
     */
    final AtomicLong requested;
    /**
     * Holds at most one undelivered value; null means none is waiting.
     */
    final AtomicReference queue;
    final Subscriber downstream;
    Subscription upstream;
    volatile boolean done;
    /**
     * Written before the volatile done flag in onError, so drain, which reads done first, then
     * sees this error.
     */
    Throwable error;
    volatile boolean cancelled;

    /**
     * Returns true when downstream must get nothing more: after cancel, with the held value
     * dropped; after a recorded error, sent at once; or when done with nothing held, sending
     * onComplete.
     */
    boolean checkTerminated (boolean isDone, boolean isEmpty, Subscriber actual, AtomicReference queue)
    {
        if (cancelled)
        {
            queue.lazySet(null);
            return true;
        }
        if (isDone)
        {
            Throwable error = this.error;
            if (error != null)
            {
                queue.lazySet(null);
                actual.onError(error);
                return true;
            }
            if (isEmpty)
            {
                actual.onComplete();
                return true;
            }
        }
        return false;
    }

    BaseSubscriber (Subscriber downstream)
    {
        this.requested = new AtomicLong();
        this.queue = new AtomicReference();
        this.downstream = downstream;
    }

    @Override
    public void onComplete ()
    {
        this.done = true;
        this.drain();
    }

    public void cancel ()
    {
        if (!this.cancelled)
        {
            this.cancelled = true;
            this.upstream.cancel();
            // Claims the drain counter: if no drain was running, the held value is dropped here,
            // and since the counter is not released, later drain calls do not emit. A drain
            // already running instead sees cancelled and clears the slot.
            if (this.getAndIncrement() == 0)
            {
                this.queue.lazySet(null);
            }
        }
    }

    @Override
    public void onSubscribe (Subscription subscription)
    {
        if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(this.upstream, subscription))
        {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            subscription.request(9223372036854775807L);
        }
    }

    // Emits the latest held value while there is outstanding demand.
    void drain ()
    {
        // Only the caller that raises the counter from zero drains; others just raise it so the
        // running drain repeats.
        if (this.getAndIncrement() == 0)
        {
            Subscriber actual = this.downstream;
            AtomicLong requested = this.requested;
            AtomicReference queue = this.queue;
            int missed = 1;
            do
            {
                long emitted = 0L;
                while (emitted != requested.get())
                {
                    boolean isDone = this.done;
                    Object value = queue.getAndSet(null);
                    boolean isEmpty = value == null;
                    if (this.checkTerminated(isDone, isEmpty, actual, queue))
                    {
                        return;
                    }
                    if (isEmpty)
                    {
                        break;
                    }
                    actual.onNext(value);
                    ++emitted;
                }
                // Demand met or zero, so terminal state is checked again; e.g. done, nothing held
                // and requested 0 skips the loop above and sends onComplete here.
                if (emitted == requested.get())
                {
                    boolean isDone = this.done;
                    boolean isEmpty = queue.get() == null;
                    if (this.checkTerminated(isDone, isEmpty, actual, queue))
                    {
                        return;
                    }
                }
                if (emitted != 0L)
                {
                    BackpressureHelper.produced(requested, emitted);
                }
                // Removes the work accounted for; a nonzero result means calls arrived during this
                // pass, so it runs again.
                missed = this.addAndGet(-missed);
            } while (missed != 0);
        }
    }

    public void onError (Throwable error)
    {
        this.error = error;
        this.done = true;
        this.drain();
    }

    public void request (long n)
    {
        if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(n))
        {
            BackpressureHelper.add(this.requested, n);
            this.drain();
        }
    }
}
