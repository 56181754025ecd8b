/*
 * Keeps the container and the last activity passed to render; each row carries its action item as
 * its tag, and the one shared onClick reads it back, so render must run before any tap.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;

/** Builds a module page without html natively: one row for each of its entries, a tap opening it. */
public final class ModulePageRenderer implements View.OnClickListener {
	private final LinearLayout entries;
	private BaseActivity activity;

	public ModulePageRenderer(LinearLayout entries) {
		this.entries = entries;
	}

	public void render(ModulePage page, BaseActivity activity) {
		this.activity = activity;
		// Clearing first lets render be called again for another page without rows piling up.
		entries.removeAllViews();
		// 14 dp converted to pixels, e.g. 28 px at a density of 2.
		int pad = DensityUtil.dipToPx(activity, 14);
		for (Object action : page.actions) {
			TextView entry = new TextView(activity);
			entry.setText(((ActionItem) action).title);
			entry.setTextSize(18);
			entry.setTextColor(Color.BLACK);
			entry.setPadding(pad, pad, pad, pad);
			entry.setTag(action);
			entry.setOnClickListener(this);
			entries.addView(entry);
		}
	}

	@Override
	public void onClick(View entry) {
		ActionHelper.open(activity, (ActionItem) entry.getTag(), null);
	}
}
