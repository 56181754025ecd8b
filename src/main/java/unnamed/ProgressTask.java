/*
 * Animates a movement on a BaseActivity in fixed-size steps. The background thread only counts the
 * steps and publishes one update for each. onProgressUpdate then works out each step's signed size
 * on the UI thread and applies it. The animating flag is set before the first step and cleared
 * after the last.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3206567.BaseActivity;

// Params: total distance, step size (signed for direction). Publishes one update per step.
public final class ProgressTask extends AsyncTask
{

    private BaseActivity activity;

    public ProgressTask(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        Integer values[] = (Integer[])params;
        int distance = values[0].intValue();
        int stepSize = Math.abs(values[1].intValue());
        // The count rounds up: distance 100 with step -30 gives 100 / 30 = 3, plus 1 for the
        // remainder of 10, so 4 steps. The step size must be non-zero, and a distance of 0
        // publishes nothing.
        int steps = distance / stepSize;
        if (values[0].intValue() % Math.abs(values[1].intValue()) != 0)
        {
            steps++;
        }
        for (int step = 0; step < steps; step++)
        {
            publishProgress(new Integer[] {
                values[0], values[1], Integer.valueOf(step + 1)
            });
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Void result = (Void)obj;
        BaseActivity.setAnimating(activity, false);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object params[])
    {
        Integer values[] = (Integer[])params;
        // Continuing that example, update 3 covers 90 and leaves 10, so it moves -30. Update 4
        // covers 120 and leaves -20, so it moves -(30 - 20) = -10, for a total of -100.
        int covered = Math.abs(values[1].intValue()) * values[2].intValue();
        int remaining = values[0].intValue() - covered;
        int step;
        // The last step only covers what is left of the total distance
        if (values[1].intValue() < 0)
        {
            if (remaining > 0)
            {
                step = values[1].intValue();
            } else
            {
                step = -(Math.abs(values[1].intValue()) - Math.abs(remaining));
            }
        } else
        if (remaining > 0)
        {
            step = values[1].intValue();
        } else
        {
            step = Math.abs(values[1].intValue()) - Math.abs(remaining);
        }
        BaseActivity.applyStep(activity, step);
    }

    @Override
    protected final void onPreExecute()
    {
        BaseActivity.setAnimating(activity, true);
        // Process.setThreadPriority changes the calling thread, and AsyncTask runs onPreExecute on
        // the UI thread; -19 is near the top of the Linux nice range.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}
