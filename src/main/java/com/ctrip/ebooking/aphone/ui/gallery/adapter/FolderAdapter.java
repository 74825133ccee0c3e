package com.ctrip.ebooking.aphone.ui.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.universalimageloader.AsyncImageView;
import com.ctrip.minotro.aphone.ui.gallery.bean.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * The image selector's folder list: row 0 is "all images" (with the total count and the newest
 * folder's cover), the other rows are the folders; the selected row shows its indicator.
 */
public class FolderAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Folder> folders = new ArrayList<>();
    private int selectIndex = 0;

    public FolderAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<Folder> folders) {
        this.folders.clear();
        if (folders != null) {
            this.folders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        if (this.selectIndex == selectIndex) {
            return;
        }
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    /** the folder of a list row; null for row 0 ("all images") */
    public Folder getFolder(int position) {
        return position == 0 ? null : folders.get(position - 1);
    }

    @Override
    public int getCount() {
        return folders.size() + 1;
    }

    @Override
    public Folder getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int getTotalImageSize() {
        int total = 0;
        for (Folder folder : folders) {
            total += folder.images == null ? 0 : folder.images.size();
        }
        return total;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gallery_list_item_folder, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.name.setText(R.string.folder_all);
            holder.size.setText(String.valueOf(getTotalImageSize()));
            Folder newest = folders.isEmpty() ? null : folders.get(0);
            holder.showCover(newest);
        } else {
            Folder folder = getFolder(position);
            holder.name.setText(folder.name);
            holder.size.setText(String.valueOf(folder.images == null ? 0 : folder.images.size()));
            holder.showCover(folder);
        }
        holder.indicator.setVisibility(selectIndex == position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private static class ViewHolder {
        final AsyncImageView cover;
        final ImageView indicator;
        final TextView name;
        final TextView size;

        ViewHolder(View view) {
            cover = view.findViewById(R.id.cover);
            indicator = view.findViewById(R.id.indicator);
            name = view.findViewById(R.id.name);
            size = view.findViewById(R.id.size);
        }

        void showCover(Folder folder) {
            if (folder != null && folder.coverImage != null) {
                cover.setImageUrl("file://" + folder.coverImage.path);
            }
        }
    }
}
