/*
 * Wraps a bound push service behind a lazily created singleton. init stores the config and a
 * static context. It binds PushService unless tokens are stored and the config disables the Ctrip
 * channel. It also sets up UBT reporting and an optional default notification channel, then hands
 * the config to PushClient. startPush sends the server address, log flag and app registration over
 * the binder, then sends a start intent; if the binder is not connected yet, it sets a flag and
 * onServiceConnected runs it again. stopPush unbinds, sends a stop intent and drops the singleton,
 * so the next getInstance builds a fresh one.
 */
package ctrip.android.pushsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ctrip.ubt.mobile.Environment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdkv2.PushClient;
import ctrip.android.pushsdkv2.utils.NotificationUtils;
import ctrip.android.pushsdkv2.utils.StorageUtil;

/**
 * 与设备平台相关的SDK
 *
 */
public final class PushSDK {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Static, so it outlives the singleton reset in stopPush and is shared through getContext and
	 * setContext; init sets it.
	 */
	private static Context context;
	/**
	 * Binder proxy for PushService; it is null until onServiceConnected and again after
	 * onServiceDisconnected, and every remote helper checks it before calling.
	 */
	private PushInterface remoteService;
	private PushSDKConfig pushConfig;
	public static final int VERSION = 1;
	/**
	 * Set true only after startPush sends the start intent, and set false by stopPush.
	 */
	private boolean isPushing;

	/**
	 * Volatile, so the double-checked lock in getInstance publishes a fully built instance.
	 */
	private static volatile PushSDK sdkInstance;

	/**
	 * Bound in init; stopPush unbinds it and then sets it to null, so this instance cannot bind
	 * again.
	 */
	private ServiceConnection serviceConn = new ServiceConnection() {
		public static ChangeQuickRedirect changeQuickRedirect;

		public void onServiceConnected(ComponentName name, IBinder binder) {
			// If the patch redirect reports that it handled the call, the normal body is skipped;
			// every method here opens with the same check.
			if (PatchProxy.proxy(new Object[]{name, binder}, this, changeQuickRedirect, false, 24138, new Class[]{ComponentName.class, IBinder.class}).isSupported) {
				return;
			}
			AppMethodBeat.i(12808);
			PushLog.d("PushService", "ServiceConnection -> onServiceConnected");
			remoteService = PushInterface.Stub.asInterface(binder);
			// A startPush that ran before binding set waitingService; running it again here
			// completes the start once the binder is available.
			if (waitingService) {
				startPush();
			}
			AppMethodBeat.o(12808);
		}

		public void onServiceDisconnected(ComponentName name) {
			if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 24139, new Class[]{ComponentName.class}).isSupported) {
				return;
			}
			AppMethodBeat.i(12809);
			PushLog.d("PushService", "ServiceConnection -> onServiceDisconnected");
			remoteService = null;
			AppMethodBeat.o(12809);
		}
	};
	private PushSDK() {
		AppMethodBeat.i(12820);
		waitingService = false;
		AppMethodBeat.o(12820);
	};

	/**
	 * True when startPush found no binder; onServiceConnected reads it.
	 */
	private boolean waitingService;

	public static PushSDK getInstance() {
		Object ret = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24125, new Class[0]);
		if (((PatchProxyResult) ret).isSupported) {
			return (PushSDK) ((PatchProxyResult) ret).result;
		}
		AppMethodBeat.i(12817);
		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads that both saw null from each creating an instance.
		if (sdkInstance == null) {
			synchronized (PushSDK.class) {
				if (sdkInstance == null) {
					sdkInstance = new PushSDK();
				}
			}
		}
		PushSDK pushSDK = sdkInstance;
		AppMethodBeat.o(12817);
		return pushSDK;
	}

	private void setServerConfigRemote(String serverIP, int serverPort) {
		if (PatchProxy.proxy(new Object[]{serverIP, new Integer(serverPort)}, this, changeQuickRedirect, false, 24127, new Class[]{String.class, Integer.TYPE}).isSupported) {
			return;
		}
		AppMethodBeat.i(12829);
		// When the service is unbound or disconnected, the call is only logged and is not queued
		// for later.
		if (remoteService != null) {
			try {
				remoteService.setServerConfig(serverIP, serverPort);
			} catch (RemoteException e) {
				e.printStackTrace();
				PushLog.d("PushService", "remoteService.setServerConfig : " + e.toString());
			}
		} else {
			PushLog.d("PushService", "remote service not bind");
		}
		AppMethodBeat.o(12829);
	}

	private void enableLogRemote(boolean isDebug) {
		if (PatchProxy.proxy(new Object[]{new Byte(isDebug ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 24128, new Class[]{Boolean.TYPE}).isSupported) {
			return;
		}
		AppMethodBeat.i(12833);
		if (remoteService != null) {
			try {
				remoteService.enableLog(isDebug);
			} catch (RemoteException e) {
				e.printStackTrace();
				PushLog.e("PushService", "remoteService.enableLog : " + e.toString());
			}
		} else {
			PushLog.e("PushService", "remote service not bind");
		}
		AppMethodBeat.o(12833);
	}

	private void registerAppRemote(String appId, String IMEI) {
		if (PatchProxy.proxy(new Object[]{appId, IMEI}, this, changeQuickRedirect, false, 24129, new Class[]{String.class, String.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(12837);
		if (remoteService != null) {
			try {
				remoteService.registerApp(appId, IMEI);
			} catch (RemoteException e) {
				e.printStackTrace();
				PushLog.d("PushService", "remoteService.registerApp : " + e.toString());
			}
		} else {
			PushLog.d("PushService", "remote service not bind");
		}
		AppMethodBeat.o(12837);
	}

	public void registerUBT(String appId, String IMEI) {
		if (PatchProxy.proxy(new Object[]{appId, IMEI}, this, changeQuickRedirect, false, 24130, new Class[]{String.class, String.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(12838);
		// Always uses the production UBT environment, whatever isDebugable says.
		UBTHelper.init(context, appId, IMEI, Environment.PRD);
		AppMethodBeat.o(12838);
	}

	public void reportApp(String appId, String IMEI) {
		if (PatchProxy.proxy(new Object[]{appId, IMEI}, this, changeQuickRedirect, false, 24131, new Class[]{String.class, String.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(12842);
		if (remoteService != null) {
			try {
				remoteService.reportApp(appId, IMEI);
			} catch (RemoteException e) {
				e.printStackTrace();
				PushLog.d("PushService", "remoteService.reportApp : " + e.toString());
			}
		} else {
			PushLog.d("PushService", "remote service not bind");
		}
		AppMethodBeat.o(12842);
	}

	// 初始化推送SDK
	public void init(PushSDKConfig pushConfig) {
		if (PatchProxy.proxy(new Object[]{pushConfig}, this, changeQuickRedirect, false, 24126, new Class[]{PushSDKConfig.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(12825);
		// Must come before the bind and registerUBT below, which read the static context.
		context = pushConfig.context;
		this.pushConfig = pushConfig;
		// 已有token且禁用携程通道时不绑定推送服务
		if (!StorageUtil.hasTokens(context) || !pushConfig.disableCtrip) {
			Intent intent = new Intent(context, PushService.class);
			context.bindService(intent, serviceConn, Context.BIND_AUTO_CREATE);
		}
		registerUBT(pushConfig.appId, pushConfig.clientId);
		if (pushConfig.oppoEnable) {
			NotificationUtils.createDefaultChannel(context, pushConfig.channelName);
		}
		// PushClient gets the same config whether or not the bind above ran.
		PushClient.Instance.init(pushConfig);
		AppMethodBeat.o(12825);
	}

	public void startPush() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24132, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(12848);
		try {
			// 已有token且禁用携程通道时不启动推送服务
			if (StorageUtil.hasTokens(context) && pushConfig.disableCtrip) {
				AppMethodBeat.o(12848);
				return;
			}
			if (remoteService != null) {
				// The three remote calls run in this order before the start intent; each logs its
				// own RemoteException, so one failure does not stop the rest.
				setServerConfigRemote(pushConfig.getPushIp(), pushConfig.getPushPort());
				enableLogRemote(pushConfig.isDebugable);
				registerAppRemote(pushConfig.appId, pushConfig.clientId);
				Intent intent = new Intent(context, PushService.class);
				intent.setAction("ctrip.android.pushsdk.push.start");
				context.startService(intent);
				isPushing = true;
			} else {
				// 服务绑定后在onServiceConnected中再次启动
				waitingService = true;
			}
		} catch (Throwable throwable) {
		}
		AppMethodBeat.o(12848);
	}

	public void stopPush() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24133, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(12853);
		try {
			// If unbindService throws, for example when init never bound the service, the catch
			// skips every later step, including the stop intent and the singleton reset.
			context.unbindService(serviceConn);
			serviceConn = null;
			Intent intent = new Intent(context, PushService.class);
			intent.setAction("ctrip.android.pushsdk.push.stop");
			context.startService(intent);
			PushService.stopPushThread();
			isPushing = false;
			// Clearing the singleton lets the next getInstance build a new instance with a fresh
			// ServiceConnection, since this one's was set to null above; the static context is
			// kept.
			sdkInstance = null;
		} catch (Throwable e) {
		}
		AppMethodBeat.o(12853);
	}

	public String getClientID() {
		Object ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24136, new Class[0]);
		if (((PatchProxyResult) ret).isSupported) {
			return (String) ((PatchProxyResult) ret).result;
		}
		AppMethodBeat.i(12859);
		// This getter and the three below read through PushConfig with the static context, so init
		// or setContext must run first.
		String clientID = PushConfig.getACID(context);
		AppMethodBeat.o(12859);
		return clientID;
	}

	public String getServerIP() {
		Object ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24134, new Class[0]);
		if (((PatchProxyResult) ret).isSupported) {
			return (String) ((PatchProxyResult) ret).result;
		}
		AppMethodBeat.i(12856);
		String serverIP = PushConfig.getServerIP(context);
		AppMethodBeat.o(12856);
		return serverIP;
	}

	public int getServerPort() {
		Object ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24135, new Class[0]);
		if (((PatchProxyResult) ret).isSupported) {
			return ((Integer) ((PatchProxyResult) ret).result).intValue();
		}
		AppMethodBeat.i(12858);
		int serverPort = PushConfig.getServerPort(context);
		AppMethodBeat.o(12858);
		return serverPort;
	}

	public boolean getEnableLog() {
		Object ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24137, new Class[0]);
		if (((PatchProxyResult) ret).isSupported) {
			return ((Boolean) ((PatchProxyResult) ret).result).booleanValue();
		}
		AppMethodBeat.i(12860);
		boolean enableLog = PushConfig.getEnableLog(context);
		AppMethodBeat.o(12860);
		return enableLog;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Replaces the context shared by every instance; a later init overwrites it.
	 */
	public static void setContext(Context context) {
		PushSDK.context = context;
	}

	public boolean getIsPushing() {
		return this.isPushing;
	}

	/**
	 * Only changes the flag; no service is started or stopped.
	 */
	public void setIsPushing(boolean isPushing) {
		this.isPushing = isPushing;
	}

}
