/*
 * Dials the phone number of the card MapCardActivity currently holds. The number is read at click
 * time, prefixed with "tel:" and handed to the dialer, which shows the number without placing the
 * call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3206567.MapCardActivity;

final class CallClickListener
    implements android.view.View.OnClickListener
{

    private MapCardUpdateTask cardTask;

    CallClickListener(MapCardUpdateTask mapcardupdatetask)
    {
        cardTask = mapcardupdatetask;
    }

    @Override
    public final void onClick(View view)
    {
        Uri uri = Uri.parse((new StringBuilder("tel:")).append(MapCardActivity.getCardInfo(cardTask.activity).phone).toString());
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        cardTask.activity.startActivity(intent);
    }
}
