/*
 * Supplies the rows of a BaseMenuBar's list from a list of ActionItems. Each row reuses a
 * menu_item view through a MenuItemHolder tag, then gets an icon, a title and a click listener
 * chosen by the item's actionType. Four fixed types lead to the main screen, search, messages and
 * account switch. Every other item gets an icon picked from its action id and title or loaded from
 * its icon URL, and it opens through a MenuBarItemClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuBarAdapter extends BaseAdapter
{
	/**
	 * Read by the click listeners created in getView, for example to hide the bar.
	 */
	final BaseMenuBar menuBar;
	/**
	 * Used to start activities from the row listeners and to resolve strings for icon matching.
	 */
	Activity activity;
    /**
     * Raw list in which each element is cast to ActionItem in getView, and a null element returns
     * the convertView unchanged.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    String menuTitle;
    
    public MenuBarAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String menuTitle) 
    {
        super();
        this.menuBar = menuBar;
        this.activity = activity;
        this.items = items;
        this.menuTitle = menuTitle;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
	public final int getCount() 
    {
        return items.size();
    }

    @Override
	public final Object getItem(int i) 
    {
        return items.get(i);
    }

    @Override
	public final long getItemId(int i) 
    {
        // Positions double as ids, so an id stays stable only while the list order is unchanged.
        return i;
    }
    
    @Override
	public final View getView(int position, View convertView, ViewGroup parent)
    {
    	ActionItem item = (ActionItem)items.get(position);
    	if (item != null)
    	{
    		MenuItemHolder holder = null;
    		// A new row is inflated when there is nothing to reuse or the recycled view's tag is
    		// not a MenuItemHolder.
    		if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof MenuItemHolder))
        	{
        		holder = new MenuItemHolder(this);
        		convertView = inflater.inflate(R.layout.menu_item, null);
        		holder.imageView = (ImageView)convertView.findViewById(R.id.menu_item_image);
        		holder.titleView = (TextView)convertView.findViewById(R.id.menu_title);
                convertView.setTag(holder);
        	}
        	else
        		holder = (MenuItemHolder)convertView.getTag();
        	// a reused row drops the icons of the item it showed before
        	holder.imageView.setBackgroundResource(0);
        	holder.imageView.setImageDrawable(null);
        	
    		// Types 100, 101, 102 and 105 use fixed icons and strings, and any other value falls
    		// to the default branch.
    		switch (item.actionType)
    		{
    			case 100:
    				holder.imageView.setBackgroundResource(R.drawable.c_menu_main);
    				holder.titleView.setText(menuBar.getResources().getString(R.string.menubar_main));
    				convertView.setOnClickListener(new MainActivityClickListener(this));
    				break;
    			case 101:
    				holder.imageView.setBackgroundResource(R.drawable.c_menu_search);
    				holder.titleView.setText(menuBar.getResources().getString(R.string.menubar_search));
    				convertView.setOnClickListener(new MenuBarSearchClickListener(this));
    				break;
    			case 102:
    				holder.imageView.setBackgroundResource(R.drawable.c_menu_action);
    				holder.titleView.setText(menuBar.getResources().getString(R.string.menubar_message));
    				convertView.setOnClickListener(new MenuBarActionClickListener(this));
    				break;
    			case 105:
    				holder.imageView.setBackgroundResource(R.drawable.c_menu_switch);
    				holder.titleView.setText(menuBar.getResources().getString(R.string.switch_account));
    				convertView.setOnClickListener(new MenuBarSwitchClickListener(this));
    				break;
    			default:
    				// Zero means no built-in icon was matched, and since resource ids are nonzero,
    				// any match is applied below.
    				int rsId = 0;
    				// The checks run in order and the first match wins. For example, actionId 500
    				// with a title containing the forum string gets the forum icon, while 500 with
    				// no known word falls through to the generic cms icon. A null title throws
    				// once a title check is reached, the exception is ignored, and rsId stays 0.
    				try
    				{
    					int zid = item.zid;
    					int actionId = item.actionId;
    					String itemName = item.title;
    					Context context = activity;
    					
    					// pick a built-in icon from the action id and the item's title
    					if (actionId == 401)
    						rsId = R.drawable.c_menu_nlist;
    					else if (zid == 5 && actionId == 1 && itemName.indexOf(context.getString(R.string.app_list)) != -1)
    						rsId = R.drawable.c_menu_app;
    					else if (actionId == 500 && itemName.indexOf(context.getString(R.string.picindex)) != -1)
    						rsId = R.drawable.c_menu_ppics;
    					else if (actionId == 500 && itemName.indexOf(context.getString(R.string.newslist)) != -1)
    						rsId = R.drawable.c_menu_pnews;
    					else if (actionId == 800)
    						rsId = R.drawable.c_menu_friends;
    					else if (actionId == 500 && itemName.indexOf(context.getString(R.string.mediaindex)) != -1)
    						rsId = R.drawable.c_menu_vidoes;
    					else if (actionId == 500 && itemName.indexOf(context.getString(R.string.aduiolist)) != -1)
    						rsId = R.drawable.c_menu_audios;
    					else if (actionId == 500 && itemName.indexOf(context.getString(R.string.forum)) != -1)
    						rsId = R.drawable.c_menu_forum;
    					else if (itemName.indexOf(context.getString(R.string.settings)) != -1 
    							|| itemName.indexOf(context.getString(R.string.setting)) != -1)
    						rsId = R.drawable.c_menu_setting;
    					else if (itemName.indexOf(context.getString(R.string.rule)) != -1)
    						rsId = R.drawable.c_menu_rule;
    					else if (itemName.indexOf(context.getString(R.string.follow_me)) != -1)
    						rsId = R.drawable.c_menu_follows;
    					else if (itemName.indexOf(context.getString(R.string.menu_about)) != -1)
    						rsId = R.drawable.c_menu_about;
    					else if (actionId == 500)
    						rsId = R.drawable.c_menu_cms;
    				}
    				catch (Exception e)
    				{
    			
    				}
    				
    				// A built-in icon wins over the item's own iconUrl, and an empty URL leaves
    				// the icon cleared.
    				if (rsId != 0)
    					holder.imageView.setBackgroundResource(rsId);
    				else if (!item.iconUrl.equals(""))
    				{
    					// The URL is rewritten in place on the item, so later binds see the 64x64
    					// form, and the replace changes nothing when 32x32 is absent.
    					item.iconUrl = item.iconUrl.replace("32x32", "64x64");
    					BaseMenuBar.getImageLoader(menuBar).loadImage(activity, item.iconUrl, holder.imageView, null, 128, 128, null, 0);
    				}
    				
    				// Set on every bind, an empty one too, so a reused row never keeps the previous title.
    				holder.titleView.setText(item.title);
    				
    				// A fresh listener is attached on each bind, so a recycled row opens its
    				// current item.
    				convertView.setOnClickListener(new MenuBarItemClickListener(this, item));
    				break;
    		}
    	}
    	
    	return convertView;
    }
}
