/*
 * Keeps a remaining-character label in step with the evaluation input by rewriting it after every
 * edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

public final class CharCountWatcher implements TextWatcher {
	private WeShopEvaluationView view;

	public CharCountWatcher(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// 输入框内容变更，刷新剩余字数
		final int count = 140 - s.length();
		// The count is 140 minus the current length, put in place of '#' in chars_left; 130 typed
		// chars give 10, and 150 give -10.
		WeShopEvaluationView.getCountText(view).setText(WeShopEvaluationView.getActivity(view).getString(R.string.chars_left).replace("#", String.valueOf(count)));
	}
}
