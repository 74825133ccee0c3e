/*
 * Builds a playback-speed picker panel that inflates its own layout, paints a dark background
 * rounded on the side facing the screen interior, titles it with localized text and lists the
 * speeds in a vertical RecyclerView. The constructor stores the style and starting speed, then
 * runs init, which creates the adapter; setData copies a speed list into that adapter and redraws
 * it. The outer view and the inner adapter share mCurrentSpeed. Each bound row compares its speed
 * against that value to pick its color. A click overwrites the value, redraws every row and
 * reports the new speed to the optional listener.
 */
package ctrip.base.ui.videoplayer.player.view.speed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctvideoplayer.R;
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerExternalApiProvider;
import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageData;
import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageManager;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerPlaySpeedMenuView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SpeedMenuStyle mSpeedMenuStyle;
    /**
     * Speed whose row is highlighted. It starts as the constructor's value and is replaced
     * whenever a row is clicked.
     */
    private float mCurrentSpeed;
    /**
     * May stay null; clicks then still move the highlight but notify nobody.
     */
    private OnSpeedItemSelectedListener mOnItemSelectedListener;
    /**
     * Assigned in init, so setData works only after construction has finished init.
     */
    private SpeedListAdapter mAdapter;

    public VideoPlayerPlaySpeedMenuView(@NonNull Context context, @NonNull SpeedMenuStyle menuStyle, float curSpeed) {
        super(context);
        // Style and speed are stored before init because init and the adapter read them.
        this.mSpeedMenuStyle = menuStyle;
        this.mCurrentSpeed = curSpeed;
        init();
    }

    private Drawable createBg() {
        // When the patch proxy reports the call as supported, its result is returned and the body
        // below is skipped; the other methods begin with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36944, new Class[0]);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColor(VideoPlayerExternalApiProvider.isSpecialStyle() ? Color.parseColor("#21262B") : Color.parseColor("#1E1E1E"));
        int radius = DeviceUtil.getPixelFromDip(12);
        float[] radiusFloat;
        // GradientDrawable radii come in x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. BOTTOM_ENTER rounds only the two top corners. Every other style rounds
        // top-left and bottom-left, the left edge of a panel docked on the right.
        if (this.mSpeedMenuStyle == SpeedMenuStyle.BOTTOM_ENTER) {
            radiusFloat = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        } else {
            radiusFloat = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
        }
        gradientDrawable.setCornerRadii(radiusFloat);
        return gradientDrawable;
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36943, new Class[0]).isSupported) {
            return;
        }
        // With attachToRoot true, inflate returns this view itself, so the background and the
        // lookups below apply to this FrameLayout.
        View playSpeedMenuView = LayoutInflater
                .from(getContext())
                .inflate(
                        R.layout.common_videoplayer_playspeed_menu_view,
                        this,
                        true);

        playSpeedMenuView.setBackground(createBg());
        TextView titleTv = playSpeedMenuView.findViewById(R.id.play_speed_title_tv);
        titleTv.setText(CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getPlaySpeedTextData()));
        RecyclerView listRv = playSpeedMenuView.findViewById(R.id.play_speed_list_rv);
        listRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listRv.setAdapter(this.mAdapter = new SpeedListAdapter());

        RelativeLayout playSpeedRootView = findViewById(R.id.play_speed_root_view);
        // A right-side panel drops the title divider, centers its content vertically and takes a
        // fixed 243 dp width at full height.
        if (this.mSpeedMenuStyle == SpeedMenuStyle.RIGHT_ENTER) {
            findViewById(R.id.play_speed_title_line).setVisibility(GONE);
            playSpeedRootView.setGravity(Gravity.CENTER_VERTICAL);
            // The cast needs the root view's layout params to be FrameLayout.LayoutParams.
            LayoutParams params = (LayoutParams) playSpeedRootView.getLayoutParams();
            params.width = DeviceUtil.getPixelFromDip(243);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playSpeedRootView.setLayoutParams(params);
        }

    }

    public void setData(List<SpeedItem> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 36945, new Class[]{List.class}).isSupported) {
            return;
        }
        // Contents are copied into the adapter's own list, so later edits to the caller's list
        // show only after another setData; a null list throws in addAll.
        this.mAdapter.setData(dataList);
        // Redraws every row because the whole list may have changed.
        this.mAdapter.notifyDataSetChanged();
    }

    public void setOnSpeedItemSelectedListener(OnSpeedItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    public class SpeedListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final List<SpeedItem> dataList = new ArrayList<>();

        private SpeedListAdapter() {
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36949, new Class[0]);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return dataList.size();
        }

        public void setData(List<SpeedItem> dataList) {
            if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 36946, new Class[]{List.class}).isSupported) {
                return;
            }
            this.dataList.clear();
            this.dataList.addAll(dataList);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 36947, new Class[]{ViewGroup.class, Integer.TYPE});
            if (result.isSupported) {
                return (ItemViewHolder) result.result;
            }
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_videoplayer_playspeed_menu_view_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 36948, new Class[]{ItemViewHolder.class, Integer.TYPE}).isSupported) {
                return;
            }
            final SpeedItem speedItem = dataList.get(position);
            String speedStr = speedItem.speed + "x";
            holder.speedTv.setText(speedStr);
            // Exact float equality decides the highlight, so a row set to 1.5 lights up only when
            // mCurrentSpeed is exactly 1.5; the accent color depends on the special-style switch,
            // and other rows are white.
            int fontColor = mCurrentSpeed == speedItem.speed ?
                    (VideoPlayerExternalApiProvider.isSpecialStyle() ? Color.parseColor("#84A2FF") : Color.parseColor("#006FF6")) :
                    Color.WHITE;
            holder.speedTv.setTextColor(fontColor);
            // A fresh listener is set at each bind, so a recycled row always acts on the item it
            // currently shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36952, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    // The speed is stored before the full redraw so the old row turns white and
                    // the clicked row takes the accent color.
                    VideoPlayerPlaySpeedMenuView.this.mCurrentSpeed = speedItem.speed;
                    SpeedListAdapter.this.notifyDataSetChanged();
                    if (mOnItemSelectedListener != null) {
                        // Reports the stored value, which now equals the clicked row's speed.
                        mOnItemSelectedListener.onItemSelected(mCurrentSpeed);
                    }
                }
            });
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView speedTv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is looked up once per holder so binding avoids repeated findViewById
            // calls.
            this.speedTv = itemView.findViewById(R.id.speed_tv);
        }
    }

}
