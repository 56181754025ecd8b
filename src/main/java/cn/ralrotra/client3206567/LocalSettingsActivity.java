/*
 * Builds a preference screen in code: two check boxes (background notifications, vibrate) and
 * three lists (start hour, end hour, check interval). Each preference gets its key, title and
 * default and is added to the screen. Adding it is when the stored value, or else the default, is
 * read, so summaries are set only after that. Each preference gets its own change listener, which
 * is given this activity and the preference.
 */
package cn.ralrotra.client3206567;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The local settings of the background notifications: on/off, vibrate, the hours they may show
 * in, and how often the "http" checker asks. They live in the default preferences file
 * ("cn.ralrotra.client3206567_preferences") that BootReceiver and CheckNewService read.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/** The check intervals in ms, and their texts. */
	public String[] intervalValues = { "3600000", "10800000", "21600000" };
	/**
	 * Built in onCreate from string resources, in the same order as intervalValues.
	 */
	public String[] intervalEntries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setTitle(R.string.settings);
		intervalEntries = new String[] { getString(R.string.interval_1h), getString(R.string.interval_3h), getString(R.string.interval_6h) };
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

		// The default is on only when the string resource bgnotification is "1".
		CheckBoxPreference background = check(screen, "bgnotification", R.string.pref_bgnotification,
				getString(R.string.bgnotification).equals("1"));
		background.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, background));
		CheckBoxPreference vibrate = check(screen, "vibrate", R.string.pref_vibrate, false);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));

		// Hour values run "0" to "23"; each text is the number followed by the hour suffix.
		String[] hours = new String[24];
		String[] hourTexts = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = String.valueOf(i);
			hourTexts[i] = i + getString(R.string.hour_suffix);
		}
		ListPreference start = list(screen, "starttime", R.string.pref_starttime, hourTexts, hours, "7");
		// The summary comes from the stored value, or from "7" the first time.
		start.setSummary(start.getValue() + getString(R.string.hour_suffix));
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		ListPreference end = list(screen, "endtime", R.string.pref_endtime, hourTexts, hours, "20");
		end.setSummary(end.getValue() + getString(R.string.hour_suffix));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
		// The default 21600000 ms is 6 hours, the last of the three intervals.
		ListPreference interval = list(screen, "interval", R.string.pref_interval, intervalEntries, intervalValues, "21600000");
		// getEntry maps the stored value to its text, so 10800000 shows the 3-hour entry.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
		setPreferenceScreen(screen);
	}

	private CheckBoxPreference check(PreferenceScreen screen, String key, int title, boolean on) {
		CheckBoxPreference preference = new CheckBoxPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDefaultValue(on);
		screen.addPreference(preference);
		// Computed after addPreference, once isChecked reflects the stored or default value.
		preference.setSummary(preference.isChecked() ? R.string.summary_on : R.string.summary_off);
		return preference;
	}

	private ListPreference list(PreferenceScreen screen, String key, int title, String[] entries, String[] values, String value) {
		ListPreference preference = new ListPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDialogTitle(title);
		preference.setEntries(entries);
		preference.setEntryValues(values);
		preference.setDefaultValue(value);
		// The value is read when the preference is added, so callers can build summaries from
		// getValue right after this returns.
		screen.addPreference(preference);
		return preference;
	}
}
