package app.prefs2

import app.codec.Codec
import app.prefs3.PreferenceAccessor
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import prefs.store.PreferenceStore

/**
 ** Property delegate reading and writing a primitive value in shared preferences.
 **/
abstract class PreferenceDelegate<T>(private val key: String, private val defaultValue: T) :
    ReadWriteProperty<PreferenceStore, T>,
    PreferenceAccessor<T>, Codec<T> {

    // Default value in its stored form.
    private val storedDefault: T by lazy(LazyThreadSafetyMode.PUBLICATION) { encode(defaultValue) }

    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): T {
        // A missing key yields the encoded default, so decode always receives a value in stored
        // form.
        return decode(getPreference(thisRef.preferences, key, storedDefault))
    }

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: T) {
        val currentEditor = thisRef.editor
        // Reuse an editor already open on the store so this write joins its pending batch.
        val editor = currentEditor ?: thisRef.preferences.edit()

        putPreference(editor, key, encode(value))

        // Only an editor opened here is applied here.
        if (currentEditor == null) {
            editor.apply()
        }
    }
}
