/*
 * Base activity that injects ARouter parameters and pushes each instance onto ActivityStack in
 * onCreate, then calls remove on it in finish and pop in onDestroy. On API 26 with a translucent
 * or floating theme, it resets the orientation by reflection before super.onCreate and then
 * ignores later orientation requests. getIntent and getExtras always return non-null objects, and
 * the showDialog overloads all funnel into one builder-based method. Only when the extras set
 * Extra_EbkSetTranslucent to false does onCreate insert a status-bar view above the content. Every
 * touch event is first handed to one listener that is shared by all instances.
 */
package com.android.common.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.R;
import com.android.common.dialog.EbkDialogHelper;
import com.android.common.dialog.app.EbkBaseDialogFragment;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.hui.utils.HUIStatusBarHelper;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.device.event.IDeviceIdListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FEbkBaseActivity extends AppCompatActivity implements LifecycleObserver {
    /**
     * 通过反射将 mActivityInfo 的屏幕方向重置为未指定
     */
    @SuppressLint("WrongConstant")
    private boolean fixOrientation() {
        AppMethodBeat.i(8208);
        Field field;
        try {
            // mActivityInfo is a private field of the platform Activity, so it is reached by
            // reflection. Any failure, such as the field not existing, lands in the catch and
            // returns false.
            field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo)field.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            // Accessibility is turned off again after the write. The orientation change persists
            // because info is the same object the field holds and is changed in place.
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(8208);
            return false;
        }
        AppMethodBeat.o(8208);
        return true;
    }


    /**
     * 判断当前Activity是否透明
     */
    private boolean isTranslucentOrFloating() {
        AppMethodBeat.i(8211);
        boolean isTranslucentOrFloating = false;
        try {
            // The platform's internal Window styleable array is looked up by name so the theme's
            // window attributes can be read. If the class or field can't be reached, the result
            // stays false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // ActivityInfo.isTranslucentOrFloating is static, hence the null receiver. It decides
            // from the attributes held in ta.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(8211);
        return isTranslucentOrFloating;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(8180);
        // Injection happens before anything else, so routed fields are filled by the time a
        // subclass continues its own onCreate.
        ARouter.getInstance().inject(this);
        // 8.0 透明主题下重置屏幕方向
        if (Build.VERSION.SDK_INT ==  Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // The reset runs before super.onCreate so the platform's creation steps see an
            // unspecified orientation. The boolean result is ignored.
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        ActivityStack.Instance().push(this);
        // needSetNavigationBarPadding defaults to true, so the status bar view is added only when
        // Extra_EbkSetTranslucent is present and false.
        if (!needSetNavigationBarPadding()) {
            showStatusBar();
        }
        AppMethodBeat.o(8180);
    }

    /**
     * Never returns null: a missing intent is replaced by an empty one and stored with setIntent,
     * so later calls and reLoadActivity get that same intent.
     */
    public Intent getIntent() {
        AppMethodBeat.i(8183);
        Intent intent = super.getIntent();
        if (intent == null) {
            intent = new Intent();
            setIntent(intent);
        }
        AppMethodBeat.o(8183);
        return intent;
    }

    /**
     * Always returns a Bundle; when the intent carries no extras, an empty one is created and put
     * into the intent. Because it goes through getIntent, a missing intent is handled as well.
     */
    public Bundle getExtras() {
        AppMethodBeat.i(8185);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
            getIntent().putExtras(extras);
        }
        AppMethodBeat.o(8185);
        return extras;
    }

    public boolean isFinishingOrDestroyed() {
        AppMethodBeat.i(8187);
        boolean re = isFinishing() || isDestroyed();
        AppMethodBeat.o(8187);
        return re;
    }

    /**
     * Restarts this screen with the same intent by finishing first and then starting it. The two
     * overridePendingTransition(0, 0) calls suppress the exit and enter animations, so the reload
     * shows no transition.
     */
    public void reLoadActivity() {
        AppMethodBeat.i(8186);
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
        AppMethodBeat.o(8186);
    }

    @Override
    public void finish() {
        AppMethodBeat.i(8189);
        // The ActivityStack call happens before super.finish runs.
        ActivityStack.Instance().remove(this);
        super.finish();
        AppMethodBeat.o(8189);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(8191);
        // pop is reached on every destruction, including when the system destroys the activity
        // without finish having been called.
        ActivityStack.Instance().pop(this, false);
        super.onDestroy();
        AppMethodBeat.o(8191);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        AppMethodBeat.i(8209);
        // 8.0 透明主题下不设置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            AppMethodBeat.o(8209);
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
        AppMethodBeat.o(8209);
    }

    /**
     * 展示信息
     */
    public EbkBaseDialogFragment showDialog(EbkDialogType dialogType, String type,
                                            CharSequence rightText, CharSequence leftText,
                                            CharSequence title, CharSequence context) {
        AppMethodBeat.i(8193);
        // Defaults used here: no callback fragment, no callback container, and backAble and
        // touchClose both false.
        EbkBaseDialogFragment re =  showDialog(null, null,
                dialogType, type, rightText, leftText, title, context, false,false);
        AppMethodBeat.o(8193);
        return re;
    }

    public EbkBaseDialogFragment showSingleDialog(String type,
                                            CharSequence rightText, CharSequence leftText,
                                            CharSequence title, boolean backAble, boolean touchClose) {
        AppMethodBeat.i(8192);
        // Forces EbkDialogType.SINGLE and passes an empty string in the leftText slot, since the
        // main overload reads only rightText for SINGLE.
        EbkBaseDialogFragment re =  showDialog(null, null,
                EbkDialogType.SINGLE, type, rightText, "",
                leftText, title, backAble, touchClose);
        AppMethodBeat.o(8192);
        return re;
    }

    /**
     * 展示自定义Callback信息
     */
    public EbkBaseDialogFragment showDialog(EbkDialogCallBackContainer callBackContainer,
                                            EbkDialogType dialogType, String type,
                                            CharSequence rightText, CharSequence leftText,
                                            CharSequence title, CharSequence context) {
        AppMethodBeat.i(8195);
        EbkBaseDialogFragment re =  showDialog(null, callBackContainer,
                dialogType, type, rightText, leftText, title, context, false, false);
        AppMethodBeat.o(8195);
        return re;
    }

    /**
     * 展示信息，可点击非弹窗区域和返回键关闭
     */
    public EbkBaseDialogFragment showDialogBackable(EbkDialogType dialogType, String type,
                                                    CharSequence rightText, CharSequence leftText,
                                                    CharSequence title, CharSequence context) {
        AppMethodBeat.i(8197);
        // Both flags are true, so the back key and taps outside the dialog can close it.
        EbkBaseDialogFragment re =  showDialog(null, null, dialogType, type,
                rightText, leftText, title, context, true, true);
        AppMethodBeat.o(8197);
        return re;
    }

    /**
     * 展示信息，可指定是否可点击非弹窗区域和返回键关闭
     */
    public EbkBaseDialogFragment showDialog(EbkDialogType dialogType, String type,
                                            CharSequence rightText, CharSequence leftText,
                                            CharSequence title, CharSequence context, boolean backAble, boolean touchClose) {
        AppMethodBeat.i(8198);
        EbkBaseDialogFragment re =  showDialog(null, null, dialogType, type,
                rightText, leftText, title, context, backAble, touchClose);
        AppMethodBeat.o(8198);
        return re;
    }

    /**
     * 展示自定义Callback信息，可指定是否可点击非弹窗区域和返回键关闭
     */
    public EbkBaseDialogFragment showDialog(EbkDialogCallBackContainer callBackContainer, EbkDialogType dialogType, String type,
                                            CharSequence rightText, CharSequence leftText, CharSequence title, CharSequence context,
                                            boolean backAble, boolean touchClose) {
        AppMethodBeat.i(8202);
        EbkBaseDialogFragment re =  showDialog(null, callBackContainer,
                dialogType, type, rightText, leftText, title, context, backAble, touchClose);
        AppMethodBeat.o(8202);
        return re;
    }

    /**
     * 展示信息，可指定是否可点击非弹窗区域和返回键关闭
     */
    public EbkBaseDialogFragment showDialog(Fragment callBackFragment,
                                            EbkDialogType dialogType, String type,
                                            CharSequence rightText, CharSequence leftText,
                                            CharSequence title, CharSequence context,
                                            boolean backAble, boolean touchClose) {
        AppMethodBeat.i(8200);
        EbkBaseDialogFragment re =  showDialog(callBackFragment, null, dialogType, type,
                rightText, leftText, title, context, backAble, touchClose);
        AppMethodBeat.o(8200);
        return re;
    }

    /**
     * 展示自定义Callback信息，可指定是否可点击非弹窗区域和返回键关闭
     */
    public EbkBaseDialogFragment showDialog(Fragment callBackFragment, EbkDialogCallBackContainer callBackContainer,
                                            EbkDialogType dialogType, String type,
                                            CharSequence rightText, CharSequence leftText,
                                            CharSequence title, CharSequence context,
                                            boolean backAble, boolean touchClose) {
        AppMethodBeat.i(8204);
        // Every other overload reaches this method, passing null for whichever callback target it
        // lacks.
        EbkDialogExchangeModel.DialogExchangeModelBuilder builder =
                new EbkDialogExchangeModel.DialogExchangeModelBuilder(dialogType, type);

        // For EXCUTE and EDIT, leftText becomes the positive button and rightText the negative
        // one. SINGLE uses rightText as its only button, and any other type gets no button text
        // here.
        if (dialogType == EbkDialogType.EXCUTE || dialogType == EbkDialogType.EDIT ){
            builder.setPositiveText(leftText).setNegativeText(rightText);
        } else if (dialogType == EbkDialogType.SINGLE) {
            builder.setSingleText(rightText);
        }
        builder.setDialogContext(context);
        // touchClose maps to setSpaceable. hasTitle is true only when title is neither null nor
        // empty; for example, a title of "" gives hasTitle false.
        builder.setDialogTitle(title).setBackable(backAble)
                .setSpaceable(touchClose).setHasTitle(!StringUtils.isEmptyOrNull(title));
        // This activity is passed as host together with the given container and fragment, and the
        // created fragment is returned to the caller.
        EbkBaseDialogFragment dialogFragment = EbkDialogHelper.showDialogFragment(getSupportFragmentManager(),
                builder.create(), callBackContainer, callBackFragment, FEbkBaseActivity.this);
        AppMethodBeat.o(8204);
        return dialogFragment;
    }

    public Boolean needSetStatusBarTranslucent(){
        AppMethodBeat.i(8205);
        // Defaults to true: a missing key gives true, and a present key is read with getBoolean,
        // which also defaults to true. For example, an extra of false yields false. Calling
        // getExtras may add an empty bundle to the intent as a side effect.
        Boolean re = getExtras().containsKey("Extra_EbkSetTranslucent")
                ? getExtras().getBoolean("Extra_EbkSetTranslucent", true) : true;
        AppMethodBeat.o(8205);
        return re;
    }

    public Boolean needSetNavigationBarPadding(){
        AppMethodBeat.i(8206);
        // Returns exactly needSetStatusBarTranslucent. onCreate uses this value to decide whether
        // to add the status bar view.
        Boolean re = needSetStatusBarTranslucent();
        AppMethodBeat.o(8206);
        return re;
    }

    public void showStatusBar(){
        AppMethodBeat.i(8207);
        // Light status bar mode is set first; then a status-bar-height view is placed just before
        // the content view inside its parent.
        HUIStatusBarHelper.setStatusBarLightMode(this);
        View contentView = findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            if (parent.getChildAt(i) == contentView) {
                // The sibling just before the content is checked so that repeated calls don't add
                // a second bar. For example, with content at index 1 and a non-bar view at 0, the
                // bar is inserted at 1 and content moves to 2. A second call then finds the bar at
                // 1 and adds nothing.
                int index = i - 1;
                index = Math.max(0, index);
                if (parent.getChildAt(index).getId() != R.id.single_status_bar) {
                    // Width fills the parent, and height comes from
                    // StatusBarUtils.getStatusBarHeight for this activity.
                    RelativeLayout.LayoutParams lp =
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    StatusBarUtils.getStatusBarHeight(this));
                    View statusBarView = new View(this);
                    statusBarView.setId(R.id.single_status_bar);
                    statusBarView.setLayoutParams(lp);
                    statusBarView.setBackgroundResource(R.drawable.ebk_title_bar_white_bg);
                    parent.addView(statusBarView, index);
                }
                // The loop stops once the content view is found, so at most one view is added per
                // call.
                break;
            }
        }
        AppMethodBeat.o(8207);
    }

    //----------------------------触摸事件转发给设备ID监听
    private static IDeviceIdListener sDeviceListener;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(8213);
        // The listener is static, so the one set through setDeviceIdListener receives touches from
        // every instance of this class and its subclasses.
        if(sDeviceListener != null){
            sDeviceListener.onDispatchTouchEvent(ev);
        }
        // The listener only observes: the event is always dispatched normally afterwards, and that
        // result is returned unchanged.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        AppMethodBeat.o(8213);
        return dispatchTouchEvent;
    }

    public static void setDeviceIdListener(IDeviceIdListener deviceListener){
        // Replaces any earlier listener; passing null stops the forwarding.
        sDeviceListener = deviceListener;
    }
}
