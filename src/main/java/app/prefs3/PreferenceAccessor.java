/*
 * Typed SharedPreferences adapter: reads a T by key and writes one through an Editor.
 */
package app.prefs3;

import android.content.SharedPreferences;

public interface PreferenceAccessor<T> {

  T getPreference(SharedPreferences sharedPreferences, String key, T defaultValue);

  void putPreference(SharedPreferences.Editor editor, String key, T value);
}
