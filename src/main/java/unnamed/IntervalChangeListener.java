/*
 * Handles a change of the polling interval setting. The matching label becomes the preference
 * summary, and the raw value is saved under interval in the app's preferences file. When the
 * DataTransType string resource is http, CheckNewService is also stopped and started again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3206567.CheckNewService;
import cn.ralrotra.client3206567.LocalSettingsActivity;
import cn.ralrotra.client3206567.R;

public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public IntervalChangeListener(LocalSettingsActivity settingsActivity, ListPreference listPreference)
	{
		activity = settingsActivity;
		preference = listPreference;
	}
	
	public final boolean onPreferenceChange(Preference changedPreference, Object newValue)
	{
		// position of the chosen value among the interval values
		int index = 0;
		// The loop stops at the first of the first three intervalValues that equals newValue; for
		// example, a match at index 1 shows intervalEntries[1].
		for (; index < 3 && !activity.intervalValues[index].equals(newValue); index++);
		preference.setSummary(activity.intervalEntries[index]);
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client3206567_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("interval", (String) newValue);
		// commit writes synchronously, so the saved value is in place before the service restarts.
		editor.commit();
		if(activity.getString(R.string.DataTransType).equals("http")) {
			// restart the polling service so that the new interval is used
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		// Returning true lets the preference store the new value as well.
		return true;
	}
}
