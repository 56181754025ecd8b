/*
 * Holds process-wide state in static fields, which onCreate publishes through instance. Activities
 * registered with addActivity stay in a list until exit finishes them all. handleBack gives a
 * two-press exit: the first press sets backPressed, shows a toast and posts a delayed task on the
 * main-thread handler, and a press while the flag is still set calls exit.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ApplicationStartTask;

/**
 * The app: it keeps the open activities so that exit can close them all, and the state that the
 * screens share.
 */
public class MyApplication extends Application {
	/**
	 * Null until this application's onCreate has run.
	 */
	public static MyApplication instance;
	/** The resumed activity, on which dialogs are built. */
	public static Activity currentActivity;
	public static int cartCount;
	/**
	 * Start as empty strings rather than null.
	 */
	public static String firstLink = "";
	public static String secondLink = "";
	public static boolean guestMode;
	public static boolean loggedIn;
	/** The home's entries, which every screen's side menu shows. */
	public static ArrayList homeItems = new ArrayList();
	public boolean mapPermissionGranted;
	/**
	 * Filled by addActivity and emptied only by exit.
	 */
	private ArrayList<Activity> activities = new ArrayList<Activity>();
	/** Set by a first back press; a second one while it is set exits. */
	private boolean backPressed;
	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Created in onCreate on the main thread, so the delayed back-press task also runs there.
		handler = new Handler();
	}

	/**
	 * The only way code outside this class can change the private flag.
	 */
	public static void setBackPressed(MyApplication application, boolean backPressed) {
		application.backPressed = backPressed;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Closes every activity that was added. */
	public void exit() {
		for (Activity activity : activities)
			activity.finish();
		// Cleared after the loop, not during it, because removing items while iterating would
		// throw ConcurrentModificationException.
		activities.clear();
	}

	/** Back on a screen with nothing to go back to: a second press within two seconds exits. */
	public void handleBack() {
		if (backPressed) {
			exit();
		} else {
			backPressed = true;
			Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
			// 2000 ms is the window in which a second press exits.
			handler.postDelayed(new ApplicationStartTask(this), 2000);
		}
	}
}
