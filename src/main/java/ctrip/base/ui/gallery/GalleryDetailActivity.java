/*
 * Shows a full-screen, swipeable image viewer. The activity reads the image list and options from
 * its launch intent, groups the images into categories and passes the chosen list to the inner
 * ImageAdapter. The adapter builds one page per image, plus an optional trailing tips page. Each
 * page shows a small image first and then a large image or an SR result, and the final bitmap gets
 * a long-press menu to save, share or follow a decoded QR code. Page changes update the title,
 * counter and description, and drags from DragPhotoView dim and then close the window. Static
 * fields on Gallery are state shared with the launching code and are cleared in onDestroy, and the
 * last category choice goes back to the caller through categoryIntent.
 */
package ctrip.base.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.imkit.widget.ActionSheet;
import ctrip.android.basebusiness.utils.CtripNotchUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.bus.Bus;
import ctrip.android.ctmediatools.R;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.view.h5.util.H5Util;
import ctrip.base.ui.gallery.hiai.ImageResultListener;
import ctrip.base.ui.gallery.hiai.VersionBaseUtils;
import com.android.common.uk.co.senab.photoview.PhotoViewAttacher;
import ctrip.android.imkit.widget.gallery.CustomScrollingMovementMethod;
import ctrip.base.ui.gallery.util.GalleryLogUtil;
import ctrip.base.ui.gallery.util.GalleryUtil;
import ctrip.base.ui.gallery.util.QRScanDialogFragment;
import ctrip.base.ui.gallery.util.UriUtis;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShare.CTShareDataSourceListener;
import ctrip.business.share.CTShare.CTShareResult;
import ctrip.business.share.CTShare.CTShareResultListener;
import ctrip.business.share.CTShare.CTShareType;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the pager and its top and bottom bars. It listens for page changes, button clicks and the
 * drag gestures of each page's DragPhotoView. ImageAdapter is an inner class because it reads
 * hasEndTips and mMCDConfigSupport and calls back into setOnLongClickListener and onPhotoClick.
 */
@UIWatchIgnore
public class GalleryDetailActivity extends CtripBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, DragPhotoView.SlideDownListener {
    /**
     * Every method starts with a PatchProxy.proxy call keyed on this field. When the returned
     * result reports isSupported, that result is returned instead of running the body below, so
     * each body only runs when no replacement is registered.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the SharedPreferences file name that holds the one-time guide flag read in onCreate.
     */
    public static String GalleryDetailActivityTag = "GALLERYDETAILACTIVITYTAG";
    private ViewPager mViewPager;
    private TextView mTitleTextView;
    private TextView mPageNumTextView;
    private TextView mDescriptionTextView;
    private ArrayList<ImageItem> mImages;
    /**
     * Index of the page last passed to onPageSelected, in pager positions. onPageSelected compares
     * it with the new position to choose the turn direction. getCurImageItem, the title click
     * handler and the pager touch handler read it later.
     */
    private int mPosition;
    /**
     * Becomes true on the first touch of the pager. Page selections made in code before any touch
     * are therefore not logged as turns.
     */
    private boolean isHasTouch;
    /**
     * When true, the download button is hidden and the long-press sheet leaves out the save entry.
     */
    private boolean hideDownload;
    private View mDownLoadButton;
    private View mContentContainer;
    /**
     * Set by scrollToLastTip while the user drags past the last image. The pager touch listener
     * consumes it on ACTION_UP and then quits or snaps back, depending on scrollRightTipsType.
     */
    private boolean isCanJumpWhenUp;
    private ImageAdapter mImageAdapter;
    /**
     * True only when the option carries a non-empty scrollRightTips and a scrollRightTipsType.
     * When set, ImageAdapter.getCount adds one extra page for the tips.
     */
    private boolean hasEndTips; // 是否显示滑动到最后一张还可向右继续滑动的tips

    private GalleryDetailOption mGalleryDetailOption;

    /**
     * Parsed from the ShareDataList extra in initShareData. Null means there is no JSON share
     * data, which is why an empty array is turned into null there.
     */
    private JSONArray shareDataListJSONArray;

    private Bitmap mRightCustomBitmap;//右上角icon
    private ScrollView mScrollView;
    private LinearLayout linearLayout;
    private View mTitleArrowIv, mImgTitleLayout, mContentShadow;

    private FrameLayout mGalleryBottomBar;
    /**
     * Labels of the long-press menu entries. onItemSelected matches the chosen item against these
     * same strings, so editing a label changes both the shown text and the dispatch.
     */
    private static final String shareActionName = "分享";
    private static final String saveActionName = "保存图片";
    private static final String qrActionName = "识别图中二维码";
    private ImageView mIconCustom;
    private ViewGroup mIconCustomLayout;

    /**
     * Starts at 100 but onCreate overwrites it with 100 dip in pixels. onSlideDown divides the
     * drag offset by it. Because it is static, the last computed value is shared by all instances.
     */
    public static int SCROLL_HEIGHT = 100;
    private LinearLayout imageGuideView;
    private boolean hasOnResume;
    private long callTime;
    /**
     * Category names, with the all entry always at index 0, so categoryIndex 0 selects the full
     * list.
     */
    private ArrayList<String> categories;
    /**
     * Maps a category name to its images. A name without an entry falls back to mImages in
     * onCreate.
     */
    private HashMap<String, ArrayList<ImageItem>> mHashMap;
    private CategoryContainer mCategoryContainer;
    /**
     * onCategoryChange copies the last category choice from bundle into categoryIntent, and the
     * back key and back button return it with RESULT_OK. bundle also supplies the stored scroll
     * offset and index, as strings, to onConfigurationChanged.
     */
    private Intent categoryIntent = new Intent();
    private Bundle bundle = new Bundle();
    private View mBackButton, mShareButton, mImageAlbumBtn;
    private int categoryIndex = 0;
    private String requestPageId;

    private GalleryDetailCustomBaseView operationView;
    /**
     * When true, onClick and category changes are ignored.
     */
    private boolean mFullScreenMode = false;
    /**
     * Horizontal scroll of the category bar requested by the caller, applied a few milliseconds
     * after onCreate.
     */
    private int mGalleryScrollx = 0;
    private boolean mMCDConfigSupport;//是否启用小图SR处理

    /**
     * Installs the long-press menu on a loaded page. qrScanBitmap is the bitmap shown on the page,
     * either the large download or the SR result, and it is decoded again on every long press. A
     * null curImageItem leaves the view without a listener.
     */
    private void setOnLongClickListener(final ImageView imageView, final Bitmap qrScanBitmap, final ImageItem curImageItem) {
        if (PatchProxy.proxy(new Object[]{imageView, qrScanBitmap, curImageItem}, this, changeQuickRedirect, false, 31347, new Class[]{ImageView.class, Bitmap.class, ImageItem.class}).isSupported) {
            return;
        }
        if (curImageItem == null) {
            return;
        }
        imageView.setOnLongClickListener(new View.OnLongClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31362, new Class[]{View.class});
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }

                // The QR decode runs through Bus on the calling thread during the press, and its
                // duration goes to the debug log. Without a bitmap no sheet is built, and
                // returning false lets the press fall through.
                long currentTime = System.currentTimeMillis();
                //扫码图中的二维码,获取URL
                String qrUrl;
                if (qrScanBitmap != null) {
                    qrUrl = (String) Bus.callData(null, "qrcode/decodeBitmap2Url", qrScanBitmap);
                } else {
                    return false;
                }
                LogUtil.d("pageViewAdapter", "qr cost time = " + (System.currentTimeMillis() - currentTime));
                final ActionSheet mActionSheet = new ActionSheet(GalleryDetailActivity.this);
                // hasItem records whether any entry was added, and the sheet is shown only when
                // save, share or QR applies. Example: with hideDownload true, no share data and no
                // QR in the image, nothing is added, so false is returned and nothing appears.
                boolean hasItem = false;
                if (!hideDownload) {
                    hasItem = true;
                    mActionSheet.addMenuItem(saveActionName);
                }
                // Share appears only with JSON share data or a native share source. A share click
                // listener alone does not add this entry, even though showShareDialog would use it
                // first.
                if (getShareDataListJSONArray() != null || Gallery.nativeShareDataSourceListener != null) {
                    hasItem = true;
                    mActionSheet.addMenuItem(shareActionName);
                }
                if (!TextUtils.isEmpty(qrUrl)) {
                    hasItem = true;
                    mActionSheet.addMenuItem(qrActionName);
                } else {
                    if (!hasItem) return false;
                }

                mActionSheet.setCancelable(true);
                mActionSheet.setCanceledOnTouchOutside(true);
                mActionSheet.setMenuListener(new ActionSheet.MenuListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemSelected(int position, String item) {
                        if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 31363, new Class[]{int.class, String.class}).isSupported) {
                            return;
                        }
                        // Save dismisses the sheet before saving, and share opens the share flow
                        // before dismissing. Each branch records the chosen action through
                        // longClickActionLog. Any exception thrown while jumping from the decoded
                        // QR text is swallowed, so the viewer stays open.
                        if (saveActionName.equals(item)) {
                            mActionSheet.dismiss();
                            savePhotoAction(curImageItem);
                            longClickActionLog("download");
                        } else if (shareActionName.equals(item)) {
                            showShareDialog();
                            mActionSheet.dismiss();
                            longClickActionLog("share");
                        } else if (qrActionName.equals(item)) {
                            try {
                                String qrJson = qrUrl;
                                jumpFromQRcode(qrJson, GalleryDetailActivity.this);
                                longClickActionLog("qrcode");
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Closing the cancelable sheet without a choice, by touching outside or
                    // otherwise, is logged as cancel.
                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31364, new Class[0]).isSupported) {
                            return;
                        }
                        longClickActionLog("cancel");
                    }
                });
                mActionSheet.show();

                return true;
            }
        });
    }

    /**
     * 针对android p的适配
     */
    private void setSaftTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31360, new Class[0]).isSupported) {
            return;
        }
        // Goes full screen on every version. From Android P it also lays out under the status bar
        // and into a short-edge display cutout; any failure there is ignored, and the plain
        // full-screen flag still applies.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                //设置全屏
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            } catch (Exception e) {

            }
        }
        // The top bar padding must clear the cutout. A cached Gallery.safeInsetTop gives inset
        // plus 10 dip at once. Otherwise the status bar height minus 5 dip is used until the
        // asynchronous notch check reports an inset.
        final ViewGroup topLayout = (ViewGroup) findViewById(R.id.gallery_top_bar_ll);
        if (Gallery.safeInsetTop != null) {
            topLayout.setPadding(0, Gallery.safeInsetTop.intValue() + DeviceUtil.getPixelFromDip(10), 0, 0);
        } else {
            topLayout.setPadding(0, DeviceUtil.getStatusBarHeight(this) - DeviceUtil.getPixelFromDip(5), 0, 0);
            CtripNotchUtil.checkNotchScreen(GalleryDetailActivity.this, new CtripNotchUtil.NotchScreenCheckListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNotchScreenCheckResult(CtripNotchUtil.NotchScreenCheckResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 31365, new Class[]{CtripNotchUtil.NotchScreenCheckResult.class}).isSupported) {
                        return;
                    }
                    // Only a positive inset is cached on Gallery and applied, so later openings
                    // take the first branch directly. Example: an 80 px inset with 10 dip equal to
                    // 30 px gives a top padding of 110 px.
                    int safeInsetTop = result != null ? result.getSafeInsetTop() : 0;
                    if (safeInsetTop > 0) {
                        Gallery.safeInsetTop = safeInsetTop;
                        topLayout.setPadding(0, safeInsetTop + DeviceUtil.getPixelFromDip(10), 0, 0);
                    }
                }

                @Override
                public void onNotchScreenCheckException(CtripNotchUtil.NotchScreenCheckException throwableInfo) {
                }

                @Override
                public void onNotchScreenNotExist() {
                }
            });
        }
    }

    private void showRightCustomIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31331, new Class[0]).isSupported) {
            return;
        }
        // The icon comes from the base64 image in the rightCustomImageStrings extra. Without a
        // decoded bitmap the whole layout is GONE, so it takes no space in the bar.
        if (mRightCustomBitmap != null) {
            mIconCustom.setImageBitmap(mRightCustomBitmap);
            mIconCustomLayout.setVisibility(View.VISIBLE);
        } else {
            mIconCustomLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化分享的相关信息
     */
    private void initShareData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31328, new Class[0]).isSupported) {
            return;
        }
        // A missing extra leaves shareDataListJSONArray null, an empty array is reset to null, and
        // malformed JSON is caught and also gives null. Callers can therefore treat null as no
        // share data.
        try {
            String shareListJson = getIntent().getStringExtra("ShareDataList");
            if (shareListJson != null) {
                shareDataListJSONArray = new JSONArray(shareListJson);
                if (shareDataListJSONArray.length() == 0) {
                    shareDataListJSONArray = null;
                }
            }
        } catch (Exception e) {
            shareDataListJSONArray = null;
            e.printStackTrace();
        }

        // Must run before showRightCustomIcon in onCreate, which reads mRightCustomBitmap.
        String rightCustomImageStrings = getIntent().getStringExtra("rightCustomImageStrings");
        if (!TextUtils.isEmpty(rightCustomImageStrings)) {
            mRightCustomBitmap = GalleryUtil.base64ToBitmap(rightCustomImageStrings);
        }

    }

    // 竖屏时恢复分类栏及其滚动位置，横屏时隐藏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 31329, new Class[]{Configuration.class}).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // In portrait the bar is first rebuilt at categoryIndex, the launch category. If
        // onCategoryChange has stored a choice in bundle, the stored scroll offset and index,
        // parsed back from strings, replace it. Both strings are written together, so index is
        // present whenever scrollX is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mCategoryContainer.setVisibility(View.GONE);
        } else {
            mCategoryContainer.setCategorys(categories, categoryIndex);
            String scrollX = null;
            String index = null;
            try {
                scrollX = bundle.getString("scrollX");
                index = bundle.getString("index");
                LogUtil.d("CCScrollX", "" + scrollX);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCategoryContainer.setVisibility(View.VISIBLE);
            if (scrollX != null) {
                mCategoryContainer.setScrollX(Integer.parseInt(scrollX));
                mCategoryContainer.setCategorys(categories, Integer.parseInt(index));
            } else {
                mCategoryContainer.setScrollX(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31330, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        isSlideSwitch = false;
        // A missing intent, or an intent with no images in either the option or the gallery_images
        // extra, closes the page before any layout is set.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        callTime = System.currentTimeMillis();
        initShareData();
        // Values are read first from separate extras. When a GalleryDetailOption is present, its
        // fields replace all of them, including the images list, so the option always wins.
        mImages = intent.getParcelableArrayListExtra("gallery_images");
        if (intent.getSerializableExtra("GalleryDetailOption") != null) {
            mGalleryDetailOption = (GalleryDetailOption) intent.getSerializableExtra("GalleryDetailOption");
        }

        if ((mGalleryDetailOption == null || mGalleryDetailOption.images == null || mGalleryDetailOption.images.size() == 0) && (mImages == null || mImages.size() == 0)) {
            finish();
            return;
        }
        // gallery_index is the start page within the launch category's list and is clamped further
        // below.
        int index = intent.getIntExtra("gallery_index", 0);
        mGalleryScrollx = intent.getIntExtra("gallery_scrollx", 0);
        hideDownload = intent.getBooleanExtra("gallery_hide_download", false);
        categoryIndex = intent.getIntExtra("gallery_category_index", 0);
        requestPageId = intent.getStringExtra("requestPageId");
        if (mGalleryDetailOption != null) {
            index = mGalleryDetailOption.galleryIndex;
            mGalleryScrollx = mGalleryDetailOption.galleryScrollx;
            hideDownload = mGalleryDetailOption.hideDownload;
            categoryIndex = mGalleryDetailOption.categoryIndex;
            mImages = mGalleryDetailOption.images;
            requestPageId = mGalleryDetailOption.pageId;
            // hasEndTips needs both a non-empty tips text and a tips type. With only one of them,
            // no trailing page is added.
            hasEndTips = !TextUtils.isEmpty(mGalleryDetailOption.scrollRightTips) && mGalleryDetailOption.scrollRightTipsType != null;
        }
        setContentView(R.layout.common_activity_gallery_deatil);
        mCategoryContainer = (CategoryContainer) findViewById(R.id.categoryContainer);
        mBackButton = findViewById(R.id.back_btn);
        mShareButton = findViewById(R.id.icon_share);
        mImageAlbumBtn = findViewById(R.id.icon_img_album);
        mIconCustom = findViewById(R.id.icon_img_custom);
        mIconCustomLayout = findViewById(R.id.icon_img_custom_layout);
        mDownLoadButton = findViewById(R.id.icon_download);
        linearLayout = findViewById(R.id.contentContainer);
        imageGuideView = (LinearLayout) findViewById(R.id.gallery_guide_img);
        mGalleryBottomBar = (FrameLayout) findViewById(R.id.gallery_bottom_bar);
        mTitleArrowIv = findViewById(R.id.img_title_arrow_iv);
        mImgTitleLayout = findViewById(R.id.img_title_layout);
        mContentShadow = findViewById(R.id.img_content_shadow);
        // Must follow setContentView because it looks up the top bar view.
        setSaftTop();

        // 从GalleryDetailOption中获取当前CustomView并放入到当前的FramLayout中
        if (mGalleryDetailOption != null && mGalleryDetailOption.customViewClass != null) {
            // The class needs a constructor taking a Context. If that constructor is missing or
            // throws, or the instance is not a GalleryDetailCustomBaseView, operationView stays
            // null. The bottom bar then is not made visible here, and the shadow below is hidden.
            try {
                Object customView = mGalleryDetailOption.customViewClass.getDeclaredConstructor(new Class[]{Context.class}).newInstance(this);
                if (customView != null && customView instanceof GalleryDetailCustomBaseView) {
                    operationView = (GalleryDetailCustomBaseView) customView;
                    mGalleryBottomBar.addView(operationView);
                    mGalleryBottomBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                operationView = null;
                e.printStackTrace();
            }
        }
        if (operationView == null) {
            mContentShadow.setVisibility(View.GONE);
        } else {
            mContentShadow.setVisibility(View.VISIBLE);
        }
        try {
            // Share is offered when any of the three share sources exists: intent JSON, a native
            // share data source or a share click listener. The two static sources must be set on
            // Gallery before launch.
            if (getShareDataListJSONArray() == null && Gallery.nativeShareDataSourceListener == null && Gallery.onGalleryShareClickListener == null) {
                mShareButton.setVisibility(View.GONE);
            } else {
                mShareButton.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {

        }
        if (hideDownload) {
            mDownLoadButton.setVisibility(View.GONE);
        } else {
            mDownLoadButton.setVisibility(View.VISIBLE);
        }
        // The album button shows only when the caller registered Gallery.onClickImageAlbumBtn,
        // which onClick then invokes.
        if (Gallery.onClickImageAlbumBtn != null) {
            mImageAlbumBtn.setVisibility(View.VISIBLE);
        } else {
            mImageAlbumBtn.setVisibility(View.GONE);
        }
        showRightCustomIcon();
        mContentContainer = findViewById(R.id.contentContainer);

        mScrollView = (ScrollView) findViewById(R.id.scrollview);

        categories = new ArrayList<String>();
        // The all entry is added before parsing, so it always sits at index 0.
        categories.add("全部");
        HashMap<String, ArrayList<ImageItem>> hashMap = new HashMap<String, ArrayList<ImageItem>>();
        // Gallery.parseModle receives the image list, the category list and an empty map. The
        // launch category's images are then looked up by name in that map.
        Gallery.parseModle(mImages, categories, hashMap);
        mHashMap = hashMap;

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTitleTextView = (TextView) findViewById(R.id.title);
        mPageNumTextView = (TextView) findViewById(R.id.page_num);
        mDescriptionTextView = (TextView) findViewById(R.id.description);


        mViewPager.setOnPageChangeListener(this);


        // A category name with no map entry falls back to the full list, and an empty result
        // closes the page.
        ArrayList<ImageItem> imageItems = mHashMap.get(categories.get(categoryIndex));
        if (imageItems == null) {
            imageItems = mImages;
        }
        if (imageItems == null || imageItems.isEmpty()) {
            finish();
            return;
        }
        int size = imageItems.size();
        // Clamps the start index into the list. Example: index 7 with 5 images becomes 4, and -2
        // becomes 0.
        if (index < 0) {
            index = 0;
        } else if (index >= size) {
            index = size - 1;
        }
        int position = index;//当前item


        // mImageAdapter keeps the launch adapter. Category changes other than index 0 install new
        // adapters without updating this field, so code that needs the current list reads
        // mViewPager.getAdapter().
        mImageAdapter = new ImageAdapter(this, imageItems, mGalleryDetailOption);
        mViewPager.setAdapter(mImageAdapter);
        mViewPager.setCurrentItem(index);
        mPosition = index;
        // Keeps one page on each side alive, so at most three pages load images at the same time.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(GalleryView.PAGER_MARGIN);
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // In landscape the category bar is not filled here; onConfigurationChanged fills it on the
        // switch to portrait.
        if (ori != mConfiguration.ORIENTATION_LANDSCAPE) {//非横屏时显示分类
            mCategoryContainer.setCategorys(categories, categoryIndex);
        }
        mCategoryContainer.setOnCategoryChangeListener(new CategoryContainer.OnCategoryChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCategoryChange(String categoryName, int index) {

                if (PatchProxy.proxy(new Object[]{categoryName, new Integer(index)}, this, changeQuickRedirect, false, 31361, new Class[]{String.class, Integer.TYPE}).isSupported) {
                    return;
                }

                // Each change stores the index, the name and the bar's scroll offset as strings in
                // bundle and copies them into categoryIntent. Back returns that intent to the
                // caller, and onConfigurationChanged reads the bundle.
                if (mFullScreenMode) {
                    return;
                }

                bundle.putString("index", "" + index);
                bundle.putString("categoryName", "" + categoryName);
                bundle.putString("scrollX", "" + mCategoryContainer.getScrollX());
                LogUtil.d("CategoryChangeScrollX", "" + mCategoryContainer.getScrollX());
                categoryIntent.putExtras(bundle);
                // Index 0 reuses the launch adapter with the full list, and getItemPosition's
                // POSITION_NONE rebuilds every page. Other indexes get a fresh adapter for that
                // category's list. setAdapter moves the pager to page 0, so onPageSelected(0) is
                // called directly to refresh the title, counter and description.
                if (index == 0) {
                    mImageAdapter.setData(mImages);
                    mViewPager.setAdapter(mImageAdapter);
                } else {
                    mViewPager.setAdapter(new ImageAdapter(GalleryDetailActivity.this, mHashMap.get(categoryName), mGalleryDetailOption));
                }
                onPageSelected(0);
            }
        });
        // Runs on a later main-thread message, after onCreate has returned. It applies the
        // requested category bar scroll and fills the texts for the clamped start page.
        mCategoryContainer.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31366, new Class[0]).isSupported) {
                    return;
                }
                mCategoryContainer.scrollTo(mGalleryScrollx, 0);
                onPageSelected(position);
            }
        }, 5);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int orientation = defaultDisplay.getRotation();
        if (orientation != Surface.ROTATION_90) {
            orientation = defaultDisplay.getRotation();
        }

        // The guide shows only on the very first opening. The flag is written with commit straight
        // away, and the guide hides itself after 4000 ms, or earlier once a drag down passes 20
        // px. On later openings it is hidden at once.
        SharedPreferences sharedPreferences = getSharedPreferences(GalleryDetailActivityTag, 0);
        if (!sharedPreferences.getBoolean("has_show_gallery", false)) {
            imageGuideView.setVisibility(View.VISIBLE);
            Handler timerHandler = new Handler();
            timerHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31367, new Class[0]).isSupported) {
                        return;
                    }
                    setGuideViewInVisiable();
                }
            }, 4000);
            sharedPreferences.edit().putBoolean("has_show_gallery", true).commit();
        } else {
            setGuideViewInVisiable();
        }
        // Recomputed for the current density. At density 3 this is 300 px, the drag distance at
        // which onSlideDown reaches half opacity.
        SCROLL_HEIGHT = ResoucesUtils.getPixelFromDip(this, 100);

        // The description scrolls inside its own TextView through this movement method.
        // onPageSelected resets that scroll to the top on each page change.
        CustomScrollingMovementMethod scrollingMovementMethod = new CustomScrollingMovementMethod();
        scrollingMovementMethod.setOnTouchListener(new CustomScrollingMovementMethod.TouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTouch(TextView widget, MotionEvent event) {
                if (PatchProxy.proxy(new Object[]{widget, event}, this, changeQuickRedirect, false, 31368, new Class[]{TextView.class, MotionEvent.class}).isSupported) {
                    return;
                }
                int lineCount = widget.getLineCount();
            }
        });
        mDescriptionTextView.setMovementMethod(scrollingMovementMethod);
        // Taps on the description are reported with the current page and item through
        // sendGalleryDetailClickMsg, and requestPageId names the calling page.
        mDescriptionTextView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31369, new Class[]{View.class}).isSupported) {
                    return;
                }
                GalleryUtil.sendGalleryDetailClickMsg("ct_image_browser_description_text_click", mPosition, getCurImageItem(), requestPageId);
            }
        });
        // Every touch sets isHasTouch. On ACTION_UP after a drag past the last image, QUIT closes
        // the page with the bottom slide animation, and COMPLETE scrolls back to mPosition.
        // Returning false leaves the event to the ViewPager, so normal paging still works.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 31370, new Class[]{View.class, MotionEvent.class});
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                isHasTouch = true;
                if (event.getAction() == MotionEvent.ACTION_UP && isCanJumpWhenUp) {
                    isCanJumpWhenUp = false;
                    if (mGalleryDetailOption == null || !hasEndTips) {
                        return false;
                    }
                    if (mGalleryDetailOption.scrollRightTipsType == ScrollRightTipsType.QUIT) {
                        finish();
                        overridePendingTransition(R.anim.common_anim_gallery_bottom_in, R.anim.common_anim_gallery_bottom_out);
                    } else if (mGalleryDetailOption.scrollRightTipsType == ScrollRightTipsType.COMPLETE) {
                        mViewPager.setCurrentItem(mPosition, true);
                    }
                }
                return false;
            }
        });
        // mMCDConfigSupport is read once here, and image pages read it when they load to choose
        // the small-image SR path. VersionBaseUtils.init is called only when it is enabled.
        callLog();
        mMCDConfigSupport = VersionBaseUtils.isMCDConfigSupportSR();
        if (mMCDConfigSupport)
            VersionBaseUtils.init();
    }

    /**
     * Any tap on a photo, or on a page's error view, closes the viewer.
     */
    private void onPhotoClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31334, new Class[0]).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31327, new Class[0]).isSupported) {
            return;
        }
        // The custom bottom view is told about the destroy before the close is logged.
        if (operationView != null) {
            operationView.onActivityDestroy();
        }
        exitLog();
        super.onDestroy();
        // Only when the gallery was opened from a large image are the static share list, the
        // native share source, the business code and the album callback cleared. The share click
        // listener is always cleared, so a caller must set it again for each opening.
        if (Gallery.isShowGallaryFromLargeImage) {
            Gallery.hybridShareDataList = null;
            try {
                Gallery.nativeShareDataSourceListener = null;
            } catch (Throwable e) {

            }
            Gallery.galleryBusinessCode = null;
            Gallery.onClickImageAlbumBtn = null;
        }
        Gallery.onGalleryShareClickListener = null;
    }

    /**
     * 返回键：带回分类选择结果并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 31339, new Class[]{Integer.TYPE, KeyEvent.class});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Back on its first key event returns categoryIntent with RESULT_OK, the same as the back
        // button, so the caller receives the last category choice. Repeat events from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setResult(RESULT_OK, categoryIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 31335, new Class[]{int.class, float.class, int.class}).isSupported) {
            return;
        }
        scrollToLastTip(position, positionOffset, positionOffsetPixels);
    }

    /**
     * 判断是否已经滑动过最后一张，松手时是否需要跳转
     *
     * @param position 当前页索引
     * @param positionOffset 当前页偏移的百分比
     * @param positionOffsetPixels 当前页偏移的像素位置
     */
    private void scrollToLastTip(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 31346, new Class[]{int.class, float.class, int.class}).isSupported) {
            return;
        }
        // Decides from the drag offset whether releasing the finger should act. Both types need
        // the last image, at position size - 1, to be the page being dragged. QUIT needs an offset
        // of at least 70 dip minus the pager margin; at density 3, 70 dip is 210 px. COMPLETE
        // accepts any positive offset. Any other position clears the flag, so dragging back
        // cancels it.
        if (mGalleryDetailOption == null || !hasEndTips) {
            return;
        }
        // Reads the list from the adapter currently on the pager, since category changes can
        // replace it.
        ImageAdapter imageAdapter = (ImageAdapter) mViewPager.getAdapter();
        if (imageAdapter == null || imageAdapter.arrayList == null) {
            return;
        }
        int size = imageAdapter.arrayList.size();
        if (mGalleryDetailOption.scrollRightTipsType == ScrollRightTipsType.QUIT) {
            if (position == size - 1 && positionOffsetPixels >= DeviceUtil.getPixelFromDip(70) - GalleryView.PAGER_MARGIN) {
                isCanJumpWhenUp = true;
            } else {
                isCanJumpWhenUp = false;
            }
        } else if (mGalleryDetailOption.scrollRightTipsType == ScrollRightTipsType.COMPLETE) {
            if (position == size - 1 && positionOffsetPixels > 0) {
                isCanJumpWhenUp = true;
            } else {
                isCanJumpWhenUp = false;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 31336, new Class[]{int.class}).isSupported) {
            return;
        }
        // The turn is logged only after the user has touched the pager. A lower new index logs
        // forward, and any other index logs backward.
        if (isHasTouch) {
            if (mPosition > position) {
                turnLog("forward");
            } else {
                turnLog("backward");
            }
        }
        mPosition = position;
        try {
            ImageAdapter imageAdapter = (ImageAdapter) mViewPager.getAdapter();
            // In COMPLETE mode, selecting the trailing tips page scrolls back to the last image
            // with animation. That call fires onPageSelected again for the image, which fills the
            // texts, so this call returns early. In QUIT mode the tips page has no item, and the
            // lookup below throws and is caught.
            if (mGalleryDetailOption != null && hasEndTips && mGalleryDetailOption.scrollRightTipsType == ScrollRightTipsType.COMPLETE && position == imageAdapter.arrayList.size()) {//滑动到最后边缘，不通过setCurrentItem不会待有完全滑动过最后边缘的动画
                mViewPager.setCurrentItem(position - 1, true);
                return;
            }
            ImageItem imageItem = imageAdapter.arrayList.get(imageAdapter.getPosition(position));
            mTitleTextView.setText(imageItem.name == null ? "" : imageItem.name);
            // Builds the counter from the mapped index. Example: page 2 of 10 gives 3/10, and
            // split[0] is 3 with length 1. The number spans 0 to 1 at 17 dip, the slash spans 1 to
            // 2, and the total spans 2 to 5 at smaller, vertically centred sizes.
            String pageText = (imageAdapter.getPosition(position) + 1) + "/" + imageAdapter.arrayList.size();
            String[] split = pageText.split("/");

            SpannableString pageStr = new SpannableString(pageText);
            pageStr.setSpan(new AbsoluteSizeSpan(DeviceUtil.getPixelFromDip(17)), 0, split[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            pageStr.setSpan(new VerticalCenterSpan(DeviceUtil.getPixelFromDip(14.5f)), split[0].length(), split[0].length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            pageStr.setSpan(new VerticalCenterSpan(DeviceUtil.getPixelFromDip(12)), split[0].length() + 1, pageText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mPageNumTextView.setText(pageStr, TextView.BufferType.SPANNABLE);

            mPageNumTextView.setTextColor(0xffffffff);
            // A null description is replaced on the item itself, so later reads see an empty
            // string.
            if (imageItem.description == null) {
                imageItem.description = "";
            }
            // Resets the description's own scroll, so a new page does not start mid-text.
            mDescriptionTextView.scrollTo(0, 0);

            mDescriptionTextView.setText(imageItem.description);

            // A non-empty titleJumpUrl shows the arrow and makes the title tappable. The literal
            // ShowTitleArrow only reports the click to the caller, and any other value is opened
            // as a URL. Without a URL the listener is removed, so the previous page's handler
            // cannot fire.
            if (StringUtil.isNotEmpty(imageItem.titleJumpUrl)) {
                mTitleArrowIv.setVisibility(View.VISIBLE);
                mImgTitleLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31371, new Class[]{View.class}).isSupported) {
                            return;
                        }
                        if ("ShowTitleArrow".equalsIgnoreCase(imageItem.titleJumpUrl)) {
                            GalleryUtil.sendGalleryDetailClickMsg("ct_image_browser_title_text_click", mPosition, getCurImageItem(), requestPageId);
                        } else {
                            CTMediaToolsExternalApiProvider.openUrl(GalleryDetailActivity.this, imageItem.titleJumpUrl, null);
                        }
                        clickTitleLinkLog();
                    }
                });
            } else {
                mTitleArrowIv.setVisibility(View.GONE);
                mImgTitleLayout.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31358, new Class[0]).isSupported) {
            return;
        }
        super.onResume();
        // Logs the time from onCreate to the first onResume once per instance; later resumes skip
        // it.
        if (!hasOnResume) {
            hasOnResume = true;
            GalleryLogUtil.galleryDetailLogCallTime(callTime, getLogMap());
        }
    }

    @Override
    public void onSlideDown(int yOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(yOffset)}, this, changeQuickRedirect, false, 31342, new Class[]{int.class}).isSupported) {
            return;
        }
        // A drag of more than 20 px also hides the guide.
        if (yOffset > 20) {
            setGuideViewInVisiable();
        }
        // Window alpha falls linearly with the drag. With SCROLL_HEIGHT at 300 px, a yOffset of
        // 150 gives a rate of 0.5 and an alpha of 0.75; a yOffset of 300 gives 0.5.
        float rate = yOffset * 1.0f / SCROLL_HEIGHT;
        float alpah = 1 - rate / 2;
        dimBackground(alpah);
    }

    @Override
    public void onSlideUp(boolean needClearance, boolean needScaleDown) {
        if (PatchProxy.proxy(new Object[]{new Byte(needClearance ? (byte) 1 : (byte) 0), new Byte(needScaleDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31343, new Class[]{Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        // Either way, opacity returns to 1. The page closes with the bottom slide animation only
        // when the drag passed the threshold and needScaleDown is also set; otherwise the photo
        // stays.
        if (needClearance) {// 拖拽超过阈值（即下滑退出）
            dimBackground(1);
            if (needScaleDown) {
                finish();
                overridePendingTransition(R.anim.common_anim_gallery_bottom_in, R.anim.common_anim_gallery_bottom_out);
            }
        } else {
            dimBackground(1);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31333, new Class[]{View.class}).isSupported) {
            return;
        }
        // All buttons do nothing in full screen mode. The back button returns categoryIntent the
        // same way the back key does.
        if (mFullScreenMode) {
            return;
        }
        if (v.getId() == R.id.back_btn) {
            setResult(RESULT_OK, categoryIntent);
            finish();
        } else if (v.getId() == R.id.icon_share) {
            showShareDialog();
            actionLog("share");
        } else if (v.getId() == R.id.icon_download) {
            // Download indexes the list with getCurrentItem directly, which matches getPosition
            // while isInfiniteLoop is false.
            ImageAdapter imageAdapter = (ImageAdapter) mViewPager.getAdapter();
            ImageItem imageItem = imageAdapter.arrayList.get(mViewPager.getCurrentItem());
            savePhotoAction(imageItem);
            actionLog("download");
        } else if (v.getId() == R.id.icon_img_album) {
            // The album callback is a static set by the caller. The sidebar action is logged even
            // when the callback is missing.
            if (Gallery.onClickImageAlbumBtn != null) {
                Gallery.onClickImageAlbumBtn.onclick();
            }
            actionLog("sidebar");
        } else if (v.getId() == R.id.icon_img_custom_layout) {
            // The custom icon has no handling of its own; the click is only reported to the caller
            // with the current item.
            GalleryUtil.sendGalleryDetailClickMsg("ct_image_browser_right_custom_button_click", mPosition, getCurImageItem(), requestPageId);
        }
    }

    /**
     * Logs the opening both as a trace and through GalleryLogUtil, using one context map.
     */
    private void callLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31350, new Class[0]).isSupported) {
            return;
        }
        Map<String, Object> logContextMap = getLogMap();
        UBTLogUtil.logTrace("o_platform_imageview_call", (Map) logContextMap);
        GalleryLogUtil.galleryDetailLogCallPV(logContextMap);
    }

    /**
     * Sent from onDestroy before super.onDestroy runs.
     */
    private void exitLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31353, new Class[0]).isSupported) {
            return;
        }
        UBTLogUtil.logAction("c_platform_imageview_close", getLogMap());
    }

    /**
     * Reports long-press sheet choices, tagged with the chosen action: download, share, qrcode or
     * cancel.
     */
    private void longClickActionLog(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 31352, new Class[]{String.class}).isSupported) {
            return;
        }
        Map<String, Object> map = getLogMap();
        map.put("action", action);
        UBTLogUtil.logAction("c_platform_imageview_press", map);
    }

    /**
     * Reports top-bar button presses, tagged share, download or sidebar.
     */
    private void actionLog(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 31351, new Class[]{String.class}).isSupported) {
            return;
        }
        Map<String, Object> logContextMap = getLogMap();
        logContextMap.put("action", action);
        UBTLogUtil.logAction("c_platform_imageview_action", logContextMap);
    }

    /**
     * Reports page turns in the direction chosen by onPageSelected.
     */
    private void turnLog(String turn) {
        if (PatchProxy.proxy(new Object[]{turn}, this, changeQuickRedirect, false, 31355, new Class[]{String.class}).isSupported) {
            return;
        }
        Map<String, Object> logContextMap = getLogMap();
        logContextMap.put("turn", turn);
        UBTLogUtil.logAction("c_platform_imageview_page", logContextMap);
    }

    private void clickTitleLinkLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31354, new Class[0]).isSupported) {
            return;
        }
        UBTLogUtil.logAction("c_platform_imageview_title", getLogMap());
    }

    /**
     * Finds the current image and hands it to the first available share route. The order is: the
     * caller's share click listener, then the JSON share list, then the native share data source.
     * Nothing happens when the current page has no item, as on the trailing tips page, where the
     * list lookup throws and is caught. Every error in the method is swallowed.
     */
    public void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31341, new Class[0]).isSupported) {
            return;
        }
        try {
            ImageItem curImageItem = null;
            try {
                ImageAdapter imageAdapter = (ImageAdapter) mViewPager.getAdapter();
                curImageItem = imageAdapter.arrayList.get(mViewPager.getCurrentItem());
            } catch (Exception e) {
            }
            if (curImageItem == null) {
                return;
            }
            if (Gallery.onGalleryShareClickListener != null) {
                Gallery.onGalleryShareClickListener.onShareBtnClick(curImageItem);//回调使用
                return;
            }
            // Each share entry gets imageUrl set to the current large image URL. The objects are
            // changed in place inside shareDataListJSONArray, so the field keeps the URL of the
            // last image shared.
            if (getShareDataListJSONArray() != null) {
                JSONArray shareloop = null;
                shareloop = getShareDataListJSONArray();
                try {
                    for (int i = 0; i < shareloop.length(); i++) {
                        JSONObject sharedataJson = shareloop.optJSONObject(i);
                        sharedataJson.put("imageUrl", curImageItem.largeUrl);
                        shareloop.put(i, sharedataJson);
                    }
                } catch (Exception e) {
                }
                CTMediaToolsExternalApiProvider.callShareAction(GalleryDetailActivity.this, null, shareloop, Gallery.galleryBusinessCode, false, null);
            } else if (Gallery.nativeShareDataSourceListener != null) {
                final ImageItem finalImageItem = curImageItem;
                CTShare CTShare = new CTShare(GalleryDetailActivity.this, Gallery.galleryBusinessCode);
                CTShare.doCustomShare(new CTShareDataSourceListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public CTShareModel getShareModel(CTShareType ctShareType) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctShareType}, this, changeQuickRedirect, false, 31372, new Class[]{CTShareType.class});
                        if (proxy.isSupported) {
                            return (CTShareModel) proxy.result;
                        }
                        CTShareModel ctShareModel = Gallery.nativeShareDataSourceListener.getShareModel(ctShareType);
                        return new CTShareModel(ctShareModel.getTitle(), ctShareModel.getMessage(), ctShareModel.getWebpageUrl(), finalImageItem.largeUrl);
                    }
                }, new CTShareResultListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShareResultBlock(CTShareResult shareResult, CTShareType shareType, String message) {
                    }
                });
            }
        } catch (Throwable e) {

        }
    }

    private JSONArray getShareDataListJSONArray() {
        return shareDataListJSONArray;
    }

    /**
     * Builds pager pages from arrayList: one image page per item, plus a trailing tips page at
     * index arrayList.size() when hasEndTips is set. Pages are inflated fresh each time, saved
     * state is discarded, and getItemPosition makes every page rebuild on notifyDataSetChanged.
     */
    public class ImageAdapter extends PagerAdapter {
        /**
         * Stored under R.id.load_image_type on a photo once a large or SR bitmap is shown, so a
         * small image that arrives later does not replace it.
         */
        private static final String BIG_IMAGE_TAG = "big_image_tag";
        private static final String END_TAG = "end_tag";

        public static ChangeQuickRedirect changeQuickRedirect;
        public ArrayList<ImageItem> arrayList;
        private LayoutInflater inflater;
        /**
         * When true, the count becomes Integer.MAX_VALUE and positions wrap by modulo. While
         * false, pager positions map one to one onto arrayList.
         */
        private boolean isInfiniteLoop = false;
        private GalleryDetailActivity activity;
        private GalleryDetailOption mGalleryoption;//DetailOption

        ImageAdapter(GalleryDetailActivity galleryActivity, ArrayList<ImageItem> imageItems, GalleryDetailOption mGalleryoption) {
            inflater = LayoutInflater.from(galleryActivity);
            this.activity = galleryActivity;
            this.arrayList = imageItems;
            this.mGalleryoption = mGalleryoption;
        }

        /**
         * Used when the user returns to category 0. It relies on getItemPosition returning
         * POSITION_NONE, so existing pages are rebuilt with the new list.
         */
        public void setData(ArrayList<ImageItem> imageItems) {
            if (PatchProxy.proxy(new Object[]{imageItems}, this, changeQuickRedirect, false, 31377, new Class[]{ArrayList.class}).isSupported) {
                return;
            }
            this.arrayList = imageItems;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31374, new Class[0]);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // Example: 5 images with hasEndTips give 6 pages, the last one being the tips page;
            // without tips they give 5.
            return isInfiniteLoop ? Integer.MAX_VALUE : hasEndTips ? arrayList.size() + 1 : arrayList.size();
        }

        @Override
        public float getPageWidth(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 31376, new Class[]{int.class});
            if (proxy.isSupported) {
                return (float) proxy.result;
            }
            // The tips page takes a third of the pager width, so dragging past the last image
            // shows only a narrow strip.
            return position == arrayList.size() ? 1f / 3 : super.getPageWidth(position);
        }

        /**
         * Real item count without the tips page; a null list counts as 0.
         */
        public int getRelCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31375, new Class[0]);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            return arrayList != null ? arrayList.size() : 0;
        }

        private int getPosition(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 31378, new Class[]{int.class});
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // Example with wrapping enabled: position 12 over 5 items maps to 2.
            return isInfiniteLoop ? position % arrayList.size() : position;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 31385, new Class[]{View.class, Object.class});
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // Pages are keyed by their root view, which is the object instantiateItem returns.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 31373, new Class[]{ViewGroup.class, int.class, Object.class}).isSupported) {
                return;
            }
            container.removeView((View) object);
        }


        private View createEndTipsView(ViewGroup container) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 31380, new Class[]{ViewGroup.class});
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            View view = inflater.inflate(R.layout.common_item_pager_image_endtips_layout, container, false);
            TextView endTipsTv = (TextView) view.findViewById(R.id.end_tips_tv);
            // Left padding is 15 dip minus the pager margin, floored at 0 so a large margin cannot
            // give negative padding. Example: 45 px minus a 10 px margin gives 35 px.
            int endPadding = DeviceUtil.getPixelFromDip(15) - GalleryView.PAGER_MARGIN;
            endPadding = endPadding < 0 ? 0 : endPadding;
            view.setPadding(endPadding, 0, 0, 0);
            // mGalleryoption is not null here, because instantiateItem builds this page only when
            // it is set.
            endTipsTv.setText(mGalleryoption.scrollRightTips);
            view.setTag(END_TAG);//结束提示页的tag
            return view;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 31379, new Class[]{ViewGroup.class, int.class});
            if (proxy.isSupported) {
                return proxy.result;
            }
            // The tips page is built only at index arrayList.size() with hasEndTips and an option
            // present; every other index is an image page.
            if (position == arrayList.size() && hasEndTips && mGalleryoption != null) {
                View endTipsView = createEndTipsView(view);
                view.addView(endTipsView, 0);
                return endTipsView;
            }

            View imageLayout = inflater.inflate(R.layout.common_item_pager_image, view, false);

            final View loadErroView = imageLayout.findViewById(R.id.load_erro_view);
            View reloadBtn = imageLayout.findViewById(R.id.image_reload_btn);
            final DragPhotoView photoView = (DragPhotoView) imageLayout.findViewById(R.id.image);
            final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
            final ImageItem imageItem = arrayList.get(getPosition(position));
            // The activity receives the drag callbacks, and a minimum scale of 1 keeps zoom from
            // going below the fitted size.
            photoView.setDownListener(activity);
            photoView.setMinimumScale(1);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onViewTap(View view, float x, float y) {
                    if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 31386, new Class[]{View.class, Float.TYPE, Float.TYPE}).isSupported) {
                        return;
                    }
                    activity.onPhotoClick();
                }
            });
            // Tapping the error view closes the viewer, like tapping a photo; only the reload
            // button retries.
            loadErroView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31387, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    activity.onPhotoClick();
                }
            });
            // Reload retries only the large image and skips the small image and SR steps.
            reloadBtn.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31388, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    loadLargeBitmap(imageItem, progressBar, loadErroView, photoView);
                }
            });
            loadImage(imageItem, progressBar, loadErroView, photoView);
            // Added at index 0 of the pager's children. The returned view is the key that
            // isViewFromObject checks.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        /**
         * POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
         * which setData depends on.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Nothing is saved or restored, so pages are always rebuilt from arrayList.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }


        /**
         * Chooses how one page loads its image. With a small URL and SR enabled, the small image
         * is shown first and SR is tried on it; a failure or an unsupported size falls back to the
         * large download. Otherwise the large download starts at once, alongside the small one
         * when a small URL exists.
         */
        private void loadImage(final ImageItem imageItem, final View progressBar, final View loadErroView, final DragPhotoView photoView) {
            if (PatchProxy.proxy(new Object[]{imageItem, progressBar, loadErroView, photoView}, this, changeQuickRedirect, false, 31381, new Class[]{ImageItem.class, View.class, View.class, DragPhotoView.class}).isSupported) {
                return;
            }
            // Hides the error view and shows progress, so a page starts clean even after an
            // earlier failure.
            loadErroView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            final boolean isBarCodeUserAble = StringUtil.isNotEmpty(imageItem.smallUrl) && mMCDConfigSupport;//下载完成并允许识别，识别失败或识别为空则再请求大图去识别

            if (StringUtil.isNotEmpty(imageItem.smallUrl)) {
                CtripImageLoader.getInstance().loadBitmap(imageItem.smallUrl, getSmallDisplayImageOptions(), new ImageLoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadingStarted(String imageUri, ImageView view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, ImageView view, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{imageUri, view, throwable}, this, changeQuickRedirect, false, 31389, new Class[]{String.class, ImageView.class, Throwable.class}).isSupported) {
                            return;
                        }
                        // A failed small load starts the large download only on the SR path,
                        // because the other path has already started it below.
                        if (isBarCodeUserAble) {
                            loadLargeBitmap(imageItem, progressBar, loadErroView, photoView);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, ImageView view, final Bitmap loadedImage) {
                        if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 31390, new Class[]{String.class, ImageView.class, Bitmap.class}).isSupported) {
                            return;
                        }
                        // The small bitmap is shown only if no large or SR bitmap is on this view
                        // yet, judged by the tag that onLoadLargeComplete sets.
                        String fullImageTabTag = String.valueOf(photoView.getTag(R.id.load_image_type));
                        final boolean hasLoadFullImage = BIG_IMAGE_TAG.equals(fullImageTabTag);

                        if (!hasLoadFullImage) {
                            photoView.setImageBitmap(loadedImage);
                        }

                        if (isBarCodeUserAble) {
                            // A null bitmap, or a size that VersionBaseUtils rejects, goes
                            // straight to the large download.
                            boolean isSizeSupport = loadedImage != null && VersionBaseUtils.isImageSizeSupport(loadedImage.getWidth(), loadedImage.getHeight());
                            if (isSizeSupport) {
                                VersionBaseUtils.startSR(loadedImage, new ImageResultListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void success(final ImageResult result) {
                                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 31391, new Class[]{ImageResult.class}).isSupported) {
                                            return;
                                        }
                                        // The SR result arrives on a listener and moves to the UI
                                        // thread before touching views. It is used as the large
                                        // image, so no large download follows, and the QR decode
                                        // works on the SR bitmap.
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void run() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31393, new Class[0]).isSupported) {
                                                    return;
                                                }
                                                logLoadImageResult(true, imageItem.largeUrl, "", true, imageItem.smallUrl, loadedImage);
                                                onLoadLargeComplete(imageItem, progressBar, loadErroView, photoView, result.getBitmap());
                                            }
                                        });
                                    }

                                    @Override
                                    public void failed(final String code) {
                                        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 31392, new Class[]{String.class}).isSupported) {
                                            return;
                                        }
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void run() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31394, new Class[0]).isSupported) {
                                                    return;
                                                }
                                                // Code 0 is not logged as a failure, but every
                                                // failure still falls back to the large download.
                                                if (!("0".equals(code))) {
                                                    logLoadImageResult(false, imageItem.largeUrl, code, true, imageItem.smallUrl, loadedImage);
                                                }
                                                loadLargeBitmap(imageItem, progressBar, loadErroView, photoView);
                                            }
                                        });
                                    }
                                });
                            } else {
                                loadLargeBitmap(imageItem, progressBar, loadErroView, photoView);
                            }
                        }
                    }
                });
            }
            // Without SR the large image always loads, even while a small one is loading. The
            // BIG_IMAGE_TAG check keeps a slower small image from covering it.
            if (!isBarCodeUserAble) {
                loadLargeBitmap(imageItem, progressBar, loadErroView, photoView);
            }
        }

        /**
         * Downloads largeUrl with the large options. All three callbacks update the progress bar,
         * error view and photo of the page that started the load.
         */
        private void loadLargeBitmap(final ImageItem imageItem, final View progressBar, final View loadErroView, final DragPhotoView photoView) {
            if (PatchProxy.proxy(new Object[]{imageItem, progressBar, loadErroView, photoView}, this, changeQuickRedirect, false, 31382, new Class[]{ImageItem.class, View.class, View.class, DragPhotoView.class}).isSupported) {
                return;
            }
            CtripImageLoader.getInstance().loadBitmap(imageItem.largeUrl, getLargeDisplayImageOptions(), new ImageLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadingStarted(String imageUri, ImageView view) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view}, this, changeQuickRedirect, false, 31395, new Class[]{String.class, ImageView.class}).isSupported) {
                        return;
                    }
                    // Makes the spinner visible again when a retry follows a failure that hid it.
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView view, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, throwable}, this, changeQuickRedirect, false, 31396, new Class[]{String.class, ImageView.class, Throwable.class}).isSupported) {
                        return;
                    }
                    // A failure is logged with the throwable's message, or empty text when there
                    // is none, and then the error view is shown.
                    logLoadImageResult(false, imageItem.largeUrl, throwable != null ? throwable.getMessage() : "", false, imageItem.smallUrl, null);
                    onLoadLargeFailed(imageItem, progressBar, loadErroView, photoView);
                }

                @Override
                public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 31397, new Class[]{String.class, ImageView.class, Bitmap.class}).isSupported) {
                        return;
                    }
                    logLoadImageResult(true, imageItem.largeUrl, "", false, imageItem.smallUrl, null);
                    onLoadLargeComplete(imageItem, progressBar, loadErroView, photoView, loadedImage);
                }
            });
        }

        /**
         * The shared end point of both the large download and a successful SR run.
         */
        private void onLoadLargeComplete(ImageItem imageItem, View progressBar, View loadErroView, DragPhotoView photoView, Bitmap loadedImage) {
            if (PatchProxy.proxy(new Object[]{imageItem, progressBar, loadErroView, photoView, loadedImage}, this, changeQuickRedirect, false, 31383, new Class[]{ImageItem.class, View.class, View.class, DragPhotoView.class, Bitmap.class}).isSupported) {
                return;
            }
            photoView.setTag(R.id.load_image_type, BIG_IMAGE_TAG);//标记已加载大图，避免之后加载完成的小图覆盖大图
            progressBar.setVisibility(View.GONE);
            loadErroView.setVisibility(View.GONE);
            photoView.setImageBitmap(loadedImage);
            // The photo gets its long-press menu only once a large or SR bitmap is shown, and that
            // bitmap is the one decoded for QR codes.
            GalleryDetailActivity.this.setOnLongClickListener(photoView, loadedImage, imageItem);

        }

        /**
         * Called only when the large download fails. It clears the photo and shows the error view,
         * whose reload button calls loadLargeBitmap again.
         */
        private void onLoadLargeFailed(ImageItem imageItem, View progressBar, View loadErroView, DragPhotoView photoView) {
            if (PatchProxy.proxy(new Object[]{imageItem, progressBar, loadErroView, photoView}, this, changeQuickRedirect, false, 31384, new Class[]{ImageItem.class, View.class, View.class, DragPhotoView.class}).isSupported) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            // Clears both the bitmap and the drawable, so no earlier small image stays behind the
            // error view.
            photoView.setImageBitmap(null);
            photoView.setImageDrawable(null);
            loadErroView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the alpha of the whole activity window. onSlideDown lowers it as the photo is dragged,
     * and onSlideUp sets it back to 1.
     */
    public void dimBackground(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 31344, new Class[]{float.class}).isSupported) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * 隐藏引导图
     */

    public void setGuideViewInVisiable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31345, new Class[0]).isSupported) {
            return;
        }
        // INVISIBLE keeps the guide's layout space, unlike GONE.
        imageGuideView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the item at mPosition, or null when there is no adapter or mPosition is past the
     * list, as on the tips page. Click reports use this item.
     */
    private ImageItem getCurImageItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31359, new Class[0]);
        if (proxy.isSupported) {
            return (ImageItem) proxy.result;
        }
        ImageItem imageItem = null;
        try {
            ImageAdapter imageAdapter = (ImageAdapter) mViewPager.getAdapter();
            imageItem = imageAdapter.arrayList.get(imageAdapter.getPosition(mPosition));
        } catch (Exception e) {
            imageItem = null;
        }
        return imageItem;
    }

    /**
     * Builds a new map on every call, so callers can add keys without affecting other logs. Every
     * log carries the business code and the mode page.
     */
    private Map<String, Object> getLogMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31356, new Class[0]);
        if (proxy.isSupported) {
            return (Map<String, Object>) proxy.result;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("biztype", Gallery.galleryBusinessCode);
        map.put("mode", "page");
        return map;
    }

    /**
     * 大图加载配置
     *
     * @return
     */
    private DisplayImageOptions getLargeDisplayImageOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31337, new Class[0]);
        if (proxy.isSupported) {
            return (DisplayImageOptions) proxy.result;
        }
        // Large images are cached on disk and in memory, decoded as ARGB_8888, fitted to the view
        // and limited to three times the screen in each dimension. Example: a 1080 by 2340 screen
        // allows up to 3240 by 7020.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(null);
        builder.showImageOnFail(null);
        builder.showImageOnLoading(null);
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.setStaticImage(true);
        builder.setBitmapConfig(Bitmap.Config.ARGB_8888);
        builder.setScaleType(ImageView.ScaleType.FIT_CENTER);
        builder.setImageResizeOptions(new ImageResizeOptions(DeviceUtil.getScreenWidth() * 3, DeviceUtil.getScreenHeight() * 3));
        builder.setUbtMapData(GalleryHelper.getImageDownloadExtLog(Gallery.galleryBusinessCode));
        return builder.build();

    }

    private DisplayImageOptions getSmallDisplayImageOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31338, new Class[0]);
        if (proxy.isSupported) {
            return (DisplayImageOptions) proxy.result;
        }
        // Uses the same caching and fit as the large options, but with no fixed bitmap config or
        // resize limit.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(null);
        builder.showImageOnFail(null);
        builder.showImageOnLoading(null);
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.setStaticImage(true);
        builder.setScaleType(ImageView.ScaleType.FIT_CENTER);
        builder.setUbtMapData(GalleryHelper.getImageDownloadExtLog(Gallery.galleryBusinessCode));
        return builder.build();

    }

    /**
     * Saving goes to GalleryHelper with the item the caller picked: the current page for the
     * button, or the long-pressed page for the menu.
     */
    private void savePhotoAction(final ImageItem imageItem) {
        if (PatchProxy.proxy(new Object[]{imageItem}, this, changeQuickRedirect, false, 31332, new Class[]{ImageItem.class}).isSupported) {
            return;
        }
        GalleryHelper.savePhotoAction(this, imageItem);
    }

    /**
     * Adds the outcome, the SR flag, both URLs, the error text and the device model to the log
     * map. Small bitmap sizes appear only when the SR path passes its bitmap. Success is reported
     * to GalleryLogUtil, failure only when it is not an SR failure, and every result is also
     * traced.
     */
    private void logLoadImageResult(boolean isSuccess, String largeUrl, String errorMessage, boolean isBarCode, String smallUrl, Bitmap mBitmap) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), largeUrl, errorMessage, new Byte(isBarCode ? (byte) 1 : (byte) 0), smallUrl, mBitmap}, this, changeQuickRedirect, false, 31357, new Class[]{boolean.class, String.class, String.class, boolean.class, String.class, Bitmap.class}).isSupported) {
            return;
        }
        Map<String, Object> logMap = getLogMap();
        logMap.put("isSuccess", isSuccess ? "1" : "0");
        logMap.put("isbarcode", isBarCode ? "1" : "0");
        logMap.put("imageurl", largeUrl);
        logMap.put("smallurl", smallUrl);
        logMap.put("errormessage", errorMessage);
        logMap.put("mode", "page");
        logMap.put("device_model", DeviceUtil.getDeviceModel());
        if (mBitmap != null) {
            logMap.put("smallBitmapWidth", mBitmap.getWidth());
            logMap.put("smallBitmapHeight", mBitmap.getHeight());
        }
        if (isSuccess) {
            GalleryLogUtil.galleryDetailLogLoadSuccess(logMap);
        } else {
            if (isBarCode == false) {
                GalleryLogUtil.galleryDetailLogLoadFail(logMap);
            }
        }
        UBTLogUtil.logTrace("o_gallery_load_image", logMap);
    }

    /**
     * Maps the display rotation to an ActivityInfo orientation after working out the natural
     * orientation. Rotation 0 or 180 on a tall screen, or 90 or 270 on a wide one, means a natural
     * portrait device. Example: a phone at ROTATION_90 with 2340 by 1080 pixels counts as natural
     * portrait and gives SCREEN_ORIENTATION_LANDSCAPE.
     */
    private int getScreenOrientation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31340, new Class[0]);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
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
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    LogUtil.e("TAG",
                            "Unknown screen orientation. Defaulting to " +
                                    "portrait.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            // A natural landscape device, or a square screen, lands here, so rotation 0 is
            // landscape and rotation 90 is portrait.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    LogUtil.e("TAG",
                            "Unknown screen orientation. Defaulting to " +
                                    "landscape.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    /**
     * Routes decoded QR text by the type UriUtis reports. Links whose lowercased path contains
     * /qr/scan/normal, and that are neither external nor illegal, get client details appended as a
     * base64 JSON query: build id, version name, client id and user auth.
     */
    private void jumpFromQRcode(String qrcodeUrl, Activity activity) {
        if (PatchProxy.proxy(new Object[]{qrcodeUrl, activity}, this, changeQuickRedirect, false, 31348, new Class[]{String.class, Activity.class}).isSupported) {
            return;
        }
        if (activity == null)
            return;
        UriUtis.UriType type = UriUtis.obtainUriTypeFromQrcode(qrcodeUrl);
        // 扫码普通链接时附带客户端信息
        boolean isQRScan = false;
        try {
            // Parsing uses the lowercased text, so the path check ignores case. A null path makes
            // contains throw, which is caught and treated as not a scan link.
            Uri uri = Uri.parse(qrcodeUrl.toLowerCase());
            String path = uri.getPath();
            isQRScan = path.contains("/qr/scan/normal");
        } catch (Exception e) {
            isQRScan = false;
        }
        if (type == UriUtis.UriType.EXTERNAL_HTTP || type == UriUtis.UriType.ILLEGAL) {
            isQRScan = false;
        }
        if (isQRScan) {
            JSONObject json = new JSONObject();
            try {
                json.put("buildId", ctrip.android.basebusiness.env.Package.getPackageBuildID());
                json.put("versionCode", 0);
                json.put("versionName", H5Util.getAppVersion(activity));
                json.put("cid", ClientID.getClientID());
                json.put("auth", CTMediaToolsExternalApiProvider.getUserAuth());
                String base64 = Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT);
                qrcodeUrl += "?" + base64;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (type) {
            case INNER:
                // An inner link without the scheme prefix checked here takes its target from the
                // base64 UTF-8 value of its app_open_url query, which replaces qrcodeUrl before
                // the jump.
                if (!qrcodeUrl.startsWith("ctrip://")) {
                    Uri uri = Uri.parse(qrcodeUrl);
                    Map map = CtripURLUtil.getValueMap(uri);
                    String appOpenUrl = (String) map.get("app_open_url");

                    String valueString = appOpenUrl;
                    try {
                        byte[] byteArray = Base64.decode(valueString, Base64.DEFAULT);
                        qrcodeUrl = new String(byteArray, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
                UriUtis.jump4SchemeCtrip(qrcodeUrl);
                break;
            case INNER_HTTP:
                UriUtis.jump4SchemeHTTP(activity, qrcodeUrl);
                break;
            // External web links open only through a confirmation dialog of the uri type.
            case EXTERNAL_HTTP:
                showJumpDialog(qrcodeUrl, "dialog_type_uri", activity);
                break;
            case CRN:
                UriUtis.jump4CRN(activity, qrcodeUrl);
                break;

            case ILLEGAL:
                // Text with the prefix checked here goes to UBTMobileAgent; any other illegal text
                // is shown in a plain-text dialog.
                if (qrcodeUrl.startsWith("ctrip-ubt://")) {
                    UBTMobileAgent.getInstance().processURL(qrcodeUrl);
                } else {
                    showJumpDialog(qrcodeUrl, "dialog_type_plain", activity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Configures the dialog with its type and the QR text before showing it.
     */
    private void showJumpDialog(String qrcodeUrl, String dialog_type_plain, Activity activity) {
        if (PatchProxy.proxy(new Object[]{qrcodeUrl, dialog_type_plain, activity}, this, changeQuickRedirect, false, 31349, new Class[]{String.class, String.class, Activity.class}).isSupported) {
            return;
        }
        QRScanDialogFragment qrScanDialogFragment = new QRScanDialogFragment();
        qrScanDialogFragment.setDialogType(dialog_type_plain);
        qrScanDialogFragment.setQrCode(qrcodeUrl);
        // The dialog needs a support fragment manager, so an activity that is not a
        // FragmentActivity shows nothing.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            qrScanDialogFragment.show(fragmentActivity.getSupportFragmentManager());
        }
    }
}
