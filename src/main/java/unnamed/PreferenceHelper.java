/*
 * Each put opens its own editor and calls commit, which writes synchronously, so the calling
 * thread waits for every single write.
 */
package unnamed;

import android.content.SharedPreferences;

/** Writes single values to a preferences file. */
public final class PreferenceHelper {
	private SharedPreferences preferences;

	public PreferenceHelper(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
