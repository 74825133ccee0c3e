/*
 * Shows a full-width dialog listing the orders of the current chat customer. The constructor
 * inflates the layout, then initView binds the views and attaches the adapter, then initLogic
 * sends an order search by customer uid. The asynchronous callback then shows one of three states:
 * a no-orders message, a no-permission message, or the filled list with a count title. Every
 * method except the constructor first asks PatchProxy.proxy, with its own numeric id, whether to
 * run; when the result reports isSupported, that result replaces the method body. show and dismiss
 * log and swallow any exception from the base Dialog.
 */
package com.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.adapter.EbkChatOrderListAdapter;
import com.chat.sender.EbkChatSender;
import com.chat.sender.SearchOrderByUidRequestType;
import com.chat.sender.SearchOrderByUidResponseType;
import com.chat.util.EbkChatStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.xrecyclerview.MaxHeightXRecyclerView;

/**
 * [聊天客人订单列表对话框]
 */
public class EbkChatOrderListDialog extends Dialog {
    /**
     * Static redirect handle passed to each PatchProxy.proxy call in this class; when it leaves a
     * call unsupported, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context given to the constructor, reused for the adapter, the layout manager, the network
     * request and string lookup.
     */
    private Context mContext;
    private MaxHeightXRecyclerView mOrderList;
    private ImageView mCloseList;
    private TextView mNoOrderTv;
    private TextView mOrderListTitle;
    private EbkChatOrderListAdapter mOrderListAdapter;

    /**
     * Order matters: setContentView must come first so findViewById in initView finds the views,
     * and initView must precede initLogic because the request callback writes into the views and
     * adapter created there.
     */
    public EbkChatOrderListDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.ebk_chat_order_list_dialog);
        mContext = context;

        initView();
        initLogic();
    }

    /**
     * [显示订单列表对话框]
     */
    public static EbkChatOrderListDialog show(@NonNull Activity activity) {
        // Static entry, so the proxy call gets a null target and the static flag true; a supported
        // proxy result is returned in place of a new dialog.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 8774, new Class[]{Activity.class}, EbkChatOrderListDialog.class);
        if (proxy.isSupported) {
            return (EbkChatOrderListDialog) proxy.result;
        }
        EbkChatOrderListDialog dialog = new EbkChatOrderListDialog(activity);
        // Window position and size are set before show, so the dialog first appears with these
        // attributes.
        dialog.setViewLocation(activity);
        // Unlike the phone-bind dialogs, this one closes on back press and on taps outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    @Override
    public void cancel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8780, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8778, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Any exception from the base dismiss is logged at debug level and not rethrown, so
        // callers never see dismiss fail.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void initLogic() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8776, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The session customer uid wins when non-null; otherwise the cached customerUid field is
        // sent, which may itself be null.
        SearchOrderByUidRequestType requestType = new SearchOrderByUidRequestType();
        if (EbkChatMessageHelper.chatCacheBean().getEBKSessionCustomerUid() != null) {
            requestType.customerUid = EbkChatMessageHelper.chatCacheBean().getEBKSessionCustomerUid();
        } else {
            requestType.customerUid = EbkChatMessageHelper.chatCacheBean().customerUid;
        }
        // The request is asynchronous, so the dialog is already built and possibly showing when
        // this callback fills it in.
        EbkChatSender.instance().searchOrderByUid(mContext, requestType,
                new RetSenderCallback<SearchOrderByUidResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull SearchOrderByUidResponseType responseType) {
                        // A null list and an empty list are treated alike: the list is hidden and
                        // the text says the guest has no orders at this hotel.
                        if (responseType.orderList == null || responseType.orderList.size() <= 0) {
                            mNoOrderTv.setVisibility(View.VISIBLE);
                            mOrderList.setVisibility(View.GONE);
                            mNoOrderTv.setText("该客人在本酒店暂无订单");
                        } else {
                            // Orders exist but the account lacks order permission: the list stays
                            // hidden, the adapter gets no data, and the text explains how an
                            // administrator can grant the permission.
                            if (!EbkChatStorage.hasOrderPermission()) {
                                mNoOrderTv.setVisibility(View.VISIBLE);
                                mOrderList.setVisibility(View.GONE);
                                mNoOrderTv.setText("该用户有订单，但您暂无订单查看权限。\n请联系本酒店的账号管理员，按如下操作开通权限：\n点击EBK PC端右上角头像-账号管理-编辑子账号-开启子账号订单处理权限");
                            } else {
                                mNoOrderTv.setVisibility(View.GONE);
                                mOrderList.setVisibility(View.VISIBLE);
                                // The title string is formatted with "0" and the order count; for
                                // example 3 orders passes the arguments "0" and 3.
                                mOrderListTitle.setText(ResourceUtils.getString(mContext, R.string.ebk_chat_order_list_title,"0",responseType.orderList.size()));
                                // Data is handed to the adapter and notifyDataSetChanged redraws
                                // the whole list; nothing is shown in it before this point.
                                mOrderListAdapter.setData(responseType.orderList);
                                mOrderListAdapter.notifyDataSetChanged();
                            }
                        }
                        return false;
                    }
                }
                );
    }

    public void initView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8775, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        mOrderList = (MaxHeightXRecyclerView) findViewById(R.id.order_list);
        mCloseList = (ImageView) findViewById(R.id.close_list);
        mNoOrderTv = (TextView) findViewById(R.id.no_order_tv);
        mOrderListTitle = (TextView) findViewById(R.id.order_list_title);
        // The adapter receives the dialog itself as well as the context.
        mOrderListAdapter = new EbkChatOrderListAdapter(mContext,this);
        mOrderList.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderList.setAdapter(mOrderListAdapter);
        // The close icon only dismisses; it does not cancel the pending request.
        mCloseList.setOnClickListener(this::onCloseClick);
    }

    @Override
    public boolean isShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8779, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.isShowing();
    }

    private void onCloseClick(View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8782, new Class[]{View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        this.dismiss();
    }

    /**
     * Makes the window span the full width with height fitting its content, and sets its y offset
     * to the screen height in pixels, for example 1920 on a 1080 by 1920 display;
     * onWindowAttributesChanged applies the edited attributes to the window.
     */
    public void setViewLocation(@NonNull Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 8781, new Class[]{Activity.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's metrics so heightPixels can be read.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕宽高用
        int screenHeight = dm.heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = screenHeight;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT ;
        onWindowAttributesChanged(wl);
    }

    @Override
    public void show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8777, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // As in dismiss, a failing base show is logged and swallowed, so show can return without
        // the dialog appearing.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }
}
