/*
 * String version of the preference delegate; DefaultCodec handles conversion and StringAccessor
 * handles the SharedPreferences get and put, each named through super.
 */
package app.prefs2

import android.content.SharedPreferences
import app.codec.DefaultCodec
import app.prefs3.StringAccessor

/**
 * The constructor parameter is named default rather than defaultValue, and it is passed unchanged
 * to PreferenceDelegate.
 */
class StringPreference(key: String, default: String) : PreferenceDelegate<String>(key, default),
    StringAccessor,
    DefaultCodec<String> {
        override fun decode(value: String): String
=
        super<DefaultCodec>.decode(value)

        override fun encode(value: String): String
=
        super<DefaultCodec>.encode(value)

        override fun putPreference(editor: SharedPreferences.Editor, key: String, value: String)
=
        super<StringAccessor>.putPreference(editor, key, value)

        override fun getPreference(preferences: SharedPreferences, key: String, value: String): String
=
        super<StringAccessor>.getPreference(preferences, key, value)

}
