package com.ctrip.ebooking.aphone.ui.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Hotel.MinoTro.R;
import com.android.common.universalimageloader.AsyncImageView;
import com.ctrip.minotro.aphone.ui.gallery.bean.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * The image selector's grid: an optional camera tile at position 0, then the images (newest
 * first, as the loader gives them); in multi mode each image shows whether it is selected.
 */
public class ImageGridAdapter extends BaseAdapter {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    private final LayoutInflater inflater;
    private boolean showCamera;
    private boolean showSelectIndicator = true;
    private final List<Image> images = new ArrayList<>();
    private final List<Image> selectedImages = new ArrayList<>();
    private int itemSize;
    private AbsListView.LayoutParams itemLayoutParams;

    public ImageGridAdapter(Context context, boolean showCamera) {
        this.inflater = LayoutInflater.from(context);
        this.showCamera = showCamera;
    }

    /** whether images show their selected mark (multi mode) */
    public void showSelectIndicator(boolean show) {
        showSelectIndicator = show;
    }

    public void setShowCamera(boolean showCamera) {
        if (this.showCamera == showCamera) {
            return;
        }
        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** toggles the image's selected state */
    public void select(Image image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    /** marks the images of the given paths selected (paths not in the grid are ignored) */
    public void setDefaultSelected(ArrayList<String> resultList) {
        for (String path : resultList) {
            Image image = getImageByPath(path);
            if (image != null && !selectedImages.contains(image)) {
                selectedImages.add(image);
            }
        }
        notifyDataSetChanged();
    }

    private Image getImageByPath(String path) {
        for (Image image : images) {
            if (image.path != null && image.path.equalsIgnoreCase(path)) {
                return image;
            }
        }
        return null;
    }

    /** replaces the images; the selection is kept */
    public void setData(List<Image> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    /** the width and height of a tile, in pixels (the grid's column width) */
    public void setItemSize(int columnWidth) {
        if (itemSize == columnWidth) {
            return;
        }
        itemSize = columnWidth;
        itemLayoutParams = new AbsListView.LayoutParams(columnWidth, columnWidth);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    /** the image at the grid position; null for the camera tile */
    @Override
    public Image getItem(int position) {
        if (showCamera) {
            return position == 0 ? null : images.get(position - 1);
        }
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gallery_list_item_camera, parent, false);
            }
        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gallery_list_item_image, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position));
        }
        if (itemLayoutParams != null) {
            convertView.setLayoutParams(itemLayoutParams);
        }
        return convertView;
    }

    private class ViewHolder {
        final ImageView checkmark;
        final AsyncImageView image;

        ViewHolder(View view) {
            checkmark = view.findViewById(R.id.checkmark);
            image = view.findViewById(R.id.image);
        }

        void bind(Image data) {
            if (data == null) {
                return;
            }
            if (showSelectIndicator) {
                checkmark.setVisibility(View.VISIBLE);
                checkmark.setSelected(selectedImages.contains(data));
            } else {
                checkmark.setVisibility(View.GONE);
            }
            image.setImageUrl("file://" + data.path);
        }
    }
}
