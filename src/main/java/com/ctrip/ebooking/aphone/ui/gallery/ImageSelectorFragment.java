/*
 * Shows the device's images in a grid so the user can pick one or several, with an optional camera
 * cell and a bottom dialog for filtering by folder. Settings are read from the fragment arguments
 * in onViewCreated, and the grid's first layout pass sizes the columns and creates the folder
 * dialog. A MediaStore cursor loader (id 0 for all images, id 1 for one folder) feeds
 * handleCursor, which fills the grid and, on the first non-empty load only, groups the images into
 * folders. Taps go to selectImage, which keeps selectedImages, the preview button and the
 * adapter's marks in step and reports each change to the host activity through Callback. Camera
 * results come back through onActivityResult.
 */
package com.ctrip.ebooking.aphone.ui.gallery;


import com.ctrip.minotro.aphone.ui.gallery.CameraActivity;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseFragment;
import com.android.common.utils.UnitConverterUtils;
import com.ctrip.ebooking.aphone.ui.gallery.adapter.FolderAdapter;
import com.ctrip.ebooking.aphone.ui.gallery.adapter.ImageGridAdapter;
import com.ctrip.minotro.aphone.ui.gallery.bean.Folder;
import com.ctrip.minotro.aphone.ui.gallery.bean.Image;
import com.ctrip.minotro.aphone.view.dialog.MyProgressDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi image selector Fragment
 */
public class ImageSelectorFragment extends EbkBaseFragment {
    /**
     * When a patch redirect is installed and reports a call as supported, the guarded method
     * returns its result immediately and skips the body below the check; the anonymous classes
     * below guard themselves the same way.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MultiImageSelector";

    /**
     * Argument keys read in onViewCreated; EXTRA_SHOW_CAMERA is also read from the activity's
     * intent when the all-images row is chosen again in the folder dialog.
     */
    public static final String EXTRA_SELECT_COUNT_MODE = "select_count_mode";
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_RESULT = "default_result";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int PREVIEW_MODE_NONE = 0;
    private static final int PREVIEW_MODE_ALL = 1;

    /**
     * Request code that onActivityResult matches to recognise the camera screen's result.
     */
    private static final int REQUEST_CAMERA = 100;

    private static final int DEFAULT_SELECT_COUNT = 0;
    private static final int DEFAULT_SELECT_MODE = 0;

    /**
     * Read with getInt, so it is 0 when the key is absent; selectImage refuses a new pick once the
     * list size equals this value.
     */
    private int maxSelectCount;

    /**
     * Paths of picked images in pick order; replaced by the EXTRA_DEFAULT_RESULT list when multi
     * mode starts with a non-empty preset.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Built once, during the first non-empty load, and then handed to folderAdapter.
     */
    private ArrayList<Folder> folders = new ArrayList<>();

    private ImageGridAdapter imageAdapter;
    private FolderAdapter folderAdapter;

    private TextView categoryButton;
    private Button previewButton;
    private GridView gridView;

    /**
     * Stays null until the grid's first layout pass creates it.
     */
    private FolderListDialog folderDialog;

    /**
     * Set after the first non-empty cursor is processed, so later loads, including single-folder
     * ones, neither regroup nor duplicate folders.
     */
    private boolean foldersLoaded = false;

    private Callback callback;

    private MyProgressDialog progressDialog;

    /**
     * Implemented by the host activity: single mode reports one pick, multi mode reports each
     * addition and removal, and onCameraShot receives the output file path returned by the camera
     * screen.
     */
    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(String imageFile);
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9943, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        try {
            // The cast fails when the activity does not implement Callback; it is rethrown with a
            // message naming the required interface, so attaching to such an activity stops here.
            callback = (Callback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 9948, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        int orientation = newConfig.orientation;
        // An open folder dialog was sized and placed for the old configuration, so it is closed
        // rather than left over the new layout.
        if (this.folderDialog != null && this.folderDialog.isShowing()) {
            this.folderDialog.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9944, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Created before any loader starts so that onCreateLoader and handleCursor, which show and
        // dismiss it, always find it.
        progressDialog = new MyProgressDialog(inflater.getContext());
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.gallery_image_selector_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9945, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Get fragment arguments
        this.maxSelectCount = this.getArguments().getInt(EXTRA_MAX_SELECT_COUNT);

        // An absent key reads as 0, which is single mode; a value that is neither 0 nor 1 makes
        // selectImage ignore taps.
        int selectedMode = this.getArguments().getInt(EXTRA_SELECT_COUNT_MODE);
        if (selectedMode == MODE_MULTI) {
            ArrayList<String> tmp = this.getArguments().getStringArrayList(EXTRA_DEFAULT_RESULT);
            // A preset selection is kept only in multi mode and only when non-empty; otherwise the
            // fresh empty list stays.
            if (tmp != null && tmp.size() > 0) {
                selectedImages = tmp;
            }
        }

        boolean needsCamera = this.getArguments().getBoolean(EXTRA_SHOW_CAMERA, true);

        // Init GridView And Adatper
        imageAdapter = new ImageGridAdapter(getActivity(), needsCamera);
        // Check marks on grid cells appear only in multi mode.
        imageAdapter.showSelectIndicator(selectedMode == MODE_MULTI);

        categoryButton = (TextView) view.findViewById(R.id.category_btn);
        categoryButton.setText(R.string.folder_all);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9953, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (folderDialog.isShowing()) {
                    folderDialog.dismiss();
                } else {
                    folderDialog.show();
                    // Scrolls the folder list so the selected row has one row above it: a selected
                    // index of 3 scrolls to 2, while 0 stays at 0.
                    int index = folderAdapter.getSelectIndex();
                    if (index != 0)
                        index = index - 1;
                    ListView lv = folderDialog.getListView();
                    lv.setSelection(index);
                }
            }
        });

        previewButton = (Button) view.findViewById(R.id.preview);
        // The preview button starts hidden unless a preset selection exists; selectImage shows it
        // with a count once something is picked.
        if (selectedImages == null || selectedImages.size() <= 0) {
            previewButton.setText(R.string.preview);
            previewButton.setVisibility(View.GONE);
        }

        previewButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9954, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent previewImageIntent = new Intent(getActivity(), PreviewImagesActivity.class);
                // Sends the current list of selected paths to the preview screen under the key
                // "EXTRA_IMAGES".
                previewImageIntent.putExtra("EXTRA_IMAGES", selectedImages);

                startActivity(previewImageIntent);
            }
        });

        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(imageAdapter);
        // Runs once the grid has been laid out and its width is known, then unregisters itself so
        // it fires only once.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9955, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                final int width = gridView.getWidth();
                final int height = gridView.getHeight();

                final int desireSize = getResources().getDimensionPixelOffset(R.dimen.image_size);
                // The column count is the number of whole desired-size cells that fit, and the
                // width left after the gaps is shared equally. For example, a width of 1080,
                // image_size of 240 and space_size of 6 give 4 columns of (1080 - 18) / 4 = 265
                // pixels.
                final int numCount = width / desireSize;
                final int columnSpace = getResources().getDimensionPixelOffset(R.dimen.space_size);
                int columnWidth = (width - columnSpace * (numCount - 1)) / numCount;
                imageAdapter.setItemSize(columnWidth);

                //init dilaog
                if (folderDialog == null) {
                    // By the time this runs, folderAdapter has been assigned at the end of
                    // onViewCreated, so the dialog's list can bind to it.
                    folderDialog = new FolderListDialog(getActivity());
                }

                // The newer removal method exists from Jelly Bean on; earlier releases offer only
                // the older name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 9956, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With the camera cell shown, position 0 opens the camera; every other position is
                // looked up through the adapter's getItem.
                if (imageAdapter.isShowCamera()) {
                    if (position == 0) {
                        openCamera();
                    } else {
                        Image image = (Image) parent.getAdapter().getItem(position);
                        selectImage(image, selectedMode);
                    }
                } else {
                    Image image = (Image) parent.getAdapter().getItem(position);
                    selectImage(image, selectedMode);
                }
            }
        });

        folderAdapter = new FolderAdapter(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9946, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // Starts the all-images query (id 0); the folder dialog later uses restartLoader to switch
        // between it and the per-folder query.
        getActivity().getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] argv = {new Integer(requestCode), new Integer(resultCode), data};
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        Class[] arrayOfClass = new Class[3];
        arrayOfClass[0] = Integer.TYPE;
        arrayOfClass[1] = Integer.TYPE;
        arrayOfClass[2] = Intent.class;
        if (PatchProxy.proxy(argv, this, localChangeQuickRedirect, false, 9947, arrayOfClass, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for REQUEST_CAMERA is forwarded; the photo path is read from
        // the "EXTRA_OUTPUT_FILE" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            if (callback != null) {
                callback.onCameraShot(data.getStringExtra("EXTRA_OUTPUT_FILE"));
            }
        }
    }

    /**
     * In multi mode a tap toggles the path in selectedImages and refreshes the preview button, for
     * example "Preview(2)" after a second pick, hiding it when the list empties. In single mode
     * the path is only handed to the callback. A null image does nothing.
     */
    private void selectImage(Image image, int selectionMode) {
        if (PatchProxy.proxy(new Object[]{image, new Integer(selectionMode)}, this, changeQuickRedirect, false, 9950, new Class[]{Image.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (image != null) {
            if (selectionMode == MODE_MULTI) {
                if (selectedImages.contains(image.path)) {
                    selectedImages.remove(image.path);
                    if (selectedImages.size() != 0) {
                        previewButton.setVisibility(View.VISIBLE);
                        previewButton.setText(getResources().getString(R.string.preview) + "(" + selectedImages.size() + ")");
                    } else {
                        previewButton.setVisibility(View.GONE);
                        previewButton.setText(R.string.preview);
                    }

                    if (callback != null) {
                        callback.onImageUnselected(image.path);
                    }
                } else {
                    if (!canSelect(image)) {
                        return;
                    }

                    // With maxSelectCount 9 and nine paths already picked, a tenth tap shows the
                    // limit toast and changes nothing; with maxSelectCount 0 the very first pick
                    // is refused.
                    if (maxSelectCount == selectedImages.size()) {
                        Toast.makeText(getActivity(), R.string.msg_amount_limit, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    selectedImages.add(image.path);
                    previewButton.setVisibility(View.VISIBLE);
                    previewButton.setText(getResources().getString(R.string.preview) + "(" + selectedImages.size() + ")");

                    if (callback != null) {
                        callback.onImageSelected(image.path);
                    }
                }
                // Reached after both a removal and an addition so the grid's mark follows
                // selectedImages; the early returns above skip it.
                imageAdapter.select(image);
            } else if (selectionMode == MODE_SINGLE) {
                if (!canSelect(image)) {
                    return;
                }

                if (callback != null) {
                    callback.onSingleImageSelected(image.path);
                }
            }
        }
    }

    /**
     * Returns true for every image, so no pick is rejected at this step.
     */
    private boolean canSelect(Image image) {
        return true;
    }

    /**
     * Open camera
     */
    private void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        // Launched for a result so that onActivityResult can recognise REQUEST_CAMERA.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * load category data
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Other code refers to these columns by index: index 0 is the file path, 1 the display
        // name and 2 the date added.
        private final String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id), args}, this, changeQuickRedirect, false, 9957, new Class[]{int.class, Bundle.class}, Loader.class);
            if (result.isSupported) {
                return (Loader) result.result;
            }
            // Shown at the start of every load; handleCursor dismisses it whatever the cursor
            // holds.
            progressDialog.show();
            // Id 0 queries all external images, newest first. Id 1 keeps rows whose path contains
            // the folder path passed in args under "path"; a folder path P becomes the pattern
            // "%P%". Any other id returns null.
            if (id == 0) {
                // Load all image
                return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null, null, projection[2] + " DESC");
            } else if (id == 1) {
                // Load all image in one folder
                return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        projection[0] + " like ?", new String[]{"%" + args.getString("path") + "%"},
                        projection[2] + " DESC");
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            if (PatchProxy.proxy(new Object[]{loader, data}, this, changeQuickRedirect, false, 9959, new Class[]{Loader.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // The untyped callback receives a plain Object, so the cursor is cast here before the
            // shared handling.
            handleCursor(loader, (Cursor) data);
        }

        public void handleCursor(Loader<Cursor> loader, Cursor data) {
            if (PatchProxy.proxy(new Object[]{loader, data}, this, changeQuickRedirect, false, 9958, new Class[]{Loader.class, Cursor.class}, Void.TYPE).isSupported) {
                return;
            }
            if (data != null) {

                List<Image> images = new ArrayList<>();

                int count = data.getCount();
                // A null or empty cursor leaves the grid and folders unchanged and foldersLoaded
                // false, so a later load tries grouping again.
                if (count > 0) {
                    data.moveToFirst();
                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                        Image image = new Image(path, name, dateTime);
                        images.add(image);
                        if (!foldersLoaded) {
                            // find and initial every image folder
                            File imageFile = new File(path);
                            File folderFile = imageFile.getParentFile();
                            Folder folder = new Folder();
                            folder.name = folderFile.getName();
                            folder.path = folderFile.getAbsolutePath();
                            folder.coverImage = image;
                            // Matching relies on Folder's equals through contains and indexOf. A
                            // new folder starts with this image, which also becomes its cover;
                            // later matches only append to the existing folder's list.
                            if (!folders.contains(folder)) {
                                List<Image> imageList = new ArrayList<>();
                                imageList.add(image);
                                folder.images = imageList;
                                folders.add(folder);
                            } else {
                                // update folder image list
                                Folder f = folders.get(folders.indexOf(folder));
                                f.images.add(image);
                            }
                        }
                    } while (data.moveToNext());

                    imageAdapter.setData(images);
                    // set selected image list
                    if (selectedImages != null && selectedImages.size() > 0) {
                        imageAdapter.setDefaultSelected(selectedImages);
                    }

                    folderAdapter.setData(folders);

                    foldersLoaded = true;
                }
            }
            // Runs for null and empty cursors as well, closing the dialog opened in
            // onCreateLoader.
            progressDialog.dismiss();
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }
    };

    /**
     * Dialog to show all images folder
     */
    public class FolderListDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ListView listView;

        /**
         * Builds a bottom-anchored list of folders backed by folderAdapter; closes on a touch
         * outside.
         */
        public FolderListDialog(final Context context) {
            super(context, R.style.DIALOG_THEME);

            setCanceledOnTouchOutside(true);

            listView = new ListView(getActivity());
            listView.setAdapter(folderAdapter);
            listView.setCacheColorHint(0);
            listView.setDivider(getResources().getDrawable(com.ctrip.ebk.ui.R.color.dividerColor));
            //去除滑动效果
            listView.setFadingEdgeLength(0);
            listView.setDividerHeight(1);
            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9960, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Row 0 is the all-images entry: it reloads everything and restores the camera
                    // cell from the activity intent's EXTRA_SHOW_CAMERA extra, default true. Other
                    // rows load one folder and always hide the camera cell, so grid position 0 is
                    // then an image.
                    if (position == 0) {
                        getActivity().getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);
                        categoryButton.setText(R.string.folder_all);
                        imageAdapter.setShowCamera(getActivity().getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true));
                    } else {
                        // A null folder leaves the current query and button label as they were,
                        // though the camera cell is still hidden and the row is still marked
                        // selected.
                        Folder folder = folderAdapter.getFolder(position);
                        if (null != folder) {
                            Bundle bundle = new Bundle();
                            bundle.putString("path", folder.path);
                            getActivity().getSupportLoaderManager().restartLoader(1, bundle, loaderCallbacks);
                            categoryButton.setText(folder.name);
                        }
                        imageAdapter.setShowCamera(false);
                    }
                    folderAdapter.setSelectIndex(position);
                    folderDialog.dismiss();
                    // Returns the grid to the top because its contents are being replaced.
                    gridView.smoothScrollToPosition(0);
                }
            });

            setContentView(listView);
            Window window = this.getWindow();
            // With bottom gravity, y lifts the dialog 46 dp (converted to pixels) up from the
            // bottom edge; dimAmount 0 leaves the background undimmed despite FLAG_DIM_BEHIND.
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams layoutparams = window.getAttributes();
            layoutparams.alpha = (float) 0.98765;
            layoutparams.dimAmount = 0;
            layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutparams.y = UnitConverterUtils.dip2px(getActivity(), 46);
        }

        /**
         * Used by the category button to scroll the list to the selected folder after showing the
         * dialog.
         */
        ListView getListView() {
            return listView;
        }
    }
}
