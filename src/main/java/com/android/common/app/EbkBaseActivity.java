/*
 * Base screen class that owns a page view model, builds the content view and runs its set-up
 * hooks, and routes back-key, permission, reload-event and touch handling. The view model type
 * comes from the subclass's generic argument and is created, restored from saved state or replaced
 * by a plain EbkViewModel before any content view is set. Every setContentView path ends in
 * initContentView, which binds views, sets up toolbar and title, then calls initViews,
 * registerListener and initViewValues in that order. Paged loading runs through loadServiceFlow,
 * checkLoadingStatus, loadService and setPageIndex, with the loading overlay clearing the model's
 * loading flag when hidden. Most methods first offer the call to PatchProxy and return its result
 * when it reports isSupported, and bracket every exit with AppMethodBeat.i/o markers that carry
 * the same id.
 */
package com.android.common.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkFragmentExchangeController;
import com.android.app.permission.CoPermissionUtils;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.android.app.permission.RequestPermissionCallback;
import com.android.app.permission.RequestPermissionResultListener;
import com.android.app.trace.DebugTrace;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkMessageEventReload;
import com.android.common.dialog.app.EbkBaseDialogFragment;
import com.android.common.dialog.app.EbkIBaseDialogFragment;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ui.login.BindOfficialAccountActivity;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.ctrip.minotro.common.model.view.PageExchangeModel;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNCallbackHelper;
import com.minotro.common.widget.EBKTitleBarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.block.TouchBlockInfo;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * ViewModelData is the page's model type, read back by getViewModelClass from the direct generic
 * superclass, so a subclass must extend this class with a concrete argument, for example extends
 * EbkBaseActivity<OrderModel>, for OrderModel itself to be created.
 */
@SuppressLint("Registered")
public class EbkBaseActivity<ViewModelData extends EbkViewModel> extends FEbkBaseActivity implements EbkIBaseDialogFragment, PermissionListener, RequestPermissionCallback {
    /**
     * Request code used by onCreate when it opens the login screen after finding no valid session.
     */
    protected final static int REQUEST_CODE_LOGIN = 39320;

    /**
     * Request codes for the permission groups; requestPermissionMap is keyed by these same int
     * values.
     */
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 102;
    public static final int REQUEST_CODE_PERMISSION_APP = 103;
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 104;
    public static final int REQUEST_CODE_PERMISSION_STORAGE_MY_FRAGMENT = 105;
    public static final int REQUEST_CODE_PERMISSION_PHONE_STATE = 106;
    /**
     * Page model; it is restored in onCreate, created lazily by initViewModel, and removed from
     * the page cache in both finish and onDestroy.
     */
    private ViewModelData mData;
    /**
     * Cached toolbar, set by setSupportActionBar or looked up lazily by getToolbar; onCreate
     * clears it first.
     */
    private Toolbar mToolbar;
    /**
     * Null means the views are not bound; bindButterKnife and unbindButterKnife test it, so each
     * of them acts at most once in a row.
     */
    private Unbinder unbinder;

    /**
     * Only assigned when onCreate receives a non-null bundle, so it stays null on a fresh start.
     */
    public Bundle savedInstanceState;
    /**
     * Tags of shown dialog fragments, in show order; showCallback appends, dismissCallback
     * removes, onSaveInstanceState saves them and onKeyDown scans them from newest to oldest.
     */
    public final ArrayList<String> dialogFragmentTags = new ArrayList<>();
    /**
     * Static, so shared by all instances; it limits touch-block reports to one every 3000 ms
     * across the whole app, and the initial -1 lets the first report through.
     */
    private static long lastRecordTouchBlockTime = -1;
    /**
     * Static details of the last reported touch block, replaced on every report and null until the
     * first one.
     */
    private static TouchBlockInfo lastTouchBlockInfo;

    /**
     * Optional extra receiver of permission results, notified for every request code.
     */
    private RequestPermissionResultListener requestPermissionResultListener;
    /**
     * Maps an event tag to the wall-clock millis of its last putEvent; created on the first
     * putEvent.
     */
    private HashMap<String, Long> eventMap;
    /**
     * Wall-clock millis of the latest onResume or onPause.
     */
    private long takeAWalkLastTime;
    /**
     * Permissions requested per request code; the entry is removed once the request is granted or
     * fails.
     */
    protected final HashMap<Integer, List<String>> requestPermissionMap = new HashMap<>(5);
    /**
     * Set by the first setSupportActionBar call, after which later calls have no effect.
     */
    private boolean addedActionBar;
    /**
     * Floor for popBackStackImmediate: back stack entries up to this count are never popped, and a
     * negative value disables popping entirely.
     */
    protected int mFragmentBackStackEntryCount = 0;
    /**
     * Whether onRequestPermissionsResult forwards to super; every requestPermissions call
     * overwrites it.
     */
    protected boolean superOnRequestPermissionsResult = true;
    /**
     * Set once a fragment has saved its user record, and cleared in onResume, so records are saved
     * at most once per resume.
     */
    private boolean isUserRecordSaved = false;
    /**
     * Set to true when setActionContentView wraps the content in the shared action layout.
     */
    private boolean isUseParentView = false;

    /**
     * Returns the static block info from dispatchTouchEvent, or null if no block has been reported
     * yet.
     */
    public static TouchBlockInfo getLastTouchBlockInfo() {
        return lastTouchBlockInfo;
    }

    /**
     * Static redirect passed to every PatchProxy.proxy call; when the proxy result reports
     * isSupported, that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the first type argument of the runtime class's direct generic superclass. For A
     * extends EbkBaseActivity<OrderModel> it yields OrderModel.class, but for B extends A the
     * superclass A is not parameterized, so the result is null. Any exception is logged and null
     * is returned.
     */
    private Class<ViewModelData> getViewModelClass() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1781, new Class[]{});
        if (proxyResult.isSupported) {
            return (Class<ViewModelData>) proxyResult.result;
        }

        AppMethodBeat.i(6832);
        try {
            Type superClass = getClass().getGenericSuperclass();
            if (superClass == null) {
                AppMethodBeat.o(6832);
                return null;
            }
            if (superClass instanceof ParameterizedType) {
                AppMethodBeat.o(6832);
                return (Class<ViewModelData>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6832);
        return null;

    }

    /**
     * Empty hook, called by initContentView after the toolbar and title are set up and before
     * registerListener.
     */
    public void initViews() {

    }

    /**
     * Holds only the trace markers; all real set-up happens in onCreate.
     */
    public EbkBaseActivity() {
        AppMethodBeat.i(5950);
        AppMethodBeat.o(5950);
    }


    /**
     * Ensures a model exists and then calls reset on it. It runs in onCreate after the login check
     * and before the content view, so a model restored from saved state is reset as well.
     */
    public void initPrepare() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1720, new Class[]{}).isSupported) {
            return;
        }
        AppMethodBeat.i(6001);
        if (mData == null) {
            initViewModel();
        }
        if (mData != null) {
            mData.reset();
        }
        AppMethodBeat.o(6001);
    }

    private void setFitsSystemWindows() {

    }

    /**
     * Empty hook, called by initContentView between initViews and initViewValues.
     */
    public void registerListener() {

    }

    /**
     * Does nothing if a model is already set. Otherwise it instantiates the inferred class through
     * its no-argument constructor. If there is no class or construction throws, it falls back to a
     * plain EbkViewModel, so after this call the model is null only if that fallback also fails.
     */
    public void initViewModel() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1721, new Class[]{}).isSupported) {
            return;
        }
        AppMethodBeat.i(6016);
        if (mData != null) {
            AppMethodBeat.o(6016);
            return;
        }
        Class<ViewModelData> entityClass = getViewModelClass();
        if (entityClass != null && mData == null) {
            try {
                mData = entityClass.newInstance();
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        if (mData == null) {
            try {
                setData((ViewModelData) new EbkViewModel());
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        AppMethodBeat.o(6016);
    }

    /**
     * Empty hook, the last step of initContentView.
     */
    public void initViewValues() {

    }

    /**
     * Returns the value just assigned, so a caller can set and use the model in one expression.
     */
    public ViewModelData setData(ViewModelData data) {
        return mData = data;
    }

    public ViewModelData getData() {
        return mData;
    }

    public boolean isEmptyData() {
        return mData == null;
    }

    /**
     * Runs these steps in order: restore saved state, call super, check the login, prepare the
     * model, set the annotated layout, optionally start the first load, then register the buses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1719, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5984);
        // These fields are cleared first, so the toolbar and view binding are only taken from this
        // creation's content view.
        mToolbar = null;
        unbinder = null;
        /**处理保存状态的数据恢复**/
        if (savedInstanceState != null) {
            // Saved dialog tags replace the current list, and the model comes back from the
            // PageExchangeModel under the same keys that onSaveInstanceState writes.
            this.savedInstanceState = savedInstanceState;
            ArrayList<String> savedTags = savedInstanceState.getStringArrayList("Extra_Dialog_FragmentTags");
            if (savedTags != null) {
                dialogFragmentTags.clear();
                dialogFragmentTags.addAll(savedTags);
            }
            PageExchangeModel pageExchangeModel = savedInstanceState.getParcelable("Extra_Base_ExchangeModel");
            if (pageExchangeModel != null) {
                mData = (ViewModelData) pageExchangeModel.getViewData();
            }
        }
        // super.onCreate runs after the model is restored, so anything it triggers already sees
        // the restored model.
        super.onCreate(savedInstanceState);
        // The check applies only while the main activity is on the stack. A missing session shows
        // a toast, opens login with REQUEST_CODE_LOGIN and returns early, so no content view is
        // set and no bus is registered.
        if (needLogin() && !hasLoginRecord()) {
            ToastUtils.show(getApplicationContext(), R.string.login_outdate);
            EbkActivityFactory.openLoginActivity(getActivity(), REQUEST_CODE_LOGIN);
            AppMethodBeat.o(5984);
            return;
        }
        // The model is prepared before the content view, so the hooks called from initContentView
        // can read getData.
        initPrepare();
        //优先级 annotation
        if (getClass().isAnnotationPresent(EbkContentViewRes.class)) {
            setContentView(getClass().getAnnotation(EbkContentViewRes.class).value());
        }
        // The "Extra_Async_Loading" extra starts the first-page load right away through the same
        // guard used for manual loads.
        Bundle bundle = getExtras();
        boolean isAsyncLoading = bundle.getBoolean("Extra_Async_Loading", false);
        if (isAsyncLoading) {
            loadServiceFlow(false);
        }

        // The registration lets onReLoadServiceEventBus receive reload events; onDestroy
        // unregisters it.
        EbkEventBus.register(getActivity());

        // The RxBus registration happens only for classes carrying EbkUseRxBus.
        if (getClass().isAnnotationPresent(EbkUseRxBus.class)) {
            EbkRxBus.Instance().register(getActivity());
        }

        // Records that this screen class was entered; any failure is swallowed so it cannot stop
        // creation.
        try {
            /**大数据跟踪进入某个界面**/
            DebugTrace.traceActivityUsedRecord(getClass().getSimpleName());
        } catch (Exception e) {
            /**could not go here.**/
        }
        AppMethodBeat.o(5984);
    }

    /**
     * Sends a HOME intent in a new task, which shows the launcher without finishing this activity.
     */
    public void backToWappler() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1782, new Class[]{}).isSupported) {
            return;
        }
        AppMethodBeat.i(6839);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        AppMethodBeat.o(6839);
    }

    /**
     * Base step of a load: marks the model as loading and updates the page index. The flag stays
     * true until setLoadingContentViewsVisibility hides the overlay with changeStatus true.
     */
    public void loadService(boolean isNextPage) {

        if (PatchProxy.proxy(new Object[]{(byte) (isNextPage ? 1 : 0)}, this, changeQuickRedirect, false, 1750,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6522);
        if (getData() != null) {
            getData().setLoadingStatus(true);
        }
        setPageIndex(isNextPage);
        AppMethodBeat.o(6522);
    }

    /**
     * Guard for loadServiceFlow. It returns false while finishing or while a load is in progress.
     * For a next page it returns hasNextPage, and a first-page load is otherwise always allowed.
     * For example, not loading, nextPage true and hasNextPage false gives false.
     */
    public boolean checkLoadingStatus(boolean nextPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{(byte) (nextPage ? 1 : 0)}, this, changeQuickRedirect, false, 1751, new Class[]{boolean.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(6533);
        if (isFinishingOrDestroyed()) {
            AppMethodBeat.o(6533);
            return false;
        } else if (getData().isLoadingStatus()) {
            AppMethodBeat.o(6533);
            return false;
        } else if (nextPage) {
            boolean next = hasNextPage();
            AppMethodBeat.o(6533);
            return next;
        }
        AppMethodBeat.o(6533);
        return true;
    }

    /**
     * Reads the model's hasNextPage field and returns false when there is no model.
     */
    public boolean hasNextPage() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1752, new Class[]{});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(6545);
        if (getData() != null && getData().hasNextPage) {
            AppMethodBeat.o(6545);
            return true;
        }
        AppMethodBeat.o(6545);
        return false;
    }

    /**
     * A next page increments pageIdx, for example 2 becomes 3, while a fresh load resets it to 1,
     * so pages are numbered from 1.
     */
    public void setPageIndex(boolean isNextPage) {

        if (PatchProxy.proxy(new Object[]{(byte) (isNextPage ? 1 : 0)}, this, changeQuickRedirect, false, 1753,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6554);
        if (isNextPage) {
            if (getData() != null) {
                getData().pageIdx++;

            }
        } else {
            //SetNewIdx
            if (getData() != null) {
                getData().pageIdx = 1;
            }
        }
        AppMethodBeat.o(6554);
    }


    /**
     * Delegates with no message and changeStatus true, so hiding also clears the loading flag.
     */
    public void setLoadingContentViewsVisibility(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{(byte) (visibility ? 1 : 0)}, this, changeQuickRedirect, false, 1754,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6559);
        setLoadingContentViewsVisibility(visibility, null, true);
        AppMethodBeat.o(6559);
    }

    /**
     * Delegates with no message; changeStatus decides whether hiding clears the loading flag.
     */
    public void setLoadingContentViewsVisibility(boolean visibility, boolean changeStatus) {

        if (PatchProxy.proxy(new Object[]{(byte) (visibility ? 1 : 0), (byte) (changeStatus ? 1 : 0)},
                this, changeQuickRedirect, false, 1755, new Class[]{boolean.class, boolean.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6568);
        setLoadingContentViewsVisibility(visibility, null, changeStatus);
        AppMethodBeat.o(6568);
    }

    /**
     * Delegates with a message and changeStatus true.
     */
    public void setLoadingContentViewsVisibility(boolean visible, final CharSequence messageText) {

        if (PatchProxy.proxy(new Object[]{(byte) (visible ? 1 : 0), messageText}, this, changeQuickRedirect, false, 1756,
                new Class[]{boolean.class, CharSequence.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6575);
        setLoadingContentViewsVisibility(visible, messageText, true);
        AppMethodBeat.o(6575);
    }

    /**
     * Returns true only if the layout has contentLoading, the view itself is VISIBLE and isShown
     * confirms that all its ancestors are shown; it returns false while finishing or on any
     * exception.
     */
    public boolean isShowingLoadingContentView() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1757, new Class[]{});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(6588);
        if (isFinishingOrDestroyed()) {
            AppMethodBeat.o(6588);
            return false;
        }
        try {
            View view = findViewById(R.id.contentLoading);
            boolean show = view != null && view.isShown() && view.getVisibility() == View.VISIBLE;
            AppMethodBeat.o(6588);
            return show;
        } catch (Exception e) {
            AppMethodBeat.o(6588);
            return false;
        }

    }

    /**
     * Shows or hides the shared contentLoading overlay and its optional message. It does nothing
     * while finishing or when the layout has no overlay.
     */
    public void setLoadingContentViewsVisibility(boolean visible, final CharSequence messageText, final boolean changeStatus) {

        if (PatchProxy.proxy(new Object[]{(byte) (visible ? 1 : 0), messageText, (byte) (changeStatus ? 1 : 0)},
                this, changeQuickRedirect, false, 1758, new Class[]{boolean.class, CharSequence.class, boolean.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6606);
        if (isFinishingOrDestroyed()) {
            AppMethodBeat.o(6606);
            return;
        }
        final View loading = findViewById(R.id.contentLoading);
        if (loading == null) {
            AppMethodBeat.o(6606);
            return;
        }
        // The empty click listener makes the overlay consume taps, so views underneath cannot be
        // pressed while it is shown.
        if (visible) {
            loading.setOnClickListener(v -> {
                //Do nothing
            });
        }
        // Only hiding with changeStatus true clears the loading flag; showing never sets it,
        // because loadService does that.
        if (!visible && changeStatus && getData() != null) {
            getData().setLoadingStatus(false);
        }
        // The views are looked up on the calling thread, while the visibility changes are posted
        // with runOnUiThread, which runs at once when already on the UI thread.
        final View messageView = findViewById(R.id.contentLoadingMessageView);
        runOnUiThread(() -> {

            // The lambda makes its own static proxy check with a separate id.
            if (PatchProxy.proxy(new Object[]{messageView, messageText, (visible ? (byte) 1 : (byte) 0), loading},
                    null, changeQuickRedirect, true, 1785, new Class[]{View.class, CharSequence.class, boolean.class, View.class}).isSupported) {
                return;
            }

            // The message view's visibility follows only whether the text is non-blank, and the
            // text is set only when showing. Hiding with null hides the message, and showing with
            // "Loading" displays it.
            if (messageView instanceof TextView) {
                ViewUtils.setVisibility(messageView, !StringUtils.isNullOrWhiteSpace(messageText));
                if (visible && !StringUtils.isNullOrWhiteSpace(messageText)) {
                    ((TextView) messageView).setText(messageText);
                }
            }
            ViewUtils.setVisibility(loading, visible);
        });
        AppMethodBeat.o(6606);
    }

    /**
     * User records are saved and the model is dropped from the page cache before super.finish.
     */
    @Override
    public void finish() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1759, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6615);
        saveUserRecord();
        EbkAppController.removePageCacheBean(mData); //删除缓存对象
        super.finish();
        AppMethodBeat.o(6615);
    }

    /**
     * Asks each EbkBaseFragment, from the last fragment to the first, to save its record. The flag
     * is set only if at least one such fragment exists, so later calls are skipped until onResume
     * clears it.
     */
    public void saveUserRecord() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1746, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6475);
        if (isUserRecordSaved) {
            AppMethodBeat.o(6475);
            return;
        }
        ArrayList<Fragment> fragments = EbkFragmentExchangeController.getAllFragments(this);
        if (fragments == null) {
            AppMethodBeat.o(6475);
            return;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof EbkBaseFragment) {
                ((EbkBaseFragment) fragment).saveUserRecordFromActivity();
                isUserRecordSaved = true;
            }
        }
        AppMethodBeat.o(6475);
    }

    /**
     * The event bus is unregistered outside the try block. The other steps share one try block, so
     * an exception stops the rest of them and is logged.
     */
    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1760, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6630);
        EbkEventBus.unregister(getActivity());
        try {
            unbindButterKnife();
            EbkRxBus.Instance().unRegister(this);
            ActivityStack.Instance().pop(this, false);
            // Uses the overload with changeStatus true, so the model's loading flag is cleared as
            // well.
            setLoadingContentViewsVisibility(false, null);
            EbkAppController.removePageCacheBean(mData); //删除缓存对象
            EbkCRNCallbackHelper.cleanCRNParams();
        } catch (Exception e) {
            Logger.d(e);
        }
        try {
            // The event-center unregister has its own try block, so it still runs when the block
            // above fails.
            CtripEventCenter.getInstance().unregisterAll(this);
        } catch (Exception e) {
            Logger.d(e);
        }
        // super.onDestroy runs last, after all local cleanup.
        super.onDestroy();
        AppMethodBeat.o(6630);

    }

    /**
     * Starts another screen of this family by class alone, without extras.
     */
    public <A extends EbkBaseActivity<?>> void startActivity(@NonNull Class<A> activityClass) {

        if (PatchProxy.proxy(new Object[]{activityClass}, this, changeQuickRedirect, false, 1761, new Class[]{Class.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6644);
        Intent intent = new Intent(this, activityClass);
        super.startActivity(intent);
        AppMethodBeat.o(6644);
    }

    /**
     * Same as the class-based start, but with a request code for onActivityResult.
     */
    public <A extends EbkBaseActivity<?>> void startActivityForResult(@NonNull Class<A> activityClass, int requestCode) {

        if (PatchProxy.proxy(new Object[]{activityClass, requestCode}, this, changeQuickRedirect, false, 1762,
                new Class[]{Class.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6658);
        Intent intent = new Intent(this, activityClass);
        super.startActivityForResult(intent, requestCode);
        AppMethodBeat.o(6658);
    }

    /**
     * Only the first call has any effect, and later calls, including one from initToolbar, are
     * ignored. The toolbar is cached for setToolbarTitle.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        if (PatchProxy.proxy(new Object[]{toolbar}, this, changeQuickRedirect, false, 1730, new Class[]{Toolbar.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6171);
        if (addedActionBar) {
            AppMethodBeat.o(6171);
            return;
        }
        mToolbar = toolbar;
        addedActionBar = true;
        super.setSupportActionBar(toolbar);
        AppMethodBeat.o(6171);
    }

    /**
     * A later call replaces the listener, and null removes it.
     */
    @Override
    public void setRequestPermissionListener(RequestPermissionResultListener listener) {
        requestPermissionResultListener = listener;
    }

    /**
     * Returns this activity with its generic type, which the lambdas and bus registration use.
     */
    public EbkBaseActivity<ViewModelData> getActivity() {
        return this;
    }


    /**
     * Looks up the string resource named "page_" plus the simple class name, for example
     * page_OrderListActivity for OrderListActivity.
     */
    public String getPageCode() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1741, new Class[]{});

        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6396);
        String pageCode = ResourceUtils.getStringByKey(getApplicationContext(), R.string.class, "page_" + this.getClass().getSimpleName());
        AppMethodBeat.o(6396);
        return pageCode;
    }

    /**
     * Here it is the same as getPageCode.
     */
    public String getCurrentFragmentCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1742, new Class[]{});

        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6406);
        String pageCode = getPageCode();
        AppMethodBeat.o(6406);
        return pageCode;
    }

    /**
     * Returns null when the current layout has no ebkTitleBar view.
     */
    @Nullable
    public EBKTitleBarView getTitleBar() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1737, new Class[]{});

        if (proxyResult.isSupported) {
            return (EBKTitleBarView) proxyResult.result;
        }
        AppMethodBeat.i(6328);
        EBKTitleBarView titleBarView = findViewById(R.id.ebkTitleBar);
        AppMethodBeat.o(6328);
        return titleBarView;
    }

    /**
     * Looks up R.id.toolbar lazily and keeps it only if it is a Toolbar; otherwise the field stays
     * null and the lookup is retried on the next call.
     */
    public Toolbar getToolbar() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1736, new Class[]{});

        if (proxyResult.isSupported) {
            return (Toolbar) proxyResult.result;
        }

        AppMethodBeat.i(6316);
        if (mToolbar == null) {
            View view = findViewById(R.id.toolbar);
            if (view instanceof Toolbar) {
                mToolbar = (Toolbar) view;
            }
        }
        AppMethodBeat.o(6316);
        return mToolbar;
    }

    /**
     * A toolbar found in the layout is installed only if no action bar exists yet. Title, home, up
     * and logo display are then turned off, so the title only appears through setToolbarTitle's
     * custom views.
     */
    public void initToolbar() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1731, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6193);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if(toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
        }
        AppMethodBeat.o(6193);
    }

    /**
     * Chooses the title by priority: first the EbkTitle resource (ignored when 0 or -1), then the
     * title bar's attribute, then the manifest label. Each later source is tried only while the
     * title is still blank, and setTitle is called even when the result is empty.
     */
    private void initTitle() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1732, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6225);
        String title = "";
        // 优先级 annotation
        if (getClass().isAnnotationPresent(EbkTitle.class)) {
            EbkTitle ebkTitle = getClass().getAnnotation(EbkTitle.class);
            int resTitle = ebkTitle.value();
            if (resTitle != -1 && resTitle != 0) {
                title = ResourceUtils.getString(getApplicationContext(), resTitle);
            }
        }

        if (StringUtils.isNullOrWhiteSpace(title)) {
            EBKTitleBarView ebkTitleBarView = findViewById(R.id.ebkTitleBar);
            if (ebkTitleBarView != null) {
                title = ebkTitleBarView.getTitleFromAttribute();
            }
        }

        if (StringUtils.isNullOrWhiteSpace(title)) {
            try {
                ActivityInfo info = getPackageManager().getActivityInfo(new ComponentName(this, getClass()), 0);
                if (info.labelRes != 0 && info.labelRes != -1) {
                    String labelTitle = ResourceUtils.getString(getApplicationContext(), info.labelRes);
                    if (!StringUtils.isNullOrWhiteSpace(labelTitle)) {
                        title = labelTitle;
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        setTitle(title);
        AppMethodBeat.o(6225);
    }

    /**
     * A resource id of 0 or -1 re-runs the title lookup instead of loading a resource, so
     * setTitle(0) restores the default title.
     */
    @Override
    public void setTitle(@StringRes int resId) {

        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 1734, new Class[]{int.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6259);
        if (resId != -1 && resId != 0) {
            setTitle(getText(resId));
        } else {
            initTitle();
        }
        AppMethodBeat.o(6259);
    }

    /**
     * Sets the window title and then copies it into the custom title views.
     */
    @Override
    public void setTitle(CharSequence title) {

        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 1733, new Class[]{CharSequence.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6240);
        super.setTitle(title);
        setToolbarTitle(title);
        AppMethodBeat.o(6240);
    }

    /**
     * Null becomes "". The ebkTitleBar view takes priority; otherwise the titleBarTitleTv inside
     * the cached toolbar is used. The field is read directly, so a toolbar not yet cached is
     * skipped.
     */
    private void setToolbarTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 1735, new Class[]{CharSequence.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6282);
        if (title == null) {
            title = "";
        }
        EBKTitleBarView ebkTitleBarView = findViewById(R.id.ebkTitleBar);
        if (ebkTitleBarView != null) {
            ebkTitleBarView.setTitle(title);
            AppMethodBeat.o(6282);
            return;
        }
        if (mToolbar != null) {
            TextView titleTv = mToolbar.findViewById(R.id.titleBarTitleTv);
            if (titleTv != null) {
                titleTv.setText(title);
            }
        }
        AppMethodBeat.o(6282);
    }

    /**
     * Delegates with MATCH_PARENT for both width and height.
     */
    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1724, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6084);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppMethodBeat.o(6084);
    }

    /**
     * Without the title-bar annotation, a valid id is set directly and then initialized. An id of
     * 0 or -1 always gives the wrapper layout with empty content. With the annotation, the layout
     * is inflated without a parent and placed inside the wrapper.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (PatchProxy.proxy(new Object[]{layoutResID}, this, changeQuickRedirect, false, 1723, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6073);
        if (!isNeedAddTitleBar() || layoutResID == 0 || layoutResID == -1) {
            if (layoutResID != 0 && layoutResID != -1) {
                super.setContentView(layoutResID);
                initContentView();
                AppMethodBeat.o(6073);
                return;
            }
            View contentView = null;
            setActionContentView(contentView, null, null);
            AppMethodBeat.o(6073);
            return;
        }
        View rootView = null;
        if (layoutResID != 0 && layoutResID != -1) {
            rootView = LayoutInflater.from(this).inflate(layoutResID, null, false);
        }
        setActionContentView(rootView, null, null);
        AppMethodBeat.o(6073);
    }

    /**
     * Same choice as the layout-id version. The params are used both for the view inside the
     * wrapper and for the wrapper itself.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 1725, new Class[]{View.class, ViewGroup.LayoutParams.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6096);
        if (!isNeedAddTitleBar() || view == null) {
            if (view != null) {
                super.setContentView(view, params);
                initContentView();
                AppMethodBeat.o(6096);
                return;
            }
            View contentView = null;
            setActionContentView(contentView, params, params);
            AppMethodBeat.o(6096);
            return;
        }

        setActionContentView(view, params, params);
        AppMethodBeat.o(6096);
    }

    /**
     * Each call inflates a fresh common_action_layout and empties its content container. The view
     * is added with MATCH_PARENT params when none are given, and the wrapper becomes the content
     * before initContentView runs.
     */
    @SuppressLint("InflateParams")
    private void setActionContentView(View view, ViewGroup.LayoutParams contentLayoutParams, ViewGroup.LayoutParams rootLayoutParams) {
        if (PatchProxy.proxy(new Object[]{view, contentLayoutParams, rootLayoutParams}, this,
                changeQuickRedirect, false, 1726, new Class[]{View.class, ViewGroup.LayoutParams.class, ViewGroup.LayoutParams.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6107);
        isUseParentView = true;
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        View rootView = layoutInflater.inflate(R.layout.common_action_layout, null, false);
        ViewGroup contentView = rootView.findViewById(security.lib.R.id.content);
        contentView.removeAllViews();
        if (view != null) {
            if (contentLayoutParams == null) {
                contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            contentView.addView(view, contentLayoutParams);
        }
        if (rootLayoutParams != null) {
            super.setContentView(rootView, rootLayoutParams);
        } else {
            super.setContentView(rootView);
        }
        initContentView();
        AppMethodBeat.o(6107);
    }

    /**
     * Does nothing when not bound, and clears the unbinder so a later bindButterKnife binds again.
     */
    public void unbindButterKnife() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1729, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6157);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            AppMethodBeat.o(6157);
            return;
        }
        AppMethodBeat.o(6157);
    }

    /**
     * Binds only while the unbinder is null, so after a second setContentView the first binding
     * stays in place.
     */
    public void bindButterKnife() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1728, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6145);
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
            AppMethodBeat.o(6145);
            return;
        }
        AppMethodBeat.o(6145);
    }

    /**
     * Returns true only when the class carries EbkAddTitleBar with value true.
     */
    public boolean isNeedAddTitleBar() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1722, new Class[]{});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(6056);
        if (getClass().isAnnotationPresent(EbkAddTitleBar.class)) {
            boolean addBar = getClass().getAnnotation(EbkAddTitleBar.class).value();
            if (addBar) {
                AppMethodBeat.o(6056);
                return true;
            }
        }
        AppMethodBeat.o(6056);
        return false;
    }

    /**
     * Runs after every content view is set, in a fixed order. The hooks come after the toolbar and
     * title, so they can rely on both being in place.
     */
    private void initContentView() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1727, new Class[]{}).isSupported) {
            return;
        }
        AppMethodBeat.i(6119);
        setFitsSystemWindows();
        bindButterKnife();
        initToolbar();
        initTitle();
        initViews();
        registerListener();
        initViewValues();
        AppMethodBeat.o(6119);
    }

    /**
     * Pops only while the back stack holds more entries than the floor. With a floor of 1, two
     * entries allow a pop, but one does not. A successful pop calls updateView4PopBackStack, and
     * an exception gives false.
     */
    public boolean popBackStackImmediate() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1745, new Class[]{});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        AppMethodBeat.i(6453);
        if (mFragmentBackStackEntryCount < 0) {
            AppMethodBeat.o(6453);
            return false;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() <= mFragmentBackStackEntryCount) {
            AppMethodBeat.o(6453);
            return false;
        }
        try {
            boolean isPop = getSupportFragmentManager().popBackStackImmediate();
            if (isPop) {
                updateView4PopBackStack();
            }
            AppMethodBeat.o(6453);
            return isPop;
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6453);
        return false;
    }

    /**
     * Empty hook, run after popBackStackImmediate actually pops an entry.
     */
    public void updateView4PopBackStack() {
        /**Override**/
    }


    /**
     * The back key is handled in this order: the newest dialog fragment that still exists, then
     * the fragment back stack, then the default handling. Other keys go straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 1744, new Class[]{int.class, KeyEvent.class});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(6437);
        //监听backKey
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //过滤显示的DialogFragment
            int len = dialogFragmentTags.size();
            Fragment frag = null;
            String fragTag;
            if (len > 0) {
                // Scans the tags from newest to oldest, drops any tag whose fragment no longer
                // exists, and stops at the first fragment found. Removing while walking backwards
                // leaves the lower indices still to be visited unchanged.
                for (int i = len - 1; i >= 0; i--) {
                    fragTag = dialogFragmentTags.get(i);
                    frag = getSupportFragmentManager().findFragmentByTag(fragTag);
                    if (frag == null) {
                        dialogFragmentTags.remove(fragTag);
                    }
                    if (frag != null) {
                        break;
                    }
                }
            }

            // Only EbkBaseDialogFragment instances are handled here; any other fragment falls
            // through to the back stack.
            if (frag != null && (frag instanceof EbkBaseDialogFragment)) {

                // When isBackable is false, the key is consumed and the dialog stays. Otherwise
                // the dialog is removed through the controller and the key is still consumed.
                boolean isBackKevDisabled = ((EbkBaseDialogFragment) frag).isBackable;

                if (!isBackKevDisabled) {
                    AppMethodBeat.o(6437);
                    return true;
                }
                EbkFragmentExchangeController.removeFragment(getSupportFragmentManager(), frag);
                AppMethodBeat.o(6437);
                return true;
            }
            if (popBackStackImmediate()) {
                AppMethodBeat.o(6437);
                return true;
            }
            // Reached only when no dialog took the key and nothing was popped.
            boolean bool = super.onKeyDown(keyCode, event);
            AppMethodBeat.o(6437);
            return bool;

        }
        boolean bool = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(6437);
        return bool;

    }

    /**
     * Records the time of the pause, which getTakeAWalkLastTime exposes.
     */
    @Override
    public void onPause() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1747, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6484);
        super.onPause();
        takeAWalkLastTime = System.currentTimeMillis();
        Storage.isPrivacyShown(this);
        AppMethodBeat.o(6484);
    }

    /**
     * Clears the record-saved flag so the next finish can save again, records the time, and
     * reports a page view only when isPrivacyShown is true.
     */
    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1739, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6374);
        isUserRecordSaved = false;
        takeAWalkLastTime = System.currentTimeMillis();
        super.onResume();
        boolean isPrivacyShown = Storage.isPrivacyShown(this);
        if (isPrivacyShown) {
            ubtStatisticsPageView();
        }

        // Each visible fragment is hidden and shown again in two transactions that allow state
        // loss. If none is visible, the first fragment gets the same pair, which leaves it shown.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            boolean hasVisible = false;
            for (Fragment fg : fragmentList) {
                if (fg.isVisible()) {
                    getSupportFragmentManager().beginTransaction().hide(fg).commitAllowingStateLoss();
                    getSupportFragmentManager().beginTransaction().show(fg).commitAllowingStateLoss();
                    hasVisible = true;
                }
            }

            if (!hasVisible) {
                getSupportFragmentManager().beginTransaction().hide(fragmentList.get(0)).commitAllowingStateLoss();
                getSupportFragmentManager().beginTransaction().show(fragmentList.get(0)).commitAllowingStateLoss();

            }
        }
        AppMethodBeat.o(6374);
    }

    /**
     * Reports a page view under the code from getPageCode.
     */
    public void ubtStatisticsPageView() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1740, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6384);
        EbkUBTAgent.startPageView(getPageCode());
        AppMethodBeat.o(6384);
    }

    /**
     * Saves the model wrapped in a PageExchangeModel, together with the dialog tags, under the
     * keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 1743, new Class[]{Bundle.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6417);
        if (outState != null) {
            PageExchangeModel pageExchangeModel = new PageExchangeModel();
            pageExchangeModel.setViewData(mData);
            outState.putParcelable("Extra_Base_ExchangeModel", pageExchangeModel);
            outState.putStringArrayList("Extra_Dialog_FragmentTags", dialogFragmentTags);
        }
        super.onSaveInstanceState(outState);
        AppMethodBeat.o(6417);
    }


    /**
     * Acts only on an event whose tag equals "EbkEventMessageReloadService" plus this runtime
     * class's canonical name, so every live instance of that class reloads its first page. A null
     * event, a blank tag or a finishing screen is ignored.
     */
    @Subscribe
    @Keep
    public void onReLoadServiceEventBus(EbkMessageEventReload messageEventReload) {

        if (PatchProxy.proxy(new Object[]{messageEventReload}, this, changeQuickRedirect, false, 1749,
                new Class[]{EbkMessageEventReload.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6513);
        if (messageEventReload == null || StringUtils.isNullOrWhiteSpace(messageEventReload.tag) || isFinishingOrDestroyed()) {
            AppMethodBeat.o(6513);
            return;
        }

        String selfTag = "EbkEventMessageReloadService" + getActivity().getClass().getCanonicalName();
        if (StringUtils.isEquals(messageEventReload.tag, selfTag)) {
            loadServiceFlow(false);
        }
        AppMethodBeat.o(6513);
    }

    /**
     * Single entry point for loading: checkLoadingStatus must pass before loadService runs.
     */
    public void loadServiceFlow(boolean isNextPage) {

        if (PatchProxy.proxy(new Object[]{(byte) (isNextPage ? 1 : 0)}, this, changeQuickRedirect, false, 1748,
                new Class[]{boolean.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6497);
        //Check
        if (!checkLoadingStatus(isNextPage)) {
            AppMethodBeat.o(6497);
            return;
        }
        loadService(isNextPage);
        AppMethodBeat.o(6497);
    }

    /**
     * 是否需要校验登录：堆栈中存在MainActivity时返回true
     */
    public boolean needLogin() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1771, new Class[]{});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(6768);
        boolean bool = ActivityStack.Instance().exist4Class(EBKMainActivity.class);
        AppMethodBeat.o(6768);
        return bool;

    }

    /**
     * Requires both a non-blank stored token and isLoggedIn to be true.
     */
    public boolean hasLoginRecord() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1772, new Class[]{});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(6773);
        String token = Storage.getToken(getApplicationContext());
        boolean isTokenPresent = Storage.isLoggedIn(getApplicationContext());
        boolean bool = !StringUtils.isNullOrWhiteSpace(token) && isTokenPresent;
        AppMethodBeat.o(6773);
        return bool;
    }

    /**
     * Stores the current wall-clock time for the tag, replacing any earlier time.
     */
    public void putEvent(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 1773, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6777);
        if (eventMap == null) {
            eventMap = new HashMap<>();
        }
        eventMap.put(tag, System.currentTimeMillis());
        AppMethodBeat.o(6777);
    }

    /**
     * Returns 0 when no event was ever put or the tag is blank. For example, putEvent("a") at 1000
     * followed by getEvenTime("a", true) gives 1000, and a second call gives 0.
     */
    public long getEvenTime(String tag, boolean needRemove) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, (byte) (needRemove ? 1 : 0)},
                this, changeQuickRedirect, false, 1775, new Class[]{String.class, boolean.class});

        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        AppMethodBeat.i(6786);
        if (eventMap == null || StringUtils.isNullOrWhiteSpace(tag)) {
            AppMethodBeat.o(6786);
            return 0;
        }
        Long evenTime = eventMap.get(tag);
        if (needRemove) {
            removeEven(tag);
        }
        AppMethodBeat.o(6786);
        // an event that was never recorded counts as 0
        return evenTime == null ? 0 : evenTime;
    }

    /**
     * A blank tag or a missing map is ignored.
     */
    public void removeEven(String tag) {

        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 1776, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6788);
        if (eventMap != null && !StringUtils.isNullOrWhiteSpace(tag)) {
            eventMap.remove(tag);
        }
        AppMethodBeat.o(6788);
    }


    /**
     * Clears all tags but keeps the map instance.
     */
    public void cleanEventMap() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1774, new Class[]{}).isSupported) {
            return;
        }
        AppMethodBeat.i(6780);
        if (eventMap == null) {
            AppMethodBeat.o(6780);
            return;
        }
        eventMap.clear();
        AppMethodBeat.o(6780);
    }

    /**
     * 进入主页面：MainActivity不在堆栈中时重新启动MainActivity
     */
    private void goHomeOrigion(final boolean fromMainActivity, final Intent intent, boolean inSuperMIUI) {

        if (PatchProxy.proxy(new Object[]{(byte) (fromMainActivity ? 1 : 0), intent, (byte) (inSuperMIUI ? 1 : 0)},
                this, changeQuickRedirect, false, 1780, new Class[]{boolean.class, Intent.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6822);
        // Posted to the UI thread. If the main activity is already on the stack, this screen is
        // only finished when fromMainActivity is true. Otherwise the main activity is started with
        // the incoming intent's data URI, an optional fade is applied, and
        // BindOfficialAccountActivity may be opened afterwards.
        runOnUiThread(() -> {

            // Inside the lambda, this refers to the enclosing activity, so the proxy receives the
            // same instance.
            if (PatchProxy.proxy(new Object[]{(byte) (fromMainActivity ? 1 : 0), intent, (byte) (inSuperMIUI ? 1 : 0)}, this, changeQuickRedirect, false, 1784,
                    new Class[]{boolean.class, Intent.class, boolean.class}).isSupported) {
                return;
            }
            if (ActivityStack.Instance().exist4Class(EBKMainActivity.class)) {
                if (fromMainActivity) {
                    finish();
                }

                Logger.d(ActivityStack.Instance().all());
            } else {
                Intent mainIntent = new Intent(getActivity(), EBKMainActivity.class);
                if (intent != null && intent.getData() != null) {
                    mainIntent.setData(intent.getData());
                }

                startActivity(mainIntent);

                if (inSuperMIUI) {
                    try {
                        overridePendingTransition(0, R.anim.launcher_fade_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (fromMainActivity) {
                    finish();
                }

                // The global flag decides whether the official-account binding screen follows the
                // main screen.
                if (EbkAppGlobal.isStartWechatOfficialAccountActivity) {
                    startActivity(new Intent(getActivity(), BindOfficialAccountActivity.class));
                }
            }
        });
        AppMethodBeat.o(6822);

    }

    /**
     * Always passes false for inSuperMIUI, so the fade transition never applies on this path.
     */
    public void goHome(final boolean fromMainActivity, final Intent intent) {

        if (PatchProxy.proxy(new Object[]{(byte) (fromMainActivity ? 1 : 0), intent}, this, changeQuickRedirect, false, 1779,
                new Class[]{boolean.class, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6816);

        goHomeOrigion(fromMainActivity, intent, false);
        AppMethodBeat.o(6816);
    }

    /**
     * With an empty back stack it falls back to onBackPressed. Otherwise it pops one entry,
     * ignoring the mFragmentBackStackEntryCount floor, and uses onBackPressed if the pop throws.
     */
    public void goBackPressed() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1763, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(6669);
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

            onBackPressed();
            AppMethodBeat.o(6669);
            return;
        }
        try {
            getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception e) {
            onBackPressed();
        }
        AppMethodBeat.o(6669);
    }

    /**
     * Returns the recorded list, or null once the entry has been removed or was never requested.
     */
    public List<String> getRequestPermission(int requestCode) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 1764, new Class[]{int.class});

        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        AppMethodBeat.i(6676);
        List<String> permissions = requestPermissionMap.get(requestCode);
        AppMethodBeat.o(6676);
        return permissions;
    }

    /**
     * super is called only when the last requestPermissions asked for it. The dispatcher is called
     * only for recorded codes, and the extra listener receives every result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 1765,
                new Class[]{int.class, String[].class, int[].class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6695);
        if (superOnRequestPermissionsResult) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (requestPermissionMap.containsKey(requestCode)) {
            PermissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
        if (requestPermissionResultListener != null) {
            requestPermissionResultListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        AppMethodBeat.o(6695);
    }

    /**
     * Records the forwarding flag (the last call wins) and the permission list. A null or empty
     * list removes the entry. The result comes from CoPermissionUtils, with this activity as the
     * callback.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestPermissions(int requestCode, boolean superOnRequestPermission, List<String> permissions) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestCode, (byte) (superOnRequestPermission ? 1 : 0), permissions},
                this, changeQuickRedirect, false, 1766, new Class[]{int.class, boolean.class, List.class});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        AppMethodBeat.i(6707);
        superOnRequestPermissionsResult = superOnRequestPermission;
        if (permissions == null || permissions.isEmpty()) {
            requestPermissionMap.remove(requestCode);
        } else {
            requestPermissionMap.put(requestCode, permissions);
        }

        boolean result = CoPermissionUtils.requestPermissionsByActivity(this, requestCode, permissions, this);
        AppMethodBeat.o(6707);
        return result;

    }

    /**
     * Checks the list recorded for requestCode; after a grant or an error has removed the entry,
     * the lookup yields null.
     */
    public boolean isAllPermissionGranted(int requestCode) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 1767, new Class[]{int.class});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        AppMethodBeat.i(6719);
        boolean allGranted = CoPermissionUtils.isAllPermissionGrantedByList(this, requestPermissionMap.get(requestCode));
        AppMethodBeat.o(6719);
        return allGranted;
    }

    /**
     * Final, so subclasses react through onPermissionsGranted2. The entry is removed after that
     * callback runs.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, int[] grantResults, String... pers) {
        if (PatchProxy.proxy(new Object[]{requestCode, grantResults, pers}, this, changeQuickRedirect, false, 1768, new Class[]{int.class, int[].class, String[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6731);
        onPermissionsGranted2(requestCode, grantResults, pers);
        requestPermissionMap.remove(requestCode);
        AppMethodBeat.o(6731);
    }

    /**
     * Empty by default, and the request entry is kept, so isAllPermissionGranted can still check
     * it.
     */
    @Override
    public void onPermissionsDenied(int requestCode, int[] grantResults, String... deniedPers) {
    }

    /**
     * Empty hook for granted permissions, called before the request entry is removed.
     */
    public void onPermissionsGranted2(int requestCode, int[] grantResults, String... grantedPers) {
    }

    /**
     * A failed request drops its recorded entry.
     */
    @Override
    public void onPermissionsError(int requestCode, int[] grantResults, String errorMsg, String... errorPers) {

        if (PatchProxy.proxy(new Object[]{requestCode, grantResults, errorMsg, errorPers}, this, changeQuickRedirect, false, 1770, new Class[]{int.class, int[].class, String.class, String[].class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6763);
        requestPermissionMap.remove(requestCode);
        AppMethodBeat.o(6763);
    }

    /**
     * Requests the listed permissions again right away with the same code; followingSettings is
     * not used here.
     */
    @Override
    public void onShowRequestPermissionRationale(int requestCode, boolean followingSettings, String... errorPers) {

        if (PatchProxy.proxy(new Object[]{requestCode, (byte) (followingSettings ? 1 : 0), errorPers}, this, changeQuickRedirect, false, 1769, new Class[]{int.class, boolean.class, String[].class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6754);
        if (errorPers != null && errorPers.length > 0) {
            PermissionsDispatcher.requestPermissions(this, requestCode, errorPers);
        }
        AppMethodBeat.o(6754);
    }

    /**
     * Null or empty tags are ignored. Duplicates are kept, so each show needs its own dismiss.
     */
    @Override
    public void showCallback(String tag) {

        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 1778, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6810);
        if (StringUtils.isEmptyOrNull(tag)) {
            AppMethodBeat.o(6810);
            return;
        }
        dialogFragmentTags.add(tag);
        AppMethodBeat.o(6810);
    }

    /**
     * Removes only the first matching tag.
     */
    @Override
    public void dismissCallback(String tag) {

        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 1777, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6803);
        dialogFragmentTags.remove(tag);
        AppMethodBeat.o(6803);
    }

    /**
     * super receives the context wrapped by EbkLanguage, so every resource lookup of this activity
     * goes through that wrapper; saveLanguageSetting(false) runs afterwards.
     */
    @Override
    public void attachBaseContext(Context newBase) {

        if (PatchProxy.proxy(new Object[]{newBase}, this, changeQuickRedirect, false, 1738, new Class[]{Context.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(6355);
        super.attachBaseContext(EbkLanguage.wrapContextWithLanguage(newBase, ""));
        EbkLanguage.saveLanguageSetting(false);
        AppMethodBeat.o(6355);
    }

    /**
     * Only ACTION_UP is measured, and every event is still passed to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 1783, new Class[]{MotionEvent.class});

        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(6855);
        if (MotionEvent.ACTION_UP == MotionEventCompat.getActionMasked(ev)) {

            //大数据-用于记录上一次触摸的时间
            FoundationContextHolder.setLastTouchTime(System.currentTimeMillis());

            // Both values are on the uptime clock, so this is how long the event waited before
            // dispatch. For an event time of 50000 received at 51500, the wait is 1500.
            long blockTime = SystemClock.uptimeMillis() - ev.getEventTime();

            // A report needs a wait above 1000 ms and more than 3000 wall-clock ms since the last
            // report by any instance.
            if (blockTime > 1000 && System.currentTimeMillis() - lastRecordTouchBlockTime > 3000) {
                lastRecordTouchBlockTime = System.currentTimeMillis();
                lastTouchBlockInfo = new TouchBlockInfo();
                lastTouchBlockInfo.hostClassName = getClass().getCanonicalName();
                lastTouchBlockInfo.eventStartTime = ev.getEventTime();
                lastTouchBlockInfo.eventReceiveTime = SystemClock.uptimeMillis();

                /**透传阻塞时间到大数据，用于排查生产出现阻塞问题**/
                HashMap<String, String> data = new HashMap<>();
                // Recomputed from the stored fields, so the logged value matches what
                // getLastTouchBlockInfo exposes.
                long reportedBlockTime = lastTouchBlockInfo.eventReceiveTime - lastTouchBlockInfo.eventStartTime;
                data.put("blockTime", reportedBlockTime + "");
                data.put("className", lastTouchBlockInfo.hostClassName);
                data.put("from", "dispatchTouchEvent");
                UBTLogUtil.logDevTrace("o_touch_block_info", data);
                LogUtil.e("o_touch_block_info", "blockTime-dispatchTouchEvent:" + reportedBlockTime);
            }
        }
        boolean ret = super.dispatchTouchEvent(ev);
        AppMethodBeat.o(6855);
        return ret;
    }

    /**
     * Wall-clock millis of the latest onResume or onPause, whichever ran last.
     */
    public long getTakeAWalkLastTime() {
        return takeAWalkLastTime;
    }

}
