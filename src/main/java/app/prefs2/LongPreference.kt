/*
 * Long version of the preference delegate, wiring DefaultCodec for conversion and LongAccessor for
 * SharedPreferences access through qualified super calls.
 */
package app.prefs2

import android.content.SharedPreferences
import app.codec.DefaultCodec
import app.prefs3.LongAccessor

class LongPreference(key: String, defaultValue: Long) : PreferenceDelegate<Long>(key, defaultValue),
    LongAccessor,
    DefaultCodec<Long> {
        /**
         * Runs on the stored value at each read; encode runs on each write and once, lazily, on
         * the default.
         */
        override fun decode(value: Long): Long
=
        super<DefaultCodec>.decode(value)

        override fun encode(value: Long): Long
=
        super<DefaultCodec>.encode(value)

        override fun putPreference(editor: SharedPreferences.Editor, key: String, value: Long)
=
        super<LongAccessor>.putPreference(editor, key, value)

        override fun getPreference(preferences: SharedPreferences, key: String, value: Long): Long
=
        super<LongAccessor>.getPreference(preferences, key, value)

}
