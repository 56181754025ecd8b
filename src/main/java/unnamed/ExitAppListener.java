/*
 * Dialog button handler that quits the whole app. It marks the activity reached through the owning
 * back-button listener with RESULT_OK, asks MyApplication to exit, then ends the process with
 * System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3206567.MyApplication;

final class ExitAppListener
    implements android.content.DialogInterface.OnClickListener {

    private HtmlBackClickListener owner;

    ExitAppListener(HtmlBackClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        owner.initTask.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exit();
        System.exit(0);
    }
}
