/*
 * Supplies the default load-more footer: the factory method hands out a new FooterViewHelper,
 * whose init inflates the footer and then switches it between four states. Each state sets the tip
 * text, the progress bar visibility and whether tapping the footer fires the refresh listener.
 * Only the normal and failed states attach the listener, so taps while loading or after the end do
 * nothing. init must run before any show or visibility call, since those dereference the views it
 * assigns.
 */
package ctrip.android.imkit.widget.pulltorefresh;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.pulltorefresh.interfaces.FooterViewFactory;

/**
 * 默认的底部加载模块
 */
public class DefaultFooterView implements FooterViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a fresh helper on each call, so each footer owner holds its own view references.
     * When the PatchProxy result reports isSupported, the hot patch's result is returned instead.
     */
    @Override public FooterViewFactory.IFooterView madeLoadMoreView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19639, new Class[0]);
        if (result.isSupported) {
            return (FooterViewFactory.IFooterView) result.result;
        }
        AppMethodBeat.i(17798);
        // 默认一个viewHelper
        FooterViewHelper viewHelper = new FooterViewHelper();

        AppMethodBeat.o(17798);
        return viewHelper;
    }

    /**
     * Inner class with a private constructor, so instances come only from madeLoadMoreView of an
     * enclosing DefaultFooterView.
     */
    public class FooterViewHelper implements IFooterView {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected View               footerView;
        protected TextView           footerTv;
        protected ProgressBar        footerBar;
        /**
         * Kept so that showNormal and showFail can reattach it after showLoading or showNoMore has
         * cleared it.
         */
        protected View.OnClickListener onClickRefreshListener;

        private FooterViewHelper() {
        }

        @Override public void init(FootViewAdder footView, View.OnClickListener onClickRefreshListener) {
            if (PatchProxy.proxy(new Object[]{footView, onClickRefreshListener}, this, changeQuickRedirect, false, 19640,
                    new Class[]{FootViewAdder.class, View.OnClickListener.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(17789);
            // 用默认的footview
            footerView = footView.addFootView(R.layout.imkit_widget_ptr_footer);
            footerTv = (TextView) footerView.findViewById(R.id.ptr_footer_tip_text);
            footerBar = (ProgressBar) footerView.findViewById(R.id.ptr_footer_progress_bar);

            // Stored before showNormal, which attaches it to the footer as the first click target.
            this.onClickRefreshListener = onClickRefreshListener;
            // 默认模式
            showNormal();
            AppMethodBeat.o(17789);
        }

        @Override public void showLoading() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19642, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(17792);
            footerTv.setText("正在加载中...");
            footerBar.setVisibility(View.VISIBLE);
            // Clearing the click listener means tapping during a load cannot start a second one.
            footerView.setOnClickListener(null);
            AppMethodBeat.o(17792);
        }

        @Override public void showFail(Exception exception) {
            if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 19643, new Class[]{Exception.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(17793);
            footerTv.setText("加载失败，请点击重试");
            footerBar.setVisibility(View.GONE);
            // With the listener reattached, the whole footer acts as a retry button ("Load failed,
            // tap to retry").
            footerView.setOnClickListener(onClickRefreshListener);
            AppMethodBeat.o(17793);
        }

        @Override public void showNormal() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19641, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(17791);
            footerTv.setText("点击加载更多");
            footerBar.setVisibility(View.GONE);
            footerView.setOnClickListener(onClickRefreshListener);
            AppMethodBeat.o(17791);
        }

        @Override public void showNoMore() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19644, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(17795);
            footerTv.setText("没有更多内容了");
            footerBar.setVisibility(View.GONE);
            // No listener once the end is reached, so tapping cannot request more.
            footerView.setOnClickListener(null);
            AppMethodBeat.o(17795);
        }

        @Override public void setFooterVisibility(boolean visibility) {
            if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 19645, new Class[]{boolean.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(17796);
            // Uses GONE rather than INVISIBLE, so a hidden footer takes no layout space.
            footerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            AppMethodBeat.o(17796);
        }
    }
}
