/*
 * Turns incoming push payloads into Android notifications, in-app banners and order dialogs for
 * the app. Three entry points build a CtripPushMessage: onMessage takes one from the push SDK,
 * hmsPassThroughPushMessageToCtripPushMessage parses an HMS RemoteMessage, and
 * serverPushMessageToCtripPushMessage parses a ServerPushMessage. All three feed sendNotification,
 * which reads the "pushtype" entry of the message data and routes it to the order, consult or
 * fallback builder. The order path shares the static counter nowOrderPushCount to limit dialogs
 * early in the process's life, and the static map datas to collect click-log fields. onToken
 * separately reports a fresh push id to the backend whenever the SDK delivers a token.
 */
package com.ctrip.minotro.aphone.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.vendor.UpdateAccountMappingClientTokenRequest;
import com.Hotel.MinoTro.sender.model.response.vendor.UpdateAccountMappingClientTokenResponse;
import com.alibaba.fastjson.JSON;
import com.android.app.trace.DebugTrace;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.dialog.type.EbkDialogModelKt;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.AppUtils;
import com.android.common.utils.GUIDUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.LauncherActivity;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.push.dialog.CtripPushOrderDialog;
import com.ctrip.minotro.aphone.push.top.PushDropDownManager;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.ebooking.aphone.router.SchemeFilterActivity;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshToDoListEvent;
import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import com.ctrip.ebooking.common.EbkMediaPlayerHelper;
import com.ctrip.minotro.common.model.event.EbkMainUnReadInfoEvent;
import com.ctrip.minotro.common.storage.Storage;
import com.huawei.hms.push.RemoteMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.pushsdkv2.CtripPushMessage;
import ctrip.android.pushsdkv2.receiver.CtripPushMessageReceiver;
import ctrip.android.pushsdkv2.utils.StorageUtil;
import ctrip.android.serverpush.ServerPushMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the SDK receiver only for the onMessage and onToken callbacks; every other method is
 * static, so server and HMS converters can reach the same dispatch path without an instance.
 */
public class CtripPushReceiver extends CtripPushMessageReceiver {

      public static final String ACTION_PUSH_BRAND_MESSAGE = "ctrip.android.push.brand.MESSAGE" ;
      public static final String ACTION_PUSH_RECEIVE_MESSAGE = "ctrip.android.pushsdk.receiver.Message" ;
      public static final String ACTION_PUSH_TOKEN = "ctrip.android.push.pushsdkv2.TOKEN" ;
      /**
       * Handed to every PatchProxy.proxy call in this class, including the anonymous click
       * listener, which reaches it through the enclosing class.
       */
      public static ChangeQuickRedirect changeQuickRedirect;
      /**
       * Shared across all dialog clicks: each click copies that message's data into it with putAll
       * before passing it to IMActionLogUtil.logCode.
       */
      public static Map<String,Object> datas = new HashMap<>();


      private static final long SEND_ORDER_NOTIFICATION_COOL_DOWN_TIME = 5000L; //订单通知发送冷却时间5秒
      private static  final long SEND_ORDER_NOTIFICATION_COOL_DOWN_ORDER_COUNT_LIMIT = 10L;   //冷却期间限制发送订单通知数量
      /**
       * Incremented only in sendOrderNotification, and only for order pushes whose content is not
       * blank, since the dialog block sits inside that check.
       */
      private static int nowOrderPushCount = 0; //已收到的订单通知数量

      /**
       * True only when the stored token is non-blank and Storage.isLoggedIn also reports true;
       * either one alone gives false. The banner and dialog paths both check it before drawing
       * anything over the current activity.
       */
      public static boolean hasLoginRecord(){
            // When a patch reports isSupported, its result is returned and the body below never
            // runs; the same guard opens every method in this class.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7857, new Class[0]);
            if (result.isSupported) {
                  return (Boolean) result.result;
            }
            // Every exit after this point calls AppMethodBeat.o with the same id, including early
            // returns, so the enter and exit trace calls stay paired.
            AppMethodBeat.i(4465);
            String token = Storage.getToken(BaseContextUtil.getApplicationContext());
            boolean hasLoginRecord = Storage.isLoggedIn(BaseContextUtil.getApplicationContext());
            boolean hasLogin = false;
            if(!StringUtils.isNullOrWhiteSpace(token) && hasLoginRecord){
                  hasLogin = true;
            }
            AppMethodBeat.o(4465);
            return hasLogin;
      }

      /**
       * The HMS payload is a JSON string whose "content" key becomes the body, unlike the server
       * path, which reads "body". Every top-level key is also copied into the data map, so
       * sendNotification can find "pushtype" there.
       */
      public static void hmsPassThroughPushMessageToCtripPushMessage(RemoteMessage message){
            if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 7859, new Class[]{RemoteMessage.class}).isSupported) {
                  return;
            }
            AppMethodBeat.i(4523);
            // A null message returns at once, after closing the trace pair.
            if(message == null) {
                  AppMethodBeat.o(4523);
                  return;
            }
            String data = message.getData();
            try {
                  // Data that is not a valid JSON object throws JSONException, which the catch
                  // below logs; no notification is sent.
                  JSONObject jsonObject = new JSONObject(data);
                  String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
                  String body = jsonObject.has("content") ? jsonObject.getString("content") : "";
                  String sound = jsonObject.has("sound") ? jsonObject.getString("sound") : "";
                  HashMap<String,String> ctripPushMessageData = new HashMap<>();
                  Iterator<String> keys = jsonObject.keys();
                  while(keys.hasNext()){
                        String key = keys.next();
                        // Android's org.json getString coerces non-string values, so numbers and
                        // nested objects end up in the map as their text form.
                        String value = jsonObject.getString(key);
                        ctripPushMessageData.put(key,value);
                  }
                  CtripPushMessage  ctripPushMessage = new CtripPushMessage(title,body,"","","",sound,ctripPushMessageData);

                  sendNotification(ctripPushMessage);
            } catch (JSONException e) {
                  e.printStackTrace();
                  Log.e("hmsDebugTrace hmsPassThroughPushMessageToCtripPushMessage",message.getData());
            }
            AppMethodBeat.o(4523);
      }


      /**
       * Fallback for any pushtype that is not listed in sendNotification. Unlike the order and
       * consult builders, it takes title and body from the message itself rather than from its
       * data map, and it posts on the IM channel id.
       */
      private static void sendDefaultNotification(CtripPushMessage ctripPushMessage, String sound){
          if (PatchProxy.proxy(new Object[]{ctripPushMessage, sound}, null, changeQuickRedirect, true, 7858, new Class[]{CtripPushMessage.class, String.class}).isSupported) {
              return;
          }
          AppMethodBeat.i(4491);
          String title = ctripPushMessage.getTitle();
          String content = ctripPushMessage.getBody();
          String extraContentJson = JSON.toJSONString(ctripPushMessage.getData());
          // A blank body skips the system notification, but the banner step below still runs.
          if (!StringUtils.isNullOrWhiteSpace(content)) {
              NotificationManager mNotificationManager = EbkNotificationHelper.defaultNotificationManager();
              if (mNotificationManager == null) {
                  AppMethodBeat.o(4491);
                  return;
              }

              NotificationCompat.Builder builder = EbkNotificationHelper.defaultNotificationCompatBuilder("ebk_im_channel_id");
              builder.setContentTitle(title)
                      .setContentText(content);
              Bundle extraData = new Bundle();
              // The whole data map travels as one JSON string under "rush_extra_content_json", so
              // EbkNotifyEntryActivity gets every field of the push on click.
              extraData.putString("rush_extra_content_json", extraContentJson);
              PendingIntent notificationPendingIntent = EbkNotificationHelper.defaultPendingIntent(
                      EbkNotifyEntryActivity.class,
                      "push_db_action_notification_click",
                      extraData,
                      0
              );
              builder.setContentIntent(notificationPendingIntent);
              EbkNotificationHelper.notify(GUIDUtils.guid(), 1, builder);
          }

          //前台且已登录时展示顶部下拉通知
          try {
              // The banner is drawn only when the app is in the foreground, a login record exists
              // and the activity stack has at least one entry; peek supplies the host activity.
              boolean backgroundRunning = !AppUtils.isRunningForeground(BaseContextUtil.getApplicationContext());
              boolean logged = hasLoginRecord();
              if (!backgroundRunning && logged && ActivityStack.Instance().stackSize() > 0) {
                  Activity mCurrentActivity = ActivityStack.Instance().peek();
                  if (mCurrentActivity != null) {
                      PushDropDownManager.pushTopNotification(mCurrentActivity, title, content, extraContentJson);
                  }
              }
          } catch (Exception e) {
              // Any exception while drawing the banner is printed and swallowed, so the system
              // notification posted above stands.
              e.printStackTrace();
          }
          AppMethodBeat.o(4491);
    }

      /**
       * Builder for "ImConsult" pushes. Title and content come from the data map, and it uses the
       * order channel, but it plays no sound, posts no events and shows no dialog.
       */
      private static void sendNormalNotification(CtripPushMessage ctripPushMessage) {
            if (PatchProxy.proxy(new Object[]{ctripPushMessage}, null, changeQuickRedirect, true, 7856, new Class[]{CtripPushMessage.class}).isSupported) {
                  return;
            }
            AppMethodBeat.i(4454);
            String title = (String) ctripPushMessage.getData().get("title");
            String content = (String) ctripPushMessage.getData().get("content");
            String type = (String) ctripPushMessage.getData().get("type");
            String extraContentJson = JSON.toJSONString(ctripPushMessage.getData());
            if (!StringUtils.isNullOrWhiteSpace(content)) {
                NotificationManager mNotificationManager = EbkNotificationHelper.defaultNotificationManager();
                if (mNotificationManager == null) {
                    AppMethodBeat.o(4454);
                    return;
                }

                NotificationCompat.Builder builder = EbkNotificationHelper.defaultNotificationCompatBuilder("ebk_order_channel_id_new");
                builder.setContentTitle(title).setContentText(content).setTicker(title);

                try {
                  if (EbkNotificationHelper.areNotificationsEnabled(EbkApplicationImpl.getContext())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                      // On API 26 and above, with notifications enabled, the channel object is
                      // fetched and set to default importance when the stored push token contains
                      // "HW_". Any exception here, including one from a channel that is not found,
                      // is printed and the notification is still built.
                      NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel("ebk_order_channel_id_new");
                      try{
                        if(StorageUtil.getPushToken(EbkAppGlobal.getApplicationContext()).contains("HW_")) {
                          notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                        }
                      }catch (Exception e){
                        e.printStackTrace();
                      }
                    }
                  }
                } catch (Exception e){
                  e.printStackTrace();
                }

                Bundle extraData = new Bundle();
                extraData.putString("rush_extra_content_json", extraContentJson);
                PendingIntent notificationPendingIntent = EbkNotificationHelper.defaultPendingIntent(
                        EbkNotifyEntryActivity.class,
                        "push_db_action_notification_click",
                        extraData,
                        0
                );
                builder.setContentIntent(notificationPendingIntent);
                try{
                  // The same token test marks the notification with the service category; a
                  // failure in the lookup only skips the category.
                  if(StorageUtil.getPushToken(EbkAppGlobal.getApplicationContext()).contains("HW_")) {
                    builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
                  }
                } catch (Exception e){
                  e.printStackTrace();
                }
                EbkNotificationHelper.notify(GUIDUtils.guid(), 1, builder);
            }
            AppMethodBeat.o(4454);
      }

      /**
       * Central dispatcher for all three entry points. Every message is traced first, whatever its
       * type. A blank or missing "pushtype" then stops, as do "ImPush" and "ImNotify", so those
       * produce no notification.
       */
      private static void sendNotification(CtripPushMessage ctripPushMessage) {
            if (PatchProxy.proxy(new Object[]{ctripPushMessage}, null, changeQuickRedirect, true, 7852, new Class[]{CtripPushMessage.class}).isSupported) {
                  return;
            }
            AppMethodBeat.i(4322);
            String type = (String) ctripPushMessage.getData().get("pushtype");
            String sound = (String) ctripPushMessage.getData().get("sound");

            EbkUBTAgent.logTrace("order_notify_notification",ctripPushMessage);
            if (!StringUtils.isNullOrWhiteSpace(type)) {
                  switch (type) {
                        case "ImPush":
                        case "ImNotify":
                              //不处理
                              break;
                        case "ImConsult":
                              sendNormalNotification(ctripPushMessage);
                              break;
                        case "Order":
                        case "NewOrder":

                            // Order pushes refresh the widget, the to-do list and
                            // ON_RECEIVE_NEW_ORDER listeners before any notification is built, so
                            // these run even when the content is blank.
                            EbkAppGlobal.updateWidget(EbkApplicationImpl.getContext());
                            EbkEventBus.post(new EbkRefreshToDoListEvent());
                            CtripEventCenter.getInstance().sendMessage("ON_RECEIVE_NEW_ORDER", null);
                            sendOrderNotification(ctripPushMessage, sound);

                              break;
                        default:
                              // Unknown types also fire ON_RECEIVE_NEW_ORDER before the fallback
                              // notification.
                              CtripEventCenter.getInstance().sendMessage("ON_RECEIVE_NEW_ORDER", null);
                              //兜底通知
                              sendDefaultNotification(ctripPushMessage,sound);
                              break;
                  }
            }
            AppMethodBeat.o(4322);
      }

      /**
       * Handles "Order" and "NewOrder". It always posts an unread-count reload, and with non-blank
       * content it posts a system notification with optional sound. It may then show an in-app
       * dialog, which is gated by the cool-down counter, the current activity type, foreground
       * state, login state, a non-null "url" and a FragmentActivity host.
       */
      private static void sendOrderNotification(CtripPushMessage ctripPushMessage, String sound) {
            if (PatchProxy.proxy(new Object[]{ctripPushMessage, sound}, null, changeQuickRedirect, true, 7855, new Class[]{CtripPushMessage.class, String.class}).isSupported) {
                  return;
            }
            AppMethodBeat.i(4422);
            String title = (String) ctripPushMessage.getData().get("title");
            String content = (String) ctripPushMessage.getData().get("content");
            String type = (String) ctripPushMessage.getData().get("type");
            String extraContentJson = JSON.toJSONString(ctripPushMessage.getData());
            //更新消息数量
            final EbkMainUnReadInfoEvent event = new EbkMainUnReadInfoEvent();
            // Posted before the content check, so a blank-content order still reloads the order
            // unread info.
            event.reLoadOrderUnReadInfo = true;
            EbkEventBus.post(event);

            if (!StringUtils.isNullOrWhiteSpace(content)) {
                NotificationManager mNotificationManager = EbkNotificationHelper.defaultNotificationManager();
                if (mNotificationManager == null) {
                    AppMethodBeat.o(4422);
                    return;
                }


                  // Ticker text is fixed for order pushes rather than taken from the title, as
                  // sendNormalNotification does.
                  NotificationCompat.Builder builder = EbkNotificationHelper.defaultNotificationCompatBuilder("ebk_order_channel_id_new");
                  builder.setContentTitle(title).setContentText(content)
                          .setTicker("订单通知来啦");

                try {
                  if (EbkNotificationHelper.areNotificationsEnabled(EbkApplicationImpl.getContext())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                      NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel("ebk_order_channel_id_new");
                      try {
                        if (StorageUtil.getPushToken(EbkAppGlobal.getApplicationContext()).contains("HW_")) {
                          notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                        }
                      } catch (Exception e) {
                        e.printStackTrace();
                      }
                      // Sound plays only on API 26 and above, with notifications enabled, a
                      // channel that exists with importance above zero, order voice turned on in
                      // Storage and NotifyManager.enableNotifyOrder() true; on older API levels
                      // this method plays no sound.
                      if (notificationChannel!= null && notificationChannel.getImportance() > 0 && Storage.isOrderVoiceEnabled() && NotifyManager.enableNotifyOrder()) {
                        EbkMediaPlayerHelper.getInstance().playSound(sound);
                      }
                    }
                  }
                } catch (Exception e){
                  e.printStackTrace();
                }

                Bundle extraData = new Bundle();


                extraData.putString("rush_extra_content_json", extraContentJson);
                PendingIntent notificationPendingIntent = EbkNotificationHelper.defaultPendingIntent(
                        EbkNotifyEntryActivity.class,
                        "push_db_action_notification_click",
                        extraData,
                        0
                );
                builder.setContentIntent(notificationPendingIntent);

                try{
                  if(StorageUtil.getPushToken(EbkAppGlobal.getApplicationContext()).contains("HW_")) {
                    builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
                  }
                } catch (Exception e){
                  e.printStackTrace();
                }
                // The system notification is already posted here, so every return below only
                // suppresses the in-app dialog.
                EbkNotificationHelper.notify(GUIDUtils.guid(), 1, builder);

                  // A null url still lets the checks run, but the dialog branch below needs it, so
                  // no dialog or dialog trace follows.
                  final String url = (String) ctripPushMessage.getData().get("url");

                  //订单通知弹窗
                  try {
                        //累计订单通知数量
                        nowOrderPushCount++ ;
                        //冷却期间超过指定通知数量后不弹窗
                        if(FEbkBaseApplicationImpl.getAliveTime() <= SEND_ORDER_NOTIFICATION_COOL_DOWN_TIME && nowOrderPushCount > SEND_ORDER_NOTIFICATION_COOL_DOWN_ORDER_COUNT_LIMIT){
                              // Reached when more than 10 order pushes have been counted and
                              // getAliveTime() is at most 5000. For example, an 11th push at alive
                              // time 3000 gives a count of 11, which exceeds 10, and 3000 is
                              // within 5000, so it returns here. The same push at 6000 goes on to
                              // the activity checks.
                              DebugTrace.traceCustomLog("sendOrderNotification","return in aliveTime:" + FEbkBaseApplicationImpl.getAliveTime() + ",nowOrderPushCount:" + nowOrderPushCount);
                              AppMethodBeat.o(4422);
                              return;
                        }
                        // With an empty stack, peek yields null and the method stops without a
                        // dialog.
                        Activity mCurrentActivity = ActivityStack.Instance().peek();
                        if (mCurrentActivity == null) {
                              DebugTrace.traceCustomLog("sendOrderNotification","return in mCurrentActivity == null");
                              AppMethodBeat.o(4422);
                              return;
                        }
                        //针对启动页和登录页面不展示弹框
                        if(mCurrentActivity instanceof LauncherActivity || mCurrentActivity instanceof LoginActivity || mCurrentActivity instanceof SchemeFilterActivity){
                              // The launcher, login and scheme-filter screens never host the order
                              // dialog.
                              DebugTrace.traceCustomLog("sendOrderNotification","return in mCurrentActivity instanceof LauncherActivity || LoginActivity || SchemeFilterActivity ");
                              AppMethodBeat.o(4422);
                              return;
                        }
                  }catch (Exception e){
                        // An exception in these checks is only printed, and control falls through
                        // to the dialog attempt.
                        e.printStackTrace();
                  }
                  try {
                        //App 在前台才弹框
                        boolean backgroundRunning = !AppUtils.isRunningForeground(BaseContextUtil.getApplicationContext());
                        if (!backgroundRunning && hasLoginRecord() && ActivityStack.Instance().stackSize()  > 0) {
                              final Activity mCurrentActivity = ActivityStack.Instance().peek();
                              // The activity is fetched again from the stack, and both it and the
                              // url must be present before a dialog is built.
                              if (mCurrentActivity != null && null != url) {
                                    try{
                                    // Only a FragmentActivity can host the dialog, because it
                                    // needs a support FragmentManager. Other activities get no
                                    // dialog, but the dialog trace below is still logged.
                                    if(mCurrentActivity instanceof FragmentActivity){
                                          EbkDialogModelKt orderDialogModel = new EbkDialogModelKt();
                                          orderDialogModel.setPositiveClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                      if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7861, new Class[]{View.class}).isSupported) {
                                                            return;
                                                      }
                                                      AppMethodBeat.i(4273);
                                                      // On confirm, the push's url is opened through the
                                                      // scheme router from the activity that showed the
                                                      // dialog, then the click is logged with this push's
                                                      // data merged into datas.
                                                      SchemeFilter.navScheme(mCurrentActivity, url);
                                                      datas.putAll(ctripPushMessage.getData());
                                                      IMActionLogUtil.logCode("im_order_dialog_click", datas);
                                                      AppMethodBeat.o(4273);
                                                }
                                          });
                                          CtripPushOrderDialog.showDialog(((FragmentActivity) mCurrentActivity).getSupportFragmentManager(),orderDialogModel);
                                    }
                                    }catch (Exception e){
                                          e.printStackTrace();
                                    }
                                    // Logged whenever an activity and url were present, even if
                                    // the activity was not a FragmentActivity or showing the
                                    // dialog threw.
                                    EbkUBTAgent.logTrace("order_notify_dialog",ctripPushMessage);
                              }
                        }
                  }catch (Exception e){
                        e.printStackTrace();
                  }
            }
            AppMethodBeat.o(4422);
      }

      /**
       * Forwards the "data" object of a server push to event-center listeners as
       * "APP_Push_Notification". If there is no "data" key, nothing is sent, and malformed JSON is
       * printed and ignored.
       */
      private static void sendServerPushEvent(ServerPushMessage serverPushMessage) {
            if (PatchProxy.proxy(new Object[]{serverPushMessage}, null, changeQuickRedirect, true, 7854, new Class[]{ServerPushMessage.class}).isSupported) {
                  return;
            }
            AppMethodBeat.i(4359);
            try{
                  String messageJson =  serverPushMessage.messageData;
                  JSONObject jsonObject = new JSONObject(messageJson);
                  if(jsonObject.has("data")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        CtripEventCenter.getInstance().sendMessage("APP_Push_Notification",data);
                  }
            }catch (Exception e){
                  e.printStackTrace();
            }
            AppMethodBeat.o(4359);
      }

      /**
       * The server JSON is parsed twice: once by sendServerPushEvent, which runs first, and again
       * here to build a CtripPushMessage. Title, body and sound come from top-level keys, and the
       * data map comes from the nested "data" object.
       */
      public static void serverPushMessageToCtripPushMessage(ServerPushMessage serverPushMessage){
            if (PatchProxy.proxy(new Object[]{serverPushMessage}, null, changeQuickRedirect, true, 7853, new Class[]{ServerPushMessage.class}).isSupported) {
                  return;
            }
            AppMethodBeat.i(4345);
            String ServerPushMessageJson = serverPushMessage.messageData;
            sendServerPushEvent(serverPushMessage);
            try{
                  JSONObject jsonObject = new JSONObject(ServerPushMessageJson);
                  String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
                  String body = jsonObject.has("body") ? jsonObject.getString("body") : "";
                  String sound = jsonObject.has("sound") ? jsonObject.getString("sound") : "";
                  HashMap<String,String> ctripPushMessageData = new HashMap<>();
                  // If "data" is absent, getJSONObject throws JSONException, which is caught
                  // below, so such a push sends no notification.
                  JSONObject data = jsonObject.getJSONObject("data");
                  Iterator<String> keys = data.keys();
                  while(keys.hasNext()){
                        String key = keys.next();
                        String value = data.getString(key);
                        ctripPushMessageData.put(key,value);
                  }
                  // Every value in the map is a string, so the String casts in sendNotification
                  // and the builders hold for pushes from this path.
                  CtripPushMessage  ctripPushMessage = new CtripPushMessage(title,body,"","","",sound,ctripPushMessageData);
                  sendNotification(ctripPushMessage);
            }catch (JSONException e){
                  e.printStackTrace();
            }
                  AppMethodBeat.o(4345);
      }



      /**
       * SDK callback for messages that already arrive as CtripPushMessage; these go straight to
       * the shared dispatcher.
       */
      @Override
      public void onMessage(Context context, CtripPushMessage message) {
            if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 7851, new Class[]{Context.class, CtripPushMessage.class}).isSupported) {
                  return;
            }
            AppMethodBeat.i(4296);
            sendNotification(message);
            AppMethodBeat.o(4296);
      }

      @Override
      public void onToken(Context context, String clientId, String channel) {
            if (PatchProxy.proxy(new Object[]{context, clientId, channel}, this, changeQuickRedirect, false, 7850, new Class[]{Context.class, String.class, String.class}).isSupported) {
                  return;
            }
            AppMethodBeat.i(4289);
            String pushId = EbkAppGlobal.generatePushId();
            //先调用clientMapping接口
            final UpdateAccountMappingClientTokenRequest updateAccountMappingClientTokenRequest = new UpdateAccountMappingClientTokenRequest();
            updateAccountMappingClientTokenRequest.appAccount = EbkAppGlobal.getOldPushId();
            updateAccountMappingClientTokenRequest.clientToken = pushId;
            if(channel.equals("Brand")){
                  updateAccountMappingClientTokenRequest.clientId = clientId;
            }
            EbkSender.updateAccountMappingClientToken(EbkAppGlobal.getApplicationContext(), updateAccountMappingClientTokenRequest, new EbkSenderCallback<UpdateAccountMappingClientTokenResponse>() {
                  @Override
                  public boolean onSuccess(Context context, @NonNull UpdateAccountMappingClientTokenResponse response) {
                        return false;
                  }
            });
            //Brand 通道再保存 clientId
            if(channel.equals("Brand")){
                  // Stored after the request is handed to EbkSender, so Storage reflects the Brand
                  // clientId whatever the outcome of the mapping call.
                  Storage.setPushSdkToken(EbkAppGlobal.getApplicationContext(),clientId);
            }
            AppMethodBeat.o(4289);
      }

}
