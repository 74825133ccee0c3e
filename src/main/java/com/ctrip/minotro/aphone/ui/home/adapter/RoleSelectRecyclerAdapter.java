/*
 * Lists user roles in a RecyclerView; each row shows the role's name, and a selected role gets a
 * different background and a visible select image. Roles are read through EbkRecyclerAdapter's
 * getItem, and getRole replaces a missing entry with a new UserRole. Both onBindViewHolder
 * overloads cast to this ViewHolder and run bindRole. Each method gives PatchProxy the first
 * chance to answer and runs its own body only when no patch is supported.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.main.UserRole;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RoleSelectRecyclerAdapter extends EbkRecyclerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoleSelectRecyclerAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.root)
        FrameLayout root;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.select)
        ImageView select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public UserRole getRole(int position) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10337, new Class[]{Integer.TYPE}, UserRole.class);
        if (!patchResult.isSupported) {
            // A missing entry becomes a fresh UserRole, so callers get null only if a patch
            // returns it. The cast throws ClassCastException for an entry that is not a UserRole.
            UserRole role = (UserRole) super.getItem(position);
            return null == role ? new UserRole() : role;
        }
        return (UserRole) patchResult.result;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10336, new Class[0], Integer.TYPE);
        if (!patchResult.isSupported) {
            return super.getItemCount();
        }
        return ((Integer) patchResult.result).intValue();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10338, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (!patchResult.isSupported) {
            // Inflates role_select_item without attaching it, since RecyclerView adds the row
            // itself; viewType is not used.
            return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.role_select_item, parent, false));
        }
        return (ViewHolder) patchResult.result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10343, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (!patchResult.isSupported) {
            return inflateViewHolder(parent, viewType);
        }
        return (RecyclerView.ViewHolder) patchResult.result;
    }

    public void bindRole(ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10339, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The base adapter's binding runs before the role fields are set.
            super.onBindViewHolder(holder, position);
            UserRole role = getRole(position);
            // A role with a blank key only clears the name and returns early. The background and
            // select image keep whatever state the recycled row already had.
            if (role == null || StringUtils.isNullOrWhiteSpace(role.key)) {
                holder.name.setText("");
                return;
            }
            holder.name.setText(role.name);
            // Both branches set both the background and the select image's visibility, so a
            // recycled row takes on the new role's state completely.
            if (role.isSelect) {
                holder.root.setBackgroundResource(R.drawable.role_select_bg2);
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.root.setBackgroundResource(R.drawable.role_select_bg1);
                holder.select.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10342, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cast requires holders from inflateViewHolder; the other overload below does the
            // same for callers typed as EbkBaseRecyclerViewHolder.
            bindRole((ViewHolder) holder, position);
        }
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10340, new Class[]{EbkBaseRecyclerViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            bindRole((ViewHolder) holder, position);
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10341, new Class[]{Integer.TYPE}, Object.class);
        if (!patchResult.isSupported) {
            return getRole(position);
        }
        return patchResult.result;
    }
}
