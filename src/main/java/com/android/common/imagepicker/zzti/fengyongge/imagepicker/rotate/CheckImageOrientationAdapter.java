/*
 * RecyclerView adapter that shows each image path as a square thumbnail and reports taps back to
 * its owner. setData stores the owner's list by reference and redraws everything, and getItemCount
 * is 0 while no list is set. Creating a holder inflates check_orientation_grid_item and looks up
 * its three views. Binding sizes the image to a third of the screen width, loads the file through
 * ImageLoader, and wires the cell's tap area to the listener with the path and position captured
 * at bind time. The raw overrides forward to typed versions that work on VH.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker.rotate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.CommonUtils;
import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class CheckImageOrientationAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set through setItemClickListener before any cell is tapped, since onItemClick calls
     * it directly.
     */
    public ImageItemClickListener itemClickListener;
    public ArrayList<String> mImagesPath;
    public Context mContext;

    /**
     * Holds the three views looked up once per inflated cell, so binding does not search the
     * layout again.
     */
    public class VH extends RecyclerView.ViewHolder {
        LinearLayoutCompat container;
        AppCompatImageView image;
        RelativeLayout checkContainer;

        public VH(View view) {
            super(view);
            AppMethodBeat.i(9642);
            this.container = (LinearLayoutCompat) view.findViewById(R.id.rotateContainer);
            this.image = (AppCompatImageView) view.findViewById(R.id.imageCheckItem);
            this.checkContainer = (RelativeLayout) view.findViewById(R.id.checkOrientationContainer);
            AppMethodBeat.o(9642);
        }
    }

    public interface ImageItemClickListener {
        void onClick(String path, int position);
    }

    public CheckImageOrientationAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Passes on the path and position captured when the cell was bound; the view argument is not
     * used.
     */
    private void onItemClick(String path, int position, View view) {
        if (PatchProxy.proxy(new Object[]{path, new Integer(position), view}, this, changeQuickRedirect, false, 3312, new Class[]{String.class, Integer.TYPE, View.class}).isSupported) {
            return;
        }
        this.itemClickListener.onClick(path, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3309, new Class[0]);
        if (redirect.isSupported) {
            return ((Integer) redirect.result).intValue();
        }
        AppMethodBeat.i(9646);
        ArrayList<String> arrayList = this.mImagesPath;
        // A null list means no data yet and counts as zero cells; each exit pairs the
        // AppMethodBeat.i call with an o call.
        if (arrayList == null) {
            AppMethodBeat.o(9646);
            return 0;
        }
        int size = arrayList.size();
        AppMethodBeat.o(9646);
        return size;
    }

    // Raw adapter entry point; forwards to the typed factory below.
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 3311, new Class[]{ViewGroup.class, Integer.TYPE});
        if (redirect.isSupported) {
            return (RecyclerView.ViewHolder) redirect.result;
        }
        return createImageViewHolder(viewGroup, viewType);
    }

    @NonNull
    public VH createImageViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 3307, new Class[]{ViewGroup.class, Integer.TYPE});
        if (redirect.isSupported) {
            return (VH) redirect.result;
        }
        AppMethodBeat.i(9644);
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches holders itself.
        VH imageViewHolder = new VH(LayoutInflater.from(this.mContext).inflate(R.layout.check_orientation_grid_item, viewGroup, false));
        AppMethodBeat.o(9644);
        return imageViewHolder;
    }

    public void setData(ArrayList<String> imagePaths) {
        if (PatchProxy.proxy(new Object[]{imagePaths}, this, changeQuickRedirect, false, 3306, new Class[]{ArrayList.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9643);
        // The list is kept by reference, so edits the owner makes to it appear after a notify
        // call.
        this.mImagesPath = imagePaths;
        notifyDataSetChanged();
        AppMethodBeat.o(9643);
    }

    public void setItemClickListener(ImageItemClickListener imageItemClickListener) {
        this.itemClickListener = imageItemClickListener;
    }

    // Raw adapter entry point; forwards to the typed overload below.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3310, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}).isSupported) {
            return;
        }
        // The cast relies on holders coming from createImageViewHolder, which builds VH.
        onBindViewHolder((VH) viewHolder, position);
    }

    public void onBindViewHolder(@NonNull VH imageViewHolder, final int position) {
        Class cls = Integer.TYPE;
        if (PatchProxy.proxy(new Object[]{imageViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3308, new Class[]{VH.class, cls}).isSupported) {
            return;
        }
        AppMethodBeat.i(9645);
        final String path = this.mImagesPath.get(position);
        // A null path or missing image view skips loading, but the background and tap listener are
        // still set.
        if (path != null && imageViewHolder.image != null) {
            ViewGroup.LayoutParams layoutParams = imageViewHolder.image.getLayoutParams();
            // Height is a third of the screen width to match the three grid columns, so a
            // 1080-pixel-wide screen gives 360-pixel cells; mContext must be an Activity for this
            // cast.
            layoutParams.height = CommonUtils.getWidthPixels((Activity) this.mContext) / 3;
            imageViewHolder.image.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage("file://".concat(path), imageViewHolder.image);
        }
        imageViewHolder.container.setBackgroundColor(Color.parseColor("#22000000"));
        // The position is captured at bind time; after the owner replaces an entry and calls
        // notifyItemChanged, the cell rebinds with the new path.
        imageViewHolder.checkContainer.setOnClickListener(view -> onItemClick(path, position, view));
        AppMethodBeat.o(9645);
    }
}
