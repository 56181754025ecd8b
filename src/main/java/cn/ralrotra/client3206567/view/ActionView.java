/*
 * setup shows a loading dialog and starts a thread whose run() requests the ActionForm for the
 * item's zone, action and source, then posts the reply back to the UI thread through a Handler. On
 * success, show() turns each row into a picture row, a check box or a text input, and records the
 * boxes and inputs. On failure, a dialog lists the server's actions, a reload and close. Any
 * input's send button collects values(), and SendTask posts them to ActionFormSubmit with the same
 * query; the static accessors let the listener classes reach the view's activity, dialog, item and
 * load runnable.
 */
package cn.ralrotra.client3206567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionDialogClickListener;
import unnamed.ActionGroup;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionItemLayout;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.CheckBoxLayout;
import unnamed.HttpHelper;
import unnamed.ImageSourceItem;
import unnamed.ImageViewClickListener;
import unnamed.InputLayout;
import unnamed.LoadingDialog;
import unnamed.MaxLengthTextWatcher;
import unnamed.ServerConfig;
import unnamed.StringPair;

/**
 * An action form of the server, loaded by itself from its ActionItem: rows of pictures with their
 * buttons, check boxes and a text input; send posts what is chosen and written.
 */
public class ActionView extends ScrollView implements Runnable {
	private BaseActivity activity;
	private ActionItem actionItem;
	private Dialog progressDialog;
	private final LinearLayout rows;
	/**
	 * Created in the constructor on the thread that builds the view, so runnables posted from the
	 * load thread run back on that thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Rebuilt on each show() and read by values() when a send button is pressed.
	 */
	private final ArrayList<CheckBoxLayout> checkBoxes = new ArrayList<CheckBoxLayout>();
	private final ArrayList<InputLayout> inputs = new ArrayList<InputLayout>();

	public ActionView(Context context) {
		super(context);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
	}

	/** Loads the form that item names, in activity. */
	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		progressDialog = LoadingDialog.create(activity);
		progressDialog.show();
		// The view itself is the load Runnable, so the request runs off the UI thread.
		new Thread(this).start();
	}

	public static Activity getActivity(ActionView view) {
		return view.activity;
	}

	public static Dialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(ActionView view) {
		return view;
	}

	public static ActionItem getActionItem(ActionView view) {
		return view.actionItem;
	}

	/** Opens item, which a row of the form offers, as one of the form's zone zid unless it names its own. */
	public static void openActionItem(ActionView view, Activity activity, ActionItem item, int zid) {
		// A zid of 0 means the item names no zone of its own; the item passed in is changed in
		// place.
		if (item.zid == 0)
			item.zid = zid;
		ActionHelper.open(activity, item, null);
	}

	private String query() {
		// Only sourceId is URL-encoded: zid 3, actionId 7 and sourceId "a b" give
		// ?ZID=3&ActionID=7&SourceID=a%20b.
		return "?ZID=" + actionItem.zid + "&ActionID=" + actionItem.actionId + "&SourceID=" + Uri.encode(actionItem.sourceId);
	}

	/** The load, on its own thread. */
	@Override
	public void run() {
		HttpHelper reply = null;
		try {
			reply = HttpHelper.request(activity, ServerConfig.getBaseUrl(activity, "") + "/app/ActionForm." + ServerConfig.extension
					+ query() + ServerConfig.getCommonParams(activity), 0, false, false);
		} catch (Exception e) {
			ApiClient.logError("ActionView", "load", e);
		}
		// A final copy, so the posted Runnable can read the reply.
		final HttpHelper form = reply;
		handler.post(new Runnable() {
			public void run() {
				progressDialog.dismiss();
				// A null reply, from a request that threw, becomes a result carrying the
				// request_fail message, so showFailure always has a message to show.
				ApiResult status = form == null ? null : new ApiResult(form.getChild("StatusInfo"));
				if (status != null && status.success) {
					show(form.getChild("ActionForm"));
				} else {
					if (status == null) {
						status = new ApiResult();
						status.message = activity.getString(R.string.request_fail);
					}
					showFailure(status);
				}
			}
		});
	}

	/** The server's message with its actions, a reload unless it offers none, and close. */
	private void showFailure(ApiResult result) {
		int n = result.actions.size();
		// Server actions come first, then reload unless noRetry is set, then close last; two
		// actions without noRetry give four options: both titles, reload, close.
		CharSequence[] options = new CharSequence[n + (result.noRetry ? 1 : 2)];
		for (int i = 0; i < n; i++)
			options[i] = ((ActionItem) result.actions.get(i)).title;
		if (!result.noRetry)
			options[n] = activity.getString(R.string.str_msg_reload);
		options[options.length - 1] = activity.getString(R.string.btn_close);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(options, new ActionDialogClickListener(this, result, options)).show();
	}

	private void show(HttpHelper form) {
		rows.removeAllViews();
		checkBoxes.clear();
		inputs.clear();
		// Pictures are a third of the screen width on a side.
		int size = activity.screenWidth / 3;
		// Rows whose type is none of pic, checkbox or text add nothing.
		for (HttpHelper row : form.getList("rows")) {
			String type = row.getString("type");
			if (type.equals("pic")) {
				ActionItemLayout pic = new ActionItemLayout(this, activity);
				ImageSourceItem image = new ImageSourceItem(row.getString("image"));
				activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, image.sourceId, size, size), pic.imageView,
						activity.imagePlaceholder, size, size, null, 0);
				pic.imageView.setOnClickListener(new ImageViewClickListener(this, image));
				text(pic.contentLayout, row.getString("title"), 18);
				text(pic.footerLayout, row.getString("footer"), 14);
				HttpHelper group = row.getChild("group");
				// The action button is kept only for a group with at least one action; otherwise
				// it is removed from the layout.
				if (group != null && !group.getList("actions").isEmpty()) {
					pic.actionButton.setText(group.getString("title"));
					pic.actionButton.setOnClickListener(new ActionItemClickListener(this, new ActionGroup(group)));
				} else {
					pic.actionButton.setVisibility(View.GONE);
				}
				rows.addView(pic);
			} else if (type.equals("checkbox")) {
				CheckBoxLayout box = new CheckBoxLayout(this, activity);
				box.checkBox.setText(row.getString("title"));
				// The name and value ride on the box's tag, so values() can read them back without
				// a separate list.
				box.checkBox.setTag(new StringPair(this, row.getString("name"), row.getString("value")));
				checkBoxes.add(box);
				rows.addView(box);
			} else if (type.equals("text")) {
				final InputLayout input = new InputLayout(this, activity);
				input.editText.setHint(row.getString("hint"));
				// The tag holds the input's field name, which values() reads back.
				input.editText.setTag(row.getString("name"));
				input.editText.addTextChangedListener(new MaxLengthTextWatcher(this, input));
				input.countView.setText("0" + activity.getString(R.string.max_length));
				// An empty icon string loads nothing, and the icon loads without a placeholder.
				if (row.getString("icon").length() > 0)
					activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, row.getString("icon"), 48, 48), input.iconView,
							null, 48, 48, null, 0);
				input.sendButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A send from any input posts the values of every box and input in the
						// form, not just this one.
						new SendTask().execute(values());
					}
				});
				inputs.add(input);
				rows.addView(input);
			}
		}
	}

	private void text(android.view.ViewGroup parent, String text, int size) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(0xFF000000);
		parent.addView(view);
	}

	/** What the form holds now: the checked boxes' values and the texts, by name. */
	private ArrayList<StringPair> values() {
		ArrayList<StringPair> values = new ArrayList<StringPair>();
		for (CheckBoxLayout box : checkBoxes)
			if (box.checkBox.isChecked())
				values.add((StringPair) box.checkBox.getTag());
		for (InputLayout input : inputs)
			values.add(new StringPair(this, (String) input.editText.getTag(), input.editText.getText().toString()));
		return values;
	}

	/** Posts the form's values and shows the server's reply. */
	private final class SendTask extends AsyncTask<ArrayList<StringPair>, Void, ApiResult> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
		}

		@Override
		protected ApiResult doInBackground(ArrayList<StringPair>... values) {
			StringBuilder url = new StringBuilder(ServerConfig.getBaseUrl(activity, "") + "/app/ActionFormSubmit." + ServerConfig.extension + query());
			for (StringPair pair : values[0])
				url.append('&').append(Uri.encode(pair.first)).append('=').append(Uri.encode(pair.second));
			try {
				// An exception in the request is logged and gives null, which onPostExecute
				// reports with the request_fail message.
				return new ApiResult(HttpHelper.request(activity, url + ServerConfig.getCommonParams(activity), 0, false, false).getChild("StatusInfo"));
			} catch (Exception e) {
				ApiClient.logError("ActionView", "send", e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(ApiResult status) {
			progressDialog.dismiss();
			ActionHelper.showMessage(activity, status == null ? activity.getString(R.string.request_fail) : status.message, status);
		}
	}
}
