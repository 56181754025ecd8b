/*
 * After the TextView draws its text, a rectangle border is drawn over it: 4 px red-orange when
 * checked, 1 px grey otherwise, and disabling turns the text light grey.
 */
package cn.ralrotra.client3206567.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/** An option's text: a border marks it checked, grey text marks it disabled. */
public class MyBorderTextView extends TextView {
	private boolean checked;
	private final Paint paint = new Paint();

	public MyBorderTextView(Context context) {
		super(context);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		// Redraws so the border's width and colour follow the new state.
		invalidate();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(checked ? 4 : 1);
		paint.setColor(checked ? Color.rgb(0xE0, 0x40, 0x20) : Color.GRAY);
		// Inset one pixel from each edge so a thin stroke is not cut off at the view's bounds.
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
	}
}
