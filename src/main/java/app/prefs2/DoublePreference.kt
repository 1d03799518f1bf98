/*
 * Double version of the preference delegate, joining DefaultCodec's encode and decode with
 * DoubleAccessor's storage calls through qualified super calls.
 */
package app.prefs2

import android.content.SharedPreferences
import app.codec.DefaultCodec
import app.prefs3.DoubleAccessor

class DoublePreference(key: String, defaultValue: Double) : PreferenceDelegate<Double>(key, defaultValue),
    DoubleAccessor,
    DefaultCodec<Double> {
        override fun decode(value: Double): Double
=
        super<DefaultCodec>.decode(value)

        override fun encode(value: Double): Double
=
        super<DefaultCodec>.encode(value)

        /**
         * setValue calls this with the already encoded value, on either the store's open editor or
         * one the delegate opens and applies itself.
         */
        override fun putPreference(editor: SharedPreferences.Editor, key: String, value: Double)
=
        super<DoubleAccessor>.putPreference(editor, key, value)

        override fun getPreference(preferences: SharedPreferences, key: String, value: Double): Double
=
        super<DoubleAccessor>.getPreference(preferences, key, value)

}
