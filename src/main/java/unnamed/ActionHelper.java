/*
 * open maps an action type to its handler. Types whose data must be fetched first start a loader
 * task with execute; others start an activity at once, with the item as the "ActionItem" extra.
 * Types without a case of their own fall to the default. There screenOf picks the activity, and
 * the item's ids are also passed as separate extras. Screens whose result matters go through
 * startForResult with request code 60234. showMessage turns a status's actions into a dialog list
 * whose entries go back into open.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.ManageAccountActivity;
import cn.ralrotra.client3206567.OptionListActivity;
import cn.ralrotra.client3206567.FileListActivity;
import cn.ralrotra.client3206567.MapCardActivity;
import cn.ralrotra.client3206567.MediaPlayerActivity;
import cn.ralrotra.client3206567.MyCouponActivity;
import cn.ralrotra.client3206567.PaylistActivity;
import cn.ralrotra.client3206567.ShareActivity;
import cn.ralrotra.client3206567.WeShopArgueActivity;

/** Opens the server's actions and shows its failures. */
public final class ActionHelper {

	/** Opens item by its type: through the task that loads it, or straight in a BaseActivity. */
	public static void open(Context context, ActionItem item, InnerItem innerItem) {
		switch (item.actionType) {
		case 202:
			// The account screen is opened with isExtends set to true.
			context.startActivity(new Intent(context, ManageAccountActivity.class).putExtra("isExtends", true));
			break;
		case 230:
			new OrderSubmitLoader(context, item, 0, innerItem, null, null).execute();
			break;
		case 231:
			new PayLoader(context, item).execute();
			break;
		case 237:
			new OrderPlaceTask(context, item).execute();
			break;
		case 240:
			new UserMessageLoader(context, item, 0, innerItem, null, null).execute();
			break;
		case 250:
			new ShopCartLoader(context, item, 0, innerItem, null, null).execute();
			break;
		case 12: // share: the item's title, picture and link
			context.startActivity(new Intent(context, ShareActivity.class).putExtra("ActionItem", item).putExtra("Title", item.title)
					.putExtra("ImageURL", item.iconUrl));
			break;
		case 238: // pays for an action with its own pay types; the payment's result comes back
			startForResult(context, new Intent(context, PaylistActivity.class).putExtra("ActionItem", item));
			break;
		case 700: // the options list
			context.startActivity(new Intent(context, OptionListActivity.class).putExtra("ActionItem", item));
			break;
		case 261:
			new CouponListLoader(context, item, 0, innerItem, null, null).execute();
			break;
		case 200010:
			new ShopHomeLoadTask(context, item, 0, innerItem, null, null).execute();
			break;
		case 280:
			new ShopListTask(context, item, 0, new ArrayList(), 1, innerItem, null, null).execute();
			break;
		case 1: // module page
			new ActionOpenTask(context, item, "", 0, innerItem, null, null).execute();
			break;
		case 11: // web mode
			new WebModeLoadTask(context, item, 0).execute();
			break;
		case 200008:
			new FriendDynamicTask(context, item, 0, innerItem, null, null).execute();
			break;
		case 200009:
			new HomePageLoadTask(context, item, 0, innerItem, null, null).execute();
			break;
		case 232:
			new MyOrderLoader(context, item, 0, innerItem, null, null).execute();
			break;
		case 233:
			new OrderDetailLoader(context, item, 0, innerItem, null, null).execute();
			break;
		case 234:
			new LogisticLoader(context, item, 0, innerItem, null, null).execute();
			break;
		case 236:
			startForResult(context, new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item));
			break;
		case 260:
			context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item));
			break;
		default:
			// Every other type opens screenOf's activity, passing the inner item and the item's
			// zid, action id, source id and parameter alongside the item itself.
			Intent intent = new Intent(context, screenOf(item.actionType));
			intent.putExtra("ActionItem", item);
			intent.putExtra("ZID", item.zid);
			intent.putExtra("ActionID", item.actionId);
			intent.putExtra("SourceID", item.sourceId);
			intent.putExtra("ActionParam", item.actionParam);
			intent.putExtra("InnerItem", innerItem);
			// With keepHistory false the screen is left off the back stack once the user moves on
			// from it.
			if (!item.keepHistory)
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			if (item.actionType == 235) // the review: its result goes back to the opener
				startForResult(context, intent);
			else {
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// context that is not an activity.
				if (!(context instanceof Activity))
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	/** The activity that shows an action of type actionType (one that no loader opens). */
	private static Class screenOf(int actionType) {
		switch (actionType) {
		case 317:
			return MapCardActivity.class;
		case 318:
			return MediaPlayerActivity.class;
		case 319:
			return FileListActivity.class;
		default:
			// Any other type, unknown ones included, opens BaseActivity.
			return BaseActivity.class;
		}
	}

	/**
	 * Opens item as open does; the opened screen carries sourceId, the source of the screen it was
	 * opened from. container is not read: an action started so always opens as a screen.
	 */
	public static void start(Context context, ActionItem item, String sourceId, InnerItem innerItem, Object container) {
		// This changes the caller's item; a null or empty sourceId keeps the item's own value.
		if (sourceId != null && sourceId.length() > 0)
			item.sourceId = sourceId;
		open(context, item, innerItem);
	}

	/** Starts intent for request 60234 from an activity, so that its result comes back there. */
	private static void startForResult(Context context, Intent intent) {
		// A non-Activity context cannot receive a result, so the screen is started in a new task
		// without one.
		if (context instanceof Activity)
			((Activity) context).startActivityForResult(intent, 60234);
		else
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Shows message; with the actions that result offers, as a list whose entries open them. */
	public static void showMessage(final Activity activity, String message, ApiResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(message);
		if (result != null && result.actions.size() > 0) {
			// The raw list is copied to an array, which the click listener captures to open the
			// chosen entry by its index, with no inner item.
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
			// With no actions, or a null result, the dialog only has an OK button that closes it.
			builder.setPositiveButton(android.R.string.ok, null);
		}
		builder.show();
	}
}
