package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.LoginActivity;

public final class LoginLayout extends RelativeLayout
{

    final LoginActivity activity;

    public LoginLayout(LoginActivity loginactivity, Context context)
    {
        super(context);
        activity = loginactivity;
        inflate(context, 2130903105, this);
        EditText usernameText = (EditText)findViewById(2131361929);
        EditText passwordText = (EditText)findViewById(2131362063);
        ((TextView)findViewById(2131362064)).setOnClickListener(new LoginClickListener(this, loginactivity, usernameText, passwordText));
        loginactivity.setHeaderTitle(getResources().getString(2131165356), null);
    }
}
