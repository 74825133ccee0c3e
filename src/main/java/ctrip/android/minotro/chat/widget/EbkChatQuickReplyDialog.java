/*
 * Bottom-sheet dialog that lists quick replies. The constructor builds the list, then requests the
 * reply list for the stored language through EbkChatSender. On success the replies are grouped by
 * type into a map and handed to the adapter. Item clicks are forwarded through the adapter's
 * listener. The instance show(Activity) positions the window at the bottom, full width, then shows
 * it.
 */
package ctrip.android.minotro.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.xrecyclerview.MaxHeightXRecyclerView;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.adapter.EbkChatQuickReplyAdapter;
import ctrip.android.minotro.chat.sender.EbkChatSender;
import ctrip.android.minotro.chat.sender.GetFastReplyListRequestType;
import ctrip.android.minotro.chat.sender.GetFastReplyListResponseType;
import com.chat.sender.model.FastReply;
import ctrip.android.minotro.chat.util.EbkChatStorage;

import java.util.Map;

/**
 * 快速回复语 Popup
 */
public class EbkChatQuickReplyDialog extends Dialog {
    private Context mContext;

    private MaxHeightXRecyclerView mQuickReplyList;
    private ImageView mCloseList;
    private EbkChatQuickReplyAdapter mQuickReplyAdapter;

    public EbkChatQuickReplyDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.ebk_chat_quick_reply_dialog);
        this.mContext = context;
        initView();
        initLogic();
    }

    /**
     * Usable any time after construction, because the adapter is created in the constructor.
     */
    public void setItemClickListener(EbkChatQuickReplyAdapter.ItemClickListener listener) {
        mQuickReplyAdapter.setItemClickListener(listener);
    }

    public void initView() {
        mQuickReplyList = findViewById(R.id.quick_reply_list);
        mCloseList = findViewById(R.id.close_list);
        mQuickReplyAdapter = new EbkChatQuickReplyAdapter(mContext);
        mQuickReplyList.setLayoutManager(new LinearLayoutManager(mContext));
        mQuickReplyList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mQuickReplyList.setAdapter(mQuickReplyAdapter);
        mCloseList.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void initLogic() {
        GetFastReplyListRequestType getFastReplyListRequestType = new GetFastReplyListRequestType();
        // "Chinese" is sent as "SimpChinese", and every other value is passed through unchanged;
        // equals is called on the stored value, so it must not be null.
        if (EbkChatStorage.getLanguageType().equals("Chinese")) {
            getFastReplyListRequestType.language = "SimpChinese";
        } else {
            getFastReplyListRequestType.language = EbkChatStorage.getLanguageType();
        }
        EbkChatSender.instance().getFastReplyList(mContext, getFastReplyListRequestType, new RetSenderCallback<GetFastReplyListResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetFastReplyListResponseType getFastReplyListResponseType) {
                // A null list leaves the adapter untouched; an empty list gives an empty map.
                if (getFastReplyListResponseType.replyList != null) {
                    // Groups replies by getType; for example, replies r1, r2 and r3 of types A, B
                    // and A give A→[r1, r3] and B→[r2], with list order kept inside each group.
                    Map fastReplyListStageMap = Stream.of(getFastReplyListResponseType.replyList).collect(Collectors.groupingBy(FastReply::getType));
                    mQuickReplyAdapter.setData(fastReplyListStageMap);
                    mQuickReplyAdapter.notifyDataSetChanged();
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
     * Unlike the order dialog, this is an instance method, so a caller can construct the dialog,
     * set the item listener, then call this.
     */
    public void show(@NonNull Activity parent) {
        this.setViewLocation(parent);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.show();
    }

    private void setViewLocation(@NonNull Activity parent) {
        DisplayMetrics dm = new DisplayMetrics();
        parent.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.x = 0;
        // As in the order dialog, a y of the full screen height pushes the window as low as
        // allowed, at full width and content height.
        p.y = screenHeight;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

}
