/*
 * Both constructor arguments are ignored, so nameView stays null until it is assigned.
 */
package unnamed;

import android.widget.TextView;

/** The name view of one selectcityrow, kept in the row's tag. */
final class CityItemViewHolder {
	TextView nameView;

	CityItemViewHolder(CityListAdapter adapter, byte unused) {
	}
}
