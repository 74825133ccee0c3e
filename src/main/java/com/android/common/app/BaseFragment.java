/*
 * Base fragment that keeps a typed view model, binds views with ButterKnife and forwards loading,
 * dialog and page statistics calls. onCreate restores the view model from the saved bundle before
 * initViewModel runs. initViewModel builds a model only if none was restored, and it does so by
 * reflection from the first type argument. onSaveInstanceState writes the model back under the
 * same key. The layout comes from EbkContentViewRes, and each view is bound at most once;
 * isPrepared marks it as bound until onDestroyView unbinds it.
 */
package com.android.common.app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.dialog.EbkDialogHelper;
import com.android.common.dialog.app.EbkBaseDialogFragment;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.StringUtils;
import com.baidu.mobstat.StatService;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.common.model.view.PageExchangeModel;
import com.ctrip.minotro.common.model.view.ViewModel;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * ViewModelData needs a public no-argument constructor for reflection to build it; otherwise a
 * plain ViewModel is used.
 */
public class BaseFragment<ViewModelData extends ViewModel> extends Fragment {

    /**
     * Set only in onCreate when a bundle was passed; stays null on a first start.
     */
    public Bundle savedInstanceState;
    //是否为首次加载
    protected boolean isFirstLoad = true;
    /**
     * 是否对用户可见
     */
    protected boolean isVisible;
    /**
     * Reset in every onResume, so saveUserRecordFromActivity runs at most once per resumed period.
     */
    private boolean isUserRecordSaved = false;//是否已经保存过用户行为日志了
    private ViewModelData data;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Never returns null, but the new empty Bundle is not attached to the fragment, so values put
     * into it are not kept.
     */
    public Bundle getArgument() {
        Bundle bd = getArguments();
        if (bd == null) {
            bd = new Bundle();
        }
        return bd;
    }

    /**
     * True from the first ButterKnife bind until onDestroyView.
     */
    protected boolean isPrepared;
    protected boolean isLoading;

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    protected boolean isLoading() {
        return isLoading;
    }

    public void loadService(boolean isFirstLoad) {

    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring first matters: initViewModel builds a model only while data is still null, so
        // a restored model is kept.
        if (savedInstanceState != null) {
            this.savedInstanceState = savedInstanceState;
            PageExchangeModel pageExchangeModel = savedInstanceState.getParcelable("Extra_Base_ExchangeModel_Fragment");
            if (pageExchangeModel != null) {
                data = (ViewModelData) pageExchangeModel.getViewData();
            }

        }

        super.onCreate(savedInstanceState);
        initViewModel();
        final FragmentActivity context = getActivity();
        final BaseFragment barFragment = getFragment();

        if (getClass().isAnnotationPresent(EbkUseRxBus.class)) {
            // Registers this fragment itself, since getFragment returns this.
            EbkRxBus.Instance().register(getFragment());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            PageExchangeModel pageExchangeModel = new PageExchangeModel();
            pageExchangeModel.setViewData(getData());
            outState.putParcelable("Extra_Base_ExchangeModel_Fragment", pageExchangeModel);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Null when there is no host activity or it is not an EbkBaseActivity.
     */
    public final EbkBaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof EbkBaseActivity) {
            return (EbkBaseActivity) activity;
        }
        return null;
    }

    public final BaseFragment<ViewModelData> getFragment() {
        return this;
    }

    @Override
    public final Context getContext() {
        // Fallback order: the fragment's own context. If that is null, the activity's application
        // context, or FEbkBaseApplicationImpl.mContext when there is no activity. Then AppGlobal's
        // application context if the result is still null.
        Context context = super.getContext();
        if (context == null) {
            if (getActivity() == null) {
                context = FEbkBaseApplicationImpl.mContext;
            } else {
                context = getActivity().getApplicationContext();
            }
        }

        if (context == null) {
            context = AppGlobal.getApplicationContext();
        }
        return context;
    }

    /**
     * Goes through getContext first, so AppGlobal is reached directly only when that chain yields
     * null.
     */
    public final Context getApplicationContext() {
        Context currentContext = getContext();
        if (currentContext != null) {
            return currentContext.getApplicationContext();
        }
        return AppGlobal.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is never attached to the container here, since the fragment manager adds it.
        // The layout id -1 means no layout is inflated here.
        isFirstLoad = true;
        View rootView = null;
        if (getClass().isAnnotationPresent(EbkContentViewRes.class)) {
            EbkContentViewRes annotation = getClass().getAnnotation(EbkContentViewRes.class);
            if (annotation.value() != -1) {
                rootView = inflater.inflate(annotation.value(), container, false);
            }
        }
        bindButterKnife(rootView);
        // Without an annotated layout the superclass supplies the view, and the bind above did
        // nothing because rootView was null.
        return rootView == null ? super.onCreateView(inflater, container, savedInstanceState) : rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding again here covers views made by an overriding onCreateView; if onCreateView
        // already bound, the unbinder check makes this a no-op.
        bindButterKnife(view);
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so ButterKnife fields are ready inside initViews.
        initViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void initViews(@NonNull View view) {
    }

    protected void bindButterKnife(View view) {
        if (unbinder == null && view != null) {
            isPrepared = true; //fragment布局在此初始化加载完毕
            unbinder = ButterKnife.bind(this, view);
        }
    }

    protected void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the unbinder lets the next created view be bound again.
            unbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (hidden) {
            long nowTime = System.currentTimeMillis() - takeAWalkLastTime;
        }
        // Taken on every hide or show and again in onResume; read through getTakeAWalkLastTime.
        takeAWalkLastTime = System.currentTimeMillis();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

    }

    /**
     * 保存用户的行为，子类在此处对用户的操作进行收集
     *
     * @return true表示有保存数据，false表示没有保存数据
     */
    public boolean onSaveUserRecord() {
        return isUserRecordSaved;
    }

    protected String pageCode = "";
    protected String pageDescription = "";

    public void saveUserRecordFromActivity() {

        // The flag is set even if onSaveUserRecord throws, so a failing call is not retried until
        // the next onResume.
        if (!isUserRecordSaved) {
            try {

                onSaveUserRecord();


            } catch (Exception e) {
                e.printStackTrace();
            }
            isUserRecordSaved = true;
        }
    }

    protected void initViewModel() {
        if (data == null) {
            // On reflection failure the error is logged, and the fallback below installs a plain
            // ViewModel.
            Class<ViewModelData> mViewModelClass = getViewModelClass();
            if (mViewModelClass != null) {
                try {
                    data = mViewModelClass.newInstance();
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
            if (data == null) {
                try {
                    // A cast to a type variable is unchecked under erasure, so this line does not
                    // throw even when ViewModelData is a subclass.
                    setData((ViewModelData) new ViewModel());
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        }
    }

    public ViewModelData getData() {
        return data;
    }

    public ViewModelData setData(ViewModelData data) {
        this.data = data;
        return data;
    }

    private Class<ViewModelData> getViewModelClass() {
        Class<ViewModelData> viewModel = null;
        try {
            Type type = this.getClass().getGenericSuperclass();
            // Null when the generic superclass is not parameterized, as with a raw subclass. If
            // the first argument is not a Class, such as a type variable, the ClassCastException
            // is logged and null is returned.
            viewModel = type == null ? null : (type instanceof ParameterizedType ? (Class<ViewModelData>) ((ParameterizedType) type).getActualTypeArguments()[0] : null);
        } catch (Exception e) {
            Logger.d(e);
        }
        return viewModel;
    }


    @Override
    public void onResume() {
        // Reset before the superclass call so each new visit can save its user record again.
        isUserRecordSaved = false;
        super.onResume();
        takeAWalkLastTime = System.currentTimeMillis();
        // Start here and end in onPause use the same simple class name, so the two calls pair up.
        StatService.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Called whether or not EbkUseRxBus was present, so fragments that never registered still
        // make this call.
        EbkRxBus.Instance().unRegister(this);
        // Hands the view model to the page cache for removal before teardown.
        EbkAppController.removePageCacheBean(data);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding so isPrepared checks stop treating the old views as ready.
        isPrepared = false;
        unbindButterKnife();
        super.onDestroyView();
    }

    public boolean isDestroy() {
        boolean isDestroy = false;
        // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
        // alone; a missing activity or view also counts as destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() == null || getView() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                isDestroy = true;
            }
        } else {
            if (getActivity() == null || getView() == null || getActivity().isFinishing()) {
                isDestroy = true;
            }
        }
        return isDestroy;
    }


    private HashMap<String, Long> eventMap;

    public void putEvent(String event) {
        if (eventMap == null) {
            eventMap = new HashMap<String, Long>();
        }
        // A repeated event name overwrites its earlier timestamp.
        eventMap.put(event, System.currentTimeMillis());
    }

    public void cleanEventMap() {
        if (eventMap != null) {
            eventMap.clear();
        }
    }

    /**
     * Returns 0 when the map was never created, the name is blank or no time was stored; with
     * hasRemove the entry is dropped after reading.
     */
    public long getEvenTime(String event, boolean hasRemove) {
        long nowTime = 0;
        if (eventMap != null && !StringUtils.isNullOrWhiteSpace(event)) {
            Long eventTime = eventMap.get(event);
            if (eventTime != null) {
                nowTime = eventTime;
            }
            if (hasRemove) {
                removeEven(event);
            }
        }
        return nowTime;
    }


    public void removeEven(String event) {
        if (eventMap != null && !StringUtils.isNullOrWhiteSpace(event)) {
            eventMap.remove(event);
        }
    }

    /**
     * 获取上次离开的时间
     */
    public long getTakeAWalkLastTime() {
        return takeAWalkLastTime;
    }

    /**
     * Stays 0 until the first resume, hide or show.
     */
    private long takeAWalkLastTime;//每次离开的时候记录初始时间

    /**
     * 显示或隐藏请求数据的内容View
     *
     * @param showLoading true显示带有遮罩的LoadingView,false显示真正的内容
     */
    public void setLoadingContentViewsVisibility(boolean showLoading) {
        setLoadingContentViewsVisibility(showLoading, null);
    }


    /**
     * 显示或隐藏请求数据的内容View
     *
     * @param showLoading true显示带有遮罩的LoadingView,false显示真正的内容
     * @param animate     animate false没有动画效果
     */
    public void setLoadingContentViewsVisibility(boolean showLoading, boolean animate) {
        setLoadingContentViewsVisibility(showLoading, null, animate);
    }

    /**
     * 显示或隐藏请求数据的内容View
     *
     * @param showLoading true显示带有遮罩的LoadingView,false显示真正的内容
     */
    public void setLoadingContentViewsVisibility(boolean showLoading, CharSequence text) {
        setLoadingContentViewsVisibility(showLoading, text, false);
    }

    /**
     * 隐藏请求数据的内容View
     *
     * @param showLoading true显示带有遮罩的LoadingView,false显示真正的内容
     * @param animate     animate false没有动画效果
     */
    public void setLoadingContentViewsVisibility(boolean showLoading, CharSequence text, boolean animate) {
        // Forwarded only to a EbkBaseActivity that is not finishing; in every other case the call
        // does nothing.
        if (getActivity() != null) {
            if (getActivity() instanceof EbkBaseActivity) {
                if (!getActivity().isFinishing()) {
                    ((EbkBaseActivity) getActivity()).setLoadingContentViewsVisibility(showLoading, text, animate);
                }
            }
        }
    }


    public EbkBaseDialogFragment showSingleDialog(String tag, CharSequence setSingleText, CharSequence dialogTitle,
                                               CharSequence dialogContext, boolean cancelable, boolean cancelable1) {
        // The single button's label goes in the negative-text slot, which showDialog uses as the
        // single text for SINGLE dialogs.
        return showDialog(null, EbkDialogType.SINGLE, tag, setSingleText, "", dialogTitle, dialogContext, cancelable, cancelable1);
    }

    public EbkBaseDialogFragment showDialog(EbkDialogType type, String tag, CharSequence setNegativeText,
                                         CharSequence setPositiveText, CharSequence dialogTitle, CharSequence dialogContext) {
        // Neither the back key nor an outside touch cancels this variant.
        return showDialog(null, type, tag, setNegativeText, setPositiveText, dialogTitle, dialogContext, false, false);
    }


    public EbkBaseDialogFragment showDialogBackable(EbkDialogType type, String tag, CharSequence setNegativeText,
                                                 CharSequence setPositiveText, CharSequence dialogTitle, CharSequence dialogContext) {
        // Both the back key and an outside touch cancel this variant.
        return showDialog(null, type, tag, setNegativeText, setPositiveText, dialogTitle, dialogContext, true, true);
    }

    public EbkBaseDialogFragment showDialog(EbkDialogType type, String tag, CharSequence setNegativeText,
                                         CharSequence setPositiveText, CharSequence dialogTitle, CharSequence dialogContext, boolean cancelable, boolean cancelable1) {
        return showDialog(null, type, tag, setNegativeText, setPositiveText, dialogTitle, dialogContext, cancelable, cancelable1);
    }


    /**
     * 显示dialog
     *
     * @param tag             dialog的标识
     * @param setNegativeText 左边的按钮名，只有一个按钮时为该按钮名
     * @param setPositiveText 右边的按钮名
     * @param dialogTitle     dialog的标题
     * @param dialogContext   content的文字内容
     * @param cancelable      是否可以点击返回键取消
     * @param cancelable1     是否可以点击空白的地方取消
     */
    public EbkBaseDialogFragment showDialog(EbkDialogCallBackContainer dialogCallBackContainer, EbkDialogType type, String tag, CharSequence setNegativeText,
                                         CharSequence setPositiveText, CharSequence dialogTitle, CharSequence dialogContext, boolean cancelable, boolean cancelable1) {
        // EXCUTE sets both buttons; SINGLE sets only the single text, taken from setNegativeText;
        // any other type gets no button text here.
        EbkDialogExchangeModel.DialogExchangeModelBuilder builder = new EbkDialogExchangeModel.DialogExchangeModelBuilder(type, tag);
        if (type == EbkDialogType.EXCUTE) {
            builder.setPositiveText(setPositiveText).setNegativeText(setNegativeText);
        } else if (type == EbkDialogType.SINGLE) {
            builder.setSingleText(setNegativeText);
        }
        builder.setDialogContext(dialogContext);
        // A null or empty title turns the title area off through setHasTitle(false).
        builder.setDialogTitle(dialogTitle).setBackable(cancelable).setSpaceable(cancelable1)
                .setHasTitle(!StringUtils.isEmptyOrNull(dialogTitle));
        // The helper receives this fragment's manager, the fragment itself and its activity.
        return EbkDialogHelper.showDialogFragment(getFragmentManager(), builder.create(), dialogCallBackContainer, getFragment(), getActivity());
    }

}
