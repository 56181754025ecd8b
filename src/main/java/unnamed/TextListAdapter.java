/*
 * Adds nothing to SimpleAdapter; it only fixes the data type to a list of string-keyed maps and
 * takes an Activity as the context.
 */
package unnamed;

import android.app.Activity;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** Rows of text: each map's values under from are shown in the views to of layout. */
public class TextListAdapter extends SimpleAdapter {
	public TextListAdapter(Activity activity, ArrayList<HashMap<String, Object>> data, int layout, String[] from, int[] to) {
		super(activity, data, layout, from, to);
	}
}
