/*
 * Builds the change-username screen by inflating its layout into this view. It passes both text
 * fields and this layout to a ChangeUsernameClickListener on the submit view, then sets the
 * activity's header title. The activity reference stays in a package-visible field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.ChangeUsernameActivity;

public final class ChangeUsernameLayout extends RelativeLayout
{

    final ChangeUsernameActivity activity;

    public ChangeUsernameLayout(ChangeUsernameActivity changeusernameactivity, Context context)
    {
        super(context);
        activity = changeusernameactivity;
        inflate(context, R.layout.change_username, this);
        EditText usernameText = (EditText)findViewById(R.id.username_first);
        EditText passwordText = (EditText)findViewById(R.id.username_second);
        ((TextView)findViewById(R.id.username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, changeusernameactivity, usernameText, passwordText));
        changeusernameactivity.setHeaderTitle(getResources().getString(R.string.change_username), null);
    }
}
