/*
 * Base fragment that owns a view model, its layout binding and its event subscriptions across the
 * fragment lifecycle. onCreate restores the model from the saved bundle or builds one from the
 * subclass's type argument, then registers with the event buses. onCreateView inflates the layout
 * named by an EbkContentViewRes annotation and binds ButterKnife, and onSaveInstanceState writes
 * the model back under the same bundle key. onDestroyView and onDestroy undo the binding and the
 * registrations. It also reports page views when shown, reloads on matching reload events, keeps
 * per-event timestamps and forwards loading-view state to a hosting EbkBaseActivity.
 */
package com.android.common.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Hotel.MinoTro.R;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkMessageEventReload;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.ctrip.minotro.common.model.view.PageExchangeModel;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * {@link EbkBaseFragment} Specification: <br>
 *
 * 1. Support {@link EbkUBTAgent} for App User Action to UBT SERVER <p>
 *
 * 2. Support {@link EbkContentViewRes} to set {@code Layout ContentViewRes} by Annotation simply <p>
 */
public class EbkBaseFragment<ViewModelData extends EbkViewModel> extends FEbkBaseFragment {

    /**
     * Set only when onCreate receives a non-null bundle; otherwise stays null.
     */
    public Bundle savedInstanceState;

    /**
     * Filled from the restored bundle, by initViewModel or by setData, and written out in
     * onSaveInstanceState.
     */
    private ViewModelData data;

    private Unbinder unbinder;

    /**
     * Cleared by setLoadingContentViewsVisibility when updateFirstLoad is true; this class never
     * sets it to true.
     */
    protected boolean isLoading;

    /**
     * True from the first ButterKnife binding until onDestroyView.
     */
    protected boolean isPrepared;

    /**
     * Reset in onResume, so saveUserRecordFromActivity runs its hook once per resume.
     */
    private boolean isUserRecordSaved = false;

    protected String pageCode = "";

    protected String pageDescription = "";
    /**
     * Wall-clock time of the latest resume or hidden change, read through getTakeAWalkLastTime.
     */
    private long takeAWalkLastTime;

    /**
     * Set back to true each time onCreateView runs; nothing here sets it to false.
     */
    protected boolean isFirstLoad = true;

    /**
     * Returns the host activity only when it is an EbkBaseActivity; otherwise, including when
     * detached, returns null.
     */
    public final EbkBaseActivity getBaseActivity() {
        AppMethodBeat.i(5996);
        EbkBaseActivity baseActivity = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof EbkBaseActivity) {
            baseActivity = (EbkBaseActivity) activity;
        }
        AppMethodBeat.o(5996);
        return baseActivity;
    }

    @Override
    public final EbkBaseFragment<ViewModelData> getFragment() {
        return EbkBaseFragment.this;
    }

    /**
     * Takes the first type argument of the direct superclass, e.g. MyModel for class F extends
     * EbkBaseFragment<MyModel>. Returns null when the superclass is not parameterized, such as for
     * a subclass of a subclass; any failure is logged and also gives null.
     */
    @SuppressWarnings("unchecked")
    private Class<ViewModelData> getViewModelClass() {
        AppMethodBeat.i(6263);
        try {
            Type superClass = getClass().getGenericSuperclass();
            if (superClass == null) {
                AppMethodBeat.o(6263);
                return null;
            }
            if (superClass instanceof ParameterizedType) {
                Class<ViewModelData> class1 = (Class<ViewModelData>) ((ParameterizedType) superClass)
                        .getActualTypeArguments()[0];
                AppMethodBeat.o(6263);
                return class1;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6263);
        return null;
    }

    public void initViews(@NonNull View view) {
        // do initViews
    }

    /**
     * Leaves an existing model alone, so one restored in onCreate survives. Otherwise it creates
     * the type argument through its no-arg constructor and, if that is unavailable or fails, falls
     * back to a plain EbkViewModel.
     */
    @SuppressWarnings("unchecked")
    public void initViewModel() {
        AppMethodBeat.i(6224);
        if (data != null) {
            AppMethodBeat.o(6224);
            return;
        }

        Class<ViewModelData> classViewModel = getViewModelClass();
        try {
            if (classViewModel != null) {
                data = classViewModel.newInstance();
            }
        } catch (Exception e) {
            Logger.d(e);
        }

        try {
            if (data == null) {
                setData((ViewModelData) new EbkViewModel());
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6224);
    }

    public ViewModelData setData(ViewModelData viewModel) {
        data = viewModel;
        return viewModel;
    }

    public ViewModelData getData() {
        return data;
    }

    public boolean onSaveUserRecord() {
        return isUserRecordSaved;
    }

    /**
     * Runs the onSaveUserRecord hook at most once until the next onResume; the flag is set even
     * when the hook throws.
     */
    public void saveUserRecordFromActivity() {
        AppMethodBeat.i(6204);
        if (isUserRecordSaved) {
            AppMethodBeat.o(6204);
            return;
        }

        try {
            onSaveUserRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isUserRecordSaved = true;
        AppMethodBeat.o(6204);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(6178);
        super.onHiddenChanged(hidden);
        if (hidden) { // 这个 fragment 从前台消失
            System.currentTimeMillis();
        } else {
            // On becoming visible, reports a page view, then puts each visible child fragment
            // through a hide transaction and a show transaction so the children also get
            // hidden-state callbacks. commitAllowingStateLoss lets this run even after state was
            // saved.
            ubtStatisticsPageView();
            final List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.isVisible()) {
                    getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
                    getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
                }
            }
        }
        takeAWalkLastTime = System.currentTimeMillis();
        AppMethodBeat.o(6178);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(5964);
        // The model is restored before super.onCreate and initViewModel, so initViewModel's early
        // return keeps it instead of building a new one.
        if (savedInstanceState != null) {
            this.savedInstanceState = savedInstanceState;
            final PageExchangeModel pageExchangeModel = savedInstanceState.getParcelable("Extra_Base_ExchangeModel_Fragment");
            if (pageExchangeModel != null) {
                data = (ViewModelData) pageExchangeModel.getViewData();
            }
        }
        super.onCreate(savedInstanceState);
        initViewModel();
        // register event bus
        getActivity();
        getFragment();
        // Every instance registers with EbkEventBus, but only classes annotated with EbkUseRxBus
        // register with RxBus; onDestroy unregisters from both.
        EbkEventBus.register(getFragment());
        if (getClass().isAnnotationPresent(EbkUseRxBus.class)) {
            EbkRxBus.Instance().register(getFragment());
        }
        AppMethodBeat.o(5964);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(6021);
        isFirstLoad = true;
        View view = null;
        // The view is never attached to the container here, since the fragment manager adds it.
        if (getClass().isAnnotationPresent(EbkContentViewRes.class)) {
            EbkContentViewRes contentViewRes = getClass().getAnnotation(EbkContentViewRes.class);
            // 如果contentViewRes解析出错 强制抛出一个异常
            contentViewRes.needSetContentHeight();
            // A value of -1 means no layout, which leaves view null so the superclass supplies it.
            if (contentViewRes.value() != -1) {
                view = inflater.inflate(contentViewRes.value(), container, false);
            }
        }
        // Binding here happens only when a layout was inflated; onViewCreated binds again for
        // views that came from the superclass, and bindButterKnife ignores the second call.
        bindButterKnife(view);
        if (view == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        AppMethodBeat.o(6021);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        AppMethodBeat.i(6099);
        bindButterKnife(view);
        super.onViewCreated(view, savedInstanceState);
        // do initViews
        initViews(view);
        AppMethodBeat.o(6099);
    }

    // save data
    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppMethodBeat.i(5982);
        // Stores the model under the same key that onCreate reads, so it comes back after
        // recreation.
        if (outState != null) {
            PageExchangeModel pageExchangeModel = new PageExchangeModel();
            pageExchangeModel.setViewData(getData());
            outState.putParcelable("Extra_Base_ExchangeModel_Fragment", pageExchangeModel);
        }
        super.onSaveInstanceState(outState);
        AppMethodBeat.o(5982);
    }

    /**
     * Binds only when no binder exists and a view is given, and marks the fragment prepared;
     * unbindButterKnife clears the binder so the next view is bound again.
     */
    public void bindButterKnife(View contentView) {
        AppMethodBeat.i(6116);
        if (unbinder == null && contentView != null) {
            isPrepared = true;
            unbinder = ButterKnife.bind(this, contentView);
            AppMethodBeat.o(6116);
            return;
        }
        AppMethodBeat.o(6116);
    }

    public void unbindButterKnife() {
        AppMethodBeat.i(6127);
        if (unbinder == null) {
            AppMethodBeat.o(6127);
            return;
        }
        unbinder.unbind();
        unbinder = null;
        AppMethodBeat.o(6127);
    }

    @Subscribe
    @Keep
    public final void onReLoadServiceEventBus(EbkMessageEventReload event) {
        AppMethodBeat.i(6066);
        // Events are ignored when missing or untagged, or when the fragment is finishing or
        // destroyed.
        if (event == null || StringUtils.isNullOrWhiteSpace(event.tag) || isFinishingOrDestroyed()) {
            AppMethodBeat.o(6066);
            return;
        }
        // The expected tag is the prefix joined directly to this class's canonical name, e.g.
        // EbkEventMessageReloadServicecom.example.HomeFragment, so a reload event targets one
        // fragment class; a match calls loadService(false).
        final String tag = "EbkEventMessageReloadService" + getFragment().getClass().getCanonicalName();
        if (StringUtils.isEquals(event.tag, tag)) {
            loadService(false);
        }
        AppMethodBeat.o(6066);
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void loadService(boolean showLoadingVisibility) {
        //do nothing.
    }

    /**
     * Looks up a string resource named page_ plus the simple class name, e.g. page_HomeFragment
     * for HomeFragment; ubtStatisticsPageView skips reporting when the result is null.
     */
    public String getPageCode() {
        AppMethodBeat.i(6166);
        Context context = getApplicationContext();
        String className = this.getClass().getSimpleName();
        String result = ResourceUtils.getStringByKey(context, R.string.class, "page_" + className);
        AppMethodBeat.o(6166);
        return result;
    }

    // send page view
    public void ubtStatisticsPageView() {
        AppMethodBeat.i(6154);
        String pageCode = getPageCode();
        if (pageCode != null) {
            EbkUBTAgent.startPageView(pageCode);
        }
        AppMethodBeat.o(6154);
    }
    @Override
    public void onResume() {
        AppMethodBeat.i(6141);
        isUserRecordSaved = false;
        super.onResume();
        takeAWalkLastTime = System.currentTimeMillis();
        AppMethodBeat.o(6141);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(6289);
        // Cleared before unbinding, so isPrepared is already false once the views are released.
        isPrepared = false;

        unbindButterKnife();
        super.onDestroyView();
        AppMethodBeat.o(6289);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(6281);
        // Unregisters from both buses whether or not the EbkUseRxBus annotation is present, and
        // removes the model from the app's page cache.
        EbkEventBus.unregister(getFragment());
        EbkRxBus.Instance().unRegister(getFragment());
        EbkAppController.removePageCacheBean(data);
        super.onDestroy();
        AppMethodBeat.o(6281);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(6269);
        super.onPause();
        AppMethodBeat.o(6269);
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public long getTakeAWalkLastTime() {
        return takeAWalkLastTime;
    }

    /**
     * Always reports non-empty here.
     */
    public boolean isEmpty() {
        return false;
    }

    /**
     * Maps each event id to the time of its latest putEvent; created lazily, so it is null until
     * the first put.
     */
    private HashMap<String, Long> eventMap;

    public void putEvent(String eventId) {
        AppMethodBeat.i(6300);
        if (eventMap==null){
            eventMap = new HashMap<>();
        }
        // A repeated id overwrites the earlier time.
        eventMap.put(eventId,System.currentTimeMillis());
        AppMethodBeat.o(6300);
    }
    public void cleanEventMap(){
        AppMethodBeat.i(6312);
        if (eventMap==null){
            AppMethodBeat.o(6312);
            return;
        }
        eventMap.clear();
        AppMethodBeat.o(6312);
    }

    public void removeEven(String eventId){
        AppMethodBeat.i(6339);
        if (eventMap==null || StringUtils.isNullOrWhiteSpace(eventId)){
            AppMethodBeat.o(6339);
            return;
        }
        eventMap.remove(eventId);
        AppMethodBeat.o(6339);
    }
    /**
     * Returns the stored time, or 0 when the map was never created, the id is blank, or nothing
     * was stored; with isRemove the entry is dropped after it is read.
     */
    public long getEvenTime(String eventId,boolean isRemove){
        AppMethodBeat.i(6327);
        if (eventMap==null || StringUtils.isNullOrWhiteSpace(eventId)){
            AppMethodBeat.o(6327);
            return 0;
        }
        Long eventTime = eventMap.get(eventId);
        long currentTime = eventTime == null ? 0 : eventTime;
        if (isRemove){
            removeEven(eventId);
        }
        AppMethodBeat.o(6327);
        return currentTime;
    }

    public boolean isFirstLoad(){
        return isFirstLoad;
    }

    /**
     * Delegates to a hosting EbkBaseActivity that is not finishing; otherwise returns false.
     */
    public boolean isShowingLoadingContentView() {
        AppMethodBeat.i(6367);
        if(getActivity() != null && getActivity() instanceof EbkBaseActivity && !getActivity().isFinishing()){
            boolean isShowingLoadingContentView = ((EbkBaseActivity) getActivity()).isShowingLoadingContentView();
            AppMethodBeat.o(6367);
            return isShowingLoadingContentView;
        }
        AppMethodBeat.o(6367);
        return false;

    }

    // region setLoadingContentViewsVisibility + ....
    // *********************************************
    public void setLoadingContentViewsVisibility(boolean isLoadMore) {
        AppMethodBeat.i(6377);
        setLoadingContentViewsVisibility(isLoadMore, null);
        AppMethodBeat.o(6377);
    }

    /**
     * Passes a null message with the given updateFirstLoad.
     */
    public void setLoadingContentViewsVisibility(boolean isLoadMore, boolean updateFirstLoad) {
        AppMethodBeat.i(6386);
        setLoadingContentViewsVisibility(isLoadMore, null, updateFirstLoad);
        AppMethodBeat.o(6386);

    }

    public void setLoadingContentViewsVisibility(boolean isLoadMore, CharSequence errorOrTips) {
        AppMethodBeat.i(6399);
        setLoadingContentViewsVisibility(isLoadMore, errorOrTips, true);
        AppMethodBeat.o(6399);
    }

    /**
     * The shorter overloads default errorOrTips to null and updateFirstLoad to true and all end
     * here. The call reaches the host only when it is a non-finishing EbkBaseActivity, and
     * isLoading is cleared only when updateFirstLoad is true.
     */
    public void setLoadingContentViewsVisibility(boolean isLoadMore, CharSequence errorOrTips,
                                                    boolean updateFirstLoad) {
        AppMethodBeat.i(6410);
        if(getActivity() != null && getActivity() instanceof EbkBaseActivity && !getActivity().isFinishing()){
            if (updateFirstLoad) {
                isLoading = false;
            }
            ((EbkBaseActivity) getActivity()).setLoadingContentViewsVisibility(isLoadMore, errorOrTips, updateFirstLoad);
            AppMethodBeat.o(6410);
            return;
        }
        AppMethodBeat.o(6410);
    }
    // *********************************************
    // endregion

}
