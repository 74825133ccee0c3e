/*
 * Shows one learning-map entry with an icon, title and text. On a tap it opens the entry's link,
 * logs the click and stores the configured learn-map version for the current user. bindItem fills
 * the views and sets a click listener that passes the bound LearnItem to onItemClick.
 */
package com.ctrip.minotro.aphone.ui.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import com.Hotel.MinoTro.sender.model.entity.main.LearnItem;
import com.android.common.utils.JSONUtils;
import com.bumptech.glide.Glide;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public class LearnMapViewHolder extends MainBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context hostContext;

    View rootView;
    ImageView iconImage;
    TextView titleText;
    TextView contentText;

    public LearnMapViewHolder(View view, Context context) {
        super(view, context);
        AppMethodBeat.i(3192);

        rootView = view;
        hostContext = context;

        iconImage = view.findViewById(R.id.icon);
        titleText = view.findViewById(R.id.title);
        contentText = view.findViewById(security.lib.R.id.content);

        AppMethodBeat.o(3192);
    }

    /**
     * hostContext is cast to Activity for navigation, so the holder must be created with an
     * Activity.
     */
    private void onItemClick(LearnItem item, View view) {
        if(PatchProxy.proxy(new Object[]{item,view}, this,changeQuickRedirect,false, 8423, new Class[]{LearnItem.class,View.class}).isSupported) {
            return;
        }
        SchemeFilter.navScheme((Activity) hostContext, item.url);

        HashMap traceData = new HashMap();
        traceData.put("id", item.id);
        traceData.put("name", item.name);

        EbkAppGlobal.homeUbtClickNew("Map_List", JSONUtils.toJson(traceData));

        // The map stored under "learn_map_version" is keyed by the user's huid as text. Its value
        // is the learnMapVersion config as a string, or "0" when that config is null, and the
        // whole map is written back through putHashMap.
        HashMap<String, String> data = Storage.getAppHashMap("learn_map_version");
        data.put(String.valueOf(Storage.getHuid()), Storage.getEbkConfig("learnMapVersion") != null ? Storage.getEbkConfig("learnMapVersion").toString() : "0");
        Storage.putHashMap(hostContext, "learn_map_version", data);
    }

    @Override
    public void bind(Object model, int position) {
        if(PatchProxy.proxy(new Object[]{model,position},this,changeQuickRedirect,false, 8422, new Class[]{Object.class,int.class}).isSupported) {
            return;
        }
        // The cast throws if the model is not a LearnItem.
        bindItem((LearnItem) model, position);
    }

    public void bindItem(final LearnItem item, int position) {
        if(PatchProxy.proxy(new Object[]{item, new Integer(position)},this, changeQuickRedirect,false, 8421, new Class[]{LearnItem.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3205);
        super.bind(item, position);

        // Glide is tied to the application context, so the load does not follow the host
        // Activity's lifecycle.
        Glide.with(EbkAppGlobal.getApplicationContext()).load(item.icon).into(iconImage);
        titleText.setText(item.name);
        contentText.setText(item.content);

		rootView.setOnClickListener(v -> onItemClick(item, v));

        AppMethodBeat.o(3205);
    }
}
