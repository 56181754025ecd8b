/*
 * Plain holder of a product row's image, text and two button views; every field starts null until
 * set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a product row of the order detail. */
final class OrderProductViewHolder {
	ImageView imageView;
	TextView labelView;
	TextView nameView;
	TextView descriptionView;
	TextView priceView;
	TextView quantityView;
	TextView primaryButton;
	TextView secondaryButton;

	OrderProductViewHolder(OrderDetailAdapter adapter) {
	}
}
