/*
 * Static helpers for the emoticon keyboard: converting dp and design-width pixels, measuring the
 * screen and status bar, guarding against double clicks and rounding view corners. init must be
 * called with the Application first, because getScreenWidth, getScreenHeight, getContentWidth and
 * getAdapterPx all read the static application field. The cached scale factor and the last click
 * time are process-wide static state shared by every caller.
 */
package ctrip.base.ui.emoticonkeyboard;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Point;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;

public class EmoticonKeyboardUtils
{
    private static Application application;
    private static Float scaleFactor;
    private static long lastClickTime;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.75, 10dp gives
     * 27.5 + 0.5, which is 28.
     */
    public static int dp2px(Context context,int dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    public static int dp2px(Context context,float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Scales a length from a 750-wide design to the content width. The factor is computed on the
     * first call and cached, so later orientation or window changes do not update it. For example,
     * a content width of 1080 gives a factor of 1.44, so 100 becomes 144.
     */
    public static int getAdapterPx(int px) {
        if (scaleFactor == null) {
            // px = dp * 真实density
            // dp = px / 真实density
            // pxNew = (dp/rate) * density = (px/真实density/rate) * density = (px/rate) / (真实density / density)
            // rate = 750 / screenWidth = scaleFactor， screenWidth / 750 =  1 / scaleFactor
            // density = getMetrics().density = dp2px(1)/1.0f
            // TODO: 缺少 未来 需要加入 全面屏的兼容 adapterScale
            scaleFactor = getContentWidth() / 750f;
        }
        return (int) (px * scaleFactor);
    }

    public static int getContentWidth() {
        int cWidth;
        int cHeight;
        // In landscape the real display size is swapped, so cWidth and cHeight are taken as they
        // would be in portrait.
        if (application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cWidth = getScreenHeight();
            cHeight = getScreenWidth();
        } else {
            cWidth = getScreenWidth();
            cHeight = getScreenHeight();
        }
        // Wide screens are treated as split. Above 1700 the width is halved; from 1301 to 1700 it
        // is halved only when width divided by height exceeds 0.7. For example, 1440 by 1800 gives
        // 0.8 and becomes 720, while a width of 1080 is left unchanged.
        if (cWidth > 1300) {   //分屏
            if (cWidth > 1700) {
                cWidth = cWidth / 2;
            } else {
                float rate = (cWidth * 1.0f) / cHeight;
                if (rate > 0.7f) {
                    cWidth = cWidth / 2;
                }
            }
        }
        return cWidth;
    }

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize includes system decoration areas such as the navigation bar, unlike getSize.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }



    public static int getStatusBarHeight() { // 获取状态栏高度
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 500 ms of the last accepted click returns true without updating
        // lastClickTime, so the window runs from the last accepted click. With a click accepted at
        // 1000, a tap at 1300 returns true and a tap at 1600 returns false and becomes the new
        // accepted click. A zero or negative gap counts as a new click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void setViewCorners(final View view, final Float radius) {
        // The outline is recomputed from the view's current size each time the framework asks for
        // it, and clipping is switched on so content is cut to the rounded rectangle.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                view.setClipToOutline(true);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /**
     * 获取Application
     */
    public static Application getApp() {
        return application;
    }

    /**
     * 初始化工具类
     *
     * @param app 应用
     */

    public static void init(Application app) {
        application = app;
    }
}
