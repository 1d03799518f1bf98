package app.rx.operators;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Bridges an ObservableSource source to Flowable. Every downstream gets its own SubscriberWrapper.
 */
public final class PublisherWrapper
        extends Flowable
{
    private final ObservableSource source;

    public PublisherWrapper (ObservableSource observableSource)
    {
        this.source = observableSource;
    }

    @Override
    protected void subscribeActual (Subscriber downstream)
    {
        this.source.subscribe(new SubscriberWrapper(downstream));
    }

    static final class SubscriberWrapper implements Observer, Subscription
    {
        final Subscriber downstream;
        Disposable disposable;

        SubscriberWrapper (Subscriber downstream)
        {
            this.downstream = downstream;
        }

        @Override
        public void onComplete ()
        {
            this.downstream.onComplete();
        }

        @Override
        public void onSubscribe (Disposable handle)
        {
            // The handle is stored before downstream.onSubscribe(this), so a cancel made during that call
            // can reach it.
            this.disposable = handle;
            this.downstream.onSubscribe(this);
        }

        @Override
        public void onNext (Object t)
        {
            this.downstream.onNext(t);
        }

        @Override
        public void cancel ()
        {
            // This depends on onSubscribe having run first. If it has not, disposable is null and this call
            // throws NullPointerException.
            disposable.dispose();
        }

        @Override
        public void onError (Throwable error)
        {
            this.downstream.onError(error);
        }

        @Override
        public void request (long n)
        {
            // Demand is not tracked; items are passed through as they arrive.
        }
    }
}
