/*
 * Dialog button listener that does nothing, so a button can dismiss its dialog without any further
 * action.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.BaseActivity;

public final class NoOpDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public NoOpDialogListener(BaseActivity baseactivity)
    {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
