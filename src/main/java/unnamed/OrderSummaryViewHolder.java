/*
 * Plain holder of the summary row's header and footer text views; all fields start null.
 */
package unnamed;

import android.widget.TextView;

/** The views of the summary row of the order detail. */
final class OrderSummaryViewHolder {
	TextView headerTitle;
	TextView headerSubtitle;
	TextView headerDescription;
	TextView footerLabel;
	TextView footerValue;

	OrderSummaryViewHolder(OrderDetailAdapter adapter) {
	}
}
