/*
 * Groups the RecyclerView view holders used by the message list: three row holders sharing the
 * same ten view ids, a collapsible section header, and an empty placeholder. The rows and the
 * header start collapsed, and their methods switch visibility for whole groups of views at once.
 * Each @BindView field is filled by the matching _ViewBinding class and set back to null by its
 * unbind, so the methods act on real views only while bound. Every method other than a constructor
 * first offers the call to PatchProxy and does nothing itself if the proxy reports it handled.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.utils.view.ViewUtils;
import com.chat.widget.IMTextView;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessageHolderManage {

    /**
     * Row holder whose content view is an IMTextView. Otherwise it matches SupplierChattingHolder
     * member for member.
     */
    public static class Holder extends EbkBaseRecyclerViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These fields are package-private and non-final so the binding class in this package can
         * assign and later clear them.
         */
        @BindView(R.id.iv_iconSrc) EbkRoundImageView iconImageView;
        @BindView(com.android.common.feekbacklibrary.R.id.content_tv) IMTextView contentTv;
        @BindView(R.id.time_tv) TextView timeTv;
        @BindView(R.id.top_tag) TextView topTag;
        @BindView(R.id.client_status_tag) TextView clientStatusTag;
        @BindView(ctrip.android.tools.R.id.title_tv) TextView titleTv;
        @BindView(R.id.unread_tv) TextView unreadTv;
        @BindView(R.id.icon_layout) RelativeLayout iconLayout;
        @BindView(R.id.item_rl) RelativeLayout itemView;
        @BindView(R.id.line_supplier) View lineSupplier;
        public Holder(View view) {
            super(view);
            // Starts with time, title and content GONE. The icon, tags, unread count and separator
            // keep whatever visibility the layout gives them.
            setMessageTextCollapsed(true);
        }

        /**
         * Marks time, title, content and avatar visible together and always hides the client
         * status tag. topTag, unreadTv and lineSupplier are left as they were.
         */
        void showMainFields() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12090, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ViewUtils.setVisibility(timeTv, true);
            ViewUtils.setVisibility(titleTv, true);
            ViewUtils.setVisibility(contentTv, true);
            ViewUtils.setVisibility(iconImageView, true);
            ViewUtils.setVisibility(clientStatusTag, false);
        }
        void setSupplierLineVisible(boolean isVisible) {
            // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, with
            // boolean.class describing the parameter type.
            if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12092, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Uses GONE rather than INVISIBLE, so a hidden separator takes no space in the row.
            ViewUtils.setVisibility(lineSupplier, isVisible ? View.VISIBLE:View.GONE);
        }
        /**
         * Display or set the visibility of the content
         */
        void setMessageTextCollapsed(boolean collapsed) {
            if (PatchProxy.proxy(new Object[]{new Byte(collapsed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12091, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Example: collapsed=true sets all three views to GONE, and collapsed=false sets them
            // to VISIBLE. The icon is never touched, so showMainFields is the call that also
            // restores it.
            ViewUtils.setVisibility(timeTv, collapsed ? View.GONE:View.VISIBLE);
            ViewUtils.setVisibility(titleTv, collapsed ? View.GONE:View.VISIBLE);
            ViewUtils.setVisibility(contentTv, collapsed ? View.GONE:View.VISIBLE);
        }
    }

    /**
     * Row holder with the same ids as Holder, but content_tv is a plain TextView and there is no
     * separator toggle.
     */
    public static class CtripHolder extends EbkBaseRecyclerViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @BindView(R.id.iv_iconSrc) EbkRoundImageView iconImageView;
        @BindView(com.android.common.feekbacklibrary.R.id.content_tv) TextView contentTv;
        @BindView(R.id.time_tv) TextView timeTv;
        @BindView(R.id.top_tag) TextView topTag;
        @BindView(R.id.client_status_tag) TextView clientStatusTag;
        @BindView(ctrip.android.tools.R.id.title_tv) TextView titleTv;
        @BindView(R.id.unread_tv) TextView unreadTv;
        @BindView(R.id.icon_layout) RelativeLayout iconLayout;
        @BindView(R.id.item_rl) RelativeLayout itemView;
        @BindView(R.id.line_supplier) View lineSupplier;
        public CtripHolder(View view) {
            super(view);
            // Same initial collapse as Holder: time, title and content begin GONE.
            setMessageTextCollapsed(true);
        }

        void showMainFields() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12087, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Same set as Holder.showMainFields: four views shown, and the client status tag
            // hidden.
            ViewUtils.setVisibility(timeTv, true);
            ViewUtils.setVisibility(titleTv, true);
            ViewUtils.setVisibility(contentTv, true);
            ViewUtils.setVisibility(iconImageView, true);
            ViewUtils.setVisibility(clientStatusTag, false);
        }

        /**
         * Unlike showMainFields, this touches only time, title and content. Passing false reveals
         * them without showing the icon or hiding the status tag.
         */
        void setMessageTextCollapsed(boolean collapsed) {
            if (PatchProxy.proxy(new Object[]{new Byte(collapsed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12088, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            ViewUtils.setVisibility(timeTv, collapsed ? View.GONE:View.VISIBLE);
            ViewUtils.setVisibility(titleTv, collapsed ? View.GONE:View.VISIBLE);
            ViewUtils.setVisibility(contentTv, collapsed ? View.GONE:View.VISIBLE);
        }
    }

    /**
     * Header holder for a collapsible section. Only the hint text and expand arrow are toggled;
     * llComplete is bound but never changed here.
     */
    public static class HolderCompleteHeader extends EbkBaseRecyclerViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @BindView(R.id.iv_expand_arrow) ImageView expandArrow;
        @BindView(R.id.tv_hint) TextView tvHint;
        @BindView(R.id.ll_complete) LinearLayout llComplete;
        public HolderCompleteHeader(View view) {
            super(view);
            // Created collapsed, so the hint and arrow start GONE.
            setCollapsed(true);
        }

        /**
         * Has the same effect on the two views as setCollapsed(false).
         */
        void showHintAndArrow() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12093, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ViewUtils.setVisibility(tvHint, true);
            ViewUtils.setVisibility(expandArrow, true);
        }

        /**
         * collapsed=true sets the hint and arrow to GONE, and false sets both to VISIBLE. The
         * llComplete container is left unchanged either way.
         */
        void setCollapsed(boolean collapsed) {
            if (PatchProxy.proxy(new Object[]{new Byte(collapsed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12094, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            ViewUtils.setVisibility(tvHint, collapsed ? View.GONE:View.VISIBLE);
            ViewUtils.setVisibility(expandArrow, collapsed ? View.GONE:View.VISIBLE);
        }
    }

    /**
     * Placeholder holder with no bound views, no patch hook and no state; it only wraps the given
     * view.
     */
    public static class HolderEmpty extends EbkBaseRecyclerViewHolder {
        public HolderEmpty(View view) {
            super(view);
        }
    }

    /**
     * Row holder with the same views and methods as Holder, except that content_tv is a plain
     * TextView.
     */
    public static class SupplierChattingHolder extends EbkBaseRecyclerViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @BindView(R.id.iv_iconSrc) EbkRoundImageView iconImageView;
        @BindView(com.android.common.feekbacklibrary.R.id.content_tv) TextView contentTv;
        @BindView(R.id.time_tv) TextView timeTv;
        @BindView(R.id.top_tag) TextView topTag;
        @BindView(R.id.client_status_tag) TextView clientStatusTag;
        @BindView(ctrip.android.tools.R.id.title_tv) TextView titleTv;
        @BindView(R.id.unread_tv) TextView unreadTv;
        @BindView(R.id.icon_layout) RelativeLayout iconLayout;
        @BindView(R.id.item_rl) RelativeLayout itemView;
        @BindView(R.id.line_supplier) View lineSupplier;
        public SupplierChattingHolder(View view) {
            super(view);
            // Begins collapsed like the other row holders.
            setMessageTextCollapsed(true);
        }

        void showMainFields() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12097, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Shows time, title, content and avatar, and hides the client status tag.
            ViewUtils.setVisibility(timeTv, true);
            ViewUtils.setVisibility(titleTv, true);
            ViewUtils.setVisibility(contentTv, true);
            ViewUtils.setVisibility(iconImageView, true);
            ViewUtils.setVisibility(clientStatusTag, false);
        }
        void setSupplierLineVisible(boolean isVisible) {
            if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12099, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Same GONE/VISIBLE switch as Holder's separator: false removes the line from the
            // layout entirely.
            ViewUtils.setVisibility(lineSupplier, isVisible ? View.VISIBLE:View.GONE);
        }
        /**
         * Display or set the visibility of the content
         */
        void setMessageTextCollapsed(boolean collapsed) {
            if (PatchProxy.proxy(new Object[]{new Byte(collapsed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12098, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Example: collapsed=false makes time, title and content VISIBLE while icon, tags and
            // unread count keep their current state.
            ViewUtils.setVisibility(timeTv, collapsed ? View.GONE:View.VISIBLE);
            ViewUtils.setVisibility(titleTv, collapsed ? View.GONE:View.VISIBLE);
            ViewUtils.setVisibility(contentTv, collapsed ? View.GONE:View.VISIBLE);
        }
    }
}
