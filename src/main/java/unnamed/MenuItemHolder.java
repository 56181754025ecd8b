/*
 * Plain holder of an entry row's icon and title views; both fields start null until set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu bar entry. */
final class MenuItemHolder {
	ImageView imageView;
	TextView titleView;

	MenuItemHolder(MenuBarAdapter adapter) {
	}
}
