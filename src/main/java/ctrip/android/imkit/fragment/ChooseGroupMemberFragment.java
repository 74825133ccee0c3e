/*
 * Shows a selectable list of a chat group's members and reports the pick over the event bus.
 * newInstance packs the group id, title and request id into the arguments; onCreateView inflates
 * the layout and finds the title and cancel views, which onActivityCreated then uses, so the
 * system must call them in that order. onActivityCreated reads the arguments, attaches the
 * adapter, registers for events and asks ChatGroupManager to load the members. onEvent filters and
 * orders the loaded members into the adapter. A row tap or the cancel button posts a
 * ChooseGroupMemberEvent tagged with the request id, and onDestroyView unregisters from the bus.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatGroupManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.manager.ImageLoaderManager;
import ctrip.android.imkit.viewmodel.events.ChooseGroupMemberEvent;
import ctrip.android.imkit.viewmodel.events.LoadGroupMemberEvent;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChooseGroupMemberFragment extends BaseFragment {
    /**
     * Argument keys: newInstance writes these into the Bundle and onActivityCreated reads them
     * back.
     */
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_REQUEST_ID = "extra_request_id";
    /**
     * Each method first passes its arguments to PatchProxy with this field and returns early when
     * the result reports isSupported, so a patch can take over the call; the AppMethodBeat i/o
     * pairs bracket each method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view fields stay null until onCreateView (title and cancel) or onActivityCreated (list
     * and adapter) has run.
     */
    private RecyclerView recyclerView;
    private ChooseGroupMemberAdapter adapter;
    private TextView titleView;
    private View cancleView;

    private String groupId;
    private String title;
    /**
     * Copied into every ChooseGroupMemberEvent so the receiver can tell which request the answer
     * belongs to; it also decides self-filtering in onEvent and whether a tap dismisses the
     * fragment.
     */
    private String requestId;

    /**
     * Only builds the fragment and its arguments; nothing is read back until onActivityCreated.
     */
    public static ChooseGroupMemberFragment newInstance(String groupId, String title, String requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{groupId, title, requestId}, null, changeQuickRedirect, true, 18390, new Class[]{String.class, String.class, String.class});
        if (result.isSupported) {
            return (ChooseGroupMemberFragment) result.result;
        }
        AppMethodBeat.i(13652);
        Bundle arg = new Bundle();
        ChooseGroupMemberFragment fragment = new ChooseGroupMemberFragment();
        arg.putString(EXTRA_TITLE, title);
        arg.putString(EXTRA_REQUEST_ID, requestId);
        arg.putString(EXTRA_GROUP_ID, groupId);
        fragment.setArguments(arg);
        AppMethodBeat.o(13652);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18392, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13656);
        super.onActivityCreated(savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments the method stops here, so no adapter is attached, nothing registers
        // for events and no load is requested.
        if (arg == null) {
            AppMethodBeat.o(13656);
            return;
        }
        title = arg.getString(EXTRA_TITLE);
        groupId = arg.getString(EXTRA_GROUP_ID);
        requestId = arg.getString(EXTRA_REQUEST_ID);
        recyclerView = (RecyclerView) $(getView(), R.id.chat_group_choose_recycler);
        adapter = new ChooseGroupMemberAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Registration comes before the load call below, so a LoadGroupMemberEvent posted by that
        // call reaches onEvent.
        EventBusManager.register(this);

        // titleView was found in onCreateView, which runs before this callback.
        titleView.setText(title);
        cancleView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18396, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13632);
                onCancelClicked(v);
                AppMethodBeat.o(13632);
            }
        });
        // The members come back asynchronously as a LoadGroupMemberEvent handled by onEvent, not
        // as a return value.
        ChatGroupManager.instance().loadGroupMembers(groupId);
        AppMethodBeat.o(13656);
    }

    /**
     * Inner class, so the click handler can read the fragment's requestId and call dismissSelf.
     */
    public class ChooseGroupMemberViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RoundImageView ivAvatar;
        private TextView tvName;
        private TextView tvLeader;

        public ChooseGroupMemberViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(13647);
            ivAvatar = (RoundImageView) itemView.findViewById(R.id.chat_group_choose_avatar);
            tvName = (TextView) itemView.findViewById(R.id.chat_group_choose_uid);
            tvLeader = itemView.findViewById(R.id.chat_group_member_director);
            // The row is inflated without a parent (see onCreateViewHolder), so the root layout
            // params from XML are lost; the width is set to the full screen width here instead.
            DisplayMetrics dm = itemView.getResources().getDisplayMetrics();
            itemView.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
            AppMethodBeat.o(13647);
        }

        /**
         * Rebinds the avatar, the name, the click handler and the label on every bind, so a
         * recycled row never keeps the previous member's state.
         */
        public void setGroupMember(final IMGroupMember member) {
            if (PatchProxy.proxy(new Object[]{member}, this, changeQuickRedirect, false, 18403, new Class[]{IMGroupMember.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(13650);
            String portraitUrl = member.getPortraitUrl();
            int defaultResId = R.drawable.chat_user_icon_default;
            // The default drawable is passed so there is an image when the member has no portrait
            // or loading fails.
            ImageLoaderManager.instance().displayImage(portraitUrl, ivAvatar, defaultResId);
            String disPlayPersonName = member.getDisPlayPersonName();
            tvName.setText(disPlayPersonName);

            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18404, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(13644);
                    // The event carries the chosen member and true, which marks a real pick. On
                    // cancel it carries null and false instead.
                    EventBusManager.post(new ChooseGroupMemberEvent(requestId, member, true));
                    // For the "choose_for_group_setting" request the fragment stays open after a
                    // pick; for any other request id it closes.
                    if (!TextUtils.equals(requestId, "choose_for_group_setting")) {
                        dismissSelf();
                    }
                    AppMethodBeat.o(13644);
                }
            });

            // Any positive role shows the label. Only role 1 is moved to the top in onEvent, so a
            // role 2 member shows the label but keeps its place among the others.
            if (member.getUserRole() > 0) {
                tvLeader.setVisibility(View.VISIBLE);
            } else {
                tvLeader.setVisibility(View.GONE);
            }
            AppMethodBeat.o(13650);
        }
    }

    public class ChooseGroupMemberAdapter extends RecyclerView.Adapter<ChooseGroupMemberViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Filled only through setGroupMembers; the adapter reads positions and the count from this
         * list.
         */
        public List<IMGroupMember> groupMembers;

        public ChooseGroupMemberAdapter() {
            AppMethodBeat.i(13633);
            groupMembers = new ArrayList<>();
            AppMethodBeat.o(13633);
        }

        public void setGroupMembers(List<IMGroupMember> members) {
            if (PatchProxy.proxy(new Object[]{members}, this, changeQuickRedirect, false, 18397, new Class[]{List.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(13635);
            // A null list keeps the current rows but still refreshes the view; a non-null list
            // replaces the contents completely.
            if (members != null) {
                groupMembers.clear();
                groupMembers.addAll(members);
            }
            notifyDataSetChanged();
            AppMethodBeat.o(13635);
        }

        @Override
        public ChooseGroupMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 18398, new Class[]{ViewGroup.class, Integer.TYPE});
            if (result.isSupported) {
                return (ChooseGroupMemberViewHolder) result.result;
            }
            AppMethodBeat.i(13636);
            ChooseGroupMemberViewHolder viewHolder = new ChooseGroupMemberViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_group_member_item, null));
            AppMethodBeat.o(13636);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ChooseGroupMemberViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 18399, new Class[]{ChooseGroupMemberViewHolder.class, Integer.TYPE}).isSupported) {
                return;
            }
            AppMethodBeat.i(13638);
            // Position comes from getItemCount, so it always indexes within groupMembers.
            IMGroupMember groupMember = groupMembers.get(position);
            holder.setGroupMember(groupMember);
            AppMethodBeat.o(13638);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18400, new Class[0]);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            AppMethodBeat.i(13639);
            int itemsCount = groupMembers.size();
            AppMethodBeat.o(13639);
            return itemsCount;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18391, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(13654);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.imkit_choose_group_member_fragment, container, false);
        titleView = view.findViewById(R.id.chat_group_choose_title_text);
        cancleView = view.findViewById(R.id.chat_group_choose_back_button);
        AppMethodBeat.o(13654);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18394, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13661);
        super.onDestroyView();
        // Paired with the register call in onActivityCreated, so events stop arriving once the
        // view is gone.
        EventBusManager.unregister(this);
        AppMethodBeat.o(13661);
    }

    @Subscribe
    public void onEvent(LoadGroupMemberEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18393, new Class[]{LoadGroupMemberEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13660);
        // A failed load or a missing list leaves the adapter showing whatever it had before.
        if (event.success
                && event.groupMembers != null) {
            try {
                final List<IMGroupMember> otherGroupMembers = new ArrayList<>();
                final List<IMGroupMember> allGroupMembers = new ArrayList<>();
                final int count = event.groupMembers.size();
                // Fetched once before the loop and compared case-insensitively against each member
                // id.
                final String currentAccountId = IMSDK.getService(IMLoginService.class).currentAccount();
                for (int i = 0; i < count; i++) {
                    final IMGroupMember member = event.groupMembers.get(i);
                    String userId = member.getUserId();
                    int role = member.getUserRole();
                    // Members with an empty user id are dropped from the list entirely.
                    if (!TextUtils.isEmpty(userId)) {
                        //不能选择自己
                        if (StringUtil.equalsIgnoreCase(userId, currentAccountId)
                                && StringUtil.equalsIgnoreCase(requestId, "group_chat_request_id")) {
                            continue;
                        }
                        // members with role 1 are listed first
                        if (role == 1) {
                            allGroupMembers.add(member);
                        } else {
                            otherGroupMembers.add(member);
                        }
                    }
                }
                allGroupMembers.addAll(otherGroupMembers);
                adapter.setGroupMembers(allGroupMembers);
            } catch (Exception e) {
                LogUtils.e("error at load group member", e.getMessage());
            }
        }
        AppMethodBeat.o(13660);
    }


    /**
     * Wired to the back button in onActivityCreated; it is public, so it can also be called
     * directly.
     */
    public void onCancelClicked(View backButton) {
        if (PatchProxy.proxy(new Object[]{backButton}, this, changeQuickRedirect, false, 18395, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13662);
        // Posting before dismissing means listeners learn of the cancel even though the fragment
        // closes next; a null member with false means nothing was chosen.
        EventBusManager.post(new ChooseGroupMemberEvent(requestId, null, false));

        dismissSelf();
        AppMethodBeat.o(13662);
    }

    /**
     * Returns null until onActivityCreated has read the arguments.
     */
    public String getTitle() {
        return title;
    }
}
