package app.rx2;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.OpenHashSet;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A thread-safe container for holding onto several disposables and disposing them all at once.
 */
public final class DisposableContainer implements DisposableHandle, DisposableRegistry {
  /**
   * Accessed only under the lock. It stays null until the first add and is reset to null by
   * dispose and clear.
   */
  OpenHashSet disposables;

  /**
   * Volatile so that the unlocked fast-path checks see a dispose made on another thread. Every
   * such check is repeated under the lock before state changes.
   */
  volatile boolean disposed;

  /**
   * グループからディスポーザブルの削除を試みます (削除しても破棄しない）。
   *
   * <p>コンテナが既に破棄されている場合、このメソッドは常に falseを返します。
   *
   * @param disposable the disposable to remove
   * @return true if the operation was successful，false otherwise
   */
  @Override
  public boolean remove(DisposableHandle disposable) {
    Objects.requireNonNull(disposable, "disposable is null");
    if (disposed) {
      return false;
    }
    synchronized (this) {
      if (disposed) {
        return false;
      }
      OpenHashSet set = disposables;
      // A null set means nothing was added since creation or the last clear.
      if (set == null || !set.remove(disposable)) {
        return false;
      }
    }
    // Removal alone never disposes the handle.
    return true;
  }

  /**
   * 新しいDisposableResource をこのグループに追加します (処置が既に呼び出された場合は即座に破棄されます)。
   *
   * @param disposable the disposable to add
   * @return true if the operation was successful，false if the container was disposed
   */
  @Override
  public boolean add(DisposableHandle disposable) {
    Objects.requireNonNull(disposable, "disposable is null");
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          OpenHashSet set = disposables;
          if (set == null) {
            set = new OpenHashSet();
            disposables = set;
          }
          set.add(disposable);
          return true;
        }
      }
    }
    // Reached only when the container is already disposed. The handle is disposed here so the
    // caller's resource is not left open.
    disposable.dispose();
    return false;
  }

  /**
   * グループからリソースの削除を試みて、成功した場合に破棄します。
   *
   * @param disposable the disposable to remove and dispose
   * @return true if the operation was successful，false otherwise
   */
  @Override
  public boolean removeAndDispose(DisposableHandle disposable) {
    // remove returns false when the container is disposed or the handle is absent, so dispose runs
    // only for a handle this call took out.
    if (remove(disposable)) {
      disposable.dispose();
      return true;
    }
    return false;
  }

  @Override
  public void dispose() {
    if (disposed) {
      return;
    }
    OpenHashSet set;
    synchronized (this) {
      if (disposed) {
        return;
      }
      // The flag is set and the set detached in one locked step. A concurrent add either lands in
      // the detached set or sees disposed and disposes its own handle.
      disposed = true;
      set = disposables;
      disposables = null;
    }
    // Runs outside the lock, so the handles' dispose code never executes while the lock is held.
    disposeAll(set);
  }

  /** Disposes the held disposables while the container itself stays usable. */
  public void clear() {
    if (disposed) {
      return;
    }
    OpenHashSet set;
    synchronized (this) {
      if (disposed) {
        return;
      }
      // Unlike dispose, this leaves disposed false, so later adds still succeed.
      set = disposables;
      disposables = null;
    }
    disposeAll(set);
  }

  /**
   * Disposes every entry even if some throw. Each throwable is first passed to Exceptions.throwIfFatal. A single
   * failure is rethrown through ExceptionHelper.wrapOrThrow; several are thrown as one CompositeException.
   */
  void disposeAll(OpenHashSet set) {
    if (set == null) {
      return;
    }
    List<Throwable> errors = null;
    Object[] array = set.keys();
    for (Object o : array) {
      // Entries that are not a DisposableHandle are skipped.
      if (o instanceof DisposableHandle) {
        try {
          ((DisposableHandle)o).dispose();
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          if (errors == null) {
            errors = new ArrayList<Throwable>();
          }
          errors.add(ex);
        }
      }
    }
    if (errors != null) {
      if (errors.size() == 1) {
        throw ExceptionHelper.wrapOrThrow(errors.get(0));
      }
      throw new CompositeException(errors);
    }
  }

  /**
   * コンテナに現在保持されているDisposable数を返します。破棄済みの場合は 0 です。
   *
   * @return the number of Disposables
   */
  public int size() {
    if (disposed) {
      return 0;
    }
    synchronized (this) {
      if (disposed) {
        return 0;
      }
      OpenHashSet set = disposables;
      // Returns 0 before the first add or after clear.
      return set != null ? set.size() : 0;
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
