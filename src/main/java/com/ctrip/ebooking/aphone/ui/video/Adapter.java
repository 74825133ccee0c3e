/*
 * Backs a RecyclerView grid of MediaProvider items in two modes: mode 0 puts a camera entry at
 * position 0 and shows selection marks, and mode 1 shows each item's duration instead. setMedia
 * must supply the list and mode before binding, and the RecyclerView callbacks delegate to
 * bindMediaItem and createMediaViewHolder. Tapping a media cell flips its mark image and passes
 * the item to the registered listener. Tapping the camera entry checks camera and storage
 * permissions through PermissionsDispatcher and, once both are granted, starts a photo capture
 * whose file path getPhotoPath returns.
 */
package com.ctrip.ebooking.aphone.ui.video;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkFileProviderHelper;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter {

    /**
     * Null until setMedia runs; getItemCount reports 0 in that state.
     */
    private ArrayList<MediaProvider.Media> mediaList;
    private Activity activity;
    /**
     * 0 or 1 selects the layout rules in bindMediaItem; any other value shows the thumbnail and
     * leaves the time and mark visibility untouched.
     */
    private int mediaMode;
    private OnItemClickListener itemClickListener;
    /**
     * Disk caching is off, so thumbnails are not written to Glide's disk cache.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE);
    /**
     * Set only when the camera permission grant runs; null before that.
     */
    private String photoPath;
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode, int[] grantResults, String... permission) {
            AppMethodBeat.i(4162);
            // Acts only on request code 101 from checkCameraPermissions, and only when exactly
            // camera and storage come back, in either order.
            if(requestCode == 101 && permission != null && permission.length == 2
                    && ((Manifest.permission.CAMERA.equalsIgnoreCase(permission[0])&&Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission[1])) ||(Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission[0])&&Manifest.permission.CAMERA.equalsIgnoreCase(permission[1])))){
                // Starts capture from the top activity with request code 1067 and keeps the
                // returned path for getPhotoPath.
                photoPath=EbkFileProviderHelper.takePhotoNoCompress(ActivityStack.Instance().curr(),1067);
            }
            AppMethodBeat.o(4162);

        }

        @Override
        public void onPermissionsDenied(int requestCode, int[] grantResults, String... permission) {

        }

        @Override
        public void onShowRequestPermissionRationale(int requestCode,boolean ignoreRemind, String... permission) {
            AppMethodBeat.i(4171);
            // Re-requests the same permissions from the adapter's own activity, using the original
            // request code.
            if(permission!=null&&permission.length>0){
                PermissionsDispatcher.requestPermissions(activity,requestCode,permission);
            }
            AppMethodBeat.o(4171);
        }

        @Override
        public void onPermissionsError(int requestCode, int[] grantResults, String desc, String... permission) {

        }
    };

    public Adapter(Activity activity) {
        AppMethodBeat.i(4164);
        this.activity = activity;
        AppMethodBeat.o(4164);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(4195);
        int count = (mediaList != null) ? mediaList.size() : 0;
        AppMethodBeat.o(4195);

        return count;
    }

    /**
     * Precondition: position is within mediaList, which must be non-null here.
     */
    public void bindMediaItem(@NonNull ViewHolder item, int position) {
        AppMethodBeat.i(4183);

        MediaProvider.Media mediaItem = mediaList.get(position);

        // 第一项为拍照入口
        if (position == 0 && mediaMode == 0) {
            Glide.with(item.itemView.getContext())
                    .asBitmap()
                    .load(mediaItem.takePhoto)
                    .into(item.thumbnailView);

            item.selectView.setVisibility(View.GONE);

            item.itemView.setOnClickListener(view -> checkCameraPermissions(view));

            // Every early return needs the matching AppMethodBeat.o call, or the traced entry and
            // exit go out of balance.
            AppMethodBeat.o(4183);
            return;
        }

        // thumbnail(0.2f) shows a copy at 20% of the full size while the full image loads.
        Glide.with(item.itemView.getContext())
                .asBitmap()
                .load(mediaItem.data)
                .apply(requestOptions)
                .thumbnail(0.2f)
                .into(item.thumbnailView);

        // The lambda captures this item and holder; rebinding the holder replaces it.
        item.itemView.setOnClickListener(view -> onMediaClick(mediaItem, item, view));

        if (mediaMode == 0) {
            hideTimeView(item);

            item.selectView.setVisibility(View.VISIBLE);
        } else if (mediaMode == 1) {
            showDuration(item, mediaItem.duration);
            item.selectView.setVisibility(View.GONE);
        }

        // The mark is drawn from isSelect. onMediaClick changes only the image, so a mark survives
        // a rebind only if isSelect itself changes.
        if (!mediaItem.isSelect) {
            item.selectView.setImageDrawable(activity.getDrawable(R.mipmap.disagree_imag));
        } else {
            item.selectView.setImageDrawable(activity.getDrawable(R.mipmap.agree_imag));
        }

        AppMethodBeat.o(4183);
    }


    @NonNull
    public ViewHolder createMediaViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(4169);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_media_picker_item, parent, false);
        ViewHolder itemWithVideo = new ViewHolder(view);
        AppMethodBeat.o(4169);
        return itemWithVideo;
    }


    /**
     * Replaces the list reference and mode without notifying the RecyclerView; the caller must
     * trigger a refresh.
     */
    public void setMedia(ArrayList<MediaProvider.Media> mediaList, int type) {
        this.mediaList = mediaList;
        this.mediaMode = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailView;
        public TextView timeView;
        public ImageView selectView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.i(4158);
            thumbnailView = itemView.findViewById(R.id.image);
            timeView = itemView.findViewById(R.id.time);
            selectView = itemView.findViewById(R.id.select);
            AppMethodBeat.o(4158);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        bindMediaItem((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createMediaViewHolder(parent, viewType);
    }

    private void hideTimeView(ViewHolder item) {
        AppMethodBeat.i(4192);
        item.timeView.setVisibility(View.INVISIBLE);
        AppMethodBeat.o(4192);
    }

    /**
     * Uses the top activity from ActivityStack; the result reaches permissionListener with code
     * 101.
     */
    private void checkCameraPermissions(View view){
        String [] permission= new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), 101,permissionListener,permission);
    }

    private void onMediaClick(MediaProvider.Media media, ViewHolder item, View view) {
        // Shows the mark opposite to the current isSelect before handing the item to the listener.
        if(media.isSelect){
            item.selectView.setImageDrawable(activity.getDrawable(R.mipmap.disagree_imag));
        }else{
            item.selectView.setImageDrawable(activity.getDrawable(R.mipmap.agree_imag));
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(media);
        }
    }

    private void showDuration(ViewHolder item, Long durationInMilliseconds) {
        AppMethodBeat.i(4188);
        // The Long is narrowed to int milliseconds before formatting, so a null duration cannot be
        // bound here.
        String durationText = VideoUtils.formatDuration(durationInMilliseconds.intValue());
        item.timeView.setText(durationText);
        item.timeView.setVisibility(View.VISIBLE);
        AppMethodBeat.o(4188);
    }

    public interface OnItemClickListener {
        void onItemClick(MediaProvider.Media media);
    }

    /**
     * Null unless a capture has been started after the permissions were granted.
     */
    public String getPhotoPath(){
        return photoPath;
    }
}
