/*
 * Reads the username and password from the login form on each tap. When both are non-empty after
 * trimming, it starts a background thread running LoginTask with them; otherwise the tap does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3206567.LoginActivity;

final class LoginClickListener
    implements android.view.View.OnClickListener
{

    final LoginLayout layout;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginLayout loginlayout, LoginActivity loginactivity, EditText usernameText, EditText passwordText)
    {
        layout = loginlayout;
        usernameField = usernameText;
        passwordField = passwordText;
    }

    @Override
    public final void onClick(View view)
    {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // Whitespace-only input such as "  " trims to "" and is rejected, so no request is sent.
        if (username != null && password != null && !username.equals("") && !password.equals(""))
        {
            (new Thread(new LoginTask(this, username, password))).start();
        }
    }
}
