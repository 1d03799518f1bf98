package app.rx2;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.Objects;

/**
 * A resource that can be disposed.
 */
public interface DisposableHandle {

  /**
   * Get a Disposable backed by the shared empty Disposable.
   *
   * @return a Disposable that does nothing on calls.
   */
  static DisposableHandle emptyInstance() {
    return new DisposableHandle() {
      @Override
      public void dispose() {
        EmptyDisposable.INSTANCE.dispose();
      }

      @Override
      public boolean isDisposed() {
        return EmptyDisposable.INSTANCE.isDisposed();
      }
    };
  }

  /** Creates a handle from the given Runnable. */
  static DisposableHandle fromRunnable(Runnable run) {
    // A null runnable throws NullPointerException with "run is null".
    Objects.requireNonNull(run, "run is null");
    return new RunnableDisposable(run);
  }

  /** Creates a handle from a shared Runnable. */
  static DisposableHandle empty() {
    // This returns a new handle on every call, each wrapping the same
    // Functions.EMPTY_RUNNABLE runnable.
    return fromRunnable(Functions.EMPTY_RUNNABLE);
  }

  /** Dispose the resource. */
  void dispose();

  /**
   * Returns true if this resource has been disposed.
   *
   * @return true if this resource has been disposed
   */
  boolean isDisposed();
}
