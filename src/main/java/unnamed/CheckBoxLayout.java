/*
 * A LinearLayout that inflates the action_pic_checkbox layout into itself and exposes the inflated
 * check box as a public field.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ActionView;

public final class CheckBoxLayout extends LinearLayout
{
	public CheckBox checkBox;
	
	public CheckBoxLayout(ActionView actionView, Context context) 
	{
		super(context);
		inflate(context, R.layout.action_pic_checkbox, this);
		checkBox = (CheckBox) findViewById(R.id.action_checkbox);
	}
}
