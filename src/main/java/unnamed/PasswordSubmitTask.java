/*
 * Sends a password change request from a background thread and handles the reply. It reads the old
 * and new passwords from the form fields, builds the URL with the common parameters, and parses
 * the StatusInfo child of the reply into an ApiResult. The server message is posted to the
 * activity's handler first. On success the stored password entry is cleared and the screen closes,
 * and any exception is posted to the same handler instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3206567.ChangePasswordActivity;

import java.net.URLEncoder;

final class PasswordSubmitTask
    implements Runnable
{

    final ChangePasswordClickListener clickHandler;

    PasswordSubmitTask(ChangePasswordClickListener changepasswordclicklistener)
    {
        clickHandler = changepasswordclicklistener;
    }

    @Override
    public final void run()
    {
        try
        {
            String oldPassword = clickHandler.oldPasswordField.getText().toString();
            String newPassword = clickHandler.newPasswordField.getText().toString();
            ChangePasswordActivity activity = clickHandler.layout.activity;
            // Both passwords are URL-encoded but sent untrimmed, unlike the values on the login
            // form.
            String url = (new StringBuilder(String.valueOf(ServerConfig.getBaseUrl(activity, "")))).append("/passport/UserPswEdit.").append(ServerConfig.extension).append("?").append("OldPassWord=").append(URLEncoder.encode(oldPassword)).append("&").append("NewPassWord=").append(URLEncoder.encode(newPassword)).append(ServerConfig.getCommonParams(activity)).toString();
            ApiResult result = new ApiResult(HttpHelper.request(activity, url, 0, false, true).getChild("StatusInfo"));
            // Posting comes before the success check, so a message is posted for failures as well
            // as successes.
            ChangePasswordActivity.getHandler(clickHandler.layout.activity).post(new PasswordResultRunnable(this, result.message));

            if (result.success)
            {
                SharedPreferences.Editor editor = clickHandler.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("password", "");
                editor.commit();
                clickHandler.layout.activity.finish();
            }
        }
        catch (Exception exception)
        {
            ChangePasswordActivity.getHandler(clickHandler.layout.activity).post(new PasswordErrorRunnable(this, exception));
        }
    }
}
