/*
 * Builds the change-password screen by inflating its layout into this view and finding the old and
 * new password fields. It wires the submit view to a ChangePasswordClickListener and sets the
 * header title on the owning activity. The activity reference is kept in a package-visible field,
 * where the submit task reads it.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.ChangePasswordActivity;

public final class ChangePasswordLayout extends RelativeLayout
{

    final ChangePasswordActivity activity;

    public ChangePasswordLayout(ChangePasswordActivity changepasswordactivity, Context context)
    {
        super(context);
        activity = changepasswordactivity;
        inflate(context, R.layout.change_password, this);
        EditText oldPasswordText = (EditText)findViewById(R.id.password_old);
        EditText newPasswordText = (EditText)findViewById(R.id.password_new);
        ((TextView)findViewById(R.id.password_submit)).setOnClickListener(new ChangePasswordClickListener(this, changepasswordactivity, oldPasswordText, newPasswordText));
        changepasswordactivity.setHeaderTitle(getResources().getString(R.string.change_password_title), null);
    }
}
