package ctrip.business.pic.album.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.selector.list.MediaListItemDecoration;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.foundation.util.DeviceUtil;

/**
 * The video picker's grid: the record-a-video cell first (unless the album hides it), then one square cell
 * per video with its first frame and length. A tap on any cell reaches the click listener with the adapter
 * position.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ICON = 0x11;
    private static final int VIEW_TYPE_VIDEO = 0x12;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final ArrayList<VideoInfo> mList = new ArrayList<>();
    private final Context mContext;
    private final AlbumConfig albumConfig;
    private final boolean isHideTakeVideo;
    private int mSpanCount;
    private int mItemHeight = -1;
    private OnItemClickListener mListener;

    public VideoGridAdapter(Context context, int spanCount, AlbumConfig albumConfig) {
        this.mContext = context;
        this.albumConfig = albumConfig;
        this.mSpanCount = spanCount;
        this.isHideTakeVideo = albumConfig != null && albumConfig.isHideTakeVideo();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * A null list leaves the grid as it is. Otherwise the grid holds a copy of the list's
     * contents.
     */
    public void notifyData(List<VideoInfo> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Call this when the column count changes (a count of zero or less keeps the old one).
     */
    public void resetItemHeight(int span) {
        // Clears the cached height so the next bind computes it from the new column count.
        mItemHeight = -1;
        if (span > 0) {
            mSpanCount = span;
        }
    }

    private int getItemHeight() {
        if (mItemHeight <= 0) {
            // The screen width split into columns, less the spacing. For example, 1080 px with 4
            // columns and a SPACE of 2 gives 270 − 2 × 3 = 264. The value is cached until
            // resetItemHeight.
            mItemHeight = (DeviceUtil.getScreenWidth() / mSpanCount) - MediaListItemDecoration.SPACE * (mSpanCount - 1);
        }
        return mItemHeight;
    }

    @Override
    public int getItemCount() {
        // One extra cell at the front for recording a video, unless that cell is hidden.
        return isHideTakeVideo ? mList.size() : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the record cell, and only when that cell is shown.
        return !isHideTakeVideo && position == 0 ? VIEW_TYPE_ICON : VIEW_TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_TYPE_ICON ? R.layout.common_pic_select_icon : R.layout.common_pic_select_album_pic_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The height is set only on params that come from the grid layout manager.
        if (params instanceof GridLayoutManager.LayoutParams) {
            params.height = getItemHeight();
            itemView.setLayoutParams(params);
        }
        // A new listener on every bind, holding the position this bind was made for.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        if (getItemViewType(position) == VIEW_TYPE_ICON) {
            itemView.setBackgroundColor(MediaToolsResourceManager.getInstance().getPicSelectCameraBgColor(mContext));
            View icon = itemView.findViewById(R.id.pic_select_icon);
            if (icon != null) {
                icon.setBackgroundResource(MediaToolsResourceManager.getInstance().getPicSelectTakeVideoIconResId(mContext, albumConfig == null ? null : albumConfig.getAlbumTheme()));
                CTMediaToolsAccessibilityUtil.setViewContentDescription(icon, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoTitleData()));
            }
            // The record cell has no video, so video binding is skipped.
            return;
        }
        // Skips the record cell when it is shown: adapter position 1 is the first video.
        VideoInfo info = mList.get(isHideTakeVideo ? position : position - 1);
        ImageView imageView = itemView.findViewById(R.id.pic_select_pic_imgview);
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CtripImageLoader.getInstance().displayImage("file://" + info.getVideoPath(), imageView);
        }
        View panel = itemView.findViewById(R.id.pic_select_pic_panel);
        if (panel != null) {
            // The selection panel of the shared picture cell is not used for videos.
            panel.setVisibility(View.GONE);
        }
        View time = itemView.findViewById(R.id.pic_select_time_layout);
        if (time instanceof TextView) {
            // The duration is in milliseconds. For example, 125,400 ms gives 125 s and shows
            // "02:05". Minutes are not capped, so 3,600,000 ms shows "60:00".
            long seconds = info.getDuration() / 1000;
            ((TextView) time).setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            time.setVisibility(View.VISIBLE);
        }
    }
}
