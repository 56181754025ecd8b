/*
 * Hides the keyboard first. While uploads are unfinished it shows a toast; otherwise it joins the
 * first file id of each upload result and runs SubmitTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

/**
 * 检测是否有未上传完毕的图片，如果有就提示稍后提交；如果没有就上传所有图片对应文件id，并上传评价消息
 */
public final class SubmitClickListener implements View.OnClickListener {

	/**
	 * Both fields are read by SubmitTask and by the runnables it posts.
	 */
	final WeShopEvaluationView view;
	final ActionItem actionItem;

	public SubmitClickListener(WeShopEvaluationView view, ActionItem action) {
		this.view = view;
		actionItem = action;
	}

	@Override
	public final void onClick(View v) {
		WeShopEvaluationView.getInputManager(view).hideSoftInputFromWindow(WeShopEvaluationView.getInputEdit(view).getWindowToken(), 0);
		if (!WeShopEvaluationView.isUploadFinished(view)) {
			Toast.makeText(WeShopEvaluationView.getActivity(view), R.string.evaluation_uploading, Toast.LENGTH_SHORT).show();
		} else {
			String picIds = "";
			for (int i = 0; i < WeShopEvaluationView.getUploadResults(view).size(); i++) {
				// Results with ids 5 and 9 give "5,9,", each id followed by a comma; no results
				// give an empty string, which SubmitTask checks.
				picIds += ((UploadedFile) ((UploadResult) WeShopEvaluationView.getUploadResults(view).get(i)).files.get(0)).id + ",";
			}

			new Thread(new SubmitTask(this, picIds)).start();
		}
	}
}
