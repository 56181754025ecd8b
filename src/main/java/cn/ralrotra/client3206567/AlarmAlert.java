/*
 * Shows a push message as a dialog. onCreate rebuilds a PushMessage from the intent extras and
 * puts its text in the dialog. The open button gets an AlarmOpenListener holding the message, and
 * cancel gets an AlarmDismissListener. onResume and onPause start and stop an analytics session
 * whose backend the statmode string picks.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmDismissListener;
import unnamed.AlarmOpenListener;
import unnamed.ApiClient;
import unnamed.PushMessage;

public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		// The keys match those BootReceiver puts into the alert intent; a missing int or long key
		// reads as 0 and a missing string as null.
		Bundle bundle = this.getIntent().getExtras();
		PushMessage pushMessage=new PushMessage();
		pushMessage.scId=bundle.getInt("SCID");
		pushMessage.softId=bundle.getInt("SoftID");
		pushMessage.newLastId=bundle.getLong("NewLastID");
		pushMessage.newContent=bundle.getString("NewContent");
		pushMessage.zhuiType=bundle.getInt("ZhuiType");
		pushMessage.zhuiId=bundle.getInt("ZhuiID");
		ApiClient.log("ZhuiDebug", "Alam:PushType:"+0+ ":PushID0" );
        new AlertDialog.Builder(this)
		        .setIcon(R.drawable.zhui)
		        .setTitle(R.string.push_dialog_title)
		        .setMessage(pushMessage.newContent)
		        .setPositiveButton(R.string.btn_open,new AlarmOpenListener(this,pushMessage))
		        .setNegativeButton(R.string.btn_cancel,new AlarmDismissListener(this))
		        .show();
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    	// statmode "1" uses NdAnalytics and "2" uses ApiClient; any other value starts no session.
    	if(this.getString(R.string.statmode).equals("1"))
    	{
			NdAnalytics.onStartSession(this);
    	}
    	else if(this.getString(R.string.statmode).equals("2"))
    	{
	        ApiClient.startSession(this);
    	}
    }
	
	@Override
	protected void onPause(){
		super.onPause();
		if(this.getString(R.string.statmode).equals("1"))
    	{
    		NdAnalytics.onStopSession(this);
    	}
    	else if(this.getString(R.string.statmode).equals("2"))
    	{
	        ApiClient.stopSession(this);
    	}
	}

}
