/*
 * Loads a user's home page in the background, then either opens it in a new activity or adds it to
 * a container, depending on the mode. A loading dialog is shown from construction until
 * onPostExecute, which reads the result field that the background step sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask {
    // 变量引用：上下文
    private Context context;

    // 变量声明：动作项
    private ActionItem request;

    // 变量声明：打开模式
    private int mode;

    // 变量声明：挂接信息
    private InnerItem innerItem;

    // 变量声明：视图容器
    private LayoutRelative container;

    // 变量声明：布局参数
    private RelativeLayout.LayoutParams layoutParams;

    // 变量声明：对话框
    private LoadingDialog dialog;

    // 变量声明：调用结果
    private HomePageResult result;

    // 变量声明：意图
    private Intent intent;

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.fetchHomePage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // 声明变量
        WeShopPersonalCenterView personalCenterView;

        // 处理加载结果
        if (this.result != null) {
            // A non-null result with an unsuccessful status shows the server's message. A null
            // result means the request threw, and a generic network error is shown instead.
            if (this.result.status.success) {
                // 加载成功
                if (this.mode >= 0) {
                    // 准备跳转
                    this.intent = new Intent(this.context, BaseActivity.class);
                    // A mode of 0 or higher builds an intent that carries the result, the request
                    // and several of the request's fields separately. Mode 0 starts it, and mode 1
                    // starts it for a result with code 60234. Any other positive mode builds the
                    // intent without starting it.
                    this.intent.putExtra("HomePage", this.result);
                    this.intent.putExtra("ActionItem", this.request);
                    this.intent.putExtra("ZID", this.request.zid);
                    this.intent.putExtra("ActionID", this.request.actionId);
                    this.intent.putExtra("SourceID", this.request.sourceId);
                    this.intent.putExtra("ActionParam", this.request.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);

                    if (!this.request.keepHistory) {
                        // Without keepHistory, the opened page is not kept in the back stack once
                        // the user leaves it.
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    // 跳转到个人主页
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // 显示用户个人主页视图
                    personalCenterView = new WeShopPersonalCenterView(this.context);
                    // A negative mode instead adds the page as a view in the given container, with
                    // the layout parameters from the constructor. The context must then be a
                    // BaseActivity.
                    personalCenterView.setLayoutParams(this.layoutParams);
                    personalCenterView.bindData((BaseActivity) this.context, this.request, this.result);
                    this.container.addView(personalCenterView);
                }
            } else {
                // 加载用户个人主页失败
                ActionHelper.showMessage((Activity) this.context, this.result.status.message, this.result.status);
            }
        } else {
            // 加载失败
            ActionHelper.showMessage((Activity) this.context, this.context.getString(R.string.errorNetwork), null);
        }

        // 关闭对话框
        this.dialog.dismiss();

        super.onPostExecute(result);
    }

    /**
     * The dialog is shown here, so the task must be constructed on the main thread.
     */
    public HomePageLoadTask(Context context, ActionItem request, int mode, InnerItem innerItem, LayoutRelative container,
                            RelativeLayout.LayoutParams layoutParams) {
        // 初始化变量
        this.context = context;
        this.request = request;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;

        // 显示进度对话框
        this.dialog = LoadingDialog.create(context);
        this.dialog.show();
    }

    private HomePageResult fetchHomePage() {
        // 执行加载用户个人主页
        try {
            // 加载用户个人主页
            this.result = ApiClient.getHomePage(this.context, this.request.actionParam, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.dialog.dismiss();
        }

        // 返回结果
        return this.result;
    }

}
