/*
 * Animates the fold panel in fixed steps. execute takes a distance and a signed step. The
 * background loop publishes one frame about every 2 ms; each frame scrolls the panel by the step,
 * and the last frame scrolls by what remains. A positive step also adds a short overshoot and
 * return. At the end the task hides the panel if it was open, flips the folded flag, and clears
 * the animating flag that ExpandClickListener checks.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class ExpandAnimTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopDetailPageView view;

	ExpandAnimTask(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	protected final Void doInBackground(Integer[] params) {
		return animate(params);
	}

	@Override
	protected final void onPostExecute(Void ret) {

		if (!WeShopDetailPageView.isFolded(view)) {
			WeShopDetailPageView.getFoldPanel(view).setVisibility(View.INVISIBLE);
		}
		WeShopDetailPageView.setFolded(view, Boolean.valueOf(!WeShopDetailPageView.isFolded(view).booleanValue()));
		WeShopDetailPageView.setAnimating(view, false);
		super.onPostExecute(ret);
	}

	@Override
	protected final void onProgressUpdate(Integer[] result) {
		// The first value is the distance, the second the step, the third the frame number; for
		// distance 100 and step 15, frame 7 leaves -5, so it scrolls 15-5=10, making 6*15+10=100.
		int pShow = Math.abs(result[1]) * result[2];
		pShow = result[0] - pShow;// 剩余部分

		int p = 0;// 本次滚动的进度

		if (result[1] < 0) {
			if (pShow > 0) {
				p = result[1];
			} else {
				p = pShow;
				p = Math.abs(result[1]) - Math.abs(p);
				p = -p;
			}
		} else {
			if (pShow > 0) {
				p = result[1];
			} else {
				p = pShow;
				p = Math.abs(result[1]) - Math.abs(p);

			}
		}
		WeShopDetailPageView.scrollPanel(view, p);

	}

	@Override
	protected final void onPreExecute() {
		// 标识为运动中
		WeShopDetailPageView.setAnimating(view, true);
		// onPreExecute runs on the thread that called execute, so this priority applies to that
		// thread.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	private Void animate(Integer[] params) {
		if (params.length == 2) {
			// This rounds up: 100/15 gives 6 frames plus one for the remainder of 10.
			int frameNum = params[0] / Math.abs(params[1]);
			if (params[0] % Math.abs(params[1]) != 0)
				frameNum++;

			for (int k = 0; k < frameNum; k++) {

				publishProgress(new Integer[] { params[0], params[1], k + 1 });

				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (params[1] > 0) {
				// For distance 100 and step 15, offsetFrame is 10 and the quarter step is 3, so 4
				// frames move back 10 (3,3,3,1), then 4 frames move forward 10, netting zero.
				int offsetFrame = params[0] * 10 / 100;// 末尾阶段
				frameNum = offsetFrame / Math.abs(params[1] / 4);

				if (offsetFrame % Math.abs(params[1] / 4) != 0)
					frameNum++;

				for (int k = 0; k < frameNum; k++) {
					int fix = -(params[1] / 4);

					publishProgress(new Integer[] { offsetFrame, fix, k + 1 });
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				for (int k = 0; k < frameNum; k++) {

					publishProgress(new Integer[] { offsetFrame, params[1] / 4, k + 1 });
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return null;
	}
}
