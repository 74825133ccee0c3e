/*
 * Feeds the card's horizontal guide list with reward activities. setItems swaps in the list, and
 * the caller must then call notifyDataSetChanged, as PsiCard does. onCreateViewHolder and
 * onBindViewHolder delegate to createGuideHolder and bindGuideItem. Tapping a row opens the
 * activity's URL and logs a click.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.main.QueryRewardActivityResponseType;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PsiGuideAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * navGuide casts this to Activity, so the adapter must be given an Activity context.
     */
    private Context                                     context;
    private List<QueryRewardActivityResponseType.RewardActivityDto>    items;

    public PsiGuideAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Navigates only when appActivityUrl.url is non-empty, and logs the click with the activity
     * name.
     */
    private void navGuide(QueryRewardActivityResponseType.RewardActivityDto dto, View v) {
        if (PatchProxy.proxy(new Object[]{dto, v}, this, changeQuickRedirect, false, 10571, new Class[]{QueryRewardActivityResponseType.RewardActivityDto.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if(!StringUtils.isEmptyOrNull(dto.appActivityUrl.url)){
            SchemeFilter.INSTANCE.navScheme((Activity) context, dto.appActivityUrl.url);
            EbkAppGlobal.homeUbtClickNew("PSI_ClickGuidance", dto.name);
        }
    }

    /**
     * Type 3 activities hide the score line; any other type shows the reward, for example an
     * expectReward of 2.5 gives "奖励分 +2.5".
     */
    public void bindGuideItem(final PsiGuideViewHolder holder, int pos) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(pos)}, this, changeQuickRedirect, false, 10567, new Class[]{PsiGuideViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        QueryRewardActivityResponseType.RewardActivityDto item = items.get(pos);
        holder.titleView.setText(item.name);
        holder.contentView.setText(item.description);
        if (item.type == 3) {
            holder.scoreView.setVisibility(View.GONE);
        } else {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText("奖励分 +" + item.expectReward);
        }

        // The listener is reset on every bind, so a recycled row opens the activity it currently
        // shows.
        holder.itemView.setOnClickListener(v -> navGuide(item, v));
    }

    public PsiGuideViewHolder createGuideHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10566, new Class[]{ViewGroup.class, Integer.TYPE}, PsiGuideViewHolder.class);
        if (proxyResult.isSupported) {
            return (PsiGuideViewHolder) proxyResult.result;
        }

        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new PsiGuideViewHolder(LayoutInflater.from(context).inflate(R.layout.psi_guide_item, parent, false));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10568, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return items.size();
    }

    public List<QueryRewardActivityResponseType.RewardActivityDto> getItems() {
        return items;
    }

    /**
     * Stores the given list reference as is; the caller must notify the adapter afterwards for the
     * change to show.
     */
    public void setItems(List<QueryRewardActivityResponseType.RewardActivityDto> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10569, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every holder comes from createGuideHolder, so the cast to PsiGuideViewHolder holds.
        bindGuideItem((PsiGuideViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10570, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        return createGuideHolder(parent, viewType);
    }
}
