/*
 * Restores an evaluation entry after a failed upload: progress 0 keeps the full mask, deletable 1
 * brings back the delete button, and the grid is redrawn.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

final class UploadResetRunnable implements Runnable 
{
	
	private PicUploadTask task;
	
	UploadResetRunnable(PicUploadTask picUploadTask)
	{
		this.task = picUploadTask;
	}
	
	public final void run() 
	{
		WeShopEvaluationView.getAdapter(task.view).getEntry(task.position).progress = 0;
		WeShopEvaluationView.getAdapter(task.view).getEntry(task.position).deletable = 1;
		WeShopEvaluationView.getAdapter(task.view).notifyDataSetChanged();
	}

}
