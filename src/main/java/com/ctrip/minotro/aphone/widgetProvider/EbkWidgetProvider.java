/*
 * Drives a home-screen widget that shows the first unprocessed order, or an empty-state card when
 * there is none. refreshWidget builds both layouts and gives them one shared click intent that
 * opens the order-list deep link through SchemeFilterActivity. It then queries the server for one
 * unprocessed order and, in the async callback, pushes the matching layout to every instance of
 * this provider. onEnabled, onUpdate and update broadcasts in onReceive start refreshes, while
 * enable, disable and click broadcasts are logged as traces, and Storage keeps whether the widget
 * is added.
 */
package com.ctrip.minotro.aphone.widgetProvider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.Hotel.MinoTro.sender.model.request.order.QueryUnProcessOrderListRequest;
import com.Hotel.MinoTro.sender.model.response.order.QueryUnProcessOrderListResponse;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.ebooking.aphone.router.SchemeFilterActivity;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.HashMap;

public class EbkWidgetProvider extends AppWidgetProvider {
	/**
	 * Action set on the widget's click intent; onReceive logs a click trace whenever a broadcast
	 * carrying it reaches this provider.
	 */
	public static final String CLICK_ACTION = "com.ctrip.minotro.aphone.widgetProvider.CLICK";

	/**
	 * Returns before the widget changes: the views built here are captured by the callback and
	 * only applied once the order query answers or fails.
	 */
	public void refreshWidget(final Context context) {
		AppMethodBeat.i(4507);
		final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.order_detail_widget_layout);
		final RemoteViews noneRemoteViews = new RemoteViews(context.getPackageName(),R.layout.order_detail_none_widget_layout);
		//点击事件
		Intent clickIntent = new Intent(context, SchemeFilterActivity.class).setAction(CLICK_ACTION);
		clickIntent.setData(Uri.parse("ctripebk://wireless/homepage/orderList"));
		clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// From API 26 the intent also gets an explicit component built from the application
		// context rather than the passed context.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			ComponentName componentName = new ComponentName(EbkAppGlobal.getApplicationContext(),SchemeFilterActivity.class);
			clickIntent.setComponent(componentName);
		}
		// Request code 0 with FLAG_UPDATE_CURRENT means each refresh reuses the same matching
		// PendingIntent and updates it in place instead of adding a new one.
		PendingIntent pendingIntentClick = PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.order_card, pendingIntentClick);
		// Both cards share the same click target, so tapping either layout opens the order list.
		noneRemoteViews.setOnClickPendingIntent(R.id.order_none_card, pendingIntentClick);

		// 服务调用
		final QueryUnProcessOrderListRequest request = new QueryUnProcessOrderListRequest();
		// Only the first unprocessed order is displayed, so one item from page 0 is enough.
		request.pageInfo.pageIndex = 0;
		request.pageInfo.pageSize = 1;
		EbkSender.sendQueryUnProcessOrderListService(EbkAppGlobal.getApplicationContext(), request,
				new EbkSenderCallback<QueryUnProcessOrderListResponse>() {
					// Fills the order layout from element 0 when the list is non-empty; a null or
					// empty list shows the none layout. It updates through the outer refresh
					// context, not callbackContext, and targets the provider's ComponentName so
					// every placed instance gets the same views.
					public boolean handleOrderList(final Context callbackContext, @NonNull final QueryUnProcessOrderListResponse result) {
						AppMethodBeat.i(4462);
						if (null != result.orderList && result.orderList.size() > 0) {
							remoteViews.setTextViewText(R.id.order_id,result.orderList.get(0).orderId);
							remoteViews.setTextViewText(R.id.room_name,result.orderList.get(0).roomName);
							remoteViews.setTextViewText(R.id.in_day,result.orderList.get(0).arrivalDateString);
							remoteViews.setTextViewText(R.id.out_day,result.orderList.get(0).departureDateString);
							// Numeric fields are turned into text by concatenating with an empty
							// string, e.g. quantity 2 becomes "2".
							remoteViews.setTextViewText(R.id.room_num,result.orderList.get(0).quantity+"");
							remoteViews.setTextViewText(R.id.day_num,result.orderList.get(0).getDaysNumber()+"");
							// Amount and currency are formatted together through EbkOrderFactory
							// before display.
							remoteViews.setTextViewText(R.id.money, EbkOrderFactory.formatterAmount(context, result.orderList.get(0).currency,result.orderList.get(0).amount));
							remoteViews.setTextViewText(R.id.client_name,result.orderList.get(0).clientName);
							AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context,EbkWidgetProvider.class), remoteViews);
						}else{
							AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context,EbkWidgetProvider.class), noneRemoteViews);
						}
						AppMethodBeat.o(4462);

						return false;
					}

					@Override
					public boolean onFail(final Context callbackContext, final RetApiException exception) {
						AppMethodBeat.i(4472);
						super.onFail(callbackContext, exception);
						AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context,EbkWidgetProvider.class), noneRemoteViews);
						AppMethodBeat.o(4472);
						return true;
					}

					@Override
					public boolean onSuccess(final Context context, @NonNull final QueryUnProcessOrderListResponse result) {
						return this.handleOrderList(context, (QueryUnProcessOrderListResponse) result);
					}

				});
		AppMethodBeat.o(4507);
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		AppMethodBeat.i(4480);
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		AppMethodBeat.o(4480);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		AppMethodBeat.i(4463);
		super.onDeleted(context, appWidgetIds);
		AppMethodBeat.o(4463);
	}

	@Override
	public void onDisabled(Context context) {
		AppMethodBeat.i(4473);
		HashMap<String,String> map = new HashMap<>();
		map.put("widgetsType","ctripebk://wireless/homepage/orderList");
		EbkUBTAgent.logTrace("EBK_Widgets_Remove",map);

		Storage.setAppWidgetAdded(false);
		super.onDisabled(context);
		AppMethodBeat.o(4473);
	}

	@Override
	public void onEnabled(Context context) {
		AppMethodBeat.i(4477);
		HashMap<String,String> map = new HashMap<>();
		map.put("widgetsType","ctripebk://wireless/homepage/orderList");
		EbkUBTAgent.logTrace("EBK_Widgets_Add",map);

		Storage.setAppWidgetAdded(true);
		refreshWidget(context);
		super.onEnabled(context);
		AppMethodBeat.o(4477);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppMethodBeat.i(4456);
		// For update broadcasts the base onReceive already calls onUpdate, which refreshes too, so
		// one such broadcast starts two order queries.
		super.onReceive(context, intent);
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
			refreshWidget(context);
		}
		if(CLICK_ACTION.equals(intent.getAction())){
			HashMap<String,String> map = new HashMap<>();
			map.put("widgetsType","ctripebk://wireless/homepage/orderList");
			EbkUBTAgent.logTrace("EBK_Widgets_Click",map);
		}
		AppMethodBeat.o(4456);
	}

	@Override
	public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
		AppMethodBeat.i(4485);
		super.onRestored(context, oldWidgetIds, newWidgetIds);
		AppMethodBeat.o(4485);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		AppMethodBeat.i(4445);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		refreshWidget(context);
		AppMethodBeat.o(4445);
	}
}
