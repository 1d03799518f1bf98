/*
 * Models navigation requests as a sealed hierarchy of Parcelable events that companion factory
 * functions build. Each event carries a consumed flag, which consume() sets only on the main
 * thread, so a receiver can tell whether the event has already been handled. Every subclass has a
 * @JvmField CREATOR whose reads mirror its writeToParcel order. Composite events, DestinationList
 * and a Back with a fallback, nest their children through writeParcelable, which records each
 * child's class so the matching CREATOR restores it. copy() yields a new, unconsumed event with
 * the same payload.
 */
package com.soldania.core.navigation

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.soldania.core.navigation.action.Action
import com.soldania.core.navigation.deeplink.DeepLink
import dialog.TimesheetDialog
import threading.ThreadUtils

/**
 * Subclasses with no constructor properties (Up, Close, ExitApp, Recreate, ChatbotDestination) use
 * identity equality, while the data-class subclasses compare by payload. In neither case does
 * consumed take part, since it sits outside every primary constructor.
 */
sealed class NavigationEvent : Parcelable {

    /**
     * Set by consume() and never cleared. Any new instance, including one made by copy(), starts
     * at false.
     */
    private var consumed = false

    companion object {

        fun action(
            action: Action
        ): NavigationEvent {
            return ActionDestination(action)
        }

        /**
         * The defaults match Back's own constructor defaults, so back() with no arguments is equal
         * to Back().
         */
        fun back(
            resId: Int = 0,
            inclusive: Boolean = false,
            fallback: NavigationEvent? = null,
            finishIfNotPopped: Boolean = true
        ): NavigationEvent {
            return Back(resId, inclusive, fallback, finishIfNotPopped)
        }

        /**
         * Creates a linked list of Back events,
         * such that each event (except the last) gets the next event as its fallback,
         * then returns the first event in the list.
         * The first event in the list will fall back to the second,
         * and so on until the last event in the list, which keeps its own fallback.
         * Throws if the list is empty.
         */
        fun reduce(vararg list: Back): NavigationEvent {
            // Example: reduce(a, b, c) starts with current = c, then builds b.copy(fallback = c),
            // then a.copy(fallback = that), giving a → b → c. With a single argument the loop
            // never runs, and that same instance is returned rather than a copy. The inputs are
            // left unchanged, because copy builds new Back objects.
            return when {
                list.isEmpty() -> throw UnsupportedOperationException("Empty list can't be reduced.")
                else -> {
                    var current = list.last()
                    for (i in list.size - 2 downTo 0) {
                        current = list[i].copy(fallback = current)
                    }
                    current
                }
            }
        }

        fun chatbot(): NavigationEvent = ChatbotDestination()

        fun close(): NavigationEvent = Close()

        fun deepLink(deepLink: DeepLink): NavigationEvent = DeepLinkDestination(deepLink)

        fun dialog(dialog: TimesheetDialog): NavigationEvent {
            return DialogDestination(dialog)
        }

        /**
         * Same as dialog(): both names produce a DialogDestination.
         */
        fun showDialog(dialog: TimesheetDialog): NavigationEvent = dialog(dialog)

        fun navGraph(
            resId: Int,
            args: Bundle? = null,
            navOptions: NavOptions? = null,
            navigatorExtras: Navigator.Extras? = null
        ): NavigationEvent {
            return NavGraphDestination(resId, args, navOptions, navigatorExtras)
        }

        /**
         * Keeps the varargs in their given order. A call with no arguments yields an empty
         * DestinationList.
         */
        fun destinationList(vararg events: NavigationEvent): NavigationEvent {
            return DestinationList(events.toList())
        }

        fun recreate(): NavigationEvent = Recreate()

        /**
         * The array is turned into a List because RequestPermissions stores a List and parcels it
         * with writeStringList.
         */
        fun requestPermissions(permissions: Array<String>, requestCode: Int): NavigationEvent {
            return RequestPermissions(permissions.toList(), requestCode)
        }

        fun result(requestKey: String, result: Bundle?): NavigationEvent {
            return Result(requestKey, result)
        }

        // Opens the URL in a new task, without a chooser.
        fun openUrl(url: String): NavigationEvent {
            // Intent.parseUri with flags 0 throws URISyntaxException on a malformed url, so this
            // factory can fail when the event is created rather than when it is handled.
            return action(Action.build {
                intent = Intent.parseUri(url, 0).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                useChooser = false
            })
        }

        fun up(): NavigationEvent {
            return NavigationEvent.Up()
        }
    }

    /**
     * Marks the event as handled and returns it, so a call can be chained inline. Calling it again
     * is allowed and has no further effect.
     */
    fun consume(): NavigationEvent {
        val thread = Thread.currentThread()
        // The thread check runs before the flag is set, so a call from another thread throws and
        // leaves the event unconsumed.
        if (!ThreadUtils.isMainThread(thread)) {
            throw IllegalStateException("Navigation events should only be consumed on the UI thread")
        }
        consumed = true
        return this
    }

    val isConsumed: Boolean get() = consumed

    /**
     * Each implementation returns a new instance whose consumed flag is false. Payload objects are
     * shared with the original, except in DestinationList, which copies each child event as well.
     */
    abstract fun copy(): NavigationEvent

    /**
     * Carries no data. Its parcel form is a single placeholder int, written and then read back so
     * that writer and reader stay aligned.
     */
    class Up : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Up> {
                override fun createFromParcel(src: Parcel): Up {
                    // The placeholder is read and discarded; only its position in the parcel
                    // matters.
                    src.readInt()
                    return Up()
                }

                override fun newArray(size: Int): Array<Up?> {
                    return Array(size) { null }
                }
            }
        }
        override fun copy(): Up = Up()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

    }

    /**
     * Uses the same single placeholder-int parcel form as Up.
     */
    class Close : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Close> {
                override fun createFromParcel(src: Parcel): Close {
                    src.readInt()
                    return Close()
                }

                override fun newArray(size: Int): Array<Close?> {
                    return Array(size) { null }
                }
            }
        }
        override fun copy(): Close = Close()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

    }

    /**
     * Uses the same placeholder-int parcel form as Up. No companion factory returns it, so it is
     * created through its constructor.
     */
    class ExitApp : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ExitApp> {
                override fun createFromParcel(src: Parcel): ExitApp {
                    src.readInt()
                    return ExitApp()
                }

                override fun newArray(size: Int): Array<ExitApp?> {
                    return Array(size) { null }
                }
            }
        }
        override fun copy(): ExitApp = ExitApp()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

    }

    /**
     * Parcels only the Action's own contents, with no prefix, so createFromParcel must hand the
     * same position to Action.CREATOR.
     */
    data class ActionDestination(
        val action: Action,
    ) : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ActionDestination> {
                override fun createFromParcel(src: Parcel): ActionDestination {
                    return ActionDestination(Action.CREATOR.createFromParcel(src))
                }

                override fun newArray(size: Int): Array<ActionDestination?> {
                    return Array(size) { null }
                }
            }
        }
        /**
         * Calls the generated data-class copy, which gives a new event that shares the same Action
         * object.
         */
        override fun copy(): ActionDestination = copy(action = action)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            action.writeToParcel(dest, flags)
        }

    }

    /**
     * Has the same layout as ActionDestination: only the DeepLink's contents, restored by
     * DeepLink.CREATOR.
     */
    data class DeepLinkDestination(
        val deepLink: DeepLink
    ) : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DeepLinkDestination> {
                override fun createFromParcel(src: Parcel): DeepLinkDestination {
                    return DeepLinkDestination(DeepLink.CREATOR.createFromParcel(src))
                }

                override fun newArray(size: Int): Array<DeepLinkDestination?> {
                    return Array(size) { null }
                }
            }
        }
        override fun copy(): DeepLinkDestination = copy(deepLink = deepLink)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            deepLink.writeToParcel(dest, flags)
        }

    }

    /**
     * The dialog goes through writeValue/readValue, which tag the value with its type so it can be
     * rebuilt. The value read back is cast to TimesheetDialog.
     */
    data class DialogDestination(
        val dialog: TimesheetDialog,
    ) : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DialogDestination> {
                override fun createFromParcel(src: Parcel): DialogDestination {
                    // DialogDestination's class loader is passed so the app's own classes can be
                    // resolved while unmarshalling.
                    return DialogDestination(src.readValue(DialogDestination::class.java.classLoader) as TimesheetDialog)
                }

                override fun newArray(size: Int): Array<DialogDestination?> {
                    return Array(size) { null }
                }
            }
        }
        override fun copy(): DialogDestination = copy(dialog = dialog)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeValue(dialog)
        }

    }

    /**
     * Parcel order is resId, args, navOptions, navigatorExtras. createFromParcel reads them in
     * that same order, so any change has to be made on both sides.
     */
    data class NavGraphDestination(
        val resId: Int,
        val args: Bundle?,
        val navOptions: NavOptions?,
        val navigatorExtras: Navigator.Extras?
    ) : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NavGraphDestination> {
                override fun createFromParcel(src: Parcel): NavGraphDestination {
                    // args may be null, because readBundle returns null for the null marker that
                    // writeBundle wrote. navOptions and navigatorExtras come back through
                    // readValue and are cast to nullable types.
                    return NavGraphDestination(
                        resId = src.readInt(),
                        args = src.readBundle(NavGraphDestination::class.java.classLoader),
                        navOptions = src.readValue(NavGraphDestination::class.java.classLoader) as NavOptions?,
                        navigatorExtras = src.readValue(NavGraphDestination::class.java.classLoader) as Navigator.Extras?
                    )
                }

                override fun newArray(size: Int): Array<NavGraphDestination?> {
                    return Array(size) { null }
                }
            }
        }
        /**
         * Shallow copy: the args Bundle and the other objects are shared with the original.
         */
        override fun copy(): NavGraphDestination = copy(resId = resId, args = args, navOptions = navOptions, navigatorExtras = navigatorExtras)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            dest.writeBundle(args)
            dest.writeValue(navOptions)
            dest.writeValue(navigatorExtras)
        }

    }

    // Read-only list view over the wrapped events.
    data class DestinationList(
        private val list: List<NavigationEvent>
    ) : NavigationEvent(), List<NavigationEvent> by list {

        /**
         * The parcel layout is a count followed by that many parcelables. Each one is written with
         * its class name, so readParcelable can pick the right subclass CREATOR.
         */
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DestinationList> {
                override fun createFromParcel(src: Parcel): DestinationList {
                    // Example: a list of Up then Close is written as 2, then Up's entry, then
                    // Close's entry. Reading takes the 2 and loops twice.
                    val size = src.readInt()
                    val list = ArrayList<NavigationEvent?>(size)
                    for (i in 0 until size) {
                        // Each call restores whichever NavigationEvent subclass was written,
                        // including a nested DestinationList or a Back with its fallback.
                        list.add(src.readParcelable(DestinationList::class.java.classLoader))
                    }
                    // The cast drops nullability, because elements written from the non-null list
                    // come back non-null.
                    @Suppress("UNCHECKED_CAST")
                    return DestinationList(list as List<NavigationEvent>)
                }

                override fun newArray(size: Int): Array<DestinationList?> {
                    return Array(size) { null }
                }
            }
        }
        /**
         * This copy is deep: each child is copied too, so the new list's children are unconsumed
         * even if the originals were consumed.
         */
        override fun copy(): NavigationEvent = DestinationList(list.map { it.copy() })

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(list.size)
            for (destination in list) {
                dest.writeParcelable(destination, flags)
            }
        }

    }

    /**
     * When a fallback is set, this Back heads a chain of events such as reduce builds.
     * writeToParcel nests the fallback recursively, so the whole chain is parcelled.
     */
    data class Back(
        val resId: Int = 0,
        val inclusive: Boolean = false,
        val fallback: NavigationEvent? = null,
        val finishIfNotPopped: Boolean = true
    ) : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Back> {
                // Booleans are stored as ints, 1 for true and 0 for false. Any nonzero value reads
                // back as true.
                override fun createFromParcel(src: Parcel): Back {
                    return Back(
                        resId = src.readInt(),
                        inclusive = src.readInt() != 0,
                        fallback = src.readParcelable<NavigationEvent>(Back::class.java.classLoader),
                        finishIfNotPopped = src.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Back?> {
                    return Array(size) { null }
                }
            }
        }
        /**
         * Only the outer Back is new and unconsumed; the fallback object is shared with the
         * original.
         */
        override fun copy(): Back = copy(resId = resId, inclusive = inclusive, fallback = fallback, finishIfNotPopped = finishIfNotPopped)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            dest.writeInt(if (inclusive) 1 else 0)
            // writeParcelable accepts a null fallback, and readParcelable then returns null. This
            // lets the optional field round-trip without a separate presence flag.
            dest.writeParcelable(fallback, flags)
            dest.writeInt(if (finishIfNotPopped) 1 else 0)
        }

    }

    /**
     * Uses the same single placeholder-int parcel form as Up.
     */
    class Recreate : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Recreate> {
                override fun createFromParcel(src: Parcel): Recreate {
                    src.readInt()
                    return Recreate()
                }

                override fun newArray(size: Int): Array<Recreate?> {
                    return Array(size) { null }
                }
            }
        }
        override fun copy(): Recreate = Recreate()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

    }

    data class RequestPermissions(
        val permissions: List<String>,
        val requestCode: Int
    ) : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RequestPermissions> {
                override fun createFromParcel(src: Parcel): RequestPermissions {
                    // The !! holds because writeToParcel always writes a non-null list.
                    return RequestPermissions(
                        permissions = src.createStringArrayList()!!,
                        requestCode = src.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RequestPermissions?> {
                    return Array(size) { null }
                }
            }
        }
        /**
         * The new event shares the permissions list with the original.
         */
        override fun copy(): RequestPermissions = copy(permissions = permissions, requestCode = requestCode)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(permissions)
            dest.writeInt(requestCode)
        }

    }

    /**
     * requestKey is non-null, so the !! after readString holds. result is an optional Bundle that
     * writeBundle and readBundle carry as null when absent.
     */
    data class Result(
        val requestKey: String,
        val result: Bundle?
    ) : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Result> {
                override fun createFromParcel(src: Parcel): Result {
                    return Result(
                        requestKey = src.readString()!!,
                        result = src.readBundle(Result::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<Result?> {
                    return Array(size) { null }
                }
            }
        }
        override fun copy(): NavigationEvent = copy(requestKey = requestKey, result = result)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(requestKey)
            dest.writeBundle(result)
        }

    }

    /**
     * Uses the same single placeholder-int parcel form as Up. The chatbot() factory creates it.
     */
    class ChatbotDestination : NavigationEvent() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChatbotDestination> {
                override fun createFromParcel(src: Parcel): ChatbotDestination {
                    src.readInt()
                    return ChatbotDestination()
                }

                override fun newArray(size: Int): Array<ChatbotDestination?> {
                    return Array(size) { null }
                }
            }
        }
        override fun copy(): ChatbotDestination = ChatbotDestination()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

    }
}
