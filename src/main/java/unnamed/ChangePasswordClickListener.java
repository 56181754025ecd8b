/*
 * Holds the two password fields of the change-password screen. Each tap on submit starts a new
 * thread running PasswordSubmitTask, which reads the fields and the layout's activity through this
 * object's package-visible fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3206567.ChangePasswordActivity;

final class ChangePasswordClickListener
    implements android.view.View.OnClickListener
{

    final ChangePasswordLayout layout;
    final EditText oldPasswordField;
    final EditText newPasswordField;

    ChangePasswordClickListener(ChangePasswordLayout changepasswordlayout, ChangePasswordActivity changepasswordactivity, EditText oldPasswordText, EditText newPasswordText)
    {
        layout = changepasswordlayout;
        oldPasswordField = oldPasswordText;
        newPasswordField = newPasswordText;
    }

    @Override
    public final void onClick(View view)
    {
        (new Thread(new PasswordSubmitTask(this))).start();
    }
}
