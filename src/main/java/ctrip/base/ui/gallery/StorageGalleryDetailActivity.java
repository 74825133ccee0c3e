/*
 * A full-screen image viewer that pages through a list of ImageItem objects passed in the
 * launching intent, lets the user share or delete the current image, and hands the possibly
 * shortened list back as the activity result. onCreate builds an ImageAdapter over the intent list
 * and wires the ViewPager, whose onPageSelected refreshes the title, the page counter and the
 * description. Tapping an image calls back into toggleControls, which fades the buttons and
 * caption panel in or out. Removal goes through a confirmation dialog whose positive callback
 * edits the shared list and rebuilds the pages. Sharing and share-button visibility depend on
 * static fields on Gallery, which onDestroy may reset.
 */
package ctrip.base.ui.gallery;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.commoncomponent.R;
import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogManager;
import ctrip.android.component.dialog.CtripDialogType;
import ctrip.android.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.android.imkit.widget.gallery.ZoomOutPageTransformer;
import ctrip.base.ui.gallery.util.GalleryUtil;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import com.android.common.uk.co.senab.photoview.PhotoView;
import com.android.common.uk.co.senab.photoview.PhotoViewAttacher;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图片详情页
 */
public class StorageGalleryDetailActivity extends CtripBaseActivity implements
    ViewPager.OnPageChangeListener, View.OnClickListener, CtripHandleDialogFragmentEvent {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. Each method first offers
     * its arguments to PatchProxy, and when the returned result isSupported it returns that result
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewPager imagePager;
    private ImageAdapter adapter;
    private LinearLayout contentContainer;
    private TextView titleView, pageNumView, descriptionView;
    private Button backButton;
    private Button shareButton;
    private Button removeButton;
    /**
     * List read from the "gallery_images" extra. The adapter is given this same list, so deletions
     * made through it also change the pages. It is returned under the same key when the screen
     * closes.
     */
    private ArrayList<ImageItem> images;
    /**
     * Holds a single entry, added in onCreate, so categoryIndex can only safely be 0.
     */
    private ArrayList<String> categories;
    /**
     * Created empty and never filled here, so every lookup returns null and the full images list
     * is used.
     */
    private HashMap<String, ArrayList<ImageItem>> imagesByCategory;
    private View containerView;
    private ScrollView scrollView;
    /**
     * One intent is reused for every exit path, so each setResult sends the current state of
     * images.
     */
    private Intent resultIntent = new Intent();
    private int categoryIndex = 0;
    /**
     * Starts as an empty Bundle and is only read, in onConfigurationChanged.
     */
    private Bundle scrollState = new Bundle();
    /**
     * True while the buttons and caption are faded out. onClick ignores clicks while it is set.
     */
    private boolean controlsHidden = false;

    /**
     * Works out the actual screen orientation by combining the display rotation with the current
     * width and height. A rotation value on its own cannot tell a portrait-natural device from a
     * landscape-natural one.
     */
    private int getScreenOrientation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32849, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            int rotation = getWindowManager().getDefaultDisplay().getRotation();

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            int orientation;
            // if the device's natural orientation is portrait:
            if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                    || rotation == Surface.ROTATION_270) && width > height) {
                // Natural-portrait case. For example, rotation 90 with a 1920x1080 display (width
                // greater than height) lands here and maps to LANDSCAPE.
                switch (rotation) {
                    case Surface.ROTATION_0:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case Surface.ROTATION_90:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case Surface.ROTATION_180:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    case Surface.ROTATION_270:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    default:
                        LogUtil.e("TAG", "Unknown screen orientation. Defaulting to " +
                            "portrait.");
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                }
            }
            // if the device's natural orientation is landscape or if the device
            // is square:
            else {
                // Natural-landscape case. A square display also falls here, because neither
                // dimension is strictly larger. For example, rotation 90 on a natural-landscape
                // tablet reports PORTRAIT.
                switch (rotation) {
                    case Surface.ROTATION_0:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case Surface.ROTATION_90:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case Surface.ROTATION_180:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    case Surface.ROTATION_270:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    default:
                        LogUtil.e("TAG", "Unknown screen orientation. Defaulting to " +
                            "landscape.");
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                }
            }

            return orientation;
        }
    }

    /**
     * Fades the back, share and remove buttons and the caption container together. Their final
     * visibility is applied only when the fade ends.
     */
    private void toggleControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32846, new Class[0], Void.TYPE).isSupported)
            return;
        Animation anim;
        // The fade is chosen from the state before the flip. Controls that are hidden now fade in,
        // and visible controls fade out.
        anim = controlsHidden ? AnimationUtils.loadAnimation(this, android.R.anim.fade_in) : AnimationUtils
            .loadAnimation(this, android.R.anim.fade_out);
        // The flag flips before the animation starts, so onAnimationEnd reads the new state.
        // Clicks are also ignored during a fade-out.
        controlsHidden = !controlsHidden;
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 32854, new Class[]{Animation.class}, Void.TYPE).isSupported)
                    return;
                int orientation = getScreenOrientation();
                if (controlsHidden) {
                    LogUtil.d("FSMorientation", orientation + "");
                    backButton.setVisibility(View.INVISIBLE);
                    // A share button set to GONE in onCreate keeps that state. Only a visible or
                    // invisible share button is switched, so it never reappears.
                    if (shareButton.getVisibility() != View.GONE) {
                        shareButton.setVisibility(View.INVISIBLE);
                    }
                    removeButton.setVisibility(View.INVISIBLE);
                    containerView.setVisibility(View.INVISIBLE);
                } else {
                    LogUtil.d("orientation", orientation + "");
                    backButton.setVisibility(View.VISIBLE);
                    if (shareButton.getVisibility() != View.GONE) {
                        shareButton.setVisibility(View.VISIBLE);
                    }
                    removeButton.setVisibility(View.VISIBLE);
                    containerView.setVisibility(View.VISIBLE);
                }

            }
        });
        // One Animation instance drives all four views, so they fade in step and the listener runs
        // for them together.
        containerView.startAnimation(anim);
        backButton.startAnimation(anim);
        shareButton.startAnimation(anim);
        removeButton.startAnimation(anim);
    }

    /**
     * save image to Gallery
     *
     * @param pItem
     */
    private void saveImageToGallery(ImageItem pItem) {
        if (PatchProxy.proxy(new Object[]{pItem}, this, changeQuickRedirect, false, 32844, new Class[]{ImageItem.class}, Void.TYPE).isSupported)
            return;
        if (pItem == null) return;
        // The large image is copied from the image loader's disk cache, not downloaded again. If
        // the image is not cached, getFileFromDiskCache gives null or a missing file and the
        // failure toast is shown.
        String url = pItem.largeUrl;

        File sourceFile = CtripImageLoader.getInstance().getFileFromDiskCache(url);
        boolean isSaved = false;
        if (sourceFile != null && sourceFile.exists()) {
            File shortcut = new File(FileUtil.MEDIA_FOLDER + File.separator + "shortcut");
            if (!shortcut.exists()) shortcut.mkdirs();
            // The name uses the current time in milliseconds, for example
            // image_name_1700000000000.jpg inside MEDIA_FOLDER/shortcut. Saves made in different
            // milliseconds do not overwrite each other.
            String shotPath = FileUtil.MEDIA_FOLDER + File.separator + "shortcut" + File.separator + "image_name_" + System.currentTimeMillis() + ".jpg";
            File newFile = new File(shotPath);
            FileInputStream sourceStream = null;
            try {
                sourceStream = new FileInputStream(sourceFile);
                boolean isCopySuccess = FileUtil.copyFile(sourceStream, new FileOutputStream(newFile));
                // isSaved tracks only whether the copy succeeded. An exception during the copy
                // leaves it false, which selects the failure toast below.
                isSaved = isCopySuccess;
                if (isCopySuccess) {
                    // this is the path where you image is saved
                    String path = "file://" + newFile.getAbsolutePath();

                    // this lets the media scanner know about the new file
                    // so that it is immediately available to the user
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.parse(path);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (sourceStream != null) {
                    try {
                        sourceStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isSaved) {
            CommonUtil.showToast("图片保存成功");
        } else {
            CommonUtil.showToast("图片保存失败");
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32845, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // While controls are hidden or fading out, all three buttons ignore clicks.
        if (controlsHidden) return;
        if (v.getId() == R.id.back_btn) {
            // Leaving through the back button returns the current images list, including any
            // deletions, with RESULT_OK.
            resultIntent.putParcelableArrayListExtra("gallery_images", images);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (v.getId() == R.id.icon_share) {
            Gallery.logCode("C_PhotoBrowser_share");
            ImageAdapter adapter = (ImageAdapter) imagePager.getAdapter();
            // The pager index is used directly as the list index. This matches adapter.getPosition
            // only while looping is off.
            ImageItem item = adapter.items.get(imagePager.getCurrentItem());
            // Hybrid sharing takes priority over native sharing. Each JSON entry in the shared
            // static array is changed in place so its imageUrl points at the current image's large
            // URL.
            JSONArray shareArray = Gallery.hybridShareDataList;
            if (shareArray != null) {
                try {
                    for (int i = 0; i < shareArray.length(); i++) {
                        JSONObject shareObject = shareArray.optJSONObject(i);
                        shareObject.put("imageUrl", item.largeUrl);
                        shareArray.put(i, shareObject);
                    }
                } catch (Exception ignored) {
                }

                // The patched array and Gallery.galleryBusinessCode are handed to the media tools
                // share action.
                CTMediaToolsExternalApiProvider.callShareAction(this, null, shareArray, Gallery.galleryBusinessCode, false, null);
            } else if (Gallery.nativeShareDataSourceListener != null) {
                // Native sharing is used only when no hybrid list is set. The share model is built
                // lazily for each channel the user picks.
                CTShare share = new CTShare(this, Gallery.galleryBusinessCode);
                share.doCustomShare(new CTShare.CTShareDataSourceListener() {
                    @Override
                    public CTShareModel getShareModel(CTShare.CTShareType ctShareType) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctShareType}, this, changeQuickRedirect, false, 32853, new Class[]{CTShare.CTShareType.class}, CTShareModel.class);
                        if (result.isSupported)
                            return (CTShareModel) result.result;
                        // The listener's model supplies title, message and web page URL. The image
                        // URL is replaced with the current item's largeUrl, so the image shared is
                        // always the one on screen.
                        CTShareModel model = Gallery.nativeShareDataSourceListener.getShareModel(ctShareType);
                        // 重新拼URL
                        return new CTShareModel(model.getTitle(), model.getMessage(), model.getWebpageUrl(), item.largeUrl);
                    }
                }, new CTShare.CTShareResultListener() {
                    @Override
                    public void onShareResultBlock(CTShare.CTShareResult ctShareResult, CTShare.CTShareType ctShareType, String resultMessage) {
                    }
                });
            }

        } else if (v.getId() == R.id.icon_remove) {
            Gallery.logCode("C_PhotoBrowser_remove");
            // Deletion is not done here. A confirm dialog tagged "Gallery_Remove" is shown first.
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, "Gallery_Remove");
            builder.setBackable(true).setSpaceable(true);
            builder.setDialogContext("确认删除当前图片");
            builder.setPostiveText("删除");
            builder.setNegativeText("取消");
            // This activity is passed as the dialog event handler, so a confirm click arrives at
            // onPositiveBtnClick.
            CtripDialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 32842, new Class[]{Configuration.class}, Void.TYPE).isSupported)
            return;
        super.onConfigurationChanged(newConfig);
        // In landscape the description scroll view is hidden to leave room for the image. In
        // portrait it is shown again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            try {
                // Only the stored scroll value is logged. The layout is not changed based on it.
                String scrollX = scrollState.getString("scrollX");
                String index = scrollState.getString("index");
                LogUtil.d("CCScrollX", scrollX + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32843, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // A missing intent or an empty image list closes the screen at once, before any layout is
        // set.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        images = intent.getParcelableArrayListExtra("gallery_images");
        if (images == null || images.size() == 0) {
            finish();
            return;
        }

        // The starting page defaults to 0. The category index must match an entry in categories.
        int imageIndex = intent.getIntExtra("gallery_index", 0);
        int scrollX = intent.getIntExtra("gallery_scrollx", 0);
        categoryIndex = intent.getIntExtra("gallery_category_index", 0);
        setContentView(R.layout.common_storage_activity_gallery_deatil);

        backButton = (Button) findViewById(R.id.back_btn);
        shareButton = (Button) findViewById(R.id.icon_share);
        removeButton = (Button) findViewById(R.id.icon_remove);
        contentContainer = (LinearLayout) findViewById(R.id.contentContainer);

        // With neither a hybrid share list nor a native share listener there is nothing to share.
        // The share button is hidden, and the remove button is aligned to the parent's right edge
        // to take its place.
        if (Gallery.hybridShareDataList == null && Gallery.nativeShareDataSourceListener == null) {
            shareButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) removeButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            removeButton.requestLayout();
        }

        // This is the same view as contentContainer, looked up again by the same id.
        // toggleControls fades it.
        containerView = findViewById(R.id.contentContainer);
        scrollView = (ScrollView) findViewById(R.id.scrollview);

        categories = new ArrayList<String>();
        categories.add("全部");
        imagesByCategory = new HashMap<String, ArrayList<ImageItem>>();

        imagePager = (ViewPager) findViewById(R.id.pager);
        titleView = (TextView) findViewById(R.id.title);
        pageNumView = (TextView) findViewById(R.id.page_num);
        descriptionView = (TextView) findViewById(R.id.description);
        imagePager.setOnPageChangeListener(this);

        // categories has one entry and the map is empty, so the lookup gives null and the adapter
        // receives the images list itself, not a copy.
        ArrayList<ImageItem> pImages = imagesByCategory.get(categories.get(categoryIndex));
        if (pImages == null) pImages = images;
        adapter = new ImageAdapter(this, pImages);
        imagePager.setAdapter(adapter);
        imagePager.setCurrentItem(imageIndex);
        // ViewPager does not call onPageSelected when the current item is already 0. The header is
        // filled by hand in that case, otherwise it would stay blank for the first image.
        if (imagePager.getCurrentItem() == 0) onPageSelected(0);
        // Keeps one page on each side alive, so neighbouring images start loading before they are
        // swiped to.
        imagePager.setOffscreenPageLimit(1);
        imagePager.setPageTransformer(true, new ZoomOutPageTransformer());

        int orientation = getResources().getConfiguration().orientation;
        // An alpha of 40 out of 255 makes the caption panel's background mostly transparent over
        // the image.
        contentContainer.getBackground().setAlpha(40);

        // Applies the same scroll-view rule as onConfigurationChanged for the orientation the
        // activity starts in.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scrollView.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32841, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDestroy();
        // The Gallery fields are cleared only when Gallery.isShowGallaryFromLargeImage is set. Otherwise they stay for the
        // next screen that reads them.
        if (Gallery.isShowGallaryFromLargeImage) {
            Gallery.hybridShareDataList = null;
            Gallery.nativeShareDataSourceListener = null;
            Gallery.galleryBusinessCode = null;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32847, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        ImageAdapter adapter = (ImageAdapter) imagePager.getAdapter();
        // The pager position is mapped through getPosition. With looping on it wraps, for example
        // position 12 with 5 items shows item 2.
        ImageItem item = adapter.items.get(adapter.getPosition(position));

        titleView.setText(item.name);
        // For the 3rd of 10 images the text is "3/10". splitedStr[0] is "3", so characters 0..1
        // are drawn 18x larger and "/10" (characters 1..4) 10x larger.
        String originText = (adapter.getPosition(position) + 1) + "/" + adapter.items.size();
        String[] splitedStr = originText.split("/");
        SpannableString ss = new SpannableString(originText);
        ss.setSpan(new RelativeSizeSpan(18.0f), 0, splitedStr[0].length(), 0);
        ss.setSpan(new RelativeSizeSpan(10.0f), splitedStr[0].length(), originText.length(), 0);
        pageNumView.getBackground().setAlpha(100);
        pageNumView.setText(ss, TextView.BufferType.SPANNABLE);
        pageNumView.setTextColor(Color.WHITE);
        // A null description is replaced with "" on the item itself. The change travels back in
        // the result list.
        if (item.description == null) {
            item.description = "";
        }
        descriptionView.setText(item.description);
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pKeyCode), pEvent}, this, changeQuickRedirect, false, 32848, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if ((pKeyCode == KeyEvent.KEYCODE_BACK) && (pEvent.getRepeatCount() == 0)) {
            // Only the first back key event, with repeat count 0, is handled. A held key does not
            // trigger a second finish. The result is the same as with the back button.
            resultIntent.putParcelableArrayListExtra("gallery_images", images);
            setResult(RESULT_OK, resultIntent);
            finish();
            return true;
        }
        return super.onKeyDown(pKeyCode, pEvent);
    }

    /**
     * Pager adapter that creates a zoomable page for each image and treats the inflated View
     * itself as the page key.
     */
    public static class ImageAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ArrayList<ImageItem> items;
        private LayoutInflater inflater;
        private StorageGalleryDetailActivity activity;
        /**
         * Starts false, and nothing in this class sets it. Positions therefore map one-to-one to
         * list indices.
         */
        private boolean loopEnabled = false;
        DisplayImageOptions displayOptions;

        ImageAdapter(StorageGalleryDetailActivity activity, ArrayList<ImageItem> items) {
            final int defaultImage = R.drawable.common_pic_loading_s;
            // The loading drawable is shown for empty URIs and for failures, and nothing is shown
            // while loading. Images are cached on disk, fit centred, and decoded as RGB_565, which
            // uses 2 bytes per pixel instead of ARGB_8888's 4.
            displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .showImageOnLoading(null).cacheOnDisk(true).setScaleType(ImageView.ScaleType.FIT_CENTER).setBitmapConfig(Bitmap.Config.RGB_565).build();

            inflater = LayoutInflater.from(activity);
            this.activity = activity;
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 32855, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported)
                return;
            // The object is the View returned by instantiateItem, so removing it detaches the
            // page.
            container.removeView((View) object);
        }

        private int getPosition(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32858, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else {
                // Example with looping on and 5 items: position 7 maps to 7 % 5 = 2. With looping
                // off the position is returned unchanged.
                return loopEnabled ? position % items.size() : position;
            }
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32856, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else {
                // Looping reports Integer.MAX_VALUE pages so swiping appears endless. Otherwise
                // the count equals the list size, which is 0 for an empty list.
                return loopEnabled ? Integer.MAX_VALUE : items.size();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 32859, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            } else {
                // The page is inflated without attaching it, then added to the container at index
                // 0 below.
                View galleryView = inflater.inflate(R.layout.common_item_pager_image, view, false);

                final PhotoView mPhotoView = (PhotoView) galleryView.findViewById(R.id.image);
                // A minimum scale of 1.0 stops the user from zooming out smaller than the fitted
                // image.
                mPhotoView.setMinimumScale(1.0f);
                mPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 32862, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported)
                            return;
                        // A tap on any page calls back into the owning activity's toggleControls.
                        activity.toggleControls();
                    }
                });
                final ProgressBar progressBar = (ProgressBar) galleryView.findViewById(R.id.loading);

                final ImageItem item = items.get(getPosition(position));
                // The large URL is first passed through GalleryUtil.getDestImgUrl. The page's
                // progress bar shows while loading and hides on either success or failure.
                CtripImageLoader.getInstance().displayImage(GalleryUtil.getDestImgUrl(item.largeUrl), mPhotoView, displayOptions, new DrawableLoadListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, ImageView view) {
                        if (PatchProxy.proxy(new Object[]{imageUri, view}, this, changeQuickRedirect, false, 32863, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported)
                            return;
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                        if (PatchProxy.proxy(new Object[]{imageUri, view, failReason}, this, changeQuickRedirect, false, 32864, new Class[]{String.class, ImageView.class, Throwable.class}, Void.TYPE).isSupported)
                            return;
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String pImageUri, ImageView pView, Drawable pLoadedImage) {
                        if (PatchProxy.proxy(new Object[]{pImageUri, pView, pLoadedImage}, this, changeQuickRedirect, false, 32865, new Class[]{String.class, ImageView.class, Drawable.class}, Void.TYPE).isSupported)
                            return;
                        progressBar.setVisibility(View.GONE);
                    }
                });
                view.addView(galleryView, 0);
                return galleryView;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 32860, new Class[]{View.class, Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else {
                // Pages are keyed by their own View, so the match is by the view itself.
                return view.equals(object);
            }
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No adapter state is saved, and restoreState ignores whatever it receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        public void setData(ArrayList<ImageItem> aItems) {
            if (PatchProxy.proxy(new Object[]{aItems}, this, changeQuickRedirect, false, 32857, new Class[]{ArrayList.class}, Void.TYPE).isSupported)
                return;
            // Replaces the backing list and rebuilds the pages. Because getItemPosition returns
            // POSITION_NONE, every existing page is recreated.
            items = aItems;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager drop and recreate every page on
            // notifyDataSetChanged. Deletion relies on this so a removed image does not stay on
            // screen.
            return POSITION_NONE;
        }
    }

    @Override
    public void onPositiveBtnClick(String idtentify) {
        if (PatchProxy.proxy(new Object[]{idtentify}, this, changeQuickRedirect, false, 32850, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // The dialog tag is not checked, so any positive click in a dialog handled here deletes
        // the current image. The guard skips deletion when the pager index is not below the
        // adapter count.
        ImageAdapter adapter = (ImageAdapter) imagePager.getAdapter();
        if (adapter.getCount() > 0 && adapter.getCount() > imagePager.getCurrentItem()) {
            ImageItem item = adapter.items.get(imagePager.getCurrentItem());
            // adapter.items is the same list as images, so removing from images also removes the
            // page's data.
            images.remove(item);
            adapter.notifyDataSetChanged();
            // Deleting the last image returns the empty list as the result and closes the screen.
            if (images.size() == 0) {
                resultIntent.putParcelableArrayListExtra("gallery_images", images);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                CommonUtil.showToast("删除成功");

                // show the image that is now on screen, not the removed one
                ImageItem currentItem = adapter.items.get(adapter.getPosition(imagePager.getCurrentItem()));
                titleView.setText(currentItem.name);
                // The header is rebuilt after notifyDataSetChanged, so it reflects the shortened
                // list. For example, deleting one of 5 images while on the 2nd shows "2/4", now
                // naming the image that followed.
                String originText = (adapter.getPosition(imagePager.getCurrentItem()) + 1) + "/" + adapter.items.size();
                String[] splitedStr = originText.split("/");
                SpannableString ss = new SpannableString(originText);
                ss.setSpan(new RelativeSizeSpan(18.0f), 0, splitedStr[0].length(), 0);
                ss.setSpan(new RelativeSizeSpan(10.0f), splitedStr[0].length(), originText.length(), 0);
                pageNumView.getBackground().setAlpha(100);
                pageNumView.setText(ss, TextView.BufferType.SPANNABLE);
                pageNumView.setTextColor(Color.WHITE);
                if (currentItem.description == null) {
                    currentItem.description = "";
                }
                descriptionView.setText(currentItem.description);
            }
        }
    }

    /**
     * Cancelling the confirm dialog leaves the images list unchanged.
     */
    @Override
    public void onNegtiveBtnClick(String idtentify) {
    }

}
