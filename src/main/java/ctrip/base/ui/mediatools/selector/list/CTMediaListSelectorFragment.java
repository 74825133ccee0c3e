/*
 * Fragment that hosts CTMediaListSelectorWidget and forwards each IMediaSelectorOperation call to
 * it. onCreateView inflates the layout, finds the widget and passes it the CTMediaSelectorParams
 * that CTMediaListSelectorManager stored under the id in the arguments. Each forwarding method
 * does nothing, or returns null, while the widget is unset, so calls made before onCreateView are
 * dropped. When the hosting activity is finishing, onDestroy removes the stored parameters and
 * logs permission data before destroying the widget; onPause logs the same data only while the
 * activity is not finishing.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctmediatools.R;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.ui.mediatools.selector.SelectedMediaInfoListManager;
import ctrip.base.ui.mediatools.selector.listener.OnAlbumQueryResultListener;
import ctrip.base.ui.mediatools.selector.listener.OnLoadNexPageDataListener;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorParams;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorRefreshParams;

/**
 * 选择器Fragment调用方建议继承重写
 */
public class CTMediaListSelectorFragment extends CtripBaseFragment implements IMediaSelectorOperation {
    /**
     * Redirect hook read by each PatchProxy.proxy call; when it makes a call supported, that call
     * returns without reaching the widget.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in onCreateView; every forwarding method checks it for null first.
     */
    private CTMediaListSelectorWidget mSelectorWidget;
    /**
     * Key into the manager's static parameter map, read from the arguments. It stays null when
     * there are no arguments, and removeStaticParams ignores null.
     */
    private String mParamsId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {//可以找到对应xml文件布局，如果没有xml文件，请重写此方法
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
                false, 33730, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.common_media_tools_selector_fragment, container, false);
        // The cast expects the layout's media_selector_widget view to be a
        // CTMediaListSelectorWidget; any other type throws ClassCastException.
        mSelectorWidget = (CTMediaListSelectorWidget) rootView.findViewById(R.id.media_selector_widget);
        mSelectorWidget.setNeedPermissionsFragment(this);
        if (getArguments() != null) {
            // createFragment put this id here. A fragment built another way has no id, so
            // getParamsById returns null and setParams is skipped.
            mParamsId = getArguments().getString(CTMediaListSelectorManager.SELECTOR_PARAMS_ID);
            CTMediaSelectorParams params = CTMediaListSelectorManager.getParamsById(mParamsId);//拿到静态持有参数
            // Null means the params were never stored or were already removed, and the widget
            // keeps the params it had.
            if (params != null) {
                mSelectorWidget.setParams(params);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33741, new Class[0]).isSupported) {
            return;
        }
        //activity被销毁时移除静态持有参数
        if (getActivity() != null && getActivity().isFinishing()) {
            // Params are freed only when the activity is finishing. A recreated fragment with the
            // same arguments can therefore still look them up by the same id.
            CTMediaListSelectorManager.removeStaticParams(mParamsId);
            // Logging happens here because onPause skips it while the activity is finishing.
            onActivityWillDestroy();
        }
        if (mSelectorWidget != null) {
            // Runs whether or not the activity is finishing, after any params removal.
            mSelectorWidget.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33743, new Class[0]).isSupported) {
            return;
        }
        // super.onPause runs first, and logging is skipped for a finishing activity. This way
        // onDestroy logs once for that case instead of the data being logged twice.
        super.onPause();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mSelectorWidget != null) {
                mSelectorWidget.logResultPermissionDataInfo();
            }
        }
    }

    /**
     * Activity被销毁
     */
    private void onActivityWillDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33744, new Class[0]).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            mSelectorWidget.logResultPermissionDataInfo();
        }
    }

    /**
     * 查询相册集合
     */
    @Override
    public void queryAlbumList(OnAlbumQueryResultListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 33731,
                new Class[]{OnAlbumQueryResultListener.class}).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // With no widget, the listener is never called.
            mSelectorWidget.queryAlbumList(listener);
        }
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33732, new Class[0]).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // Reloading does nothing before onCreateView.
            mSelectorWidget.reload();
        }
    }

    /**
     * 加载指定相册分组
     */
    @Override
    public void loadAlbum(CTMediaSelectorAlbumInfo albumInfo) {
        if (PatchProxy.proxy(new Object[]{albumInfo}, this, changeQuickRedirect, false, 33733,
                new Class[]{CTMediaSelectorAlbumInfo.class}).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // The album info is passed to the widget unchanged.
            mSelectorWidget.loadAlbum(albumInfo);
        }
    }

    /**
     * 外部设置当前页
     *
     * @param selectorGroupType 媒体库类型
     */
    @Override
    public void setCurrentItem(CTMediaSelectorGroupType selectorGroupType) {
        if (PatchProxy.proxy(new Object[]{selectorGroupType}, this, changeQuickRedirect, false, 33734,
                new Class[]{CTMediaSelectorGroupType.class}).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // Switching page does nothing while the widget is unset.
            mSelectorWidget.setCurrentItem(selectorGroupType);
        }
    }

    /**
     * 获取已选择列表数据管理器
     */
    @Override
    public SelectedMediaInfoListManager getSelectedMediaManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33735, new Class[0]);
        if (result.isSupported) {
            return (SelectedMediaInfoListManager) result.result;
        }
        if (mSelectorWidget != null) {
            // Returns null before onCreateView, so callers must check the result.
            return mSelectorWidget.getSelectedMediaManager();
        }
        return null;
    }

    /**
     * 加载下一页数据
     *
     * @param groupType 媒体库类型
     * @param listener  加载完成监听器
     */
    @Override
    public void loadNexPage(CTMediaSelectorGroupType groupType, final OnLoadNexPageDataListener listener) {
        if (PatchProxy.proxy(new Object[]{groupType, listener}, this, changeQuickRedirect, false, 33736,
                new Class[]{CTMediaSelectorGroupType.class, OnLoadNexPageDataListener.class}).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // With no widget, the listener is never called.
            mSelectorWidget.loadNexPage(groupType, listener);
        }
    }

    /**
     * 收藏媒体数据
     */
    @Override
    public void refreshCollections(CTMediaSelectorRefreshParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 33739,
                new Class[]{CTMediaSelectorRefreshParams.class}).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // The refresh params are passed to the widget unchanged.
            mSelectorWidget.refreshCollections(params);
        }
    }

    @Override
    public void onMediaSelectComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33738, new Class[0]).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // Completion is forwarded only once the widget exists.
            mSelectorWidget.onMediaSelectComplete();
        }
    }

    /**
     * 禁止媒体库列表滚动
     */
    @Override
    public void forbiddenScroll(boolean forbidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(forbidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33742,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // The forbidden flag is handed to the widget, which applies it to its list.
            mSelectorWidget.forbiddenScroll(forbidden);
        }
    }

    /**
     * 设置媒体列表距离底部距离
     */
    @Override
    public void setListContentMarginBottom(int bottom) {
        if (PatchProxy.proxy(new Object[]{new Integer(bottom)}, this, changeQuickRedirect, false, 33737,
                new Class[]{int.class}).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // The bottom margin goes to the widget unchanged.
            mSelectorWidget.setListContentMarginBottom(bottom);
        }
    }

    /**
     * 设置选择器View内容高度
     */
    @Override
    public void setSelectorContentHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 33740,
                new Class[]{int.class}).isSupported) {
            return;
        }
        if (mSelectorWidget != null) {
            // The height goes to the widget unchanged; nothing happens before onCreateView.
            mSelectorWidget.setSelectorContentHeight(height);
        }
    }
}
