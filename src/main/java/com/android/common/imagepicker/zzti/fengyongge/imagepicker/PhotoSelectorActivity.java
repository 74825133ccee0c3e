package com.android.common.imagepicker.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.control.PhotoSelectorDomain;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.helper.PhotoHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.AlbumModel;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.rotate.CheckImageOrientationActivity;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.CommonUtils;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.view.SelectPhotoItem;
import com.android.common.universalimageloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture picker: a grid of the device's pictures (all, or one album chosen from the album list),
 * a camera cell and, when asked, a video cell. Up to "limit" pictures are checked; "done" returns
 * their paths in the "photos" extra and to the {@link ImagePickerHelper} of the "pickerTag" extra,
 * after compressing ("compress" quality) or the orientation check ("needRotate") when asked.
 */
public class PhotoSelectorActivity extends BaseActivity implements SelectPhotoItem.OnPhotoItemCheckedListener,
        SelectPhotoItem.OnItemClickListener {

    public static final int REQUEST_PHOTO = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_VIDEO = 2;

    /** The pictures checked in the picker now open. */
    public static final List<PhotoModel> selected = new ArrayList<>();

    /** Gets the pictures of the recent list or of an album. */
    public interface OnLocalReccentListener {
        void onPhotoLoaded(List<PhotoModel> photos);
    }

    /** Gets the album list. */
    public interface OnLocalAlbumListener {
        void onAlbumLoaded(List<AlbumModel> albums);
    }

    private final List<PhotoModel> photos = new ArrayList<>();
    private final List<AlbumModel> albums = new ArrayList<>();
    private PhotoSelectorDomain domain;
    private GridView photoGrid;
    private ListView albumList;
    private View albumLayout;
    private TextView albumText;
    private TextView previewText;
    private TextView rightButton;
    private int limit = 1;
    private int compress = 100;
    private boolean showCamera;
    private boolean showVideo;
    private boolean needRotate;
    private String authority;
    private String pickerTag;
    private String cameraPath;
    private PhotoAdapter photoAdapter;
    private AlbumAdapter albumAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_photoselector);
        Intent intent = getIntent();
        // At least one picture can always be checked; a zero or negative extra becomes 1.
        limit = Math.max(1, intent.getIntExtra("limit", 1));
        // Only 0 to 99 recompresses (see deliver); the default 100 or any value outside that range
        // keeps the original files.
        compress = intent.getIntExtra("compress", 100);
        showCamera = intent.getBooleanExtra("isShowCamera", false);
        showVideo = intent.getBooleanExtra("isShowVideo", false);
        needRotate = intent.getBooleanExtra("needRotate", false);
        authority = intent.getStringExtra("authority");
        pickerTag = intent.getStringExtra("pickerTag");
        // The selection is static and shared, so each new picker clears what an earlier one left,
        // before any grid cell reads it.
        selected.clear();
        PhotoHelper.getInstance().getPhotoItems().clear();

        domain = new PhotoSelectorDomain(getApplicationContext());
        photoGrid = (GridView) findViewById(R.id.gv_photos_ar);
        albumList = (ListView) findViewById(R.id.lv_ablum_ar);
        albumLayout = findViewById(R.id.layout_album_ar);
        albumText = (TextView) findViewById(R.id.tv_album_ar);
        previewText = (TextView) findViewById(R.id.tv_preview_ar);
        rightButton = (TextView) findViewById(R.id.btn_right_lh);
        TextView title = (TextView) findViewById(R.id.tv_title_lh);
        title.setText(getString(R.string.imagePicker_PictureL));
        albumText.setText(getString(R.string.imagePicker_PictureL));

        photoAdapter = new PhotoAdapter();
        photoGrid.setAdapter(photoAdapter);
        albumAdapter = new AlbumAdapter();
        albumList.setAdapter(albumAdapter);
        albumList.setOnItemClickListener(this::onAlbumClick);

        findViewById(R.id.bv_back_lh).setOnClickListener(v -> cancel());
        albumText.setOnClickListener(v -> albumLayout.setVisibility(albumLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        albumLayout.setOnClickListener(v -> albumLayout.setVisibility(View.GONE));
        previewText.setOnClickListener(v -> previewSelected());
        rightButton.setOnClickListener(v -> done());
        updateSelectedCount();

        ImagePickerHelper.getImagePickerDisplayImageOptions(this);
        // Each load runs on its own thread and the results are posted back in either order; the
        // grid and the album list fill independently.
        domain.getReccent(this::showPhotos);
        domain.updateAlbum(list -> {
            albums.clear();
            albums.addAll(list);
            albumAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Replaces the grid's content and marks pictures already checked, matching by path, so a
     * selection survives a switch of albums.
     */
    private void showPhotos(List<PhotoModel> list) {
        photos.clear();
        for (PhotoModel photo : list) {
            for (PhotoModel chosen : selected) {
                if (chosen.getOriginalPath().equals(photo.getOriginalPath())) {
                    photo.setChecked(true);
                }
            }
            photos.add(photo);
        }
        PhotoHelper.getInstance().setPhotos(photos);
        photoAdapter.notifyDataSetChanged();
        photoGrid.smoothScrollToPosition(0);
    }

    private void onAlbumClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is always the all-pictures entry that queryAlbums puts first, so it reloads
        // the recent list instead of querying an album of that name.
        AlbumModel album = albums.get(position);
        for (AlbumModel each : albums) {
            // Compared by identity, so exactly one album carries the mark.
            each.setCheck(each == album);
        }
        albumAdapter.notifyDataSetChanged();
        albumLayout.setVisibility(View.GONE);
        albumText.setText(album.getName());
        ((TextView) findViewById(R.id.tv_title_lh)).setText(album.getName());
        if (position == 0) {
            domain.getReccent(this::showPhotos);
        } else {
            domain.getAlbum(album.getName(), this::showPhotos);
        }
    }

    @Override
    public void onCheckedChanged(PhotoModel photoModel, boolean isChecked) {
        // The limit is not checked here; see canSelectMore.
        if (isChecked) {
            selected.add(photoModel);
        } else {
            // Removes by path, not identity, because a reloaded album makes new PhotoModel
            // objects; walking backwards lets removal skip no entry.
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (selected.get(i).getOriginalPath().equals(photoModel.getOriginalPath())) {
                    selected.remove(i);
                }
            }
        }
        updateSelectedCount();
    }

    @Override
    public boolean canSelectMore() {
        // Counts the whole selection across all albums, not only the pictures in the grid.
        return selected.size() < limit;
    }

    /** A tap on a picture previews the shown list from that picture. */
    @Override
    public void onItemClick(int position) {
        // position is the picture's index in the shown list; the camera and video cells are
        // already subtracted.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("limit", limit);
        bundle.putString("album", albumText.getText().toString());
        bundle.putBoolean("tapFinish", false);
        CommonUtils.launchActivity(this, PhotoPreviewActivity.class, bundle);
    }

    private void previewSelected() {
        if (selected.isEmpty()) {
            return;
        }
        // The preview gets a copy, so later changes to the selection do not change its list.
        ImagePickerHelper.previewPicture(this, new ArrayList<>(selected), 0, false);
    }

    private void updateSelectedCount() {
        rightButton.setEnabled(!selected.isEmpty());
        // Shows the count against the limit, e.g. 2 checked with a limit of 9 gives "(2/9)"; both
        // buttons stay disabled while nothing is checked.
        rightButton.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + limit + ")");
        previewText.setEnabled(!selected.isEmpty());
        previewText.setText(selected.isEmpty() ? "预览" : "预览(" + selected.size() + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview screen may have toggled pictures through the cells.
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
            updateSelectedCount();
        }
    }

    private void openCamera() {
        // The app's own external folder is tried first; getExternalFilesDir returns null when
        // external storage is unavailable, so internal storage is used instead.
        File dir = getExternalFilesDir("camera");
        if (dir == null) {
            dir = new File(getFilesDir(), "camera");
        }
        // Without a folder the camera is not opened and the tap does nothing.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Kept for onActivityResult, because the camera writes the picture into this file rather
        // than into the result intent.
        cameraPath = file.getAbsolutePath();
        // The authority must name a FileProvider whose paths cover this folder, or getUriForFile
        // throws.
        Uri uri = authority != null ? FileProvider.getUriForFile(this, authority, file) : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the file behind a content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or video pick leaves the picker open and delivers nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A missing or empty file means the camera saved no picture, so nothing is delivered.
        if (requestCode == REQUEST_CAMERA && cameraPath != null && new File(cameraPath).length() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(cameraPath);
            deliver(paths);
        } else if (requestCode == REQUEST_VIDEO && data != null && data.getData() != null) {
            // Videos bypass deliver: they get no compression and no orientation check.
            String path = queryPath(data.getData(), MediaStore.Video.Media.DATA);
            if (path != null) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                finishWith(paths);
            }
        }
    }

    private String queryPath(Uri uri, String column) {
        // try-with-resources closes the cursor on every path and accepts a null cursor; only the
        // first row is read.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    private void done() {
        if (selected.isEmpty()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoModel photo : selected) {
            paths.add(photo.getOriginalPath());
        }
        deliver(paths);
    }

    /** Compresses when asked, then hands the paths on (through the orientation check when asked). */
    private void deliver(ArrayList<String> paths) {
        // Quality 0 to 99 writes a JPEG copy of each file; a file that fails to decode or write
        // keeps its original path.
        if (compress >= 0 && compress < 100) {
            for (int i = 0; i < paths.size(); i++) {
                String compressed = compressImage(paths.get(i), compress);
                if (compressed != null) {
                    paths.set(i, compressed);
                }
            }
        }
        // With the orientation check on, this screen closes at once and the paths and pickerTag go
        // to that screen; the helper is not called from here.
        if (needRotate) {
            Intent intent = new Intent(this, CheckImageOrientationActivity.class);
            intent.putStringArrayListExtra(CheckImageOrientationActivity.CHECK_IMAGE_PATHS, paths);
            intent.putExtra("pickerTag", pickerTag);
            startActivity(intent);
            // A caller waiting for a result still gets the paths, already compressed.
            setResult(Activity.RESULT_OK, new Intent().putExtra("photos", paths));
            finish();
            return;
        }
        finishWith(paths);
    }

    private void finishWith(ArrayList<String> paths) {
        // The helper registered under pickerTag hears first; the result intent then carries the
        // same list.
        ImagePickerHelper helper = ImagePickerHelper.findInstance(pickerTag);
        if (helper != null) {
            helper.onSelectImageList(paths);
        }
        Intent result = new Intent();
        result.putExtra("photos", paths);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private String compressImage(String path, int quality) {
        // Decodes the full-size picture, so the copy keeps the original dimensions.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The timestamp keeps names apart, and the original name is kept whole: "a.png" becomes
        // compress_<millis>_a.png holding JPEG data.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + new File(path).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycled whether compress wrote the file or the write failed.
            bitmap.recycle();
        }
    }

    private void cancel() {
        ImagePickerHelper helper = ImagePickerHelper.findInstance(pickerTag);
        if (helper != null) {
            helper.notifyCancel();
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album list; only a second back cancels the pick.
        if (albumLayout != null && albumLayout.getVisibility() == View.VISIBLE) {
            albumLayout.setVisibility(View.GONE);
            return;
        }
        cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here as well as in onCreate, so the shared helper holds no items once this
        // screen is gone.
        PhotoHelper.getInstance().getPhotoItems().clear();
    }

    /** The grid: the camera cell, then the video cell (when asked), then the pictures. */
    private class PhotoAdapter extends BaseAdapter {

        /**
         * The camera and video cells come before the pictures; with both shown, grid position 2 is
         * picture 0.
         */
        private int extraCells() {
            return (showCamera ? 1 : 0) + (showVideo ? 1 : 0);
        }

        @Override
        public int getCount() {
            return photos.size() + extraCells();
        }

        @Override
        public Object getItem(int position) {
            int index = position - extraCells();
            // The camera and video cells have no item.
            return index >= 0 ? photos.get(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Types are 0 for a picture, 1 for the camera and 2 for the video; the grid keeps
            // recycled views apart by type, so each value must stay below this count.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (showCamera && position == 0) {
                return 1;
            }
            // The video cell sits at position 1 when the camera cell is shown, otherwise at 0.
            if (showVideo && position == (showCamera ? 1 : 0)) {
                return 2;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 1) {
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.imagepicker_view_camera, parent, false);
                // The listener is set again on every bind, including for recycled views.
                view.setOnClickListener(v -> openCamera());
                return view;
            }
            if (type == 2) {
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.imagepicker_view_video, parent, false);
                view.setOnClickListener(v -> openVideo());
                return view;
            }
            // A recycled picture cell is reused; otherwise a new one is built with this activity
            // as both listeners and with the limit.
            SelectPhotoItem item = convertView instanceof SelectPhotoItem ? (SelectPhotoItem) convertView
                    : new SelectPhotoItem(PhotoSelectorActivity.this, PhotoSelectorActivity.this, limit);
            int index = position - extraCells();
            item.setImageDrawable(photos.get(index));
            // The click reports the picture's index, not its grid position.
            item.setOnClickListener(PhotoSelectorActivity.this, index);
            return item;
        }
    }

    /** The album list: cover, name, count and a mark on the album shown. */
    private class AlbumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.imagepicker_layout_album, parent, false);
            AlbumModel album = albums.get(position);
            ImageView cover = (ImageView) view.findViewById(R.id.iv_album_la);
            if (album.getRecent() != null) {
                ImageLoader.getInstance().displayImage("file://" + album.getRecent(), cover,
                        ImagePickerHelper.getImagePickerDisplayImageOptions(PhotoSelectorActivity.this));
            }
            ((TextView) view.findViewById(R.id.tv_name_la)).setText(album.getName());
            ((TextView) view.findViewById(R.id.tv_count_la)).setText(String.valueOf(album.getCount()));
            // INVISIBLE rather than GONE keeps the row layout the same whether the album is marked
            // or not.
            view.findViewById(R.id.iv_index_la).setVisibility(album.isCheck() ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }
}
