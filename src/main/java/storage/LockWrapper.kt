/*
 * Delegates lock and unlock to a java.util.concurrent Lock, by default a new ReentrantLock, behind
 * the SimpleLock interface.
 */
package storage

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper @JvmOverloads constructor(
    protected val lock: Lock = ReentrantLock()
) : kotlin.reflect.jvm.internal.impl.storage.SimpleLock {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
