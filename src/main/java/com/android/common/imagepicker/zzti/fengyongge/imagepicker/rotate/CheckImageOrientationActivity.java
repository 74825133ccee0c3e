/*
 * Screen that shows the image paths from the intent as a three-column grid, opens any one of them
 * in RotateImageActivity, and swaps in the rotated file's path when that screen returns. This
 * activity and its adapter share one ArrayList, so replacing an entry in imagePaths and calling
 * notifyItemChanged redraws only that cell. clickedPosition records which cell was opened, and
 * both it and the list survive recreation through saved state. The confirm button hands the final
 * list to the ImagePickerHelper registered under the intent's pickerTag, then closes the screen.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker.rotate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.imagepicker.zzti.fengyongge.imagepicker.BaseActivity;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class CheckImageOrientationActivity extends BaseActivity {
    public static final String CHECK_IMAGE_PATHS = "check_image_paths";
    public static final String EXTRA_CLICK_IMAGE_ITEM_PATH = "extra_click_image_item_PATH";
    /**
     * Sent as the request code, and also used by RotateImageActivity as its result code.
     */
    public static final int REQUEST_CODE_ROTATE = 197142;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String STATE_CLICKED_POSITION = "state_clicked_position";
    private static final String STATE_IMAGE_PATHS = "state_image_paths";
    private CheckImageOrientationAdapter adapter;
    /**
     * Index of the cell last opened for rotation; it is read back when the result arrives so the
     * right slot is replaced.
     */
    private int clickedPosition;
    private ArrayList<String> imagePaths;
    private String pickerTag;
    private RecyclerView recyclerView;
    private TextView rightButton;

    public CheckImageOrientationActivity() {
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3302, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9640);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.checkImagesRecyclerView);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new CheckImageOrientationAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        // The intent's list becomes both this activity's list and the adapter's data; if it is
        // null, the adapter reports zero cells.
        ArrayList<String> paths = getIntent().getStringArrayListExtra(CHECK_IMAGE_PATHS);
        this.imagePaths = paths;
        this.adapter.setData(paths);
        this.adapter.setItemClickListener((path, position) -> openRotateActivity(path, position));
        AppMethodBeat.o(9640);
    }

    private void initRightButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3301, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9639);
        TextView textView = (TextView) findViewById(R.id.btn_right_lh);
        this.rightButton = textView;
        textView.setOnClickListener(view -> onConfirmClick(view));
        AppMethodBeat.o(9639);
    }

    private void openRotateActivity(String path, int position) {
        if (PatchProxy.proxy(new Object[]{path, new Integer(position)}, this, changeQuickRedirect, false, 3304, new Class[]{String.class, Integer.TYPE}).isSupported) {
            return;
        }
        // Stored before launching because the result carries only the new path, not the cell it
        // belongs to.
        this.clickedPosition = position;
        Intent intent = new Intent(this, (Class<?>) RotateImageActivity.class);
        intent.putExtra(EXTRA_CLICK_IMAGE_ITEM_PATH, path);
        startActivityForResult(intent, REQUEST_CODE_ROTATE);
    }

    private void onConfirmClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3305, new Class[]{View.class}).isSupported) {
            return;
        }
        // Looked up by the intent's tag; if no helper is registered, the screen closes without
        // delivering the list.
        ImagePickerHelper picker = ImagePickerHelper.findInstance(this.pickerTag);
        if (picker != null) {
            picker.onSelectImageList(this.imagePaths);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), intent};
        Class cls = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 3303, new Class[]{cls, cls, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9641);
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the request code and a non-null intent are checked; backing out of the rotate
        // screen returns no intent, so the list stays as it was.
        if (requestCode == REQUEST_CODE_ROTATE && intent != null) {
            // The rotated image is a new file, so if cell 2 was opened, element 2 becomes the new
            // path and only that cell is rebound.
            this.imagePaths.set(this.clickedPosition, intent.getStringExtra("rotate_image_path"));
            this.adapter.notifyItemChanged(this.clickedPosition);
        }
        AppMethodBeat.o(9641);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3300, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9638);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_image_orientation);
        this.pickerTag = getIntent().getStringExtra("pickerTag");
        initRecyclerView();
        // Saved state overrides the intent's list, so earlier rotations are kept; this must run
        // after initRecyclerView because it needs the adapter.
        if (savedInstanceState != null) {
            this.clickedPosition = savedInstanceState.getInt(STATE_CLICKED_POSITION);
            ArrayList<String> savedPaths = savedInstanceState.getStringArrayList(STATE_IMAGE_PATHS);
            if (savedPaths != null) {
                this.imagePaths = savedPaths;
                this.adapter.setData(savedPaths);
            }
        }
        initRightButton();
        AppMethodBeat.o(9638);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the index and the edited list lets a result that arrives after recreation update
        // the right cell.
        outState.putInt(STATE_CLICKED_POSITION, this.clickedPosition);
        outState.putStringArrayList(STATE_IMAGE_PATHS, this.imagePaths);
    }
}
