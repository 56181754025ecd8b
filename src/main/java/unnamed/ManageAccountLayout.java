/*
 * Builds the account management screen by inflating its layout and storing the list view in the
 * activity's listView field. The list is filled with four labels, and taps on it go to
 * AccountItemClickListener. The header title is set last.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.ManageAccountActivity;
import cn.ralrotra.client3206567.R;

public final class ManageAccountLayout extends RelativeLayout
{

    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity manageaccountactivity, Context context)
    {
        super(context);
        activity = manageaccountactivity;
        inflate(context, R.layout.manage_account, this);
        manageaccountactivity.listView = (ListView)findViewById(R.id.account_list);
        // setDividerHeight takes pixels, so rows are separated by a one-pixel divider.
        manageaccountactivity.listView.setDividerHeight(1);
        // AccountItemClickListener's position switch relies on the order of these four labels;
        // reordering them changes which screen each row opens.
        manageaccountactivity.listView.setAdapter(new ArrayAdapter(manageaccountactivity, android.R.layout.simple_list_item_1, new String[] {
            manageaccountactivity.getString(R.string.change_username), manageaccountactivity.getString(R.string.account_change_password), manageaccountactivity.getString(R.string.account_login), manageaccountactivity.getString(R.string.account_user_info)
        }));
        manageaccountactivity.listView.setOnItemClickListener(new AccountItemClickListener(this, manageaccountactivity));
        manageaccountactivity.setHeaderTitle(getResources().getString(R.string.manage_account_title), null);
    }
}
