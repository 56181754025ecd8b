/*
 * A LinearLayout that inflates the action_pic_item layout into itself and exposes its content
 * area, footer, image and action button as public fields for the caller to fill in.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ActionView;

public final class ActionItemLayout extends LinearLayout
{
	public RelativeLayout contentLayout;
	public RelativeLayout footerLayout;
	public ImageView imageView;
	public Button actionButton;
	
	public ActionItemLayout(ActionView actionView, Context context) 
	{
		super(context);
		// Inflating with this as the root attaches the layout's views here, so the findViewById
		// lookups below search them.
		inflate(context, R.layout.action_pic_item, this);
		contentLayout = (RelativeLayout)findViewById(R.id.action_picitem_content);
		footerLayout = (RelativeLayout)findViewById(R.id.action_picitem_footer);
		imageView = (ImageView)findViewById(R.id.action_pic_image);
		actionButton = (Button)findViewById(R.id.action_pic_action);
	}
}
