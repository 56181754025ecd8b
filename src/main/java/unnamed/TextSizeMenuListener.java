/*
 * Menu handler that opens a single-choice dialog of three text sizes, with the size stored under
 * txtSize already selected. TextSizeChoiceListener handles the user's choice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener
{
	final ContentShowView view;
	public TextSizeMenuListener(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
    	SharedPreferences p = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    	int checked = 0;
    	// The stored value is a platform text appearance style id. Small maps to choice 0, Medium
    	// maps to choice 1, and any other value maps to choice 2.
    	int txtsize = p.getInt("txtSize", android.R.style.TextAppearance_Small);
    	if (txtsize==android.R.style.TextAppearance_Small) checked = 0;
    	else if (txtsize==android.R.style.TextAppearance_Medium) checked = 1;
    	else checked = 2;
    	// The dialog is kept in the view's dialog field, where the choice listener can reach it
    	// through this object's view.
    	this.view.dialog = new AlertDialog.Builder(this.view.context)
    	.setIcon(R.drawable.icon)
    	.setTitle(R.string.menu_textsize)
    	.setSingleChoiceItems
    	(
    			new CharSequence[]
    			{
    					this.view.context.getString(R.string.textsize1),
    					this.view.context.getString(R.string.textsize2),
    					this.view.context.getString(R.string.textsize3)
    			},checked,new TextSizeChoiceListener(this)
    	).show();
    	return false;
	}
}
