/*
 * Shows a swipeable full-screen preview of album images and lets the user select the current
 * image, toggle the original-image flag, open the image editor and finish the selection. The image
 * list and start position come from the PicPreViewListener. The selection itself lives in the host
 * PicSelectActivity's AlbumConfig.checkedImages, and the current page is tracked by mPosition,
 * mNowImageInfo and isSelected, which onPageSelected keeps in step. Finishing usually starts a
 * HandlerThread that turns each checked image into an ImagePickerImageInfo (thumbnail, compressed
 * copy, metadata) and posts the list to the main-thread mHandler, which hands it to the activity.
 * getPositionInListView and jumpToPage translate between pager indexes and the positions used by
 * the album grid and the selected-image strip.
 */
package ctrip.business.pic.album.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.editor.IImageEditor;
import ctrip.base.ui.mediatools.styleimpl.editor.ImageEditorManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.ui.adapter.PreViewSelectImageAdapter;
import ctrip.business.pic.album.ui.base.AlbumBaseFragment;
import ctrip.business.pic.album.utils.AIbumImageUtils;
import ctrip.business.pic.album.utils.AIbumInfoUtil;
import ctrip.business.pic.album.utils.AlbumGalleryHelper;
import ctrip.business.pic.album.utils.CheckDoubleClick;
import ctrip.business.pic.album.utils.DensityUtils;
import ctrip.business.pic.album.utils.ImageGetMetadataUtil;
import ctrip.business.pic.album.widget.PicSelectNextButtonWidget;
import ctrip.business.pic.edit.data.CTImageEditImageModel;
import com.android.common.photo.utils.ImagePickerUtil;
import ctrip.business.plugin.model.ImageEditParams;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片预览
 */
public class PicPreViewFragment extends AlbumBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, PreViewSelectImageAdapter.ItemPostionGeter {

    /**
     * Message codes read by mHandler: START shows the progress view, RESULT delivers the result
     * list and EXCEPTION removes the progress view and shows a toast. Any other code, such as the
     * -1 sent by selectResult, falls to the default case and only removes the progress view.
     */
    private static final int WHAT_MSG_START = 0;
    private static final int WHAT_MSG_RESULT = 1;
    private static final int WHAT_MSG_EXCEPTION = 3;
    public static final String TAG = "PicPreViewFragment";
    /**
     * Argument key read in onCreate to seed the original-image toggle; it defaults to false when
     * absent.
     */
    public static final String PARAM_ORIGIN_STATE = "origin_image_state";
    /**
     * Cast from getActivity() in onCreate; crop, edit and result calls go through it.
     */
    private PicSelectActivity selectActivity; // 主的activity
    /**
     * Read in initView. When false, every pager index is shifted by one to get the list position,
     * leaving room for the take-photo cell.
     */
    private boolean isHideTakePhoto; // 是否隐藏第一个位置的拍照按钮
    private ViewPager preview_viewpager;
    private PreViewAdapter mPageAdapter;
    private HandlerThread thread;
    /**
     * Slots for the previous, current and next image around the start page; initViews fills a slot
     * only when that neighbour exists.
     */
    private ImageView[] mNowImageViews = new ImageView[3];
    private RecyclerView selectImagesView;
    /**
     * Images shown by the pager, taken from the listener; when null the pager has zero pages.
     */
    private ArrayList<ImageInfo> mImageInfos;
    /**
     * Pager index of the current page, not the list-view position; convert it with
     * getPositionInListView before reporting it outward.
     */
    private int mPosition;
    private View mSelectView;
    private int completeCount = 0;
    private boolean isMaxConutOne = false;
    /**
     * Whether the header and edit bar are shown; tapping an image flips it unless click-select
     * mode is on.
     */
    private boolean isHeadShow = true;
    private View preview_title_back_btn;
    private FrameLayout preview_select_panel;
    private TextView preview_tv_select;
    private TextView toEditBtn;
    private ViewGroup toEditBtnParent;
    private TextView toEditBtn2;
    private ViewGroup toEditBtnParent2;
    /**
     * Mirrors whether mNowImageInfo is in checkedImages; onPageSelected, selectPic and
     * onRemoveCheckedImageItem keep it updated.
     */
    private boolean isSelected = false;
    private LinearLayout preview_header;
    /**
     * Image on the current page; replaced by an empty ImageInfo when the list is null or the start
     * index is out of range.
     */
    private ImageInfo mNowImageInfo;
    /**
     * Image views currently attached to the pager. instantiateItem adds each one with its pager
     * index as tag and destroyItem removes it, so tag lookups and reloads only touch live pages.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    private View mSelectLayout;
    private IconFontView mSelectIconView;
    private TextView mSelectTv;
    private PicSelectNextButtonWidget mNextWidget;
    /**
     * Holds the current state of the original-image toggle, not only the first one: each click
     * flips it and setResultPics copies it into every result as selectOriginImage.
     */
    private boolean originImageInitState = false;//第一次选中原图角标初始状态
    private View mOriginLayout;
    private IconFontView mOriginIconView;
    private TextView mOriginTv;
    private PreViewSelectImageAdapter selectImageAdapter;
    private OnOriginCheckedStateChangedListener originCheckedStateChangedListener;
    private PicPreViewListener preViewListener;

    /**
     * True when the previewed list has the same size as checkedImages. In that case it is treated
     * as a preview of the selected images, and list positions are read from each
     * ImageInfo.position instead of being computed.
     */
    private boolean useCheckedImages = false;
    /**
     * 创建预览用的ImageView
     */
    public ImageView getNowImageView() {
        // A new view is built on each call; FIT_CENTER keeps the whole image visible inside the
        // page.
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    // 刷新预览页图片
    public void refreshImages() {
        // The adapter is null until initViews creates it, so an early call does nothing.
        if (mPageAdapter != null) {
            mPageAdapter.notifyDataSetChanged();
        }
    }

    private void addNowImage() {
        // Turns the current page into the only selected image. Single-max mode uses this before
        // results are built. The list position is stored first so the entry still maps to its grid
        // cell.
        mNowImageInfo.position = getPositionInListView(mPosition);
        getAlbumConfig().checkedImages.clear();
        getAlbumConfig().checkedImages.add(mNowImageInfo);
        // Keeps the selected-image strip in step with the replaced checked list.
        resetSelectItems();
    }

    private void changeItemSelectedState(boolean selected) {
        // The strip is refreshed first so its highlight follows the current image. The icon then
        // takes the theme colour and one icon-font code when selected, and light grey with another
        // code when not.
        selectImageAdapter.notifyDataSetChanged();
        mSelectIconView.setTextColor(selected ?
                getAlbumConfig().getThemecolor() :
                Color.parseColor("#EEEEEE"));
        mSelectIconView.setCode(selected ?
                "\ued1e" :
                "\uee35");
    }

    private void changeOriginActionSelectedState(boolean selected) {
        // Only the colour shows the toggle state. The listener is told on each call, including the
        // initial call from initViews.
        mOriginIconView.setTextColor(selected ?
                getAlbumConfig().getThemecolor() :
                Color.parseColor("#EEEEEE"));

        if (originCheckedStateChangedListener != null) {
            originCheckedStateChangedListener.onOriginStateChanged(selected);
        }
    }

    private void changePreviewTvSelectedStatus(ImageInfo info) {
        // A non-null info shows its selection number inside a filled circle. Null clears the text
        // and draws an empty circle with a 1dp white stroke. The accessibility description of the
        // panel is switched to match in both cases.
        if (info != null) {
            preview_tv_select.setTextColor(
                    MediaToolsResourceManager
                            .getInstance()
                            .getPicSelectCountTextColor(
                                    preview_tv_select.getContext()));
            preview_tv_select.setBackground(CTMediaToolsDrawableUtil.createOvalDrawable(MediaToolsResourceManager
                    .getInstance()
                    .getPicSelectSelectCircleColor(
                            preview_tv_select.getContext()
                    )));
            // The label comes from AlbumConfig, which knows the image's place in the selection
            // order.
            String content = getAlbumConfig().getSelectorNumber(info);
            preview_tv_select.setText(content);

            CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(preview_select_panel, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectedTextData()));
        } else {
            preview_tv_select.setText("");
            preview_tv_select.setBackground(CTMediaToolsDrawableUtil.createOvalDrawableWithStroke(
                    MediaToolsResourceManager
                            .getInstance()
                            .getPicSelectUnselectCircleColor(
                                    preview_tv_select.getContext()
                            ),
                    Color.WHITE,
                    DeviceUtil.getPixelFromDip(1f)
            ));

            CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(preview_select_panel, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnSelectedTextData()));
        }
    }

    /**
     * 判断图片是否带透明通道，并且将透明底设置成白底
     * @param origin
     * @return
     */
    private static Bitmap createWhiteBGBitmapIfPNG(Bitmap origin){
        try {
            if ( origin.hasAlpha() ){
                // Copying to RGB_565 drops the alpha channel. The canvas is painted white and the
                // original is drawn on top, so transparent pixels end up white. Bitmaps without
                // alpha, and any failure while copying, return the original bitmap.
                Bitmap outBitmap= origin.copy(Bitmap.Config.RGB_565,true);

                Canvas canvas = new Canvas(outBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(origin,0,0,null);
                return outBitmap ;
            }
        }catch(Exception e){

        }

        return origin;
    }

    private void selectPic() {
        // Toggles selection of the current page. Removal needs isSelected true and the image
        // present in the config; adding needs both false. If the flag and the list disagree,
        // neither branch runs, but the icon refresh, the listener callback and the next-button
        // update below still do.
        if (isSelected && getAlbumConfig().hasContains(mNowImageInfo)) {
            isSelected = false;
            LogUtil.e(TAG, "selectPic mNowImageInfo.position==" + mNowImageInfo.position);
            LogUtil.e(TAG, "selectPic mPosition==" + mPosition);
            // The stored list position is refreshed from the current page before the image is
            // removed from the config and from the strip.
            mNowImageInfo.position = getPositionInListView(mPosition);
            getAlbumConfig().removeImage(mNowImageInfo);
            selectImageAdapter.remove(mNowImageInfo);
            changePreviewTvSelectedStatus(null);
        } else if (!isSelected && !getAlbumConfig().hasContains(mNowImageInfo)) {
            //这里判断选中的图片是否为支持的图片类型
            boolean isSupportType = AIbumInfoUtil.isSupportImg(mNowImageInfo.allPath);
            if (!isSupportType) {
                if (getResources() != null) {
                    CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnspportImageData()));
                }
                return;
            }

            // Example: with a maximum of 9 and 9 already checked, the max tip is shown and
            // selection stops here.
            if (getAlbumConfig().checkedImages.size() >= getAlbumConfig().getMaxCount()) {
                CTMediaToolsExternalApiProvider.showToast(getAlbumConfig().getMaxTip());
                return;
            }

            isSelected = true;
            mNowImageInfo.position = getPositionInListView(mPosition);
            getAlbumConfig().checkedImages.add(mNowImageInfo);
            selectImageAdapter.add(mNowImageInfo);
            changePreviewTvSelectedStatus(mNowImageInfo);
        }

        changeItemSelectedState(isSelected);

        LogUtil.e(TAG, "imageInfo.position=选中图片回调=" + mPosition);
        // Reports the list-view position rather than the pager index, so the grid can locate the
        // same image.
        preViewListener.itemClick(getPositionInListView(mPosition));

        // The next button is enabled only while something is checked, and it shows the current
        // count; with nothing checked it shows 0.
        if (getAlbumConfig().checkedImages.size() > 0) {
            setNextClickable(true);
            setNextText(getAlbumConfig().getFinishText(), getAlbumConfig().checkedImages.size());
        } else {
            setNextClickable(false);
            setNextText(getAlbumConfig().getFinishText(), 0);
        }
    }

    private void selectResult() {
        // Runs on the worker thread posted by nextStep. Crop mode applies when a cut config exists
        // and there is exactly one result or the maximum count is 1. In single-max mode it crops
        // the current page image even if nothing is checked; otherwise it crops the first result.
        // Without cropping, single-max mode first replaces the selection with the current image
        // and rebuilds the results; the list is then posted as a RESULT message.
        try {
            ArrayList<ImagePickerImageInfo> resPics = setResultPics();

            // The -1 code reaches the default case on the main thread and removes the progress
            // view before cropping or delivery.
            mHandler.sendEmptyMessage(-1);

            // 强制裁切逻辑，如果有裁切配置，则选择图片之后跳转裁切页
            if (getAlbumConfig().getCutConfig() != null && (resPics.size() == 1 || isMaxConutOne)) {
                if (isMaxConutOne) {
                    if(mNowImageInfo != null) {
                        selectActivity.cropImageFromAlbum(mNowImageInfo);
                        selectActivity.logAllSelected(Collections.singletonList(mNowImageInfo));
                    }
                } else if (resPics.size() > 0) {
                    ImagePickerImageInfo imageInfo = resPics.get(0);
                    selectActivity.cropImageFromAlbum(imageInfo);
                }
            } else {
                if (isMaxConutOne) {
                    // Runs on the worker thread; resetSelectItems detects this and posts the strip
                    // update to the UI thread.
                    addNowImage();
                    resPics = setResultPics();
                }

                LogUtil.e(TAG, "获取图片==回调" + resPics.size());

                Message message = new Message();
                message.what = WHAT_MSG_RESULT;
                message.obj = resPics;
                mHandler.sendMessage(message);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable while building results becomes an EXCEPTION message, so the main
            // thread drops the progress view and shows a fetch-failure toast.
            mHandler.sendEmptyMessage(WHAT_MSG_EXCEPTION);
            try {
                // The worker looper is stopped on this path, and a failure to stop it is ignored.
                thread.quit();
            } catch (Exception ignored) {
            };
        }

    }

    private ArrayList<ImagePickerImageInfo> setResultPics() {
        // Builds one result per checked image, in checkedImages order.
        ArrayList<ImagePickerImageInfo> resPics = new ArrayList<ImagePickerImageInfo>();

        for (ImageInfo info : getAlbumConfig().checkedImages) {
            ImagePickerImageInfo imageInfo = new ImagePickerImageInfo();
            //如果没编辑图片路径存在，或者为空，则还是用原始图片路径， 否则用编辑图片的路径
            imageInfo.originImagePath = StringUtil.emptyOrNull(info.editPath) ? info.allPath : info.editPath ;

            String outputFileName = AlbumGalleryHelper.getFileName(imageInfo.originImagePath);
            // Example: if getFileName yields "a.jpg", the thumbnail goes to the temp folder as
            // thumbnail_a.jpg and the compressed copy as scaled_a.jpg. Images with the same file
            // name therefore share these paths.
            String thumbImagePath = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH + File.separator + "thumbnail_" + outputFileName;
            String imagePath = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH + File.separator + "scaled_" + outputFileName;
            imageInfo.selectOriginImage = originImageInitState;
            try {
                // im渠道使用单独的缩略图创建方法
                if(StringUtil.emptyOrNull(getAlbumConfig().getBuChannel()) == false
                        && getAlbumConfig().getBuChannel().equals("im")) {
                    imageInfo.thumbnailPath = AIbumImageUtils.createThumbnail(imageInfo.originImagePath, thumbImagePath);
                }
                else {
                    imageInfo.thumbnailPath = ImagePickerUtil.createThumbnail(imageInfo.originImagePath, thumbImagePath, 100);
                }

                // 按最大返回文件大小压缩，失败时返回原图
                imageInfo.imagePath = AIbumImageUtils.compressImageIfFailReturnOriginImage(imageInfo.originImagePath, imagePath, getAlbumConfig().getMaxReturnImageFileSize());
            } catch (Throwable e) {
                // A failure here is only logged, and the image is still added with whatever paths
                // were set before the error.
                e.printStackTrace();
            }

            imageInfo.creationDate = info.dateTakenTime;
            imageInfo.modificationDate = info.modifiedTime;
            imageInfo.originalFileName = info.displayName;
            imageInfo.localIdentifier = info.getLocalIdentifier();
            imageInfo.index = info.index;
            // The location is read from the EXIF data of the unedited file, even when an edited
            // path is returned.
            imageInfo.coordinate = AIbumImageUtils.getCoordinateFromExif(info.allPath);

            // Original dimensions come from the source file and output dimensions from the
            // compressed file; when metadata can't be read, those fields keep their defaults.
            ImageGetMetadataUtil.ImageData originalData = ImageGetMetadataUtil.getImageMetadata(imageInfo.originImagePath);
            if (originalData != null) {
                imageInfo.originalWidth = originalData.width;
                imageInfo.originalHeight = originalData.height;
            }

            ImageGetMetadataUtil.ImageData outputData = ImageGetMetadataUtil.getImageMetadata(imageInfo.imagePath);
            if (outputData != null) {
                imageInfo.width = outputData.width;
                imageInfo.height = outputData.height;
            }

            resPics.add(imageInfo);
        }
        return resPics;
    }

    /**
     * Bound to the main looper, so messages sent from the worker thread are handled on the UI
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case WHAT_MSG_EXCEPTION:
                    removeProcessView();
                    CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getFetchImageFailData()));
                    break;


                case WHAT_MSG_START:
                    // Skips the progress view when the fragment is no longer attached.
                    if (getActivity() != null) {
                        showProcessView(false, "", false, false, false, "", null);
                    }
                    break;
                case WHAT_MSG_RESULT:
                    ArrayList<ImagePickerImageInfo> resPics = new ArrayList<>();
                    // The obj is the list built by selectResult; the activity receives it and
                    // closes the picker.
                    resPics = (ArrayList<ImagePickerImageInfo>) msg.obj;
                    selectActivity.imageSelectedCallbackAndClose(resPics);
                    break;
                default:
                    removeProcessView();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 强制上传时的图片处理，暂为空实现
     */
    void uploadImage(ArrayList<String> originImagePathList, String buChanel, boolean isPublic, boolean needFullImagePath) {
    }

    public void setNextText( String text , int count){
        // Sets the label and the count shown on the next button.
        mNextWidget.setShowText( text ,  count  );
    }
    public void setNextClickable(boolean clickable) {
        // Clickable styling depends on the album theme as well as the flag.
        mNextWidget.setWidgetClickable(getAlbumConfig().getAlbumTheme(), clickable);
    }

    private void nextStep() {
        // Logs every checked image before any route is taken.
        if (selectActivity != null) {
            selectActivity.logAllSelected(getAlbumConfig().checkedImages);
        }
        // With a multi-image edit config, the edit page opens instead of returning results: with
        // only the current image when the maximum count is 1, otherwise with the whole checked
        // list.
        if(getAlbumConfig().getMultipleImagesEditConfig() != null){
            removeProcessView();
            if(selectActivity == null) return;

            if (isMaxConutOne){
                ArrayList<ImageInfo> selectList = new ArrayList<>();
                if(mNowImageInfo != null) {
                    selectList.add(mNowImageInfo);
                }
                selectActivity.openMultipleImagesEditPage( (List)selectList );
            }else {
                selectActivity.openMultipleImagesEditPage( (List)getAlbumConfig().checkedImages);
            }
            return;
        }

        // Forced-upload mode: crops when a cut config exists and exactly one image is checked;
        // otherwise passes the original paths to uploadImage. With nothing checked it is handled
        // as a failure.
        if (getAlbumConfig().isForceUpload() == 1) {
            if (getAlbumConfig().checkedImages != null && getAlbumConfig().checkedImages.size() > 0) {
                // 指定了裁切后上传，并且只选中了一张图片
                if (getAlbumConfig().getCutConfig() != null && getAlbumConfig().checkedImages.size() == 1) {
                    selectActivity.cropImageFromAlbum(getAlbumConfig().checkedImages.get(0));
                } else {
                    ArrayList<String> originPathList = new ArrayList<String>();
                    for (ImageInfo info : getAlbumConfig().checkedImages) {
                        originPathList.add(info.allPath);
                    }
                    uploadImage(originPathList, getAlbumConfig().getBuChannel(), getAlbumConfig().isPublic(), getAlbumConfig().isNeedPicInfo());
                }
            } else {
                // 没有选中图片，按失败处理
                mHandler.sendEmptyMessage(WHAT_MSG_EXCEPTION);
            }
        } else {
            // START is queued on the main looper before the worker exists, so the progress view is
            // shown before the worker's later -1 message removes it.
            mHandler.sendEmptyMessage(WHAT_MSG_START);

            // 创建新线程进行图片处理
            thread = new HandlerThread("pic");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    selectResult();
                }
            });
        }
    }

    // 给预览图片上的按钮添加点击事件，方便设置隐藏和显示的统一触发
    private View.OnClickListener titleListener = new View.OnClickListener() {

        // In click-select mode, tapping the image toggles selection. Otherwise it hides or shows
        // the header and the edit bar, choosing the same edit container that showEditBtn picks
        // from the original-image option.
        @Override
        public void onClick(View v) {
            if (getAlbumConfig().isClickSelect()) {
                selectPic();
                return;
            }

            if (isHeadShow) {
                isHeadShow = false;
                preview_header.setVisibility(View.GONE);
                toEditBtnParent.setVisibility(View.GONE);
                toEditBtnParent2.setVisibility(View.GONE);
            } else {
                isHeadShow = true;
                preview_header.setVisibility(View.VISIBLE);
                if (getAlbumConfig().isShowOriginImageAction()) {
                    toEditBtnParent.setVisibility(View.VISIBLE);
                    toEditBtnParent2.setVisibility(View.GONE);
                } else {
                    toEditBtnParent.setVisibility(View.GONE);
                    toEditBtnParent2.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Caches the host activity and reads the initial original-image state from the arguments.
        super.onCreate(savedInstanceState);
        selectActivity = (PicSelectActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            originImageInitState = bundle.getBoolean(PicPreViewFragment.PARAM_ORIGIN_STATE, false);
        }
    }


    public boolean isSupportCreationTemplate() {
        // Returns false when no listener has been set.
        if (null != preViewListener) {
            return preViewListener.isSupportCreationTemplate();
        }

        return false;
    }

    public AlbumConfig getAlbumConfig() {
        // When the fragment is detached, a fresh empty AlbumConfig is returned on each call, so
        // changes made to it are not kept anywhere.
        if (getActivity() != null) {
            return ((PicSelectActivity) getActivity()).getAlbumConfig();
        }
        return new AlbumConfig();
    }

    private ImageView findImageViewByPosition(int position) {
        // Matches views by their tag parsed as an int. A tag that fails to parse ends the whole
        // search with null, as does a missing match.
        try {
            for (ImageView view : imageViews) {
                Object objTag = view.getTag();
                if (Integer.parseInt(String.valueOf(objTag)) == position) {
                    return view;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private DisplayImageOptions getImageOptions(boolean isGif) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Loading, empty and failed states all show a transparent drawable, so nothing flashes
        // behind the image.
        builder.showImageOnLoading(new ColorDrawable(Color.TRANSPARENT));
        builder.showImageForEmptyUri(new ColorDrawable(Color.TRANSPARENT));
        builder.showImageOnFail(new ColorDrawable(Color.TRANSPARENT));
        // Decoded images are kept only in memory, not on disk.
        builder.cacheInMemory(true).cacheOnDisk(false);
        // 防止内存消耗过大
        builder.setBitmapConfig(Bitmap.Config.RGB_565);
        builder.setTapToRetryEnabled(false);
        // GIFs are loaded as non-static images; everything else is loaded static.
        if (isGif) {
            builder.setStaticImage(false);
        } else {
            builder.setStaticImage(true);
        }
        return builder.build();
    }

    /**
     * 动态加载对应的照片
     *
     * @param imageView
     * @param position
     */
    private void loadImage(ImageView imageView, int position) {
        // Path priority is editPath, then allPath, then thumbPath. Example: allPath empty,
        // thumbPath "t.jpg" and editPath "e.jpg" loads "e.jpg".
        ImageInfo info = mImageInfos.get(position);
        if (info == null) {
            return;
        }
        String path = info.allPath;
        if (StringUtil.emptyOrNull(path)) {
            path = info.thumbPath;
        }
        if (!TextUtils.isEmpty(info.editPath)) {
            path = info.editPath;
        }

        CtripImageLoader.getInstance().displayImage(CTMediaToolsUtil.getLocalImgUrl(path), imageView,
                getImageOptions(AIbumInfoUtil.isGif(info)));
    }

    /**
     * 是否可以编辑图片：路径不为空，文件存在，并且不是gif
     * @param temp
     * @return
     */
    public static boolean isCanEditType(ImageInfo temp) {
        // Returns false for a null image, an empty path, a file missing on disk or a GIF.
        boolean isGif = AIbumInfoUtil.isGif(temp);
        if (temp == null || TextUtils.isEmpty(temp.allPath) || !new File(temp.allPath).exists() || isGif) {
            return false; // 不存在图片或是gif，不允许编辑
        }
        return true;
    }

    /**
     * 打开图片编辑页
     *
     * @param temp
     */
    private void toEditImage(ImageInfo temp) {
        // 如果已编辑过，则原始路径优先读取编辑图片路径
        String originPath = StringUtil.isNotEmpty(temp.editPath) ? temp.editPath : temp.allPath;
        ImageEditParams imageEditParams = new ImageEditParams();
        imageEditParams.originImagePath = originPath;
        imageEditParams.biztype = getAlbumConfig().getBuChannel();
        imageEditParams.ext = getAlbumConfig().getExt();
        imageEditParams.source = getAlbumConfig().getSource();
        // Only the first returned model is used, and only when it has a non-empty edited path.
        ImageEditorManager.getInstance().openImageEditor(getActivity(), imageEditParams, false, new IImageEditor.OpenImageEditCallback() {
            @Override
            public void onResult(ArrayList<CTImageEditImageModel> imageList) {
                CTImageEditImageModel model = null;
                if (imageList != null && imageList.size() != 0) {
                    model = imageList.get(0);
                }

                if (model != null && StringUtil.isNotEmpty(model.getEditImagePath())) {
                    mNowImageInfo.editPath = model.getEditImagePath();
                    // 已选中时先取消再重新选中，以刷新选中数据
                    if (isSelected) {
                        selectPic();
                        selectPic();
                    } else {
                        selectPic();
                    }

                    // Every attached page is reloaded so the edited path appears, and the listener
                    // is told which list cell to refresh.
                    reloadAllImageViews();
                    if (preViewListener != null) {
                        preViewListener.reloadListItemImage(getPositionInListView(mPosition));
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public View initView(View inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar placeholder is tinted with 70% black.
        View view = layoutInflater().inflate(R.layout.common_pic_select_preview, null);
        setStatusBarHeight(view.findViewById(R.id.pic_select_preview_status_bar_height), CTMediaToolsUtil.getColorByResId(getContext(),R.color.cmt_black_a70));

        // Both flags must be set before initImageData, because getPositionInListView reads
        // isHideTakePhoto; initImageData in turn must run before initViews, which reads the image
        // list, mPosition and mNowImageInfo.
        isHideTakePhoto = getAlbumConfig().isHideTakePhoto();
        isMaxConutOne = getAlbumConfig().getMaxCount() == 1;
        initImageData();
        initViews(view);

        if (preViewListener != null) {
            // Tells the listener the preview is now on screen.
            preViewListener.onShowing();
        }

        return view;
    }

    public int getImageCount() {
        // Returns 0 when no listener is set.
        if (preViewListener != null) {
            return preViewListener.getImageCount();
        }
        return 0;
    }

    public ArrayList<ImageInfo> getImages() {
        // Returns null without a listener, which leaves the pager empty.
        if (preViewListener != null) {
            return preViewListener.getImages();
        }
        return null;
    }

    public int getImagePosition() {
        // The start pager index; returns 0 without a listener.
        if (preViewListener != null) {
            return preViewListener.getImagePosition();
        }
        return 0;
    }

    @Override
    public String getPageCode() {
        // Page code used for logging.
        return "widget_img_preview";
    }

    /**
     * 初始化相册图片获取
     */
    private void initImageData() {
        mImageInfos = getImages();
        // Only the size comparison decides this: an album preview with exactly as many images as
        // are checked is also treated as the checked list.
        useCheckedImages = (mImageInfos != null && getAlbumConfig().checkedImages != null
                && mImageInfos.size() == getAlbumConfig().checkedImages.size()); // 判断是否是来自选中图片的列表

        mPosition = getImagePosition();
        LogUtil.e("PicSelectActivity", "initImageData==" + mPosition);
        mSelectView = getView();

        if (mImageInfos == null) {
            mNowImageInfo = new ImageInfo();
        } else {
            try {
                // An out-of-range start index falls back to an empty ImageInfo rather than
                // failing.
                mNowImageInfo = mImageInfos.get(mPosition);
            } catch (Exception e) {
                e.printStackTrace();
                // 位置越界时作为保护
                mNowImageInfo = new ImageInfo();
            }
        }

        // 用于日志上报的数据
        if (mNowImageInfo != null) {
            // Stores the list position and album name for the logging data.
            mNowImageInfo.index = getPositionInListView(mPosition);
            mNowImageInfo.album = getCurrentSelectedAlbumName(); // 记录图片所属相册
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Run after 500 ms so the pager has had time to attach the start page's view; if
                // no view carries that tag, null is passed.
                CTMediaToolsAccessibilityUtil.requestViewAccessibilityFocus(findImageViewByPosition(mPosition));
            }
        },500);
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initViews(View view) {
        ImageView backView = (ImageView) view.findViewById(R.id.preview_title_back_icon);
        // The back icon resource comes from the resource manager for this context.
        backView.setImageResource(MediaToolsResourceManager.getInstance().getWhiteBackIconResId(backView.getContext()));

        selectImagesView = (RecyclerView) view.findViewById(R.id.pic_preview_selected_images);
        mSelectLayout = view.findViewById(R.id.pic_preview_select_layout);
        mSelectIconView = (IconFontView) view.findViewById(R.id.pic_preview_select_choose);
        mSelectTv = (TextView) view.findViewById(R.id.pic_preview_select);
        mSelectTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectTextData()));
        mOriginLayout = view.findViewById(R.id.pic_preview_origin_image_layout);
        mOriginIconView = (IconFontView) view.findViewById(R.id.pic_preview_origin_image_choose);
        mOriginTv = (TextView)view.findViewById(R.id.pic_preview_origin_image);
        mOriginTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getOriginImageTextData()));
        // The original-image toggle is made visible only when the option is on, and its listener
        // then receives the initial state.
        if (getAlbumConfig().isShowOriginImageAction()) {
            mOriginLayout.setVisibility(View.VISIBLE);
            changeOriginActionSelectedState(originImageInitState);
        }
        // 图片预览栏
        preview_viewpager = (ViewPager) view.findViewById(R.id.preview_viewpager);
        // 隐藏的标题栏
        preview_header = (LinearLayout) view.findViewById(R.id.preview_header);
        preview_title_back_btn = view.findViewById(R.id.preview_title_back_btn);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(preview_title_back_btn,  MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getBackTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(preview_title_back_btn);

        mNextWidget = (PicSelectNextButtonWidget) view.findViewById(R.id.preview_select_image_next_widget);
        // The button starts at 0; the selection checks below set its final state.
        setNextText( getAlbumConfig().getFinishText(), 0 );

        preview_select_panel = (FrameLayout) view.findViewById(R.id.preview_select_panel);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(preview_select_panel, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUnSelectedTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(preview_select_panel);
        preview_tv_select = (TextView) view.findViewById(R.id.preview_tv_select);
        // Starts as unselected and is corrected further down when the current image is already
        // checked.
        changePreviewTvSelectedStatus(null);

        toEditBtn = (TextView) view.findViewById(R.id.preview_select_to_edit_btn);
        toEditBtn.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(toEditBtn);
        toEditBtnParent = (ViewGroup) view.findViewById(R.id.preview_select_to_edit_parent);
        toEditBtn2 = (TextView) view.findViewById(R.id.preview_select_to_edit_btn_2);
        toEditBtn2.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(toEditBtn2);
        toEditBtnParent2 = (ViewGroup) view.findViewById(R.id.preview_select_to_edit_parent_2);

        // Single-select-and-preview mode hides the select panel and enables next even when nothing
        // is checked.
        if (getAlbumConfig().isAllowSingleSelectAndPreview()) {
            preview_select_panel.setVisibility(View.GONE);
            setNextClickable(true);
        } else {
            // When the original-image action is shown, the numbered select panel is hidden.
            if (getAlbumConfig().isShowOriginImageAction()) {
                preview_select_panel.setVisibility(View.GONE);
            } else {
                preview_select_panel.setVisibility(View.VISIBLE);
            }

            // 如果初始已经选择了图片，更新状态
            if (getAlbumConfig().checkedImages.size() > 0) {
                setNextClickable(true);
                setNextText( getAlbumConfig().getFinishText(), getAlbumConfig().checkedImages.size());
            } else {
                setNextClickable(false);
                setNextText( getAlbumConfig().getFinishText(), 0);
            }
        }

        // The adapter receives the pager and this fragment, so tapping a strip item can call
        // jumpToPage and map positions.
        selectImageAdapter = new PreViewSelectImageAdapter(selectImagesView, preview_viewpager,this);
        selectImagesView.setAdapter(selectImageAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(selectImagesView.getContext(),LinearLayoutManager.HORIZONTAL, false);
        selectImagesView.setLayoutManager(mLayoutManager);
        // Selected items in the strip are decorated with the theme colour and a 4dp size.
        selectImagesView.addItemDecoration(new SelectImageDecoration(getAlbumConfig().getThemecolor() , DensityUtils.dp2px(selectImagesView.getContext() , 4)));

        preview_title_back_btn.setOnClickListener(this);
        preview_select_panel.setOnClickListener(this);
        mNextWidget.setOnClickListener(this);

        // The previous slot is filled only when there is a page before the start, and the next
        // slot only when an image exists after it.
        if(mPosition != 0) {
            mNowImageViews[0] = (getNowImageView());
        }

        mNowImageViews[1]=(getNowImageView());

        if( mImageInfos !=null && mImageInfos.size() > mPosition+1 ){
            mNowImageViews[2] = (getNowImageView());
        }

        // The selected state of the start page is set here directly instead of waiting for a
        // page-change callback.
        if (getAlbumConfig().checkedImages.contains(mNowImageInfo)) {
            changePreviewTvSelectedStatus(mNowImageInfo);
            isSelected = true;
        }

        // The strip is filled from checkedImages before the current item's icon state is applied.
        resetSelectItems();
        changeItemSelectedState(isSelected);

        mPageAdapter = new PreViewAdapter();
        preview_viewpager.setAdapter(mPageAdapter);
        preview_viewpager.addOnPageChangeListener(this);
        // The adapter is attached first so the pager can open directly at the chosen image.
        preview_viewpager.setCurrentItem(mPosition);
        preview_viewpager.setClickable(true);

        mSelectLayout.setOnClickListener(this);
        mOriginLayout.setOnClickListener(this);

        // 是否显示编辑按钮

        showEditBtn();
        // When the listener supports the creation template, the next button is hidden.
        if (isSupportCreationTemplate()) {
            // 如果支持创作版，则隐藏发送按钮
            mNextWidget.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("Fragment onActivityResult", "resultCode==" + resultCode);
        LogUtil.e("Fragment onActivityResult", "requestCode==" + requestCode);
        // Any result other than OK, whatever the request code, cancels the whole selection and
        // closes the activity.
        if(resultCode != Activity.RESULT_OK){
            LogUtil.e("Fragment onActivityResult","RESULT_CANCELED==");
            selectActivity.imageSelectedCancel();
            selectActivity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Select, next and edit clicks all ignore fast repeat taps.
        if (v.getId() == R.id.preview_title_back_btn) {
            // 返回
            onBackEvents();
        } else if (v.getId() == R.id.pic_preview_select_layout || v.getId() == R.id.preview_select_panel) {
            // 选择图片
            if(CheckDoubleClick.isFastDoubleClick()){ return; }
            selectPic();
        } else if (v.getId() == mNextWidget.getId()) {
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }

            // 完成按钮
            if (getAlbumConfig().checkedImages.size() <= 0 && getAlbumConfig().getMaxCount() > 1) {
                CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSelectImageToastData()));
            } else {
                nextStep();
                UBTLogUtil.logTrace("o_img_icloud", getLogBaseMap());
            }
        } else if (v.getId() == R.id.preview_select_to_edit_btn || v.getId() == R.id.preview_select_to_edit_btn_2) {
            // 编辑图片
            if(CheckDoubleClick.isFastDoubleClick()){ return; }
            if (mNowImageInfo != null) {
                logUBTAction("c_photo_preview_edit_click");
                toEditImage(mNowImageInfo);
            }
        } else if (v.getId() == R.id.pic_preview_origin_image_layout) {
            // The new state is stored before the icon and the listener are updated.
            originImageInitState = !originImageInitState;
            changeOriginActionSelectedState(originImageInitState);
        }
    }

    @Override
    public boolean onBack() {
        LogUtil.e("PicSelectActivity", "onBack==PicPreViewFragment");
        // Returns true, so the back press is consumed by removing this fragment.
        onBackEvents();
        return true;
    }

    private void onBackEvents() {
        CtripFragmentExchangeController.removeFragment(getActivity().getSupportFragmentManager(), this);
    }


    /**
     * Pages are created on demand from mImageInfos; each page is a fresh ImageView tagged with its
     * pager index.
     */
    public class PreViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageInfos != null ? mImageInfos.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Also drops the view from imageViews so tag lookups and reloads skip detached pages.
            container.removeView((View) object);
            imageViews.remove(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 加载更多监听
            int imageCount = getCount();
            // Creating the last page asks the listener to load more images.
            if(position == imageCount -1 && preViewListener != null){
                preViewListener.onLoadMore();
            }
            // 动态显示图片
            ImageView img = getNowImageView();
            img.setOnClickListener(titleListener);
            ((ViewPager) container).addView(img);
            // The tag is set before the view is stored, so findImageViewByPosition and
            // reloadAllImageViews can parse it.
            img.setTag(position);
            imageViews.add(img);
            loadImage(img, position);
            CTMediaToolsAccessibilityUtil.setViewContentDescription(img, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getPicTitleData()));
            CTMediaToolsAccessibilityUtil.setViewAccessibilityImageView(img);
            return img;
        }

        // 判断当前View展示的是请求的图片
        public boolean isCurrentItem(int index, int position) {
            // Compares the stored list position of the image at pager index index; an index past
            // the list end gives false.
            return index < mImageInfos.size() && mImageInfos.get(index).position == position;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the listener the preview is gone.
        if (preViewListener != null) {
            preViewListener.onDismiss();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Pager index and current image are updated first; selection state is then recomputed from
        // membership in checkedImages, not from the previous page.
        mPosition = position;
        LogUtil.e("PicSelectActivity", "onPageSelected==" + mPosition);
        mNowImageInfo = mImageInfos.get(mPosition); // 获取指定图片

        if (getAlbumConfig().checkedImages.contains(mNowImageInfo)) {
            isSelected = true;
            changePreviewTvSelectedStatus(mNowImageInfo);
        } else {
            isSelected = false;
            changePreviewTvSelectedStatus(null);
        }
        changeItemSelectedState(isSelected);

        // The edit button is re-evaluated because editability depends on the image.
        showEditBtn();
    }

    private void showEditBtn() {
        // The original-image option decides which edit container is shown.
        if (getAlbumConfig().isShowOriginImageAction()) {
            toEditBtnParent.setVisibility(View.VISIBLE);
            toEditBtnParent2.setVisibility(View.GONE);
        } else {
            toEditBtnParent2.setVisibility(View.VISIBLE);
            toEditBtnParent.setVisibility(View.GONE);
        }
        // 是否可进行编辑
        boolean isCanEditType = isCanEditType(mNowImageInfo);
        // The edit button appears only when the config allows editing and the image is editable,
        // and its click listener is attached only then.
        if (getAlbumConfig().isCanEditImage() && isCanEditType) {
            if (getAlbumConfig().isShowOriginImageAction()) {
                toEditBtn.setVisibility(View.VISIBLE);
                toEditBtn.setOnClickListener(this);
            } else {
                toEditBtn2.setVisibility(View.VISIBLE);
                toEditBtn2.setOnClickListener(this);
            }
        } else {
            toEditBtn.setVisibility(View.GONE);
            toEditBtn2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void jumpToPage(int position) {
        // 使用选中图片列表时，按position查找对应的页
        if (useCheckedImages) {
            // In checked-list mode the page whose stored position matches is searched for; when
            // none matches the pager stays where it is.
            for (int i=0;i<mImageInfos.size();++i) {
                ImageInfo info = mImageInfos.get(i);
                if(info != null && info.position == position){
                    preview_viewpager.setCurrentItem(i);
                    return ;
                }
            }
        } else {
            // Otherwise the offset of index 0 is subtracted. Example: with the take-photo cell
            // shown, firstIndex is 1, so list position 5 opens page 4.
            int firstIndex = getPositionInListView(0);
            int currentIndex = position - firstIndex;
            preview_viewpager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public int getPositionInListView(int index) {
        // In checked-list mode the stored position of the image is returned. Any exception, such
        // as a null list or an out-of-range index, falls back to the index unchanged.
        if (useCheckedImages) {
            // 使用选中图片列表时，从传入的图片列表中取position，取不到则返回原index
            try {
                return getImages().get(index).position;
            } catch (Exception e) {
                return index;
            }
        }

        // Example: index 3 gives 3 when the take-photo cell is hidden and 4 when it occupies the
        // first grid slot.
        if (isHideTakePhoto) {
            return index;
        } else {
            return index + 1;
        }
    }


    private void reloadAllImageViews() {
        // Reloads each attached page by its tag; a view whose tag fails to parse is skipped.
        for (ImageView view : imageViews) {
            try {
                Object objTag = view.getTag();
                loadImage(view, Integer.parseInt(String.valueOf(objTag)));
            } catch (Exception e) {
            }
        }
    }

    private void resetSelectItems() {
        // selectResult can reach this from the worker thread through addNowImage, so the adapter
        // update is moved to the UI thread.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectImageAdapter.resetItems(getAlbumConfig().checkedImages);
                }
            });
        } else {
            selectImageAdapter.resetItems(getAlbumConfig().checkedImages);
        }
    }

    public void onRemoveCheckedImageItem(ImageInfo info) {
        // Only the UI state changes, and only when the removed image matches the current page by
        // id.
        if (isSelected && mNowImageInfo != null && mNowImageInfo.id == info.id) {
            isSelected = false;
            changePreviewTvSelectedStatus(null);
            changeItemSelectedState(isSelected);
        }
    }

    public void clearCompleteCount() {
        // Resets the completion counter to 0.
        completeCount = 0;
    }

    String getCurrentSelectedAlbumName() {
        // Returns an empty name when no listener is set.
        return null != preViewListener ? preViewListener.getAlbumName() : "";
    }

    @Override
    public Map<String, Object> generatePageInfo() {
        // Page info for logging is the activity's base map.
        return getLogBaseMap();
    }

    private void logUBTAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (selectActivity != null) {
            // Adds "mode" = "picture" to the activity's base map before the action is logged;
            // nothing is logged without the activity.
            Map<String, Object> pageInfo = selectActivity.getLogBaseMap();
            pageInfo.put("mode", "picture");
            UBTLogUtil.logTrace(action, pageInfo);
        }
    }

    public Map<String, Object> getLogBaseMap() {
        // Returns a new empty map when the fragment is detached.
        if (getActivity() != null) {
            return ((PicSelectActivity) getActivity()).getLogBaseMap();
        }
        return new HashMap<>();
    }

    public void setPicPreViewListener(PicPreViewListener listener) {
        // Must be set before initView runs; otherwise the image list, start index and count are
        // empty.
        this.preViewListener = listener;
    }

    /**
     *  原图选中状态变化的监听
     */
    public interface OnOriginCheckedStateChangedListener{
        /**
         * Called from changeOriginActionSelectedState with the new state each time the toggle
         * changes, including its initial setup.
         */
        void onOriginStateChanged(boolean originChecked);
    }

    public void setOnOriginCheckedStateChangedListener(OnOriginCheckedStateChangedListener l){
        // A listener set after initViews does not receive the initial state.
        originCheckedStateChangedListener = l;
    }
}
