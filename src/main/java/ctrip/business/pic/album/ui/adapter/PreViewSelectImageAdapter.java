package ctrip.business.pic.album.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.business.pic.album.utils.DensityUtils;

/**
 * The preview's strip of the selected pictures: a click opens the picture's page, and the picture of the
 * page on show is marked selected (the strip's decoration frames it).
 */
public class PreViewSelectImageAdapter extends RecyclerView.Adapter<PreViewSelectImageAdapter.SelectImageHolder> {

    /**
     * The preview's paging: a grid position's page, and the grid position of a page.
     */
    public interface ItemPostionGeter {
        void jumpToPage(int position);

        int getPositionInListView(int index);
    }

    private final RecyclerView recyclerView;
    private final ViewPager viewPager;
    private final ItemPostionGeter postionGeter;
    private final List<ImageInfo> items = new ArrayList<>();

    public PreViewSelectImageAdapter(RecyclerView recyclerView, ViewPager viewPager, ItemPostionGeter postionGeter) {
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
        this.postionGeter = postionGeter;
        // Every page change rebinds all items so each holder's selected flag follows the page. The
        // strip then scrolls to that page's picture when the picture is in the strip.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyDataSetChanged();
                int index = indexOfPosition(PreViewSelectImageAdapter.this.postionGeter.getPositionInListView(position));
                if (index >= 0) {
                    PreViewSelectImageAdapter.this.recyclerView.scrollToPosition(index);
                }
            }
        });
    }

    public void add(ImageInfo imageInfo) {
        // Ignores null and pictures already in the strip (by equals). A new picture goes at the
        // end and is scrolled into view.
        if (imageInfo == null || items.contains(imageInfo)) {
            return;
        }
        items.add(imageInfo);
        notifyItemInserted(items.size() - 1);
        recyclerView.scrollToPosition(items.size() - 1);
    }

    public void remove(ImageInfo imageInfo) {
        // When equals finds nothing, falls back to matching the grid position, so another
        // ImageInfo object for the same picture still removes it.
        int index = items.indexOf(imageInfo);
        if (index < 0) {
            index = indexOfPosition(imageInfo == null ? -1 : imageInfo.position);
        }
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void resetItems(List<ImageInfo> images) {
        items.clear();
        if (images != null) {
            items.addAll(images);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the strip index of the picture at this grid position, or -1.
     */
    private int indexOfPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).position == position) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public SelectImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = DensityUtils.dp2px(parent.getContext(), 56);
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        int margin = DensityUtils.dp2px(parent.getContext(), 4);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new SelectImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectImageHolder holder, int position) {
        final ImageInfo info = items.get(position);
        // Uses the edited picture first, then the thumbnail, then the original.
        String path = !TextUtils.isEmpty(info.editPath) ? info.editPath : (!TextUtils.isEmpty(info.thumbPath) ? info.thumbPath : info.allPath);
        CtripImageLoader.getInstance().displayImage("file://" + path, (ImageView) holder.itemView);
        // The strip's decoration reads this flag to frame the picture of the page on show.
        holder.selected = postionGeter.getPositionInListView(viewPager.getCurrentItem()) == info.position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info.position is a grid position; jumpToPage turns it into the page.
                postionGeter.jumpToPage(info.position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SelectImageHolder extends RecyclerView.ViewHolder {
        private boolean selected;

        public SelectImageHolder(@NonNull View itemView) {
            super(itemView);
        }

        /** Whether the picture is the one of the page on show. */
        public boolean isSelected() {
            return selected;
        }
    }
}
