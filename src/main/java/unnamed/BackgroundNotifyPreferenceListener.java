/*
 * Turns background notifications on or off when the settings checkbox changes. The pushmode string
 * resource picks the service that is started or stopped: "http" uses CheckNewService, "socket"
 * uses TuisongService, and any other value touches neither. The checkbox summary and the
 * bgnotification flag in the app's preferences file are then updated to match.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3206567.CheckNewService;
import cn.ralrotra.client3206567.LocalSettingsActivity;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotifyPreferenceListener
    implements android.preference.Preference.OnPreferenceChangeListener
{

    private LocalSettingsActivity settingsActivity;
    private CheckBoxPreference preference;

    public BackgroundNotifyPreferenceListener(LocalSettingsActivity localsettingsactivity, CheckBoxPreference checkboxpreference)
    {
        settingsActivity = localsettingsactivity;
        preference = checkboxpreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference changedPreference, Object newValue)
    {
        // This is the same named preferences file that the start time, end time and vibrate
        // listeners write to.
        SharedPreferences.Editor editor = settingsActivity.getSharedPreferences("cn.ralrotra.client3206567_preferences", Context.MODE_PRIVATE).edit();
        // newValue is cast to Boolean, so this listener fits only a two-state preference; any
        // other value type throws ClassCastException.
        if (((Boolean)newValue).booleanValue())
        {
            if (settingsActivity.getString(R.string.pushmode).equals("http"))
            {
                settingsActivity.startService(new Intent(settingsActivity, CheckNewService.class));
            }
            // These are two separate checks, but one pushmode value can match at most one of them.
            if (settingsActivity.getString(R.string.pushmode).equals("socket"))
            {
                settingsActivity.startService(new Intent(settingsActivity, TuisongService.class));
            }
            preference.setSummary(settingsActivity.getString(R.string.summary_on));
            editor.putBoolean("bgnotification", true);
            editor.commit();
        } else
        {
            if (settingsActivity.getString(R.string.pushmode).equals("http"))
            {
                settingsActivity.stopService(new Intent(settingsActivity, CheckNewService.class));
            }
            if (settingsActivity.getString(R.string.pushmode).equals("socket"))
            {
                settingsActivity.stopService(new Intent(settingsActivity, TuisongService.class));
            }
            preference.setSummary(settingsActivity.getString(R.string.summary_off));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }
        // Returning true lets the preference framework also store the new checked state.
        return true;
    }
}
