/*
 * Checks the entered phone number. If it has exactly 11 characters, it requests a verification
 * code on a new thread while a 60-second countdown runs on the send button.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
    final WeShopLoginView view;

    public SendCodeClickListener(WeShopLoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        if (WeShopLoginView.getPhoneEdit(this.view).getText().length() == 0) {
            Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.phoneNumberEmptyError, Toast.LENGTH_LONG).show();
        } else if (WeShopLoginView.getPhoneEdit(this.view).getText().length() != 11) {
            Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.phoneNumberCountError, Toast.LENGTH_LONG).show();
        } else {
            // The countdown starts at once and does not wait for the request's result.
            new Thread(new SendCodeRunnable(this)).start();
            // On the pool: the serial executor would hold every other AsyncTask for the minute.
            new CountdownTask(this.view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{Integer.valueOf(60)});
        }
    }

}
