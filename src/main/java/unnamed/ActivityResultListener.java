/*
 * A callback with the same arguments as Activity.onActivityResult, used to pass a started screen's
 * result on.
 */
package unnamed;

import android.content.Intent;

/** Handed the result of a screen that BaseActivity started for a result. */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
