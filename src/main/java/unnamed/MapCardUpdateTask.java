/*
 * Fills the map card header from the activity's card info. It loads the card image at the
 * activity's image width and height, sets the name, address, description and phone texts, attaches
 * a CallClickListener to the call area, and uses the card name as the header title. It touches
 * views, so it must run on the UI thread after MapCardHeaderLayout has registered them.
 */
package unnamed;

import cn.ralrotra.client3206567.MapCardActivity;

public final class MapCardUpdateTask
    implements Runnable
{

    final MapCardActivity activity;

    public MapCardUpdateTask(MapCardActivity mapcardactivity)
    {
        activity = mapcardactivity;
    }

    @Override
    public final void run()
    {
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, MapCardActivity.getCardInfo(activity).imageUrl, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)), MapCardActivity.getImageView(activity), activity.imagePlaceholder, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity), null, 0);
        MapCardActivity.getNameView(activity).setText(MapCardActivity.getCardInfo(activity).name);
        MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardInfo(activity).address);
        MapCardActivity.getDescriptionView(activity).setText(MapCardActivity.getCardInfo(activity).description);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardInfo(activity).phone);
        // CallClickListener reads the phone number again when clicked, rather than reusing the
        // value set here.
        MapCardActivity.getCallLayout(activity).setOnClickListener(new CallClickListener(this));
        activity.setHeaderTitle(MapCardActivity.getCardInfo(activity).name, null);
    }
}
