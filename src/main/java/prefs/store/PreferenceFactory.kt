package prefs.store

import app.prefs2.BooleanPreference
import app.prefs2.DoublePreference
import app.prefs2.IntPreference
import app.prefs2.LongPreference
import app.prefs2.StringPreference
import kotlin.properties.ReadWriteProperty

/**
 * Creates a new `String` preference.
 *
 * @param key property key for the preference
 * @param default value to be returned if the associated preference doesn't exist
 */

public fun stringPref(key: String, default: String = "") : ReadWriteProperty<PreferenceStore, String> = StringPreference(key, default)

/**
 * Creates a new `Int` preference.
 *
 * @param key property key for the preference
 * @param defaultValue value to be returned if the associated preference doesn't exist
 */
public fun intPref(key: String, defaultValue: Int = 0) : ReadWriteProperty<PreferenceStore, Int> = IntPreference(key, defaultValue)

/**
 * Creates a new `Boolean` preference.
 *
 * @param key property key for the preference
 * @param defaultValue value to be returned if the associated preference doesn't exist
 */
public fun boolPref(key: String, defaultValue: Boolean) : ReadWriteProperty<PreferenceStore, Boolean> = BooleanPreference(key, defaultValue)

/**
 * Creates a new `Double` preference.
 *
 * @param key property key for the preference
 * @param defaultValue value to be returned if the associated preference doesn't exist
 */
public fun doublePref(key: String, defaultValue: Double = 0.0) : ReadWriteProperty<PreferenceStore, Double> = DoublePreference(key, defaultValue)

/**
 * Creates a new `Long` preference.
 *
 * @param key property key for the preference
 * @param defaultValue value to be returned if the associated preference doesn't exist
 */
public fun longPref(key: String, defaultValue: Long = 0L) : ReadWriteProperty<PreferenceStore, Long> = LongPreference(key, defaultValue)

/**
 * Creates a `String` preference whose value is empty until one is stored; a value stored as null
 * also reads as empty.
 *
 * @param key property key for the preference
 */
public fun nullableStringPref(key: String): ReadWriteProperty<PreferenceStore, String> = StringPreference(key, "")
