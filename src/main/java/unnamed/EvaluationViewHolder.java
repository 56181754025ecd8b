/*
 * Plain holder whose fields the review adapter fills; the adapter passed to the constructor is not
 * kept.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a picture cell of the review. */
final class EvaluationViewHolder {
	ImageView picView;
	TextView percentText;
	View maskView;
	ImageView deleteView;

	EvaluationViewHolder(WeShopEvaluationAdapter adapter) {
	}
}
