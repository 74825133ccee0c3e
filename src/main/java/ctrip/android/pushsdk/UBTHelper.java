/*
 * Reports push-service telemetry through UBTMobileAgent: daemon wake-ups, heartbeat results, and
 * wake-up sources and targets. init stores the app id, client id and environment through
 * PushConfig and sets UBT_INIT. When traceDaemon or traceHeartbeat finds UBT_INIT false, it
 * rebuilds the agent from those stored values through initUBTFromParameters. Heartbeat outcomes
 * feed two sets of counters: persisted ones, sent and zeroed at most hourly, and in-memory totals
 * sent on every call.
 */
package ctrip.android.pushsdk;

import android.content.Context;
import android.os.SystemClock;

import com.ctrip.ubt.mobile.Environment;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public final class UBTHelper
{
  private static final String WEAK_UP_From_KEY = "o_wake_up_from";
  private static final String WEAK_UP_TO_KEY = "o_wake_up_to";
  /**
   * Robust hot-patch hook: each method hands its arguments to PatchProxy.proxy and returns at once
   * when the result reports the call as supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set by init or by a successful initUBTFromParameters; while it is false, the two trace methods
   * that check it try lazy initialisation first.
   */
  public static boolean UBT_INIT;
  private static final String HEARTBEAT_TRACE_KEY = "O_PushService_Heartbeat";
  private static final String DAEMON_TRACE_KEY = "O_PushService_Awaken";
  private static final int UPLOAD_INTERVAL = 3600000;
  /**
   * elapsedRealtime of the last hourly upload, kept only in memory, so it is 0 after every process
   * start.
   */
  private static long lastTraceHeartbeatTime;
  private static int heartbeatSuccessCount;
  private static int heartbeatFailCount;
  /**
   * Totals since class load; they are never reset and are sent on every heartbeat under
   * o_push_hearbeat_key.
   */
  private static int trace_heartbeatSuccessCount;
  private static int trace_heartbeatFailCount;
  private static String trace_heartbeatBeginTime;

  static
  {
    AppMethodBeat.i(13067);
    UBT_INIT = false;
    lastTraceHeartbeatTime = 0;
    heartbeatSuccessCount = 0;
    heartbeatFailCount = 0;
    trace_heartbeatSuccessCount = 0;
    trace_heartbeatFailCount = 0;
    trace_heartbeatBeginTime = System.currentTimeMillis() + "";
    AppMethodBeat.o(13067);
  }

  /**
   * Persists the parameters so that initUBTFromParameters can rebuild the agent later; environment
   * must be non-null because its toString is called.
   */
  public static void init(Context context, String appId, String clientId, Environment environment)
  {
    if (PatchProxy.proxy(new Object[] { context, appId, clientId, environment }, null, changeQuickRedirect, true, 24170, new Class[] { Context.class, String.class, String.class, Environment.class }).isSupported)
      return;
    AppMethodBeat.i(13040);
    setUBTParameters(appId, clientId, environment);
    PushLog.d("UBT", String.format("UBT inited from init.appid:%s,clientid:%s,env:%s", new Object[] { appId, clientId, environment.toString() }));
    UBT_INIT = true;
    AppMethodBeat.o(13040);
  }

  /**
   * Any exception, such as a stored environment name that Environment.valueOf rejects, is
   * swallowed and leaves UBT_INIT false, so the next trace call tries again.
   */
  static void initUBTFromParameters()
  {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24177, new Class[0]).isSupported)
      return;
    AppMethodBeat.i(13066);
    try
    {
      Context context = PushSDK.getContext();
      String appId = PushConfig.getUBTAppId(context);
      String clientId = PushConfig.getUBTClientId(context);
      Environment environment = Environment.valueOf(PushConfig.getUBTEnv(context));
      UBTMobileAgent.getInstance().init(context, appId, clientId, false, environment);
      UBT_INIT = true;
      PushLog.d("UBT", String.format("UBT inited from paramters.appid:%s,clientid:%s,env:%s", new Object[] { appId, clientId, environment.toString() }));
    }
    catch (Exception e)
    {
    }
    AppMethodBeat.o(13066);
  }

  private static void setUBTParameters(String appId, String clientId, Environment environment)
  {
    if (PatchProxy.proxy(new Object[] { appId, clientId, environment }, null, changeQuickRedirect, true, 24176, new Class[] { String.class, String.class, Environment.class }).isSupported)
      return;
    AppMethodBeat.i(13062);
    Context context = PushSDK.getContext();
    PushConfig.setUBTAppId(context, appId);
    PushConfig.setUBTClientId(context, clientId);
    PushConfig.setUBTEnv(context, environment.toString());
    PushLog.d("UBT", String.format("UBT paramters set to local.appid:%s,clientid:%s,env:%s", new Object[] { appId, clientId, environment.toString() }));
    AppMethodBeat.o(13062);
  }

  /**
   * Sends O_PushService_Awaken with no payload; the trace is sent even if the lazy initialisation
   * fails.
   */
  public static void traceDaemon()
  {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24174, new Class[0]).isSupported)
      return;
    AppMethodBeat.i(13059);
    if (!UBT_INIT)
    {
      PushLog.d("UBT", "UBT not inited.");
      initUBTFromParameters();
    }
    UBTMobileAgent.getInstance().trace("O_PushService_Awaken", null);
    PushLog.d("UBT", "traceDaemon.");
    AppMethodBeat.o(13059);
  }

  /**
   * A result equal to t in any letter case counts as a success and anything else as a failure; a
   * null result throws on toLowerCase.
   */
  public static void traceHeartbeat(String result)
  {
    if (PatchProxy.proxy(new Object[] { result }, null, changeQuickRedirect, true, 24171, new Class[] { String.class }).isSupported)
      return;
    AppMethodBeat.i(13050);
    if (!UBT_INIT)
    {
      PushLog.d("UBT", "UBT not inited.");
      initUBTFromParameters();
    }
    Context context = PushSDK.getContext();
    // Reloading from PushConfig lets the hourly counts survive process restarts.
    heartbeatSuccessCount = PushConfig.getHeartbeatSuccessCount(context);
    heartbeatFailCount = PushConfig.getHeartbeatFailCount(context);
    if (result.toLowerCase().equals("t"))
    {
      heartbeatSuccessCount += 1;
      trace_heartbeatSuccessCount += 1;
    }
    else
    {
      heartbeatFailCount += 1;
      trace_heartbeatFailCount += 1;
    }
    // Example: with lastTraceHeartbeatTime 0 and uptime 5,000,000 ms the gap is past 3,600,000, so
    // this call uploads; at uptime 1,000,000 the upload waits until uptime reaches 3,600,000.
    long now = SystemClock.elapsedRealtime();
    // Persisted counters are uploaded at most once per hour, then reset
    if (now - lastTraceHeartbeatTime >= 3600000L)
    {
      HashMap countMap = new HashMap();
      countMap.put("T", Integer.valueOf(heartbeatSuccessCount));
      countMap.put("F", Integer.valueOf(heartbeatFailCount));
      UBTMobileAgent.getInstance().trace("O_PushService_Heartbeat", countMap);
      lastTraceHeartbeatTime = now;
      PushLog.d("UBT", String.format("traceHeartbeat.T:%d,F:%d", new Object[] { Integer.valueOf(heartbeatSuccessCount), Integer.valueOf(heartbeatFailCount) }));
      // Example: stored T=4, F=1 and result "T" give T=5; if the hour has passed, {T:5, F:1} is
      // traced and 0/0 is stored, otherwise 5/1 is written back.
      heartbeatSuccessCount = 0;
      heartbeatFailCount = 0;
    }
    else
    {
      PushLog.d("UBT", String.format("Heartbeat no trace.T:%d,F:%d", new Object[] { Integer.valueOf(heartbeatSuccessCount), Integer.valueOf(heartbeatFailCount) }));
    }
    PushConfig.setHeartbeatSuccessCount(context, heartbeatSuccessCount);
    PushConfig.setHeartbeatFailCount(context, heartbeatFailCount);
    // Sent on every call: cumulative in-memory totals, plus the wall-clock time at class load and
    // the current wall-clock time.
    HashMap traceMap = new HashMap();
    traceMap.put("begin", trace_heartbeatBeginTime);
    traceMap.put("success", Integer.valueOf(trace_heartbeatSuccessCount));
    traceMap.put("fail", Integer.valueOf(trace_heartbeatFailCount));
    traceMap.put("current", System.currentTimeMillis() + "");
    traceUBT("o_push_hearbeat_key", traceMap);
    AppMethodBeat.o(13050);
  }

  /**
   * Passes the fixed short value 99 to the agent and does not check UBT_INIT.
   */
  public static void traceUBT(String key, Map data)
  {
    if (PatchProxy.proxy(new Object[] { key, data }, null, changeQuickRedirect, true, 24175, new Class[] { String.class, Map.class }).isSupported)
      return;
    AppMethodBeat.i(13060);
    UBTMobileAgent.getInstance().trace(key, data, (short)99);
    AppMethodBeat.o(13060);
  }

  public static void traceWakeUpForm(boolean valid, String from)
  {
    if (PatchProxy.proxy(new Object[] { new Byte(valid ? (byte)1 : 0), from }, null, changeQuickRedirect, true, 24172, new Class[] { Boolean.TYPE, String.class }).isSupported)
      return;
    AppMethodBeat.i(13054);
    HashMap data = new HashMap();
    // valid true is sent as the string "0" and false as "1".
    data.put("valid", valid ? "0" : "1");
    data.put("from", from);
    UBTMobileAgent.getInstance().trace("o_wake_up_from", data, (short)99);
    AppMethodBeat.o(13054);
  }

  /**
   * Same shape as traceWakeUpForm, with the target under the key to and the event key
   * o_wake_up_to.
   */
  public static void traceWakeUpTo(boolean valid, String to)
  {
    if (PatchProxy.proxy(new Object[] { new Byte(valid ? (byte)1 : 0), to }, null, changeQuickRedirect, true, 24173, new Class[] { Boolean.TYPE, String.class }).isSupported)
      return;
    AppMethodBeat.i(13057);
    HashMap data = new HashMap();
    data.put("valid", valid ? "0" : "1");
    data.put("to", to);
    UBTMobileAgent.getInstance().trace("o_wake_up_to", data, (short)99);
    AppMethodBeat.o(13057);
  }
}
