/*
 * Lists conversations as rows with an avatar and a title, and forwards a row tap to the presenter
 * together with its IMConversation. setDataSet takes the caller's list by reference and redraws,
 * getItemCount treats a null list as empty, and onBindViewHolder hands each conversation and the
 * presenter to ShareListViewHolder.onBind. Group chats and other conversations differ only in
 * their default avatar. getDataSet returns the same list object the adapter reads, so changes made
 * through it appear once the rows are rebound.
 */
package ctrip.android.imkit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ShareListContract;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.List;

public class ShareListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setDataSet is first called; getItemCount then reports 0, so onBindViewHolder is
     * not reached.
     */
    private List<IMConversation> mShareListInfos;
    private LayoutInflater inflater;
    private ShareListContract.Presenter mPresenter;

    public ShareListAdapter(Context context, ShareListContract.Presenter presenter) {
        AppMethodBeat.i(12840);
        inflater = LayoutInflater.from(context);
        mPresenter = presenter;
        AppMethodBeat.o(12840);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18146, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(12851);
        int dataSize = null != mShareListInfos ? mShareListInfos.size() : 0;
        AppMethodBeat.o(12851);
        return dataSize;
    }

    @NonNull
    @Override
    public ShareListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 18144, new Class[]{ViewGroup.class, int.class});
        if (result.isSupported) {
            return (ShareListViewHolder) result.result;
        }
        AppMethodBeat.i(12845);
        View shareListView = inflater.inflate(R.layout.imkit_item_share_list, parent, false);
        ShareListViewHolder shareListViewHolder = new ShareListViewHolder(shareListView);
        AppMethodBeat.o(12845);
        return shareListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 18145,
                new Class[]{RecyclerView.ViewHolder.class, int.class}).isSupported) {
            return;
        }
        // Positions stay in range while the list size matches the last count reported; after
        // changing the list, the caller needs setDataSet again so the rows and count are refreshed
        // together.
        AppMethodBeat.i(12847);
        ((ShareListViewHolder) holder).onBind(mShareListInfos.get(position), mPresenter);
        AppMethodBeat.o(12847);
    }

    /**
     * The list is always stored by reference, even when hasData is false, and a redraw is requested
     * every time, so the view never keeps rows of a list it no longer holds.
     */
    public void setDataSet(List<IMConversation> shareListInfos, boolean hasData) {
        if (PatchProxy.proxy(new Object[]{shareListInfos, new Byte(hasData ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 18143, new Class[]{List.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12843);
        mShareListInfos = shareListInfos;
        notifyDataSetChanged();
        AppMethodBeat.o(12843);
    }

    /**
     * Returns the live list the adapter binds from, not a copy.
     */
    public List<IMConversation> getDataSet() {
        return this.mShareListInfos;
    }

    public static class ShareListViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private RoundImageView mShareAvatar;
        private TextView mShareTitle;
        private RelativeLayout mShareLayout;

        public ShareListViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(12828);
            mShareLayout = itemView.findViewById(R.id.rl_chat_share);
            mShareAvatar = (RoundImageView) itemView.findViewById(R.id.share_avatar);
            mShareTitle = (TextView) itemView.findViewById(R.id.chat_share_contactid);
            AppMethodBeat.o(12828);
        }

        public void onBind(final IMConversation conversationInfo, final ShareListContract.Presenter presenter) {
            if (PatchProxy.proxy(new Object[]{conversationInfo, presenter}, this, changeQuickRedirect, false, 18148,
                    new Class[]{IMConversation.class, ShareListContract.Presenter.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(12835);
            // A null conversation or presenter leaves the row untouched, so a recycled view keeps
            // the avatar, title and click listener from the last item it showed.
            if (null == conversationInfo || null == presenter) {
                AppMethodBeat.o(12835);
                return;
            }
            // The type check ignores case, so any casing of "groupchat" gets the group default
            // avatar; any other type, null included, gets the user default.
            if ("groupchat".equalsIgnoreCase(conversationInfo.getType())) {
                String imageUrl = conversationInfo.getAvatarUrl();
                ViewUtils.displayImage(imageUrl, mShareAvatar, R.drawable.chat_group_default, R.drawable.chat_group_default);
            } else {
                String imageUrl = conversationInfo.getAvatarUrl();
                ViewUtils.displayImage(imageUrl, mShareAvatar, R.drawable.chat_user_icon_default, R.drawable.chat_user_icon_default);
            }
            String displayTitle = conversationInfo.getDisplayTitle();
            // An empty or null display title falls back to the partner ID as transformed by
            // StringUtil.encryptUID.
            mShareTitle.setText(TextUtils.isEmpty(displayTitle) ? StringUtil.encryptUID(conversationInfo.getPartnerId()) : displayTitle);
            // The listener is replaced on every bind, so a tap reports this row's conversation
            // along with the tapped view.
            mShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(12823);
                    presenter.onClick(v, conversationInfo);
                    AppMethodBeat.o(12823);
                }
            });
            AppMethodBeat.o(12835);
        }
    }

}
