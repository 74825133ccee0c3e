/*
 * Keeps a process-wide ordered list of pages as ActivityProxy entries, oldest at index 0 and
 * newest at the end. Pages enter through addActivity and leave through removeActivity. The goBack
 * variants close pages above a page ID, go home, or close the current page.
 * goBacckToAssignLevelActivity closes a fixed number of top pages. Every method that touches the
 * list is synchronized on the class. overrideWindowAnim separately picks the transition for a page
 * switch and skips it when the target is the home class.
 */
package ctrip.android.basebusiness.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.R;
import ctrip.android.bus.Bus;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import org.json.JSONObject;

public class ActivityStack {

    public static final String EXTRA_ACTIVITY_ID = "extra_ActivityID";
    public static final String EXTRA_BACK_TO_ACTIVITY_ID = "extra_BackToActvityID";
    public static final String EXTRA_BACK_ACTIVITY_ID = "extra_BackActivityID";
    public static final String HOME_ROOT_ACTIVITY_ID = "_ctrip_home_root";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setHomeRootClass is called; the home-root branch of goBack does nothing while it
     * is null.
     */
    private static Class mHomeRootClass = null;

    /**
     * Index 0 is the bottom of the stack and the last element is the top.
     */
    private static Vector<ActivityProxy> mActivityStack = new Vector<>();

    //默认没有设置必须要有关闭切换动画
    private static boolean closeDefaultWindowAnim = false;

    //回首页类名 缓存起来，切换activity时候使用，不用每次都去获取
    private static String sHomeClzName = null;

    public static synchronized void addActivity(ActivityProxy proxy) {
        if (PatchProxy.proxy(new Object[]{proxy}, null, changeQuickRedirect, true, 13272, new Class[]{ActivityProxy.class}).isSupported) {
            return;
        }
        if(proxy == null){
            return;
        }
        // Removing first keeps at most one equal entry and moves a re-added page to the top.
        mActivityStack.remove(proxy);
        mActivityStack.add(proxy);
    }

    @UiThread
    public static synchronized ActivityProxy getActivityProxyBySource(@NonNull ActivityProxy source, int diffIndex) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source, new Integer(diffIndex)}, null, changeQuickRedirect, true, 13270, new Class[]{ActivityProxy.class, int.class});
        if (patchResult.isSupported) {
            return (ActivityProxy) patchResult.result;
        }
        ActivityProxy proxy = null;
        ActivityProxy tempProxy = null;
        boolean sourceSelected = false;

        // Entries are matched by identity. With stack [A, B, C] and source B, diffIndex -1 returns
        // A and 1 returns C. Any other diffIndex, a source not in the stack, or no neighbour on
        // that side gives null.
        for (ActivityProxy item : mActivityStack) {
            if (sourceSelected) {
                proxy = item;
                break;
            } else if (source == item) {
                if (diffIndex == -1) {
                    proxy = tempProxy;
                    break;
                } else if (diffIndex == 1) {
                    sourceSelected = true;
                }
            }
            tempProxy = item;
        }

        return proxy;
    }

    public static synchronized void setActivityID(ActivityProxy proxy, String aID) {
        if (PatchProxy.proxy(new Object[]{proxy, aID}, null, changeQuickRedirect, true, 13271, new Class[]{ActivityProxy.class, String.class}).isSupported) {
            return;
        }
        if(proxy == null){
            return;
        }

        proxy.setActivityID(aID);
    }

    @UiThread
    public static synchronized ArrayList<String> getActivityStackList() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13269, new Class[0]);
        if (patchResult.isSupported) {
            return (ArrayList) patchResult.result;
        }
        // A copy, so callers can hold it while the stack changes; IDs run from bottom to top.
        ArrayList<String> tempList = new ArrayList<>();
        for(ActivityProxy activityProxy : mActivityStack){
            tempList.add(activityProxy.getActivityID());
        }
        return tempList;
    }

    @UiThread
    public static synchronized ActivityProxy goBack(Context context, String aID){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, aID}, null, changeQuickRedirect, true, 13274, new Class[]{Context.class, String.class});
        if (patchResult.isSupported) {
            return (ActivityProxy) patchResult.result;
        }
        // Closes the pages above the lowest match of aID, but not the match itself.
        return goBack(context, aID, false, false);
    }

    @UiThread
    public static synchronized ActivityProxy goBack(Context context, String aID, boolean fromTop) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, aID, new Byte(fromTop ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13275, new Class[]{Context.class, String.class, boolean.class});
        if (patchResult.isSupported) {
            return (ActivityProxy) patchResult.result;
        }
        // Same as the four-argument form with isInclude false.
        return goBack(context, aID, false, fromTop);
    }

    @UiThread
    public static synchronized boolean goBacckToAssignLevelActivity(int level, boolean isWithAnimation){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(level), new Byte(isWithAnimation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13277, new Class[]{int.class, boolean.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        int topIndex = mActivityStack.size();
        // Level must be between 1 and size-1, so at least the bottom page survives. Otherwise
        // nothing happens and false is returned.
        if(level <= 0 || level >= topIndex){
            return false;
        }
        // topIndex stays fixed while the top entry is removed each round, so the indices stay
        // valid. With size 4 and level 2, the pages at indices 3 and then 2 are closed.
        for(int i = 1 ; i <= level; i++){
            ActivityProxy proxy = mActivityStack.elementAt(topIndex - i);
            if (proxy != null) {
                removeActivity(proxy);
                // Passes immediately as the inverse of isWithAnimation.
                proxy.finishActivity(!isWithAnimation);
            }
        }
        return true;
    }

    @UiThread
    public static synchronized ActivityProxy goBack(Context context, String aID, boolean isInclude, boolean fromTop) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, aID, new Byte(isInclude ? (byte) 1 : (byte) 0), new Byte(fromTop ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13276, new Class[]{Context.class, String.class, boolean.class, boolean.class});
        if (patchResult.isSupported) {
            return (ActivityProxy) patchResult.result;
        }
        if (context == null) {
            return null;
        }
        // An empty ID closes just one page: the context itself when it is an Activity (the stack
        // is not touched here), otherwise the top entry.
        if (TextUtils.isEmpty(aID)) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            } else {
                // Does nothing if the stack is empty.
                if (!mActivityStack.isEmpty()) {
                    ActivityProxy topActivity = mActivityStack.remove(mActivityStack.size() - 1);

                    topActivity.finishActivity(false);
                }

            }
        } else if (HOME_ROOT_ACTIVITY_ID.equalsIgnoreCase(aID)) {

            if (mHomeRootClass != null) {
                // CLEAR_TOP reuses an existing instance of the home class in its task and closes
                // the activities above it. The list here is left for the pages to update.
                Intent intent = new Intent(context, mHomeRootClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }

        } else if(fromTop){//从栈顶向下回退栈
            ArrayList<ActivityProxy> needRemoveList = new ArrayList<>();
            // Walks from the top down. Everything above the first (highest) match is collected.
            // When isInclude is set, that match and any lower entries with the same ID are
            // collected too.
            ListIterator<ActivityProxy> iterator = mActivityStack.listIterator(mActivityStack.size());
            boolean result = false;
            while (iterator.hasPrevious()){
                ActivityProxy proxy = iterator.previous();
                if(aID.equalsIgnoreCase(proxy.getActivityID())){
                    if(isInclude){
                        needRemoveList.add(proxy);
                    }
                    result = true;
                } else if(!result){
                    needRemoveList.add(proxy);
                }
            }
            // Without a match nothing is closed, so an unknown ID never empties the stack.
            if (!result) {
                needRemoveList.clear();
            }
            for (ActivityProxy proxy : needRemoveList) {
                removeActivity(proxy);
                proxy.finishActivity(false);
            }

        }else {//回退栈

            ArrayList<ActivityProxy> needRemoveList = new ArrayList<>();
            // Walks from the bottom up. Everything after the first (lowest) match is collected,
            // and null entries met there are dropped from the list. For stack [A, X, B, X, C] with
            // ID X, this path closes B, X and C, whereas the from-top path closes only C.
            Iterator<ActivityProxy> iterator = mActivityStack.iterator();
            boolean result = false;
            while (iterator.hasNext()){
                ActivityProxy proxy = iterator.next();

                if(result){
                    if(proxy != null){
                        needRemoveList.add(proxy);
                    } else {
                        iterator.remove();
                    }
                } else {
                    if(aID.equalsIgnoreCase(proxy.getActivityID())){
                        if(isInclude){
                            needRemoveList.add(proxy);
                        }
                        result = true;
                    }
                }

            }
            // Collected first and removed afterwards, because removing inside the loop would break
            // the live iterator.
            for (ActivityProxy proxy : needRemoveList) {
                removeActivity(proxy);
                proxy.finishActivity(false);
            }
        }

        // Returns whichever entry is on top after the changes, or null when the list is empty.
        if (mActivityStack != null && !mActivityStack.isEmpty()){
            return mActivityStack.get(mActivityStack.size() - 1);
        }
        return null;
    }

    public static synchronized void removeActivity(ActivityProxy proxy) {
        if (PatchProxy.proxy(new Object[]{proxy}, null, changeQuickRedirect, true, 13273, new Class[]{ActivityProxy.class}).isSupported) {
            return;
        }
        if(proxy == null){
            return;
        }
        // Removes only the first equal entry; addActivity keeps entries unique, so that is the
        // only one.
        if (mActivityStack.contains(proxy)) {
            mActivityStack.remove(proxy);
        }
    }

    /**
     * The stack's view of a page: an ID for goBack to match, and a finish call.
     * goBacckToAssignLevelActivity passes true to it when no animation is wanted.
     */
    public interface ActivityProxy{

        void setActivityID(String rnPageName);

        String getActivityID();

        void finishActivity(boolean immediately);

        void onPopBack(String aID, JSONObject data);

        String getActivityPageUrl();
    }

    public static void setHomeRootClass(Class clazz){
        mHomeRootClass = clazz;
    }

    public static void setCloseDefaultWindowAnim(boolean isCloseDefaultAnim){
        closeDefaultWindowAnim = isCloseDefaultAnim;
    }

    /**
     * 默认动画切换，跳转到首页时不加动画
     * @param jumpTo 要跳转到目标界面
     * @param  curActivity 当前操作界面
     */
    @UiThread
    public static void overrideWindowAnim(Intent jumpTo, Context curActivity) {
        // Nothing is done when default animations have been switched off through
        // setCloseDefaultWindowAnim.
        if (PatchProxy.proxy(new Object[]{jumpTo, curActivity}, null, changeQuickRedirect, true, 13278, new Class[]{Intent.class, Context.class}).isSupported || closeDefaultWindowAnim) {
            return;
        }
        try {
            //此处切换到首页的的动画效果 首页页面不需要转场效果
            if (jumpTo != null && jumpTo.getComponent() != null) {//切换到首页
                String aClassName = jumpTo.getComponent().getClassName();
                // The home class name is looked up once through the bus and cached. If the bus
                // gives back something other than a Class, it stays null and is looked up again
                // next call.
                if (sHomeClzName == null) {//首页还未调用注册完。直接取首页配置类
                    Object callClz = Bus.callData(null, "home/GET_HOME_CLASSNAME");
                    if (callClz instanceof Class) {
                        sHomeClzName = ((Class) callClz).getName();
                    }
                }

                // Switching to the home page gets no transition; any exception in the lookup is
                // ignored and the default transition is applied.
                if (StringUtil.equals(aClassName, sHomeClzName)) {//切换到HomeClass 不加动画
                    return;
                }
            }
        } catch (Exception e) {
        }
        if (curActivity != null && curActivity instanceof Activity) {
            // Low-end devices get a different enter animation; the exit animation is the same on
            // all devices.
            if (DeviceUtil.getDeviceTypeLevel() == DeviceUtil.DeviceTypeLevel.LOW_END) {//低机
                ((Activity) curActivity).overridePendingTransition(R.anim.common_anim_window_in_global, R.anim.common_anim_window_close_out_global);
            } else {
                ((Activity) curActivity).overridePendingTransition(R.anim.common_anim_window_in_global_faster, R.anim.common_anim_window_close_out_global);
            }
        }
    }

}
