/*
 * Saves the chosen end time whenever its list preference changes. The new value is stored under
 * endtime in the app's preferences file and shown in the summary followed by the hour_suffix
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3206567.LocalSettingsActivity;
import cn.ralrotra.client3206567.R;

public final class EndTimePreferenceListener
    implements android.preference.Preference.OnPreferenceChangeListener
{

    private LocalSettingsActivity settingsActivity;
    private ListPreference preference;

    public EndTimePreferenceListener(LocalSettingsActivity localsettingsactivity, ListPreference listpreference)
    {
        settingsActivity = localsettingsactivity;
        preference = listpreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference changedPreference, Object obj)
    {
        // The value is cast to String, which is the form a ListPreference supplies; for example
        // "22" becomes a summary of "22" followed by the suffix text.
        preference.setSummary((new StringBuilder(String.valueOf((String)obj))).append(settingsActivity.getString(R.string.hour_suffix)).toString());
        SharedPreferences.Editor editor = settingsActivity.getSharedPreferences("cn.ralrotra.client3206567_preferences", Context.MODE_PRIVATE).edit();
        editor.putString("endtime", (String)obj);
        editor.commit();
        // Returning true lets the preference keep the new value itself as well.
        return true;
    }
}
