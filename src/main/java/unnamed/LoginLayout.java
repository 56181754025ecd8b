/*
 * Builds the login screen by inflating its layout into this view. It hands the username and
 * password fields to a LoginClickListener on the submit view and sets the login header title. The
 * activity is kept in a package-visible field that LoginTask reads.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.LoginActivity;
import cn.ralrotra.client3206567.R;

public final class LoginLayout extends RelativeLayout
{

    final LoginActivity activity;

    public LoginLayout(LoginActivity loginactivity, Context context)
    {
        super(context);
        activity = loginactivity;
        inflate(context, R.layout.login, this);
        EditText usernameText = (EditText)findViewById(R.id.login_username);
        EditText passwordText = (EditText)findViewById(R.id.login_password);
        ((TextView)findViewById(R.id.login_submit)).setOnClickListener(new LoginClickListener(this, loginactivity, usernameText, passwordText));
        loginactivity.setHeaderTitle(getResources().getString(R.string.login_title), null);
    }
}
