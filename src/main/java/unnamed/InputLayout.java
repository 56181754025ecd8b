/*
 * A LinearLayout that inflates action_pic_text into itself and exposes its icon, send button, text
 * field and counter as public fields. MaxLengthTextWatcher reads editText and writes countView, so
 * both ids must exist in that layout.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ActionView;

public final class InputLayout extends LinearLayout
{
	public ImageView iconView;
	public Button sendButton;
	public EditText editText;
	public TextView countView;
	
	public InputLayout(ActionView actionView, Context context) 
	{
		super(context);
		inflate(context, R.layout.action_pic_text, this);
		iconView = (ImageView)findViewById(R.id.action_image_icon);
		sendButton = (Button)findViewById(R.id.action_text_send);
		editText = (EditText)findViewById(R.id.action_text_text);
		countView = (TextView)findViewById(R.id.action_text_edit_num);
	}

}
