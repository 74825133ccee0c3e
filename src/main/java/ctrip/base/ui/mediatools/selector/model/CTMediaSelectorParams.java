/*
 * Bundles the config, the empty-state holder, the selected-items manager and the event listener
 * into one object with final references, created through the nested Builder. Callers chain the
 * Builder setters in any order and then call build(), which copies the four references across. Any
 * setter that was not called leaves its field null, and none of the values is checked.
 */
package ctrip.base.ui.mediatools.selector.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.selector.SelectedMediaInfoListManager;
import ctrip.base.ui.mediatools.selector.list.CTMediaListSelectorEmptyState;
import ctrip.base.ui.mediatools.selector.listener.OnMediaSelectorEventListener;

/**
 * 媒体资源选择器参数对象
 */
public class CTMediaSelectorParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CTMediaSelectorConfig config;
    private final CTMediaListSelectorEmptyState emptyState;
    private final SelectedMediaInfoListManager selectedMediaInfoListManager;
    private final OnMediaSelectorEventListener listener;

    /**
     * 构造函数
     *
     * @param builder 构建器
     */
    public CTMediaSelectorParams(Builder builder) {
        this.config = builder.config;
        this.selectedMediaInfoListManager = builder.selectedMediaInfoListManager;
        this.emptyState = builder.emptyState;
        this.listener = builder.listener;
    }

    /**
     * 获取配置
     *
     * @return 媒体选择器配置
     */
    public CTMediaSelectorConfig getConfig() {
        return config;
    }

    /**
     * 获取空状态包装类
     *
     * @return 空状态包装类
     */
    public CTMediaListSelectorEmptyState getEmptyState() {
        return emptyState;
    }

    /**
     * 获取事件监听器
     *
     * @return 事件监听器
     */
    public OnMediaSelectorEventListener getEventListener() {
        return listener;
    }

    /**
     * 获取已选择媒体数据列表管理器
     *
     * @return 已选择媒体数据列表管理器
     */
    public SelectedMediaInfoListManager getSelectedMediaInfoListManager() {
        return selectedMediaInfoListManager;
    }

    /**
     * 构建器
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CTMediaSelectorConfig config;
        private CTMediaListSelectorEmptyState emptyState;
        private SelectedMediaInfoListManager selectedMediaInfoListManager;
        private OnMediaSelectorEventListener listener;

        public Builder() {
        }

        /**
         * 构建媒体选择器参数对象
         *
         * @return 媒体选择器参数对象
         */
        public CTMediaSelectorParams build() {
            // An installed patch that claims this call can supply a different params object;
            // otherwise a new one is made from this builder's current fields.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33866, new Class[0]);
            if (proxyResult.isSupported) {
                return (CTMediaSelectorParams) proxyResult.result;
            }
            return new CTMediaSelectorParams(this);
        }

        /**
         * 设置媒体选择器配置
         *
         * @param config 媒体选择器配置
         * @return 构建器
         */
        public Builder setConfig(CTMediaSelectorConfig config) {
            // Returns this builder so the setters can be chained; a later call replaces the
            // earlier value.
            this.config = config;
            return this;
        }

        /**
         * 设置空状态包装类
         *
         * @param emptyState 空状态包装类
         * @return 构建器
         */
        public Builder setEmptyState(CTMediaListSelectorEmptyState emptyState) {
            this.emptyState = emptyState;
            return this;
        }

        /**
         * 设置事件监听器
         *
         * @param listener 事件监听器
         * @return 构建器
         */
        public Builder setEventListener(OnMediaSelectorEventListener listener) {
            // The value is stored as given, so passing null clears a listener that was set
            // earlier.
            this.listener = listener;
            return this;
        }

        /**
         * 设置已选择媒体数据列表管理器
         *
         * @param manager 已选择媒体数据列表管理器
         * @return 构建器
         */
        public Builder setSelectedMediaInfoListManager(SelectedMediaInfoListManager manager) {
            this.selectedMediaInfoListManager = manager;
            return this;
        }
    }
}
