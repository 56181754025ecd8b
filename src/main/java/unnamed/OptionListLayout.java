/*
 * Inflates option_list into this RelativeLayout and stores its list in the activity's listView
 * field with 1-pixel dividers. Only after that does it call loadOptions, so anything loadOptions
 * does with that field already sees the list.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.OptionListActivity;
import cn.ralrotra.client3206567.R;

public final class OptionListLayout extends RelativeLayout {

	public OptionListLayout(OptionListActivity optionListActivitythis, Context context) {
		super(context);
		this.inflate(context, R.layout.option_list, this);

		optionListActivitythis.listView = (ListView) this.findViewById(R.id.list);
		optionListActivitythis.listView.setDividerHeight(1);

		OptionListActivity.loadOptions(optionListActivitythis);
		
	}

}
