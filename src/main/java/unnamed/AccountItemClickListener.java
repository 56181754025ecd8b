/*
 * Opens one of four account screens when a row in the account list is tapped. The row position
 * picks the target activity, and the intent always carries isExtends set to true.
 * ManageAccountLayout builds the list and passes itself in, and the layout's activity is what
 * starts the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3206567.ChangePasswordActivity;
import cn.ralrotra.client3206567.ChangeUsernameActivity;
import cn.ralrotra.client3206567.LoginActivity;
import cn.ralrotra.client3206567.ManageAccountActivity;
import cn.ralrotra.client3206567.UserInfoActivity;

final class AccountItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    private ManageAccountLayout layout;

    /**
     * The ManageAccountActivity argument is not stored; the layout's own activity field is used
     * instead.
     */
    AccountItemClickListener(ManageAccountLayout manageaccountlayout, ManageAccountActivity manageaccountactivity)
    {
        layout = manageaccountlayout;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent();
        // Positions follow the order of the four labels ManageAccountLayout puts in the adapter: 0
        // username, 1 password, 2 login, 3 user info.
        switch (i)
        {
        case 0:
            intent.setClass(layout.activity, ChangeUsernameActivity.class);
            break;
        case 1:
            intent.setClass(layout.activity, ChangePasswordActivity.class);
            break;
        case 2:
            intent.setClass(layout.activity, LoginActivity.class);
            break;
        case 3:
            intent.setClass(layout.activity, UserInfoActivity.class);
            break;
        default:
            break;
        }
        intent.putExtra("isExtends", true);
        layout.activity.startActivity(intent);
    }
}
