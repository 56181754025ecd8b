package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client3206567.BaseActivity;

/** Opens the server's actions and shows its failures. */
public final class ActionHelper {

	/** Opens item by its type: through the task that loads it, or straight in a BaseActivity. */
	public static void open(Context context, ActionItem item, InnerItem innerItem) {
		switch (item.actionType) {
		case 200008:
			new FriendDynamicTask(context, item, 0, innerItem, null, null).execute();
			break;
		case 200009:
			new HomePageLoadTask(context, item, 0, innerItem, null, null).execute();
			break;
		default:
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			intent.putExtra("ZID", item.zid);
			intent.putExtra("ActionID", item.actionId);
			intent.putExtra("SourceID", item.sourceId);
			intent.putExtra("ActionParam", item.actionParam);
			intent.putExtra("InnerItem", innerItem);
			if (!item.keepHistory)
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			if (!(context instanceof Activity))
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** Shows message; with the actions that result offers, as a list whose entries open them. */
	public static void showMessage(final Activity activity, String message, ApiResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(message);
		if (result != null && result.actions.size() > 0) {
			final ActionItem[] actions = (ActionItem[]) result.actions.toArray(new ActionItem[0]);
			String[] titles = new String[actions.length];
			for (int i = 0; i < actions.length; i++)
				titles[i] = actions[i].title;
			builder.setItems(titles, new android.content.DialogInterface.OnClickListener() {
				public void onClick(android.content.DialogInterface dialog, int which) {
					open(activity, actions[which], null);
				}
			});
		} else {
			builder.setPositiveButton(android.R.string.ok, null);
		}
		builder.show();
	}
}
