/*
 * Broadcast receiver that logs each non-null intent's action and, when StorageUtil reports no
 * stored tokens, checks whether PushService is among the running services. A running service is
 * sent an intent with the connectivity action. Otherwise the service is started with the start
 * action, but only below Android O and only with PushConfig.API26 unset.
 */
package ctrip.android.pushsdk.daemon;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdk.PushConfig;
import ctrip.android.pushsdk.PushLog;
import ctrip.android.pushsdk.PushService;
import ctrip.android.pushsdkv2.utils.StorageUtil;

import java.util.List;

public class DaemonReceiver extends BroadcastReceiver {

	private void checkServcieAlive(Context context){
		AppMethodBeat.i(13223);
		ActivityManager myManger = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only up to 100 running services are inspected, so a PushService beyond that count is
		// handled as not running.
		List<ActivityManager.RunningServiceInfo> runningService = myManger.getRunningServices(100);
		for (int i = 0; i < runningService.size(); i++) {
			if(PushService.class.getName().equals(runningService.get(i).service.getClassName())){
				PushLog.d("PushService", "PushService存活");
				try {
					Intent intent = new Intent(context, PushService.class);
					intent.setAction(ConnectivityManager.CONNECTIVITY_ACTION);
					context.startService(intent);
				} catch (Throwable e) {
				}
				// The AppMethodBeat i/o calls share id 13223, so the exit call is made on the
				// early return as well as at the end.
				AppMethodBeat.o(13223);
				return;
			}

		}
		try {
			if (!PushConfig.API26 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				PushLog.d("PushService", "PushService重新启动");
				Intent i = new Intent(context, PushService.class);
				i.setAction("ctrip.android.pushsdk.push.start");
				context.startService(i);
			}
		} catch (Throwable e) {
		}
		AppMethodBeat.o(13223);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppMethodBeat.i(13222);
		if(intent != null){
			PushLog.d("PushService", "PushReceiver收到系统消息："+intent.getAction());
			if(!StorageUtil.hasTokens(context)){
				checkServcieAlive(context);
			}
		}
		AppMethodBeat.o(13222);
	}

}
