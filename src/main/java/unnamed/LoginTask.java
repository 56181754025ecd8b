/*
 * Runs a login request off the UI thread and applies the outcome. It builds the URL, sends it
 * through HttpHelper and parses the reply into a LoginResult. On success it saves the login string
 * globally and in the login preferences, then closes the activity with RESULT_OK. A rejected login
 * or any exception is posted as a runnable to the activity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3206567.LoginActivity;

import java.net.URLEncoder;

final class LoginTask
    implements Runnable
{

    final LoginClickListener listener;
    private String username;
    private String password;

    LoginTask(LoginClickListener loginclicklistener, String user, String pass)
    {
        listener = loginclicklistener;
        username = user;
        password = pass;
    }

    @Override
    public final void run()
    {
        try
        {
            LoginActivity loginactivity = listener.layout.activity;
            // The URL has the form base + "/passport/UserLogin." + extension + "?u=" + user +
            // "&p=" + password + common params; URLEncoder turns a space into "+".
            String url = (new StringBuilder(String.valueOf(ServerConfig.getBaseUrl(loginactivity, "")))).append("/passport/UserLogin.").append(ServerConfig.extension).append("?").append("u=").append(URLEncoder.encode(username)).append("&").append("p=").append(URLEncoder.encode(password)).append(ServerConfig.getCommonParams(loginactivity)).toString();
            LoginResult result = new LoginResult(HttpHelper.request(loginactivity, url, 0, false, true));
            if (result.status.success)
            {
                ServerConfig.loginString = result.loginString;
                SharedPreferences.Editor editor = listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", result.loginString);
                editor.putString("username", username);
                // The password key is overwritten with an empty string, so only the login string
                // and the username stay stored.
                editor.putString("password", "");
                editor.commit();
                listener.layout.activity.setResult(Activity.RESULT_OK);
                listener.layout.activity.finish();
            } else
            {
                LoginActivity.getHandler(listener.layout.activity).post(new LoginFailedRunnable(this, result));
            }
        }
        catch (Exception exception)
        {
            LoginActivity.getHandler(listener.layout.activity).post(new LoginErrorRunnable(this, exception));
        }
    }
}
