/*
 * Loads one shop's details in the background and then either opens a detail page or adds a detail
 * view inline. The loading dialog appears as soon as the task is constructed and is dismissed in
 * onPostExecute. If nothing is loaded, the noNetwork flag set during loading chooses between a
 * no-network message and a load-failed message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.WeShopAroundDetailView;

public final class ShopDetailTask
  extends AsyncTask
{
  private ActionItem action;
  private Context context;
  private RelativeLayout.LayoutParams layoutParams;
  private LoadingDialog loadingDialog;
  /**
   * Chooses what happens with a loaded detail. 0 starts the page, 1 starts it for a result, and
   * any negative value adds the view to container.
   */
  private int mode;
  private Intent intent;
  private InnerItem innerItem;
  /**
   * Kept as a field so loadShopDetail returns null when the request is skipped or throws before
   * assignment.
   */
  private ShopDetailResult result;
  private LayoutRelative container;
  private int shopId;
  private boolean noNetwork;
  
  public ShopDetailTask(Context context, ActionItem action, int mode, int shopId, InnerItem detail, LayoutRelative layout, RelativeLayout.LayoutParams params)
  {
    this.action = action;
    this.context = context;
    this.mode = mode;
    this.innerItem = detail;
    this.container = layout;
    this.layoutParams = params;
    this.shopId = shopId;
    // Shown in the constructor, before execute, so it appears even before the background step
    // starts.
    this.loadingDialog = LoadingDialog.create(context);
    this.loadingDialog.show();
  }
  
  protected final Object doInBackground(Object[] params)
  {
    // Runs on AsyncTask's worker thread, and the params passed to execute are ignored.
    return loadShopDetail();
  }
  
  protected final void onPostExecute(Object resultObject)
  {
    ShopDetailResult detailResult = (ShopDetailResult)resultObject;
    // A null result, or one without shopDetail, falls through to the error message below.
    if ((detailResult != null) && (detailResult.shopDetail != null))
    {
      // a non-negative mode opens the detail page, a negative one adds the detail view inline
      if (mode >= 0)
      {
        ApiClient.log("NovaDebug", "ActionHandle  shopDetail...." + action.actionType);
        ApiClient.log("NovaDebug", "ActionHandle  shopDetail...." + detailResult);
        intent = new Intent(context, BaseActivity.class);
        intent.putExtra("AroundShopDetail", detailResult.shopDetail);
        intent.putExtra("ActionItem", action);
        intent.putExtra("ZID", action.zid);
        intent.putExtra("ActionID", action.actionId);
        intent.putExtra("SourceID", action.sourceId);
        intent.putExtra("ActionParam", action.actionParam);
        intent.putExtra("InnerItem", innerItem);
        if (!action.keepHistory) {
          intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // Only modes 0 and 1 start an activity, and mode 1 requires the context to be an Activity
        // because of the cast.
        if (mode == 0) {
          context.startActivity(intent);
        } else if (mode == 1) {
          ((Activity)context).startActivityForResult(intent, 60234);
        }
      }
      else
      {
        // The inline path needs context to be a BaseActivity and uses the layoutParams and
        // container given to the constructor.
        WeShopAroundDetailView detailView = new WeShopAroundDetailView(context);
        detailView.setLayoutParams(layoutParams);
        detailView.setData((BaseActivity)context, detailResult.shopDetail);
        container.addView(detailView);
      }
    }
    else
    {
      // noNetwork is true only when the network check failed. An exception or an empty reply shows
      // error_load_failed instead.
      ActionHelper.showMessage((Activity)context, context.getString(noNetwork ? R.string.error_no_network : R.string.error_load_failed), null);
    }
    // Dismissed on every outcome, after the page is opened, the view is added or the message is
    // shown.
    loadingDialog.dismiss();
    super.onPostExecute(detailResult);
  }
  
  private ShopDetailResult loadShopDetail()
  {
    try
    {
      if (NetworkChecker.isNetworkAvailable(context))
      {
        // Requests the details for shopId as locId, with the common parameters appended.
        String url = ServerConfig.getBaseUrl(context, "") + "/weshop/shoploc/wslocdetails." + ServerConfig.extension + "?locId=" + shopId + ServerConfig.getCommonParams(context);
        result = new ShopDetailResult(HttpHelper.request(context, url, 0, true, false));
      }
      else
      {
        // onPostExecute says why nothing was loaded
        noNetwork = true;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Returns null when there is no network or the request threw.
    return result;
  }
}
