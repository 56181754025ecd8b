/*
 * Inflates the map card header and registers its image, name, address, description and phone
 * views, plus the call area, with MapCardActivity through static setters. startLoading is called
 * only after all six are registered.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.MapCardActivity;
import cn.ralrotra.client3206567.R;

public final class MapCardHeaderLayout extends LinearLayout {


    public MapCardHeaderLayout(MapCardActivity mapcardactivity, Context context)
    {
        super(context);
        inflate(context, R.layout.map_card_header, this);
        MapCardActivity.setImageView(mapcardactivity, (ImageView)findViewById(R.id.card_image));
        MapCardActivity.setNameView(mapcardactivity, (TextView)findViewById(R.id.text_name));
        MapCardActivity.setAddressView(mapcardactivity, (TextView)findViewById(R.id.card_address));
        MapCardActivity.setDescriptionView(mapcardactivity, (TextView)findViewById(R.id.card_description));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView)findViewById(R.id.card_phone));
        MapCardActivity.setCallLayout(mapcardactivity, (RelativeLayout)findViewById(R.id.card_call_layout));
        // MapCardUpdateTask reads all six views through the matching getters, so they need to be
        // set before anything it depends on runs.
        MapCardActivity.startLoading(mapcardactivity);
    }
}
