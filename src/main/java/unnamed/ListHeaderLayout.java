/*
 * Inflates the list header layout into itself. The separator and title views are found once in the
 * constructor and exposed as public fields for callers to change.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;

public final class ListHeaderLayout extends LinearLayout {


    public View separatorView;
    public TextView titleView;

    public ListHeaderLayout(BaseActivity baseactivity, Context context)
    {
        super(context);
        inflate(context, R.layout.list_header, this);
        separatorView = findViewById(R.id.header_separator);
        titleView = (TextView)findViewById(R.id.header_title);
    }
}
