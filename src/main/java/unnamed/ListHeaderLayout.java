package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;

public final class ListHeaderLayout extends LinearLayout {


    public View separatorView;
    public TextView titleView;

    public ListHeaderLayout(BaseActivity baseactivity, Context context)
    {
        super(context);
        inflate(context, 2130903216, this);
        separatorView = findViewById(2131362538);
        titleView = (TextView)findViewById(2131362537);
    }
}
