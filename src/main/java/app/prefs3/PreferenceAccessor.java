package app.prefs3;

import android.content.SharedPreferences;

public interface PreferenceAccessor {

  Object getPreference(SharedPreferences sharedPreferences, String key, Object defaultValue);

  /**
   * This only edits; the caller must still apply or commit the editor.
   */
  void putPreference(SharedPreferences.Editor editor, String key, Object value);
}
