/*
 * Plain holder of an option row's label and icon views; both start null until set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one option row. */
final class OptionItemViewHolder {
	TextView text;
	ImageView icon;

	OptionItemViewHolder(OptionListAdapter adapter) {
	}
}
