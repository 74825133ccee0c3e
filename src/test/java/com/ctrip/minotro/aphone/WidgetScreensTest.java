package com.ctrip.minotro.aphone;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.request.order.QueryUnProcessOrderListRequest;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.widget.HBubbleLayout;
import com.ctrip.ebk.ui.EbkRatingBar;
import com.ctrip.minotro.aphone.view.DashboardView;
import com.ctrip.minotro.aphone.widgetProvider.EbkWidgetProvider;
import com.facebook.react.bridge.Arguments;
import com.minotro.common.widget.dialog.DialogUtils;

import ebk.wireless.android.ui.tag.EBKImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget: listed for the package, placed by a launcher, refreshed by a page with the newest pending order; the bubble view's arrow; an image button's size; the dashboard's drawing; the rating bar's stars; the hint dialog. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = WidgetScreensTest.WidgetHost.class)
public class WidgetScreensTest {

    /** The system's widget service: an update for a provider goes to each of its placed widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
            manager.updateAppWidget(manager.getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void placedWidgetShowsTheNewestPendingOrderWhenThePageAsksForAnUpdate() throws Exception {
        Activity page = Screens.start();
        PackageManager pm = page.getPackageManager();
        // a launcher lists the package's widget providers: update receivers with provider info
        List<ResolveInfo> providers = pm.queryBroadcastReceivers(new android.content.Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(page.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(1, providers.size());
        assertEquals(EbkWidgetProvider.class.getName(), providers.get(0).activityInfo.name);
        XmlResourceParser info = providers.get(0).activityInfo.loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (info.next() != XmlResourceParser.START_TAG) {
        }
        assertEquals("appwidget-provider", info.getName());
        assertEquals(R.layout.order_detail_none_widget_layout,
                info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));

        int widget = shadowOf(AppWidgetManager.getInstance(page)).createWidget(EbkWidgetProvider.class, R.layout.order_detail_none_widget_layout);
        Screens.sent.clear();
        Screens.callPlugin(page, "EBK", "updateAppWidgets", Arguments.createMap());
        assertEquals(1, ((QueryUnProcessOrderListRequest) Screens.request("queryUnProcessOrderList").getBodyData()).pageInfo.pageSize);
        Screens.answer("queryUnProcessOrderList", "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"orderList\":["
                + "{\"orderId\":\"90001\",\"roomName\":\"Twin room\",\"clientName\":\"Li Lei\",\"quantity\":2},"
                + "{\"orderId\":\"90000\",\"roomName\":\"King room\",\"clientName\":\"Han Meimei\",\"quantity\":1}]}");

        android.view.View shown = shadowOf(AppWidgetManager.getInstance(page)).getViewFor(widget);
        assertEquals("90001", ((TextView) shown.findViewById(R.id.order_id)).getText().toString());
        assertEquals("Twin room", ((TextView) shown.findViewById(R.id.room_name)).getText().toString());
        assertEquals("Li Lei", ((TextView) shown.findViewById(R.id.client_name)).getText().toString());
    }

    @Test
    public void aBubbleArrowMovedTwiceSitsAtTheLastOffsetFromTheCentre() {
        HBubbleLayout bubble = new HBubbleLayout(ScreenRoutes.startApp(), Robolectric.buildAttributeSet().build());
        bubble.layout(0, 0, 200, 100); // the arrow on the bottom side, at x 100
        bubble.setTriangleOffset(30);
        bubble.setTriangleOffset(30);
        assertEquals(130, ((Point) ReflectionHelpers.getField(bubble, "anchor")).x);
    }

    @Test
    public void anImageButtonOfWrappedWidthKeepsItsExactHeight() {
        EBKImageButton button = new EBKImageButton(ScreenRoutes.startApp());
        button.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        assertEquals(80, button.getMeasuredHeight());
        assertEquals(HUIDisplayHelper.dpToPx(16), button.getMeasuredWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWideDashboardDrawsItsInnerHalfCircleAndTopTickAtTheMiddleOfItsArc() {
        DashboardView dashboard = new DashboardView(ScreenRoutes.startApp());
        dashboard.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        dashboard.layout(0, 0, 400, 100);
        Bitmap shown = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        dashboard.draw(new Canvas(shown));
        assertEquals(Color.WHITE, shown.getPixel(200, 60)); // inside the inner half circle
        assertNotEquals(0xFFEAEAEA, shown.getPixel(200, 5)); // the white tick at the top middle, over the grey track
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRatingBarWhoseImageIsSetShowsItsFilledStarsApartFromTheEmptyOnes() {
        EbkRatingBar bar = new EbkRatingBar(ScreenRoutes.startApp(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ImgRate, "@mipmap/rating_star_empty").addAttribute(R.attr.rating, "1").build());
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        Bitmap shown = Bitmap.createBitmap(bar.getMeasuredWidth(), bar.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shown));
        int star = (bar.getMeasuredWidth() + 4) / 5, y = bar.getMeasuredHeight() / 2;
        assertNotEquals(shown.getPixel(star / 2, y), shown.getPixel(star + star / 2, y)); // the filled first star, the empty second
    }

    @Test
    public void aHintDialogClosedByItsButtonIsNoLongerHeld() {
        Activity page = Screens.start();
        DialogUtils.createHintDialog(page, null, null, "Delete", "Delete the photo?");
        AppStart.press(ShadowDialog.getLatestDialog(), "bt_confirm");
        assertNull(DialogUtils.dialog); // nor the page it was shown on
    }
}
