/*
 * Sets item offsets that add spacing around gallery grid items.
 */
package ctrip.base.ui.gallery.gallerylist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryV2ItemListDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GalleryV2ItemListDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both casts assume a GridLayoutManager with grid layout params; any other manager type
        // throws ClassCastException.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int columnCount = gridLayoutManager.getSpanCount();
        // Both branches assign the same values, so full-span and single-span items alike get
        // spacing on the left and bottom, while top and right stay 0 as reset by super.
        if (params.getSpanSize() == columnCount) {
            outRect.bottom = outRect.left = spacing;
        } else {
            outRect.bottom = outRect.left = spacing;
        }
    }
}
