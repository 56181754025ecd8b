/*
 * Builds the chat screen in code: a vertical body with the message list above an InputBar, and a
 * hidden preview panel that the FrameLayout stacks over it at the top edge. setup wires the
 * listener classes, each given this view, and starts LoadHistoryTask on a new thread. That task
 * and the scroll listener share the paging state through the static accessors. onHistoryLoaded is
 * called from the worker: it posts HistoryListUpdater to handler so the list changes on the UI
 * thread, then fires resultCallback.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.HistoryMessageDismissListener;
import unnamed.HistoryListUpdater;
import unnamed.HistoryScrollListener;
import unnamed.LoadHistoryTask;
import unnamed.MessageCloseListener;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryHolder;
import unnamed.MessageHistoryResult;
import unnamed.MessageSession;
import unnamed.MessageSummary;
import unnamed.NoOpClickListener;
import unnamed.ResultCallback;
import unnamed.ReturnResultListener;

/**
 * A chat with one user: its history, 10 a page, older pages above with a "load earlier" row; an
 * input to send a message; a product's preview panel that slides down from the top. Leaving it
 * tells the caller 60235, so that the conversations reload.
 */
public class WeShopMessageHistroyListView extends FrameLayout {
	/** The message input: the typed text, and setMessage to replace it. */
	public static class InputBar extends LinearLayout {
		private final EditText edit;

		public InputBar(Context context, View.OnClickListener send) {
			super(context);
			edit = new EditText(context);
			edit.setHint("请输入消息内容");
			// Zero width with weight 1 gives the text field all the width the send button leaves.
			addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			Button button = new Button(context);
			button.setText("发送");
			button.setOnClickListener(send);
			addView(button);
		}

		public String getText() {
			// The text is returned as typed, with no trimming.
			return edit.getText().toString();
		}

		public void setMessage(String message) {
			edit.setText(message);
		}
	}

	/**
	 * Public and never assigned in this class, so it stays null until code outside the class sets
	 * it.
	 */
	public MessageHistoryAdapter adapter;
	private BaseActivity activity;
	/**
	 * Created on the thread that builds the view, so HistoryListUpdater runs there.
	 */
	private final Handler handler = new Handler();
	private ListView listView;
	private InputBar inputView;
	/**
	 * Final, so code that holds this list keeps seeing the same list for the view's lifetime.
	 */
	private final ArrayList messages = new ArrayList();
	private MessageSession session;
	private MessageHistoryResult historyResult;
	private Runnable loadTask;
	private ResultCallback resultCallback;
	/**
	 * Pages count from 1, and nextPage adds one per call; pageCount stays 1 until setPageCount
	 * changes it.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	/**
	 * Volatile so that a change made on the worker thread is seen by the UI thread, and the other
	 * way round.
	 */
	private volatile boolean loading;
	/** The time of the oldest message shown, and of the newest (which a sent message is measured from). */
	private String lastTime = "";
	private String lastSendTime = "";
	/**
	 * Minutes only, in the China locale; seconds in a time are not kept.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
	private LinearLayout previewPanel;
	private ImageView previewImage;
	private TextView previewName;
	private TextView previewPrice;
	private TextView previewClose;
	private ImageView previewArrow;

	public WeShopMessageHistroyListView(Context context) {
		super(context);
	}

	/** Shows the chat of session and loads its newest page. */
	public void setup(BaseActivity activity, ActionItem item, MessageSession session) {
		this.activity = activity;
		this.session = session;
		activity.setHeaderTitle(session.contact.title, null);
		// The listeners only keep this view and read its fields later through the accessors, so
		// creating them before the list and input exist is fine.
		activity.setActivityEventListener(new MessageCloseListener(this));
		resultCallback = new ReturnResultListener(this);
		// Kept so that the same Runnable can be handed out by getLoadTask and started again for
		// earlier pages.
		loadTask = new LoadHistoryTask(this);

		LinearLayout body = new LinearLayout(activity);
		body.setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(activity);
		listView.setDivider(null);
		listView.setOnScrollListener(new HistoryScrollListener(this));
		// Zero height with weight 1 gives the list all the height left after the input bar.
		body.addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		inputView = new InputBar(activity, new MessageHistoryHolder(this));
		body.addView(inputView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		previewPanel = new LinearLayout(activity);
		previewPanel.setOrientation(LinearLayout.VERTICAL);
		previewPanel.setGravity(Gravity.CENTER_HORIZONTAL);
		previewPanel.setBackgroundColor(Color.WHITE);
		previewPanel.setPadding(16, 16, 16, 16);
		// The panel starts gone, and the chat shows alone until something makes the panel visible.
		previewPanel.setVisibility(GONE);
		// A click listener makes the panel consume taps, so they don't reach the list beneath it.
		previewPanel.setOnClickListener(new NoOpClickListener(this));
		previewImage = new ImageView(activity);
		previewPanel.addView(previewImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		previewName = new TextView(activity);
		previewPanel.addView(previewName);
		previewPrice = new TextView(activity);
		previewPrice.setTextColor(Color.RED);
		previewPanel.addView(previewPrice);
		previewClose = new TextView(activity);
		previewClose.setText("收起");
		previewClose.setPadding(16, 16, 16, 0);
		previewPanel.addView(previewClose);
		previewArrow = new ImageView(activity);
		previewArrow.setImageResource(android.R.drawable.arrow_down_float);
		previewPanel.addView(previewArrow);
		// Added after the body, so the FrameLayout draws it above the chat, pinned to the top.
		addView(previewPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

		// The first page loads off the UI thread, and nothing on screen changes until
		// onHistoryLoaded posts the update.
		new Thread(loadTask).start();
	}

	/** A page has loaded (on the worker thread): it is shown, and the chat now counts as read. */
	public static void onHistoryLoaded(WeShopMessageHistroyListView view) {
		view.handler.post(new HistoryListUpdater(view));
		// Runs on the worker right after the post, so it can fire before the list has been
		// updated.
		view.resultCallback.onResult();
	}

	public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.dialog_btn_confirm, new HistoryMessageDismissListener(view)).show();
	}

	public static void showSendResult(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
		// A short toast, unlike showMessage, which needs a confirm tap.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	public static InputBar getInputView(WeShopMessageHistroyListView view) {
		return view.inputView;
	}

	public static ArrayList getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static MessageSession getSession(WeShopMessageHistroyListView view) {
		return view.session;
	}

	public static MessageSummary getContact(WeShopMessageHistroyListView view) {
		return view.session.contact;
	}

	public static ArrayList getProducts(WeShopMessageHistroyListView view) {
		return view.session.products;
	}

	public static MessageHistoryResult getHistoryResult(WeShopMessageHistroyListView view) {
		return view.historyResult;
	}

	public static void setHistoryResult(WeShopMessageHistroyListView view, MessageHistoryResult result) {
		view.historyResult = result;
	}

	public static Runnable getLoadTask(WeShopMessageHistroyListView view) {
		return view.loadTask;
	}

	public static int getPageIndex(WeShopMessageHistroyListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopMessageHistroyListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopMessageHistroyListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopMessageHistroyListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static void nextPage(WeShopMessageHistroyListView view) {
		// Adds one without checking pageCount; callers compare the two first.
		view.pageIndex++;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView view, boolean loading) {
		view.loading = loading;
	}

	public static String getLastTime(WeShopMessageHistroyListView view) {
		return view.lastTime;
	}

	public static void setLastTime(WeShopMessageHistroyListView view, String time) {
		view.lastTime = time;
	}

	public static String getLastSendTime(WeShopMessageHistroyListView view) {
		return view.lastSendTime;
	}

	public static void setLastSendTime(WeShopMessageHistroyListView view, String time) {
		view.lastSendTime = time;
	}

	public static DateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}

	public static View getPreviewPanel(WeShopMessageHistroyListView view) {
		return view.previewPanel;
	}

	public static ImageView getPreviewImage(WeShopMessageHistroyListView view) {
		return view.previewImage;
	}

	public static TextView getPreviewName(WeShopMessageHistroyListView view) {
		return view.previewName;
	}

	public static TextView getPreviewPrice(WeShopMessageHistroyListView view) {
		return view.previewPrice;
	}

	public static View getPreviewClose(WeShopMessageHistroyListView view) {
		return view.previewClose;
	}

	public static View getPreviewArrow(WeShopMessageHistroyListView view) {
		return view.previewArrow;
	}
}
