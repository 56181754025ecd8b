/*
 * Keeps the vibrate setting in step with its checkbox: the summary switches between the on and off
 * strings, and the new state is written under vibrate in the app's preferences file.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3206567.LocalSettingsActivity;

public final class VibratePreferenceListener
    implements android.preference.Preference.OnPreferenceChangeListener
{

    private LocalSettingsActivity settingsActivity;
    private CheckBoxPreference preference;

    public VibratePreferenceListener(LocalSettingsActivity localsettingsactivity, CheckBoxPreference checkboxpreference)
    {
        settingsActivity = localsettingsactivity;
        preference = checkboxpreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference changedPreference, Object obj)
    {
        // A non-Boolean value would throw ClassCastException, so this fits only a two-state
        // preference.
        if (((Boolean)obj).booleanValue())
        {
            preference.setSummary(settingsActivity.getString(R.string.summary_on));
        } else
        {
            preference.setSummary(settingsActivity.getString(R.string.summary_off));
        }
        // The editor is created, filled and committed in one chain; commit writes synchronously
        // and returns only once the value is stored.
        settingsActivity.getSharedPreferences("cn.ralrotra.client3206567_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean)obj).booleanValue()).commit();
        return true;
    }
}
