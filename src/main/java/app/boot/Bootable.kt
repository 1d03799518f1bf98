package app.boot

/**
 * One step of the app's start, run by [Booter] after the steps it names in [getDependencies].
 * [Booter] boots the asynchronous ones on a scheduler, the synchronous ones in place, and marks each
 * booted once it is dispatched.
 */
abstract class Bootable {
    abstract val name: String

    private var booted = false

    /** Names of the bootables that must boot first; names with no bootable are skipped. */
    open fun getDependencies(): Set<String> = emptySet()

    open fun shouldBoot(): Boolean = true

    abstract fun boot()

    /** A critical bootable's failure reaches the caller; other failures are swallowed. */
    open fun isCritical(): Boolean = false

    open fun usesIoScheduler(): Boolean = false

    /** Which of Booter's two passes (bootAll(true) or bootAll(false)) boots this one. */
    open fun isAsync(): Boolean = true

    /** Synchronous bootables run in place on the main thread instead of on a scheduler. */
    open fun isSynchronous(): Boolean = false

    fun isBooted(): Boolean = booted

    fun setBooted(booted: Boolean) {
        this.booted = booted
    }
}
