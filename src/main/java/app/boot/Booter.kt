/*
 * Boots a set of Bootable components in dependency order, one async kind at a time. bootAll orders
 * the matching items with a depth-first walk over dependency names. It then runs each item not yet
 * booted inline, on an Rx scheduler while the caller waits, or in the background, and marks it
 * booted. Failures are swallowed unless the item is critical.
 */
package app.boot

import android.util.Log
import threading.ThreadUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class Booter(private val bootables: Set<Bootable>) {
    private val bootablesByName = bootables.associateBy { it.name }
    private val disposables = CompositeDisposable()

    companion object {
        private const val T = "Booter"

        private fun runBootable(booter: Booter, subject: Bootable) {
            booter.bootNow(subject)
        }
    }

    private fun bootNow(it: Bootable) {
        try {
            val shouldBoot = it.shouldBoot()
            val threadName = Thread.currentThread().name
            Log.d(T, "[$threadName] Booting ${it.name}: $shouldBoot")
            if (shouldBoot) {
                val timeStamp = System.currentTimeMillis()

                it.boot()

                val elapsed = System.currentTimeMillis() - timeStamp
                Log.d(T, "[$threadName] Booting ${it.name} took $elapsed ms")
            }
        } catch (e: Exception) {
            // A critical failure propagates to the caller, or into the Completable when the item
            // runs through bootAsync; other failures are dropped.
            if (it.isCritical()) throw e
        }
    }

    private fun bootAsync(it: Bootable): Completable {
        // I/O-bound bootables run on the io pool and all others on the computation pool.
        val scheduler = if (it.usesIoScheduler()) {
            Schedulers.io()
        } else {
            Schedulers.computation()
        }

        return Completable.fromAction { runBootable(this, it) }
            .subscribeOn(scheduler)
    }

    private fun visit(
        item: Bootable,
        result: MutableList<Bootable>,
        visited: MutableMap<String, Boolean>
    ) {
        // Visits are keyed by name, so shared dependencies and cycles are walked once; for a cycle
        // A->B->A started at A, B is added before A.
        if (visited[item.name] == true) return

        visited[item.name] = true

        // Unknown dependency names are skipped, and dependencies land before their dependant;
        // lookup spans all bootables, so dependencies of the other async kind can be added too.
        item.getDependencies()
            .mapNotNull { bootablesByName[it] }
            .forEach { visit(it, result, visited) }

        if (item !in result) result.add(item)
    }

    private fun orderByDependencies(async: Boolean): List<Bootable> {
        val list = bootables.filter { it.isAsync() == async }
        val result = mutableListOf<Bootable>()
        val visited = mutableMapOf<String, Boolean>()

        list.forEach { visit(it, result, visited) }

        return result.toList()
    }

    fun bootAll(async: Boolean) {
        val timeStamp = System.currentTimeMillis()
        // This second filter drops the other-kind dependencies that visit pulled in.
        val bootables = orderByDependencies(async)
            .filter { it.isAsync() == async }

        Log.i(T, "Bootable list: ${bootables.joinToString { it.name }}")

        val isMainThread = ThreadUtils.isMainThread(Thread.currentThread())

        bootables.forEach {
            if (it.isBooted()) return@forEach
            // Non-synchronous items start in the background without waiting; synchronous ones run
            // inline on the main thread, otherwise on a scheduler with this thread blocked.
            if (!it.isSynchronous()) {
                bootAsync(it).subscribeBy().addTo(disposables)
            } else if (isMainThread) {
                bootNow(it)
            } else {
                bootAsync(it).blockingAwait()
            }

            it.setBooted(true)
        }

        val elapsed = System.currentTimeMillis() - timeStamp
        Log.w(T, "Executed in $elapsed ms")
    }
}
