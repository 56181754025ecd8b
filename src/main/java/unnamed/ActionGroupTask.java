/*
 * open drops a repeat request for an id that is still loading. It then fetches that id's action
 * items in the background. On the main thread the reply either opens its single action, shows the
 * server's failure, or lists the group's actions under the group title. The failure and list paths
 * cast context to Activity, so they need an activity context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

import cn.ralrotra.client3206567.R;

/** Opens the server's action group N ("actionitems:N"): its one action, or a list to choose from. */
public final class ActionGroupTask extends AsyncTask<Void, Void, HttpHelper> {
	/** The groups being opened; a second request for one of them while it loads is the same tap. */
	private static final Set<String> opening = new HashSet<String>();
	private final Context context;
	private final String id;

	private ActionGroupTask(Context context, String id) {
		this.context = context;
		this.id = id;
	}

	static void open(Context context, String id) {
		// Set.add returns false for an id already present, so no second task starts.
		if (opening.add(id))
			new ActionGroupTask(context, id).execute();
	}

	@Override
	protected HttpHelper doInBackground(Void... params) {
		try {
			return HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/app/ActionItems." + ServerConfig.extension
					+ "?ID=" + id + ServerConfig.getCommonParams(context), 0, false, false);
		} catch (Exception e) {
			ApiClient.logError("ActionGroupTask", id, e);
			// null tells onPostExecute that the request failed.
			return null;
		}
	}

	@Override
	protected void onPostExecute(HttpHelper reply) {
		// Removed before anything else, so a failed load, like a finished one, lets the group be
		// opened again.
		opening.remove(id);
		if (reply == null) {
			Toast.makeText(context, R.string.request_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		ApiResult status = new ApiResult(reply.getChild("StatusInfo"));
		if (!status.success) {
			ActionHelper.showMessage((Activity) context, status.message, status);
			return;
		}
		ActionGroup group = new ActionGroup(reply.getChild("ActionGroup"));
		// Exactly one action opens without a dialog; with none, showMessage falls back to a plain
		// OK dialog.
		if (group.actions.size() == 1) {
			ActionHelper.open(context, (ActionItem) group.actions.get(0), null);
		} else {
			// An empty ApiResult carrying only the group's actions, so that showMessage lists them
			// as choices.
			ApiResult choice = new ApiResult();
			choice.actions = group.actions;
			ActionHelper.showMessage((Activity) context, group.title, choice);
		}
	}
}
