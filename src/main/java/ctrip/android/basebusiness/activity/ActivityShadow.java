package ctrip.android.basebusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * What the app adds to every CtripBaseActivity (set once with CtripBaseActivity.setActivityShadowClz):
 * each activity makes its own shadow and hands it its lifecycle, keys, touches and menus.
 */
public interface ActivityShadow {
    ArrayList<String> getDialogFragmentTags();

    void goHome(CtripBaseActivity act, int home);

    void setNeedRemoveCacheBean(boolean isNeedRemove);

    /** True when the shadow handled the key. */
    boolean onKeyDown(CtripBaseActivity act, int keyCode, KeyEvent event);

    void dispatchTouchEvent(MotionEvent ev);

    Object supportBaseDataByType(int type);

    void onWindowFocusChanged(CtripBaseActivity act, boolean hasFocus);

    void onActivityDestroyed(CtripBaseActivity act);

    void onActivityPaused(CtripBaseActivity act);

    void onPrepareOptionsMenu(CtripBaseActivity act, Menu menu);

    void onOptionsMenuClosed(CtripBaseActivity act, Menu menu);

    void onCreateOptionsMenu(CtripBaseActivity act, Menu menu);

    void onFinish(CtripBaseActivity act);

    void onActivityCreated(CtripBaseActivity act, Bundle bundle);

    void onActivityResult(CtripBaseActivity act, int requestCode, int resultCode, Intent data);

    void onActivityResumed(CtripBaseActivity act);

    void onActivityStopped(CtripBaseActivity act);

    void onActivityStarted(CtripBaseActivity act);

    void onOptionsItemSelected(CtripBaseActivity act, MenuItem item);

    void onConfigurationChanged(CtripBaseActivity act, Configuration newConfig);

    void onPause(CtripBaseActivity act);

    void onResume(CtripBaseActivity act);

    Bundle onSaveInstanceState(CtripBaseActivity act, Bundle outState);

    void saveUserRecord(CtripBaseActivity act);

    void onActivityRestart(CtripBaseActivity act);

    void onCreate(CtripBaseActivity act, Bundle savedInstanceState);

    /** A view the shadow makes for a layout tag, null to leave it to the activity. */
    View onCreateView(View parent, String name, Context context, AttributeSet attrs);

    /** The page's UBT info (a ctrip.foundation.ubt.UBTPageInfo). */
    Object getUBTPageInfo();

    int getPageViewId();
}
