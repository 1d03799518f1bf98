/*
 * Gives the property delegate a boolean type: value conversion comes from DefaultCodec and the
 * SharedPreferences read and write come from BooleanAccessor, each picked by an explicit super
 * call.
 */
package app.prefs2

import android.content.SharedPreferences
import app.codec.DefaultCodec
import app.prefs3.BooleanAccessor

class BooleanPreference(key: String, defaultValue: Boolean) : PreferenceDelegate<Boolean>(key, defaultValue),
    BooleanAccessor,
    DefaultCodec<Boolean> {
        override fun decode(value: Boolean): Boolean
=
        super<DefaultCodec>.decode(value)

        override fun encode(value: Boolean): Boolean
=
        super<DefaultCodec>.encode(value)

        override fun putPreference(editor: SharedPreferences.Editor, key: String, value: Boolean)
=
        super<BooleanAccessor>.putPreference(editor, key, value)

        /**
         * The delegate's getValue passes the encoded default in here and then decodes whatever
         * this returns.
         */
        override fun getPreference(preferences: SharedPreferences, key: String, value: Boolean): Boolean
=
        super<BooleanAccessor>.getPreference(preferences, key, value)
}
