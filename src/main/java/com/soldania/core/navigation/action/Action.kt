/*
 * Pairs an Intent with launch settings (whether to wrap it in a chooser, the chooser title and a
 * request code) in one Parcelable value. Callers normally create it through the Builder DSL, whose
 * defaults are useChooser true, no title and request code -1. Writing puts the intent first and
 * then the Config fields inline. ActionCreator reads them back in the same order, so the two sides
 * must change together.
 */
package com.soldania.core.navigation.action

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import android.text.TextUtils

/**
 * An [Intent] paired with the [Config] used to launch it.
 */
class Action(val intent: Intent, val config: Config) : Parcelable {

    companion object {
        /**
         * Runs init on a fresh Builder and builds it at once; builder instead returns the
         * configured Builder so fields can still be changed before build.
         */
        fun build(init: Builder.() -> Unit): Action = builder(init).build()

        fun builder(
            init: Builder.() -> Unit
        ): Builder = Builder().apply(init)

        @JvmField
        val CREATOR: Creator<Action> = ActionCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here (intent, then the three Config fields) is the order ActionCreator reads;
        // reordering either side corrupts every field after the change.
        dest.writeParcelable(intent, flags)
        // Config writes its fields straight into this parcel with no class name, which is why
        // ActionCreator reads it through Config.CREATOR rather than readParcelable.
        config.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false

        if (intent != other.intent) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        var result = intent.hashCode()
        // Combines the same two fields that equals compares, so equal Actions always hash alike.
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "Action(intent=$intent, config=$config)"
    }

    data class Config(
        val useChooser: Boolean,
        val chooserTitle: CharSequence?,
        val requestCode: Int,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Creator<Config> = ConfigCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            dest.writeInt(if (useChooser) 1 else 0)
            // TextUtils writes a marker for a null title, so CHAR_SEQUENCE_CREATOR reads back null
            // or the text, including styled spans.
            TextUtils.writeToParcel(chooserTitle, dest, flags)
            dest.writeInt(requestCode)
        }

        private class ConfigCreator : Creator<Config> {
            override fun createFromParcel(parcel: Parcel) = Config(
                useChooser = parcel.readInt() != 0,
                chooserTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                requestCode = parcel.readInt()
            )

            override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
        }
    }

    class Builder {
        var intent: Intent = Intent()
        /**
         * Defaults: the intent is wrapped in a chooser unless the caller turns it off, and -1
         * marks that no request code was set.
         */
        var useChooser: Boolean = true
        var title: CharSequence? = null
        var requestCode: Int = -1

        private fun buildConfig() = Config(
            useChooser = useChooser,
            chooserTitle = title,
            requestCode = requestCode,
        )

        fun build(): Action = Action(intent = intent, config = buildConfig())
    }

    private class ActionCreator : Creator<Action> {
        override fun createFromParcel(parcel: Parcel) = Action(
            intent = parcel.readParcelable(Action::class.java.classLoader)!!,
            config = Config.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
    }
}
