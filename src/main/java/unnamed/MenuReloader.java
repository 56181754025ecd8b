/*
 * Stores the given menu on the content view and reloads it, passing true when OrgURL is non-empty.
 * OrgURL must not be null here.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3206567.view.ContentShowView;

public class MenuReloader
{

    public final ContentShowView contentView;

    public MenuReloader(ContentShowView contentshowview)
    {
        contentView = contentshowview;
    }

    public void updateMenu(Menu menu)
    {
        contentView.mMenu = menu;
        contentView.reloadMenu(!contentView.OrgURL.equals(""));
    }
}
