package app.prefs3

import android.content.SharedPreferences

// Read and write one primitive type in SharedPreferences; value is the default on read.

interface StringAccessor : PreferenceAccessor<String> {
    // A key stored as null reads as the default.
    override fun getPreference(preferences: SharedPreferences, key: String, value: String): String =
        preferences.getString(key, value) ?: value

    override fun putPreference(editor: SharedPreferences.Editor, key: String, value: String) {
        editor.putString(key, value)
    }
}

interface BooleanAccessor : PreferenceAccessor<Boolean> {
    override fun getPreference(preferences: SharedPreferences, key: String, value: Boolean): Boolean =
        preferences.getBoolean(key, value)

    override fun putPreference(editor: SharedPreferences.Editor, key: String, value: Boolean) {
        editor.putBoolean(key, value)
    }
}

interface IntAccessor : PreferenceAccessor<Int> {
    override fun getPreference(preferences: SharedPreferences, key: String, value: Int): Int =
        preferences.getInt(key, value)

    override fun putPreference(editor: SharedPreferences.Editor, key: String, value: Int) {
        editor.putInt(key, value)
    }
}

interface LongAccessor : PreferenceAccessor<Long> {
    override fun getPreference(preferences: SharedPreferences, key: String, value: Long): Long =
        preferences.getLong(key, value)

    override fun putPreference(editor: SharedPreferences.Editor, key: String, value: Long) {
        editor.putLong(key, value)
    }
}

/**
 * SharedPreferences has no double, so the value is kept as the long of its IEEE 754 bits,
 * losing no precision.
 */
interface DoubleAccessor : PreferenceAccessor<Double> {
    override fun getPreference(preferences: SharedPreferences, key: String, value: Double): Double =
        Double.fromBits(preferences.getLong(key, value.toRawBits()))

    override fun putPreference(editor: SharedPreferences.Editor, key: String, value: Double) {
        editor.putLong(key, value.toRawBits())
    }
}
