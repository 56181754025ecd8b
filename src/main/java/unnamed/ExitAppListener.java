package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.MyApplication;

final class ExitAppListener
    implements android.content.DialogInterface.OnClickListener {

    private HtmlBackClickListener owner;

    ExitAppListener(HtmlBackClickListener backclicklistener)
    {
        owner = backclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        owner.initTask.owner.activity.setResult(-1);
        MyApplication.instance.exit();
        System.exit(0);
    }
}
