/*
 * Int version of the preference delegate: DefaultCodec converts values and IntAccessor reads and
 * writes them, each picked with a qualified super call.
 */
package app.prefs2

import android.content.SharedPreferences
import app.codec.DefaultCodec
import app.prefs3.IntAccessor

class IntPreference(key: String, defaultValue: Int) : PreferenceDelegate<Int>(key, defaultValue),
    IntAccessor,
    DefaultCodec<Int> {
        override fun decode(value: Int): Int
=
        super<DefaultCodec>.decode(value)

        override fun encode(value: Int): Int
=
        super<DefaultCodec>.encode(value)

        override fun putPreference(editor: SharedPreferences.Editor, key: String, value: Int)
=
        super<IntAccessor>.putPreference(editor, key, value)

        /**
         * getValue passes the encoded default here and decodes what comes back.
         */
        override fun getPreference(preferences: SharedPreferences, key: String, value: Int): Int
=
        super<IntAccessor>.getPreference(preferences, key, value)

}
