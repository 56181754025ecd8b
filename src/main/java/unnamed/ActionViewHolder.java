/*
 * A plain holder for one row's icon and title views, filled in by the code that creates it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of the image viewer's action list. */
final class ActionViewHolder {
	ImageView icon;
	TextView title;

	ActionViewHolder(ImageListAdapter adapter) {
	}
}
