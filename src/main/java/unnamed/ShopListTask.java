/*
 * Loads one page of the shop list in the background, then on the UI thread either opens the list
 * screen or embeds a WeShopAroundView in a given container. The constructor shows a loading dialog
 * at once, doInBackground fetches the list through ApiClient, and onPostExecute shows the server's
 * or a local error message when there is no usable list and dismisses the dialog. The task must be
 * created on the UI thread, since the constructor shows a dialog, and the context must be an
 * Activity on every path but a mode 0 success.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListTask
    extends AsyncTask
{
  private ShopListResult shopList;
  private Intent intent;
  private ArrayList districtList = new ArrayList<>();
  private ActionItem actionItem;
  private Context context;
  private int mode;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams params;
  private int page;
  private LoadingDialog progressDialog;
  /**
   * Set only when the connectivity check fails, so onPostExecute can tell a missing network from a
   * failed or thrown request.
   */
  private boolean noNetwork;

  public ShopListTask(Context context, ActionItem actionItem, int mode, ArrayList districtList, int page, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
  {
    this.actionItem = actionItem;
    this.context = context;
    this.mode = mode;
    this.container = container;
    this.params = params;
    this.districtList = districtList;
    this.page = page;
    this.progressDialog = LoadingDialog.create(context);
    this.progressDialog.show();
  }

  protected final Object doInBackground(Object[] args)
  {
    return loadShopList();
  }

  private ShopListResult loadShopList()
  {
    try
    {
      if (NetworkChecker.isNetworkAvailable(this.context))
      {
        // Only the first district filters the list and an empty district list sends 0; the page
        // and a fixed 10 are passed as well. A null district list throws here and ends as the
        // load-failed message.
        if (this.districtList.size() > 0)
        {
          this.shopList = ApiClient.getShopList(this.context, ((CityItem)this.districtList.get(0)).id, "", this.page, 10);
        }
        else
        {
          this.shopList = ApiClient.getShopList(this.context, 0, "", this.page, 10);
        }
      }
      else
      {
        // Without a network no request is made and shopList stays null; onPostExecute says why.
        this.noNetwork = true;
      }
    }
    catch (Exception e)
    {
      // A thrown request leaves shopList null, which onPostExecute reports as a load failure.
      e.printStackTrace();
    }
    return this.shopList;
  }

  protected final void onPostExecute(Object result)
  {
    ShopListResult shopListResult = (ShopListResult)result;
    if (shopListResult != null)
    {
      if (shopListResult.status.success)
      {
        // mode 0 starts the list activity, 1 starts it for a result, a negative mode embeds the list in the container
        if (this.mode >= 0)
        {
          // The intent carries the whole result and district list, plus the action item and four
          // of its fields as separate extras.
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("ShopList", shopListResult);
          this.intent.putExtra("DistrictList", this.districtList);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // The embedded view uses the layout params given to the constructor and is set up with
          // the same district list, action item and result.
          WeShopAroundView aroundView = new WeShopAroundView(this.context);
          aroundView.setLayoutParams(this.params);
          aroundView.setup((BaseActivity)this.context, this.districtList, this.actionItem, shopListResult);
          this.container.addView(aroundView);
        }
      }
      else
      {
        // A reply with a failed status shows the server's own message together with its status.
        ActionHelper.showMessage((Activity)this.context, shopListResult.status.message, shopListResult.status);
      }
    }
    else {
      // No result at all shows the no-network message when the connectivity check failed, and the
      // load-failed message otherwise, as after an exception.
      ActionHelper.showMessage((Activity)this.context, this.context.getString(this.noNetwork ? R.string.error_no_network : R.string.error_load_failed), null);
    }
    // The dialog is dismissed on every path, after any activity start or message.
    this.progressDialog.dismiss();
    super.onPostExecute(shopListResult);
  }
}
