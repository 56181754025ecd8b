package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.MapCardActivity;

public final class MapCardHeaderLayout extends LinearLayout {


    public MapCardHeaderLayout(MapCardActivity mapcardactivity, Context context)
    {
        super(context);
        inflate(context, 2130903109, this);
        MapCardActivity.setImageView(mapcardactivity, (ImageView)findViewById(2131362080));
        MapCardActivity.setNameView(mapcardactivity, (TextView)findViewById(2131362008));
        MapCardActivity.setAddressView(mapcardactivity, (TextView)findViewById(2131362085));
        MapCardActivity.setDescriptionView(mapcardactivity, (TextView)findViewById(2131362083));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView)findViewById(2131362089));
        MapCardActivity.setCallLayout(mapcardactivity, (RelativeLayout)findViewById(2131362087));
        MapCardActivity.startLoading(mapcardactivity);
    }
}
