/*
 * Bottom-sheet dialog that lists a customer's orders. The constructor inflates the list, then at
 * once starts a searchOrderByUid request through EbkChatSender. The callback shows one of three
 * states: no orders, orders without view permission, or the order list with a title count. The
 * static show factory positions the window full width at the bottom before showing it.
 */
package ctrip.android.minotro.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.common.utils.ResourceUtils;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.xrecyclerview.MaxHeightXRecyclerView;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.adapter.EbkChatOrderListAdapter;
import ctrip.android.minotro.chat.sender.EbkChatSender;
import ctrip.android.minotro.chat.sender.SearchOrderByUidRequestType;
import ctrip.android.minotro.chat.sender.SearchOrderByUidResponseType;
import ctrip.android.minotro.chat.util.EbkChatStorage;

/**
 * 订单列表 Popup
 */
public class EbkChatOrderListDialog extends Dialog {
    /**
     * Used for the adapter, the layout manager, the request and the string lookup; it is held for
     * the dialog's lifetime.
     */
    private Context mContext;

    private MaxHeightXRecyclerView mOrderList;
    private TextView mOrderListTitle, mNoOrderTv;
    private ImageView mCloseList;
    private EbkChatOrderListAdapter mOrderListAdapter;


    public EbkChatOrderListDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // Content must be set before initView, which finds its views by id.
        setContentView(R.layout.ebk_chat_order_list_dialog);
        this.mContext = context;
        initView();
        // The request starts in the constructor, so every instance issues one request even if it
        // is never shown.
        initLogic();
    }

    public void initView() {
        mOrderList = findViewById(R.id.order_list);
        mCloseList = findViewById(R.id.close_list);
        mNoOrderTv = findViewById(R.id.no_order_tv);
        mOrderListTitle = findViewById(R.id.order_list_title);
        mOrderListAdapter = new EbkChatOrderListAdapter(mContext);
        mOrderList.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderList.setAdapter(mOrderListAdapter);
        mCloseList.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void initLogic() {
        SearchOrderByUidRequestType searchOrderByUidRequestType = new SearchOrderByUidRequestType();
        // The session customer uid is preferred; the cached customerUid field is used only when
        // the session value is null.
        if (EbkChatMessageHelper.chatCacheBean().getEBKSessionCustomerUid() != null) {
            searchOrderByUidRequestType.customerUid = EbkChatMessageHelper.chatCacheBean().getEBKSessionCustomerUid();
        } else {
            searchOrderByUidRequestType.customerUid = EbkChatMessageHelper.chatCacheBean().customerUid;
        }
        EbkChatSender.instance().searchOrderByUid(mContext, searchOrderByUidRequestType, new RetSenderCallback<SearchOrderByUidResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull SearchOrderByUidResponseType searchOrderByUidResponseType) {
                // A null list and an empty list both fall through to the "no orders" branch.
                if (searchOrderByUidResponseType.orderList != null && searchOrderByUidResponseType.orderList.size() > 0) {
                    // Permission is checked only when orders exist, so a user without permission
                    // is still told that orders exist.
                    if (!EbkChatStorage.hasOrderPermission()) {
                        mNoOrderTv.setVisibility(View.VISIBLE);
                        mOrderList.setVisibility(View.GONE);
                        mNoOrderTv.setText("该用户有订单，但您暂无订单查看权限。\n请联系本酒店的账号管理员，按如下操作开通权限：\n" + "点击EBK PC端右上角头像-账号管理-编辑子账号-开启子账号订单处理权限");
                    } else {
                        mNoOrderTv.setVisibility(View.GONE);
                        mOrderList.setVisibility(View.VISIBLE);
                        // The title is formatted with "0" and the list size; for 3 orders the
                        // arguments are "0" and 3.
                        mOrderListTitle.setText(ResourceUtils.getString(mContext,
                                R.string.ebk_chat_order_list_title, "0", searchOrderByUidResponseType.orderList.size()));
                        // The adapter takes the response list directly, and notifyDataSetChanged
                        // redraws every row.
                        mOrderListAdapter.setData(searchOrderByUidResponseType.orderList);
                        mOrderListAdapter.notifyDataSetChanged();
                    }
                } else {
                    mNoOrderTv.setVisibility(View.VISIBLE);
                    mOrderList.setVisibility(View.GONE);
                    mNoOrderTv.setText("该客人在本酒店暂无订单");
                }
                return false;
            }
        });
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // As in the other dialogs, a failed show is logged and swallowed.
            Logger.d(e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Positioning happens before show, so the window opens already placed; the back key or a touch
     * outside closes it.
     */
    public static EbkChatOrderListDialog show(@NonNull Activity parent) {
        EbkChatOrderListDialog dialog = new EbkChatOrderListDialog(parent);
        dialog.setViewLocation(parent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    private void setViewLocation(@NonNull Activity parent) {
        DisplayMetrics dm = new DisplayMetrics();
        parent.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        // Sets x to 0 and y to the full screen height, for example 2340 on a 2340 px tall display.
        // This pushes the window as low as the window manager allows, at full width and content
        // height.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.x = 0;
        p.y = screenHeight;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the changed params to the window.
        onWindowAttributesChanged(p);
    }

}
