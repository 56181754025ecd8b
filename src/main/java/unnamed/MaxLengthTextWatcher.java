/*
 * Keeps a character counter beside an InputLayout's text field and caps the text at 140
 * characters, turning the counter red when the cap is hit and gray otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ActionView;

public final class MaxLengthTextWatcher implements TextWatcher
{
	private ActionView actionView;
	private InputLayout holder;
	public MaxLengthTextWatcher(ActionView actionView, InputLayout holder)
	{
		this.actionView = actionView;
		this.holder = holder;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		holder.countView.setText(holder.editText.getText().length() + actionView.getResources().getString(R.string.max_length));
		if (holder.editText.getText().length() > 140)
		{
			// Setting the text calls this method again with 140 characters, which rewrites the
			// counter and turns it gray before the red below is applied. For example, pasting 150
			// characters leaves 140 and a red counter.
			holder.editText.setText(holder.editText.getText().subSequence(0, 140));
			holder.countView.setTextColor(Color.RED);
		}
		else
			holder.countView.setTextColor(actionView.getResources().getColor(R.color.gray));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
		
	}

	@Override
	public final void afterTextChanged(Editable s) 
	{
		if (holder.editText.getText().length() > 140)
			holder.editText.getText().subSequence(0, 140);
	}
}
