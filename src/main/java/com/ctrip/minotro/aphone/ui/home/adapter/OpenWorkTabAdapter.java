/*
 * Shows one fixed row whose button opens the work-table page. createHolder inflates the row
 * layout, and bindHolder sets the localized button label and a click handler that navigates
 * through ARouter. Both are reached only through the RecyclerView create and bind callbacks.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.helper.EbkSharkHelper;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.MainBaseViewHolder;

public class OpenWorkTabAdapter extends RecyclerView.Adapter<MainBaseViewHolder> {
    private Context context;

    public OpenWorkTabAdapter(Context context) {
        this.context = context;
    }

    public MainBaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MainBaseViewHolder(LayoutInflater.from(context).inflate(R.layout.open_work_table, parent, false), context);
    }

    public void bindHolder(MainBaseViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.open)).setText(EbkSharkHelper.getNativeString("key.ebk.native.home.openNow", "立即打开"));
        ((TextView) holder.itemView.findViewById(R.id.open)).setOnClickListener(OpenWorkTabAdapter::onOpenClick);
    }

    private static void onOpenClick(View view) {
        // Navigation is by route path alone, with no extras attached.
        ARouter.getInstance().build("/homepage/workTable").navigation();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so createHolder ignores viewType and bindHolder ignores
        // position.
        return 1;
    }

    @Override
    public MainBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MainBaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
