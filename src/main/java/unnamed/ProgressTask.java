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
        int j = values[0].intValue();
        int i = Math.abs(values[1].intValue());
        int k = j / i;
        if (values[0].intValue() % Math.abs(values[1].intValue()) != 0)
        {
            k++;
        }
        for (int l = 0; l < k; l++)
        {
            publishProgress(new Integer[] {
                values[0], values[1], Integer.valueOf(l + 1)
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
        int k = Math.abs(values[1].intValue()) * values[2].intValue();
        int j = values[0].intValue() - k;
        int i;
        // The last step only covers what is left of the total distance
        if (values[1].intValue() < 0)
        {
            if (j > 0)
            {
                i = values[1].intValue();
            } else
            {
                i = -(Math.abs(values[1].intValue()) - Math.abs(j));
            }
        } else
        if (j > 0)
        {
            i = values[1].intValue();
        } else
        {
            i = Math.abs(values[1].intValue()) - Math.abs(j);
        }
        BaseActivity.applyStep(activity, i);
    }

    @Override
    protected final void onPreExecute()
    {
        BaseActivity.setAnimating(activity, true);
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}
