/*
 * Builds a minus button, a value label and a plus button in a row; each click steps the value by
 * one within 1 to max, and every change rewrites the label through show().
 */
package cn.ralrotra.client3206567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Picks a whole number from 1 to its maximum with a minus and a plus button. */
public class MyRange extends LinearLayout implements View.OnClickListener {
	private int value = 1;
	private int max = Integer.MAX_VALUE;
	private final Button minus;
	private final Button plus;
	private final TextView valueText;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		minus = new Button(context);
		minus.setText("-");
		valueText = new TextView(context);
		valueText.setPadding(20, 0, 20, 0);
		plus = new Button(context);
		plus.setText("+");
		addView(minus);
		addView(valueText);
		addView(plus);
		minus.setOnClickListener(this);
		plus.setOnClickListener(this);
		show();
	}

	public int getValue() {
		return value;
	}

	public void setMax(int max) {
		// A max below 1 becomes 1, and the current value is pulled down to fit: value 5 with
		// setMax(3) becomes 3.
		this.max = Math.max(1, max);
		value = Math.min(value, this.max);
		show();
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than plus counts as minus; at either bound a click leaves the
		// value unchanged.
		value = v == plus ? Math.min(max, value + 1) : Math.max(1, value - 1);
		show();
	}

	private void show() {
		valueText.setText(String.valueOf(value));
	}
}
