/*
 * Displays at most the first 20 members of a group chat, each as an avatar, a name and a leader
 * badge, from a list the adapter owns. updateNews copies a non-empty list into that internal list
 * and redraws. The framework calls the untyped onBindViewHolder, which casts and forwards to the
 * typed overload, which hands one ChatSettingViewModel and the presenter to
 * GroupSettingItemHolder.bind. Tapping an avatar passes that member's model to the presenter's
 * memberAvatarClick.
 */
package ctrip.android.imkit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.GroupChatSettingContract;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupChatSettingAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The adapter's own list, filled by copying in updateNews, so later changes to a caller's list
     * have no effect until the next updateNews.
     */
    private List<ChatSettingViewModel> groupMembers;
    private GroupChatSettingContract.Presenter mPresenter;

    public GroupChatSettingAdapter(GroupChatSettingContract.Presenter presenter) {
        AppMethodBeat.i(12803);
        this.groupMembers = new ArrayList<>();
        this.mPresenter = presenter;
        AppMethodBeat.o(12803);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18138, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(12816);
        int memberCount = groupMembers.size();
        // Caps the visible count at 20: with 35 members positions 0 to 19 are shown, with 12
        // members all 12 are. Because binding reads groupMembers.get(position), the cap also keeps
        // every position inside the list.
        if (memberCount <= 20) {
            AppMethodBeat.o(12816);
            return memberCount;
        }
        AppMethodBeat.o(12816);
        return 20;
    }

    @NonNull
    @Override
    public GroupSettingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 18136, new Class[]{ViewGroup.class, int.class});
        if (result.isSupported) {
            return (GroupSettingItemHolder) result.result;
        }
        AppMethodBeat.i(12810);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.imkit_item_view_group_setting, parent, false);
        GroupSettingItemHolder holder = new GroupSettingItemHolder(itemView);
        AppMethodBeat.o(12810);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 18139,
                new Class[]{RecyclerView.ViewHolder.class, int.class}).isSupported) {
            return;
        }
        // The cast is valid because onCreateViewHolder creates only GroupSettingItemHolder
        // instances.
        onBindViewHolder((GroupSettingItemHolder) holder, position);
    }

    public void onBindViewHolder(GroupSettingItemHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 18137,
                new Class[]{GroupSettingItemHolder.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12812);
        // The position is always below getItemCount, which never exceeds groupMembers.size().
        holder.bind(groupMembers.get(position), mPresenter);
        AppMethodBeat.o(12812);
    }

    public void updateNews(List<ChatSettingViewModel> newData) {
        if (PatchProxy.proxy(new Object[]{newData}, this, changeQuickRedirect, false, 18135,
                new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12806);
        // A null or empty list is ignored, so the previous members stay on screen; the list cannot
        // be emptied through this method.
        if (null != newData && newData.size() > 0) {
            groupMembers.clear();
            groupMembers.addAll(newData);
            notifyDataSetChanged();
        }
        AppMethodBeat.o(12806);
    }

    public static class GroupSettingItemHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private RoundImageView mAvatar;
        private ImageView mLeaderTag;
        private TextView mSettingName;

        public GroupSettingItemHolder(View view) {
            super(view);
            AppMethodBeat.i(12793);
            mAvatar = view.findViewById(R.id.riv_group_chat_setting_avatar);
            mLeaderTag = view.findViewById(R.id.iv_group_chat_setting_leader);
            mSettingName = view.findViewById(R.id.tv_group_chat_setting_name);
            AppMethodBeat.o(12793);
        }

        public void bind(@NonNull final ChatSettingViewModel model, final GroupChatSettingContract.Presenter presenter) {
            if (PatchProxy.proxy(new Object[]{model, presenter}, this, changeQuickRedirect, false, 18141,
                    new Class[]{ChatSettingViewModel.class, GroupChatSettingContract.Presenter.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(12799);
            String avatar = model.getUserAvatar();
            ViewUtils.displayImage(avatar, mAvatar, R.drawable.chat_user_icon_default, R.drawable.chat_user_icon_default);
            // A new listener is set on every bind, replacing the one from whatever member this
            // recycled view showed before, so the click always reports the current model.
            mAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(12789);
                    presenter.memberAvatarClick(model);
                    AppMethodBeat.o(12789);
                }
            });

            // Visibility is set in both cases, so a recycled row that showed a leader does not
            // keep the badge; GONE also frees its space.
            mLeaderTag.setVisibility(model.isLeader() ? View.VISIBLE : View.GONE);
            String groupName = model.getUserNickName();
            // Only the nickname and user ID are passed, with the first two arguments null, and the
            // shown text is whatever Utils.getShowName builds from them.
            mSettingName.setText(Utils.getShowName(null, null, groupName, model.getUserId()));
            AppMethodBeat.o(12799);
        }
    }
}
