/*
 * Shows a full-screen, swipeable preview of photos. The photos come either as a list passed in the
 * launching intent or as an album loaded through the selector domain, which calls back
 * onPhotoLoaded. onCreate reads the extras, then bindData attaches the pager adapter, jumps to the
 * start position and refreshes the "n/total" counter, and onPageSelected keeps position, counter
 * and checkbox in step as the user swipes. The adapter reuses one PhotoPreview per position from a
 * cache; a tap closes the screen or slides the title bar, and a long press opens a bottom dialog
 * that copies the cached image file into the album. Most methods first ask PatchProxy whether a
 * patch handles the call and return its result if so.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.control.PhotoSelectorDomain;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.helper.PhotoHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.AnimationUtils;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.StringUtils;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.view.PhotoPreview;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.view.SelectPhotoItem;
import com.android.common.photo.utils.Utils;
import com.android.common.universalimageloader.R;
import com.android.common.util.SaveUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The OnLocalReccentListener side is onPhotoLoaded, which the album and recent loaders started in
 * onCreate report back to.
 */
public class PhotoPreviewActivity extends Activity implements ViewPager.OnPageChangeListener,
        PhotoSelectorActivity.OnLocalReccentListener {
    /**
     * Hook field passed to each PatchProxy.proxy call in this class; the numeric id next to it
     * identifies which method is being proxied.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing list for the pager: filled once from the "photos" extra, or cleared and refilled in
     * onPhotoLoaded, and getCount reads its size.
     */
    protected final List<PhotoModel> photos = new ArrayList<>();
    /**
     * Keyed by page position, so a page removed in destroyItem gets the same PhotoPreview back
     * when the pager instantiates it again.
     */
    private final SparseArray<PhotoPreview> previewCache = new SparseArray<PhotoPreview>();
    /**
     * Read from the extras with a default of true; if there are no extras it keeps the field
     * default of false, and taps then toggle the title bar.
     */
    private boolean tapFinish;
    private RelativeLayout rootLayout;
    private PhotoPreviewViewPagerFixed viewPager;
    private TextView percentText;
    private CheckBox checkBox;
    private PhotoSelectorDomain selectorDomain;
    private View topTitleLayout;
    /**
     * Current page index: starts from the "position" extra, follows onPageSelected, and is what
     * toggleSelection and updatePercent act on.
     */
    private int position;
    /**
     * Maximum number of selected photos, checked against PhotoSelectorActivity.selected in
     * toggleSelection; defaults to 1.
     */
    private int limit = 1;
    /**
     * Records the title bar state, because the slide animations keep the view at their end
     * position with fillAfter rather than changing its visibility.
     */
    private boolean barsHidden;
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns null for an empty list or an index outside 0..count-1; with 3 photos, index 3
        // yields null, and that null is what loadImage receives.
        private PhotoModel getPhotoAt(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect,
                    false, 3232, new Class[]{int.class});
            if (result.isSupported) {
                return (PhotoModel) result.result;
            }
            AppMethodBeat.i(9567);
            if (photos.isEmpty()) {
                AppMethodBeat.o(9567);
                return null;
            }
            PhotoModel photo = index >= 0 && index < getCount() ? photos.get(index) : null;
            AppMethodBeat.o(9567);
            return photo;
        }

        // With tapFinish set, a tap closes the screen; otherwise each tap alternates between
        // sliding the title bar up and sliding it back down.
        private void onPhotoTap(View photoPreview, float x, float y) {
            if (PatchProxy.proxy(new Object[]{photoPreview, new Float(x), new Float(y)}, this, changeQuickRedirect,
                    false, 3237, new Class[]{View.class, float.class, float.class}).isSupported) {
                return;
            }
            if (tapFinish) {
                finish();
                return;
            }
            if (!barsHidden) {
                new AnimationUtils(getApplicationContext(), R.anim.translate_up)
                        .setInterpolator(new LinearInterpolator()).setFillAfter(true).startAnimation(topTitleLayout);
                barsHidden = true;
            } else {
                new AnimationUtils(getApplicationContext(), R.anim.translate_down_current)
                        .setInterpolator(new LinearInterpolator()).setFillAfter(true).startAnimation(topTitleLayout);
                barsHidden = false;
            }
        }

        //长按事件：点击事件，提供保存图片到相册
        private boolean onPhotoLongClick(PhotoPreview photoPreview, View view) {
            // Always returns true, so the long press counts as consumed even when the path is
            // empty and no dialog is shown.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{photoPreview, view}, this, changeQuickRedirect,
                    false, 3236, new Class[]{PhotoPreview.class, View.class});
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (StringUtils.isNotEmpty(photoPreview.getPath())) {
                new ChooserSaveImageDialog(PhotoPreviewActivity.this, photoPreview).show();
            }
            return true;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect,
                    false, 3234, new Class[]{ViewGroup.class, int.class, Object.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(9569);
            container.removeView((View) object);
            AppMethodBeat.o(9569);
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3231,
                    new Class[0]);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            AppMethodBeat.i(9566);
            int size = photos.size();
            AppMethodBeat.o(9566);
            return size;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(position)}, this,
                    changeQuickRedirect, false, 3235, new Class[]{ViewGroup.class, int.class});
            if (result.isSupported) {
                return result.result;
            }
            return createPhotoView(viewGroup, position);
        }

        // Takes the cached view or creates and caches one, adds it to the container, then reloads
        // the image and re-binds both listeners on every call. The view itself is returned as the
        // page key, which is what isViewFromObject compares by identity.
        public View createPhotoView(ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                    changeQuickRedirect, false, 3233, new Class[]{ViewGroup.class, int.class});
            if (result.isSupported) {
                return (View) result.result;
            }
            AppMethodBeat.i(9568);
            PhotoPreview photoPreview = previewCache.get(position);
            if (photoPreview == null) {
                photoPreview = new PhotoPreview(PhotoPreviewActivity.this);
                previewCache.put(position, photoPreview);
            }
            container.addView(photoPreview);
            photoPreview.loadImage(getPhotoAt(position));
            photoPreview.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
            // photoPreview is reassigned above, so the lambda needs this effectively final copy.
            final PhotoPreview longClickPreview = photoPreview;
            photoPreview.setLongClickListener(view -> onPhotoLongClick(longClickPreview, view));
            AppMethodBeat.o(9568);
            return photoPreview;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    public PhotoPreviewActivity() {
        AppMethodBeat.i(9571);
        AppMethodBeat.o(9571);
    }

    /**
     * Runs after the CheckBox has already toggled itself, so isChecked() is the new state. A new
     * check is refused when the selection is full: with limit 3 and 3 selected, the box is
     * unchecked and a toast names the limit. Otherwise it flips the current photo's flag and
     * forwards the click to the grid item with the same original path. It finishes only when such
     * an item is found.
     */
    private void toggleSelection(List photos, View view) {
        if (PatchProxy.proxy(new Object[]{photos, view}, this, changeQuickRedirect, false, 3229,
                new Class[]{List.class, View.class}).isSupported) {
            return;
        }
        if (checkBox.isChecked() && PhotoSelectorActivity.selected.size() >= limit) {
            checkBox.setChecked(false);
            Toast.makeText(PhotoPreviewActivity.this, "最多添加" + limit + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        ((PhotoModel) photos.get(position)).setChecked(!((PhotoModel) photos.get(position)).isChecked());
        for (SelectPhotoItem item : PhotoHelper.getInstance().getPhotoItems()) {
            if (item.getPhoto() == null) {
                continue;
            }
            if (((PhotoModel) photos.get(position)).getOriginalPath().equals(item.getPhoto().getOriginalPath())) {
                item.onClickCheckBox(this);
                finish();
                break;
            }
        }
    }

    /**
     * Looks up the file that the ImageLoader disk cache holds for the preview's path and passes
     * that file's path to SaveUtils; a toast reports success or failure. Nothing happens when the
     * preview, its context or its path is missing.
     */
    private void saveImage(PhotoPreview photoPreview) {
        if (PatchProxy.proxy(new Object[]{photoPreview}, this, changeQuickRedirect, false, 3228,
                new Class[]{PhotoPreview.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9578);
        if (photoPreview != null && photoPreview.getContext() != null && !StringUtils.isEmpty(photoPreview.getPath())) {

            String URL = photoPreview.getPath();
            // 获取图片到本地
            File saveImg = ImageLoader.getInstance().getDiskCache().get(URL);
            String path = saveImg.getPath();
            // 保存到相册
            boolean isOk = SaveUtils.saveImgFileToAlbum(PhotoPreviewActivity.this, path);
            if (isOk) {
                Toast.makeText(photoPreview.getContext(),
                        photoPreview.getContext().getString(R.string.imagePicker_PictureSave_Successful),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(photoPreview.getContext(),
                        photoPreview.getContext().getString(R.string.imagePicker_PictureSave_Failed),
                        Toast.LENGTH_SHORT).show();
            }
        }
        AppMethodBeat.o(9578);
    }

    /**
     * Setting the adapter again makes the pager rebuild its pages from the current list. It is
     * called both from onCreate and after an album load.
     */
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3224, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9574);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        updatePercent();
        // The title bar holds the counter, so it is shown only when there is more than one photo;
        // a single photo leaves it hidden.
        topTitleLayout.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(9574);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3227, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9577);
        super.finish();
        // Fade-out transition, paired with the fade-in that onCreate applies on entry.
        overridePendingTransition(R.anim.activity_alpha_action_in, R.anim.activity_alpha_action_out);
        AppMethodBeat.o(9577);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3222,
                new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9572);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_photopreview);
        selectorDomain = new PhotoSelectorDomain(getApplicationContext());
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        percentText = (TextView) findViewById(R.id.percent_tv);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        topTitleLayout = findViewById(R.id.topTitle_layout);
        // Starts hidden; bindData decides its final visibility once the data is known.
        topTitleLayout.setVisibility(View.GONE);

        // If the status bar height converts to 0, the top padding falls back to 24dp; otherwise
        // the root is padded by the status bar height so the content sits below it.
        if (Utils.dp2px(this, Utils.getStatusBarHeight(this)) == 0) {
            rootLayout.setPadding(0, Utils.dp2px(this, 24.0f), 0, 0);
        } else {
            rootLayout.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        }
        viewPager = (PhotoPreviewViewPagerFixed) findViewById(R.id.vp_base_app);
        // Removes any earlier listeners so that this activity is the only page-change listener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
        viewPager.setPageTransformer(true, new PhotoPreviewZoomOutPageTransformer());
        overridePendingTransition(R.anim.activity_alpha_action_in, 0);
        // The extras pick the data source: "photos" is checked before "album", and with neither
        // key nothing is loaded and the pager stays unbound.
        Bundle params = getIntent() != null ? getIntent().getExtras() : null;
        if (params != null) {
            tapFinish = params.getBoolean("tapFinish", true);
            position = params.getInt("position", 0);
            limit = params.getInt("limit", 1);
            if (params.containsKey("photos")) {
                List<PhotoModel> photos = (List<PhotoModel>) params.getSerializable("photos");
                if (photos != null && !photos.isEmpty()) {
                    this.photos.addAll(photos);
                }
                // The checkbox is hidden for a passed-in list, so selection is possible only in
                // album mode, where onPhotoLoaded attaches its listener.
                checkBox.setVisibility(View.GONE);
                bindData();
            } else if (params.containsKey("album")) {
                String album = params.getString("album");
                // A null album name, or one that differs from the recent-photos label, loads that
                // album; the label itself loads recent photos. Both paths end in onPhotoLoaded.
                if (StringUtils.isNull(album) || !album.equals(getString(R.string.imagePicker_PictureL))) {
                    selectorDomain.getAlbum(album, this);
                } else {
                    selectorDomain.getReccent(this);
                }
            }
        }
        AppMethodBeat.o(9572);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3226,
                new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9576);
        // Stored before updatePercent so the counter shows the page just selected.
        position = index;
        updatePercent();
        checkBox.setChecked(photos.get(index).isChecked());
        AppMethodBeat.o(9576);
    }

    @Override
    public void onPhotoLoaded(List<PhotoModel> dirs_m) {
        if (PatchProxy.proxy(new Object[]{dirs_m}, this, changeQuickRedirect, false, 3223,
                new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9573);
        if (dirs_m == null || dirs_m.isEmpty()) {
            AppMethodBeat.o(9573);
            return;
        }
        photos.clear();
        photos.addAll(dirs_m);
        if (dirs_m != null && PhotoHelper.getInstance().getPhotos() != null) {
            for (PhotoModel photoModel : dirs_m) {
                for (PhotoModel photoModel2 : PhotoHelper.getInstance().getPhotos()) {
                    if (photoModel.getOriginalPath().equals(photoModel2.getOriginalPath())) {
                        photoModel.setChecked(photoModel2.isChecked());
                        break;
                    }
                }
            }
        }
        // The checkbox first shows the state of the photo at the start position taken from the
        // extras.
        checkBox.setChecked(dirs_m.get(position).isChecked());
        bindData();
        updatePercent();
        // The listener is given the loaded list, which holds the same PhotoModel objects that were
        // just added to photos.
        checkBox.setOnClickListener(view -> PhotoPreviewActivity.this.toggleSelection(dirs_m, view));
        AppMethodBeat.o(9573);
    }

    /**
     * Shows a 1-based counter: position 0 of 5 photos reads "1/5".
     */
    public void updatePercent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3225, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9575);
        percentText.setText((position + 1) + "/" + photos.size());
        AppMethodBeat.o(9575);
    }

    /**
     * Bottom-anchored, cancelable dialog with save and cancel actions for one PhotoPreview.
     */
    public class ChooserSaveImageDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PhotoPreview preview;

        public ChooserSaveImageDialog(Context context, PhotoPreview photoPreview) {
            super(context, R.style.ImagePicker_SaveImage_Dialog_Theme);
            AppMethodBeat.i(9570);
            preview = photoPreview;
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            // Inflated with a null parent; the dialog window supplies the layout parameters.
            View dialogView = LayoutInflater.from(PhotoPreviewActivity.this).inflate(R.layout.imagepicker_photopreview_save_layout, null);
            dialogView.findViewById(R.id.saveAction_tv).setOnClickListener((view) -> onSaveClicked(photoPreview, view));
            dialogView.findViewById(R.id.cancelAction_tv).setOnClickListener((view) -> onCancelClicked(view));
            setContentView(dialogView);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(R.style.ImagePicker_Slide_Bottom);
            //背景透明
            params.alpha = 0.9876f;
            //背景变暗
            params.dimAmount = 0.6789f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            AppMethodBeat.o(9570);
        }

        /**
         * Dismisses after the save attempt whatever its outcome; saveImage's toast reports the
         * result.
         */
        private void onSaveClicked(PhotoPreview photoPreview, View view) {
            if (PatchProxy.proxy(new Object[]{photoPreview, view}, this, changeQuickRedirect, false, 3239,
                    new Class[]{PhotoPreview.class, View.class}).isSupported) {
                return;
            }
            saveImage(photoPreview);
            dismiss();
        }

        /**
         * Only dismisses; nothing is saved.
         */
        private void onCancelClicked(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3238,
                    new Class[]{View.class}).isSupported) {
                return;
            }
            dismiss();
        }
    }
}
