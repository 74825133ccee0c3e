/*
 * Panel that lists quick reply phrases vertically. Construction inflates the layout into this
 * LinearLayout. initView then wires the recycler view to an EbkChatQuickReplyAdapter, and
 * initLogic requests the phrase list through EbkChatSender. On success, the phrases are grouped by
 * reply type and handed to the adapter, which is then told to refresh. setItemClickListener passes
 * a click listener on to the same adapter.
 */
package com.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.im.getQuickReplyList.GetQuickReplyListResponse;
import com.Hotel.MinoTro.sender.model.response.im.getQuickReplyList.QuickPhraseItem;
import com.Hotel.MinoTro.sender.model.response.im.getQuickReplyList.QuickPhraseType;
import com.chat.adapter.EbkChatQuickReplyAdapter;
import com.chat.sender.EbkChatSender;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.MaxHeightXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EbkChatQuickReplyView  extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private MaxHeightXRecyclerView mQuickReplyList;
    private EbkChatQuickReplyAdapter mQuickReplyAdapter;

    public EbkChatQuickReplyView(Context context) {
        this(context, null);
    }

    public EbkChatQuickReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EbkChatQuickReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(6882);
        LayoutInflater.from(context).inflate(R.layout.ebk_chat_quick_reply_view,this);
        mContext = context;
        // initView must run before initLogic, because the success callback fills
        // mQuickReplyAdapter, which initView creates.
        initView();
        initLogic();
        AppMethodBeat.o(6882);
    }

    /**
     * Groups phrases under the type that QuickPhraseType.getTypeByValue gives for each reply type,
     * keeping list order within a group; the HashMap keeps no order between types. Types A, B, A
     * give {A: [first, third], B: [second]}. Duplicate items are kept. If iteration throws, the
     * groups built so far are returned, and a null list gives an empty map.
     */
    private HashMap<QuickPhraseType, List<QuickPhraseItem>> processQuickPhraseList(List<QuickPhraseItem> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 6976, new Class[]{List.class});
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        AppMethodBeat.i(6927);
        HashMap<QuickPhraseType, List<QuickPhraseItem>> result = new HashMap();
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                QuickPhraseItem item = (QuickPhraseItem) it.next();
                QuickPhraseType type = QuickPhraseType.getTypeByValue(item.getReplyType());
                if (result.containsKey(type)) {
                    ((List) result.get(type)).add(item);
                } else {
                    List<QuickPhraseItem> tmp = new ArrayList();
                    tmp.add(item);
                    result.put(type, tmp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6927);
        return result;
    }

    public void initLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6975, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6904);
        EbkChatSender.instance().getQuickReplyList2(mContext, new EbkSenderCallback() {
            // Typed handler: takes the phrase list from the nested response data and gives the
            // adapter its grouping in place of the old data.
            public boolean onSuccess(Context ctx, @NonNull GetQuickReplyListResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, response}, this, changeQuickRedirect, false, 6978, new Class[]{Context.class, GetQuickReplyListResponse.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                AppMethodBeat.i(6869);
                List<QuickPhraseItem> result = response.getData().getQuickPhraseInfo().getQuickPhraseList();
                HashMap<QuickPhraseType, List<QuickPhraseItem>> data = processQuickPhraseList(result);
                mQuickReplyAdapter.setData(data);
                // Makes the recycler view rebind its rows against the new data.
                mQuickReplyAdapter.notifyDataSetChanged();
                AppMethodBeat.o(6869);
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse retResponse) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, retResponse}, this, changeQuickRedirect, false, 6979, new Class[]{Context.class, IRetResponse.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return onSuccess(context, (GetQuickReplyListResponse) retResponse);
            }
        });
        AppMethodBeat.o(6904);


    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6974, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6899);
        mQuickReplyList  = (MaxHeightXRecyclerView) findViewById(R.id.quick_reply_list);
        mQuickReplyAdapter = new EbkChatQuickReplyAdapter(mContext);
        mQuickReplyList.setLayoutManager(new LinearLayoutManager(mContext));
        // 1 is the vertical orientation, matching the vertical LinearLayoutManager, so dividers
        // fall between rows.
        mQuickReplyList.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mQuickReplyList.setAdapter(mQuickReplyAdapter);
        AppMethodBeat.o(6899);

    }


    public void setItemClickListener(EbkChatQuickReplyAdapter.ItemClickListener itemClickListener){
        if (PatchProxy.proxy(new Object[]{itemClickListener}, this, changeQuickRedirect, false, 6973, new Class[]{EbkChatQuickReplyAdapter.ItemClickListener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6890);
        // Delegates to the adapter, which exists only after initView; the constructor has already
        // run it.
        mQuickReplyAdapter.setItemClickListener(itemClickListener);
        AppMethodBeat.o(6890);
    }

}
