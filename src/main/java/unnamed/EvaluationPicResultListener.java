/*
 * Handles the picture editor's return on the evaluation screen and acts only on request code 60234
 * with result 50000. The returned selection replaces the view's list when present, and the layout
 * then switches between the single add-picture button and a picture grid. With more than one
 * entry, the grid gets a new adapter over the selection, the content layout moves below the
 * controll view, and each entry not at progress 100 starts its own PicUploadTask.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EvaluationPicResultListener implements ActivityResultListener {
	private WeShopEvaluationView view;

	public EvaluationPicResultListener(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestcode, int resultcode, Intent data) {
		if (requestcode == 60234)
			if (resultcode == 50000) {// 完成选择后获取图片集合返回列表显示
				ArrayList pics = data.getParcelableArrayListExtra("SelectedPics");
				// A missing extra leaves the earlier selection in place, so the size check below
				// then sees the old list.
				if (pics != null)
					WeShopEvaluationView.setSelectedPics(view, pics);

				// One entry or zero entries keeps the add-picture button and hides the grid.
				if (WeShopEvaluationView.getSelectedPics(view).size() > 1) {
					WeShopEvaluationView.getAddPicView(view).setVisibility(View.GONE);
					WeShopEvaluationView.getPicGrid(view).setVisibility(View.VISIBLE);
					WeShopEvaluationView.setAdapter(view, new WeShopEvaluationAdapter(view, WeShopEvaluationView.getSelectedPics(view)));
					WeShopEvaluationView.getPicGrid(view).setAdapter(WeShopEvaluationView.getAdapter(view));
					// Changes the existing layout params in place and sets them again so the new
					// BELOW rule takes effect.
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(view).getLayoutParams();
					params.addRule(RelativeLayout.BELOW, R.id.controll);
					WeShopEvaluationView.getContentLayout(view).setLayoutParams(params);
					// The last adapter position is skipped; each pic not at progress 100 starts
					// its own upload task on a fresh pool, which keeps no core thread, so its one
					// thread ends with the upload.
					for (int i = 0; i < WeShopEvaluationView.getAdapter(view).getCount() - 1; i++)
						if (WeShopEvaluationView.getAdapter(view).getEntry(i).progress != 100) {
							PicUploadTask task = new PicUploadTask(view, i);
							// executeOnExecutor exists only from API 11; older releases fall back
							// to plain execute.
							if (Build.VERSION.SDK_INT >= 11)
								task.executeOnExecutor(new ThreadPoolExecutor(0, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()), new Void[0]);
							else
								task.execute(new Void[0]);
						}
				} else {
					WeShopEvaluationView.getAddPicView(view).setVisibility(View.VISIBLE);
					WeShopEvaluationView.getPicGrid(view).setVisibility(View.GONE);
				}
			}
	}
}
