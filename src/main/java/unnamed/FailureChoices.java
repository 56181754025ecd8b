/*
 * Builds the dialog labels from an ApiResult.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3206567.R;

/**
 * The entries of a failed load's dialog: the actions the server offers, then a reload unless the
 * result forbids it, then cancel.
 */
public final class FailureChoices {
	public static CharSequence[] of(Context context, ApiResult result) {
		int n = result.actions.size();
		// The size is the action count plus cancel, plus reload unless noRetry: two actions give 4
		// entries, or 3 with noRetry.
		CharSequence[] items = new CharSequence[n + (result.noRetry ? 1 : 2)];
		for (int i = 0; i < n; i++)
			items[i] = ((ActionItem) result.actions.get(i)).title;
		// The n++ moves the cancel slot past reload only when reload was added.
		if (!result.noRetry)
			items[n++] = context.getString(R.string.str_msg_reload);
		items[n] = context.getString(R.string.str_msg_cancel);
		return items;
	}
}
