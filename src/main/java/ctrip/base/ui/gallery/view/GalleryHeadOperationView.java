/*
 * Gallery top bar with share, download, custom-image, album and right-front buttons, plus a
 * long-press action dialog. init inflates the layout and wires clicks, but only when an Activity
 * can be found from the context. setButtonsData then stores the GalleryOption and the current
 * ImageItem and derives the visibility flags. Both the bar and onLongClickDialog read those flags.
 * Taps reach per-button handlers through onClick, and dialog choices reuse the share and download
 * handlers. The two kinds of use are logged under separate event keys.
 */
package ctrip.base.ui.gallery.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.bus.Bus;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.GalleryHelper;
import ctrip.base.ui.gallery.GalleryView;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailActivity;
import ctrip.base.ui.gallery.operation.GalleryOperationDialogHelper;
import ctrip.base.ui.gallery.operation.OnOperationItemClickListener;
import ctrip.base.ui.gallery.operation.OperationType;
import ctrip.base.ui.gallery.util.GalleryUtil;
import ctrip.base.ui.gallery.util.UriUtis;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 画廊 头部View封装
 * <p>
 */
public class GalleryHeadOperationView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView downloadIv, imgCustomIv, rightFrontIv;
    private View downloadBtn;
    private ViewGroup imgCustomIvLayout, rightFrontIvLayout;
    private IconFontView shareBtn;
    private IconFontView imgAlbumBtn;

    private Activity activity;
    /**
     * Derived only in setButtonsData and false until then. They decide which buttons are visible
     * and which entries the long-press dialog offers.
     */
    private boolean isShowDownload, isShowShareBtn, isShowCustomBtn, isShowAlbumBtn, isShowRightFrontIvLayout;
    private GalleryView.GalleryOption mGalleryOption;
    /**
     * The item that share, download, custom and right-front actions act on. It is replaced on
     * every setButtonsData call.
     */
    private ImageItem imageItem;

    private OnClickHeadOperationListener operationListener;


    public GalleryHeadOperationView(@NonNull Context context) {
        this(context, null);
    }

    public GalleryHeadOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryHeadOperationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32099, new Class[0]).isSupported) {
            return;
        }
        // If no Activity can be resolved, init returns before inflating and every view field stays
        // null. The other methods use those fields, so the view must be created from a context
        // that resolves to an Activity.
        activity = CTVideoPlayerUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        // Inflated with attachToRoot set to true, so rootView is this FrameLayout and the lookups
        // below search its new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_view_gallery_head_operation_view, this, true);
        shareBtn = (IconFontView) rootView.findViewById(R.id.gallery_head_icon_share);
        downloadBtn = rootView.findViewById(R.id.gallery_head_icon_download_btn);
        downloadIv = rootView.findViewById(R.id.gallery_head_icon_download_iv);
        imgCustomIv = rootView.findViewById(R.id.gallery_head_icon_img_custom);
        imgCustomIvLayout = rootView.findViewById(R.id.gallery_head_icon_img_custom_layout);
        rightFrontIv = rootView.findViewById(R.id.gallery_head_icon_rightFront_iv);
        rightFrontIvLayout = rootView.findViewById(R.id.gallery_head_icon_rightFront_iv_layout);
        imgAlbumBtn = (IconFontView) rootView.findViewById(R.id.gallery_head_icon_img_album);
        shareBtn.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
        imgCustomIvLayout.setOnClickListener(this);
        imgAlbumBtn.setOnClickListener(this);
        rightFrontIvLayout.setOnClickListener(this);
        // Every flag is still false here, so all five buttons start GONE until setButtonsData
        // supplies options.
        initButtonsVisibility();
        downloadIv.setImageResource(MediaToolsResourceManager.getInstance().getGalleryDownloadIconResId(getContext()));
        downloadBtn.setBackground(MediaToolsResourceManager.getInstance().getGalleryOperationIconBgDrawable(getContext()));
        imgCustomIvLayout.setBackground(MediaToolsResourceManager.getInstance().getGalleryOperationIconBgDrawable(getContext()));
        imgAlbumBtn.setBackground(MediaToolsResourceManager.getInstance().getGalleryOperationIconBgDrawable(getContext()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(downloadBtn);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(downloadBtn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getImageDownloadTextData()));
    }

    private void initButtonsVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32101, new Class[0]).isSupported) {
            return;
        }
        downloadBtn.setVisibility(isShowDownload ? VISIBLE : GONE);
        shareBtn.setVisibility(isShowShareBtn ? VISIBLE : GONE);
        imgCustomIvLayout.setVisibility(isShowCustomBtn ? VISIBLE : GONE);
        imgAlbumBtn.setVisibility(isShowAlbumBtn ? VISIBLE : GONE);
        rightFrontIvLayout.setVisibility(isShowRightFrontIvLayout ? VISIBLE : GONE);
    }


    public void setButtonsData(GalleryView.GalleryOption galleryOption, ImageItem imageItem) {
        if (PatchProxy.proxy(new Object[]{galleryOption, imageItem}, this, changeQuickRedirect, false, 32100, new Class[]{GalleryView.GalleryOption.class, ImageItem.class}).isSupported) {
            return;
        }
        // Must run before any click or long press. The handlers read mGalleryOption and imageItem,
        // and the share fallback and download use imageItem directly.
        this.mGalleryOption = galleryOption;
        this.imageItem = imageItem;
        // A null galleryOption hides every button. Share shows unless needHideShareBtn is set, and
        // a shareClickListener overrides that flag: needHideShareBtn true plus a listener still
        // gives true.
        isShowDownload = galleryOption != null && !galleryOption.needHideTopDowloadBtn;
        isShowShareBtn = galleryOption != null && (!galleryOption.needHideShareBtn || galleryOption.shareClickListener != null);
        isShowCustomBtn = galleryOption != null && galleryOption.rightCustomBitmap != null;
        isShowAlbumBtn = galleryOption != null && galleryOption.listener != null;
        isShowRightFrontIvLayout = galleryOption != null && galleryOption.rightFrontImage != null;
        initButtonsVisibility();
        // Bitmaps are set only when options exist. A null bitmap clears the image, and its layout
        // is already GONE from the flags above.
        if (galleryOption != null) {
            imgCustomIv.setImageBitmap(galleryOption.rightCustomBitmap);
            rightFrontIv.setImageBitmap(galleryOption.rightFrontImage);
        }

    }

    /**
     * Share has three paths in priority order. A non-empty shareDataListJSONArray goes to the
     * provider's share action; failing that, the shareClickListener gets the item; failing both, a
     * native share of imageItem.largeUrl is built and shown.
     */
    private void onClickShareBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32103, new Class[0]).isSupported) {
            return;
        }
        if (mGalleryOption != null && mGalleryOption.shareDataListJSONArray != null && mGalleryOption.shareDataListJSONArray.length() > 0) {
            JSONArray array = mGalleryOption.shareDataListJSONArray;
            try {
                // Each entry is overwritten in place with the current largeUrl, so the option's
                // own array is changed and reused on later shares. Any exception, such as an entry
                // that is not an object, silently ends the loop, and the share call below still
                // runs.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    jsonObject.put("imageUrl", imageItem.largeUrl);
                    array.put(i, jsonObject);
                }
            } catch (Exception e) {
            }
            CTMediaToolsExternalApiProvider.callShareAction(getContext(), null, array, Gallery.galleryBusinessCode, false, null);
        } else {
            try {
                // The listener path and the native fallback share one catch, which only logs the
                // exception message under the GalleryView tag.
                if (mGalleryOption != null && mGalleryOption.shareClickListener != null) {
                    mGalleryOption.shareClickListener.onShareBtnClick(imageItem);
                } else {
                    String imgUrl = imageItem.largeUrl;
                    GalleryHelper.createNativeShareDataSource("来自示例APP", "分享图片", imgUrl, imgUrl);
                    GalleryHelper.showShareDialog(activity, imageItem.largeUrl);
                }
            } catch (Exception e) {
                LogUtil.e("GalleryView", e.getMessage());
            }
        }

    }

    /**
     * Saves the item last stored by setButtonsData, using the host activity resolved in init.
     */
    private void onClickDownloadBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32104, new Class[0]).isSupported) {
            return;
        }
        GalleryHelper.savePhotoAction(activity, imageItem);
    }

    /**
     * Album taps go to the option's listener, not to operationListener, and do nothing when no
     * options or listener are set.
     */
    private void onClickAlbumBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32105, new Class[0]).isSupported) {
            return;
        }
        if (mGalleryOption != null && mGalleryOption.listener != null) {
            mGalleryOption.listener.onCalleryClick();
        }
    }

    /**
     * Custom and right-front taps are forwarded with the current item only after
     * setOnClickHeadOperationListener has supplied a listener; otherwise they are ignored.
     */
    private void onClickCustomBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32106, new Class[0]).isSupported) {
            return;
        }
        if (operationListener != null) {
            operationListener.onClickCustomBtnListener(imageItem);
        }
    }

    private void onClickRightFrontIvLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32107, new Class[0]).isSupported) {
            return;
        }
        if (operationListener != null) {
            operationListener.onClickRightFrontBtnListener(imageItem);
        }
    }

    /**
     * Builds the long-press menu from the same flags as the bar, in the order save, share, QR. It
     * shows the menu and returns true even if the list is empty. isFillInfo suppresses QR
     * detection.
     */
    public boolean onLongClickDialog(final Bitmap bitmap, final boolean isFillInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Byte(isFillInfo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32108, new Class[]{Bitmap.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        List<OperationType> operationTypes = new ArrayList<>();
        if (isShowDownload) {
            operationTypes.add(OperationType.SAVEIMAGE);
        }
        // Share is left out of the menu for the international SDK even when the share button
        // itself is visible.
        if (isShowShareBtn && !CTMediaToolsExternalApiProvider.isInternationalSDK()) {
            operationTypes.add(OperationType.SHARE);
        }
        String qrUrl = null;
        // QR detection sends the bitmap to the Bus service qrcode/decodeBitmap2Url. A thrown error
        // or an empty result simply omits the QR entry. It is skipped when isFillInfo is set, when
        // there is no bitmap, or for the international SDK.
        if (!isFillInfo && bitmap != null && !CTMediaToolsExternalApiProvider.isInternationalSDK()) {
            try {
                qrUrl = (String) Bus.callData(null, "qrcode/decodeBitmap2Url", bitmap);
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(qrUrl)) {
                operationTypes.add(OperationType.QR);
            }
        }
        // Copied into a final local so the anonymous listener below can capture the decoded link.
        final String finalQrUrl = qrUrl;
        GalleryOperationDialogHelper.showOperationDialog(getContext(), operationTypes, new OnOperationItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOperationClick(OperationType operationType) {
                if (PatchProxy.proxy(new Object[]{operationType}, this, changeQuickRedirect, false, 32112, new Class[]{OperationType.class}).isSupported) {
                    return;
                }
                // The decoded link opens through UriUtis.jump with errors swallowed, and the
                // qrcode action is logged even if opening failed.
                if (operationType == OperationType.QR) {
                    try {
                        UriUtis.jump(activity, finalQrUrl);
                    } catch (Exception e) {
                    }
                    GalleryHeadOperationView.this.longClickActionLog("qrcode");
                } else if (operationType == OperationType.SHARE) {
                    // Dialog choices reuse the bar's handlers but log through longClickActionLog,
                    // so they are counted under the press event rather than the tap event.
                    GalleryHeadOperationView.this.onClickShareBtn();
                    GalleryHeadOperationView.this.longClickActionLog("share");
                } else if (operationType == OperationType.SAVEIMAGE) {
                    GalleryHeadOperationView.this.onClickDownloadBtn();
                    GalleryHeadOperationView.this.longClickActionLog("download");
                }
            }

            @Override
            public void onCancelClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32113, new Class[0]).isSupported) {
                    return;
                }
                GalleryHeadOperationView.this.longClickActionLog("cancel");
            }
        });
        return true;
    }

    /**
     * 设置监听回调
     *
     * @param operationListener 监听
     */
    public void setOnClickHeadOperationListener(OnClickHeadOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Matches the clicked view by identity against the five wired views. Only share and download
     * produce an action log here.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32102, new Class[]{View.class}).isSupported) {
            return;
        }
        if (shareBtn == v) {
            onClickShareBtn();
            actionLog("share");
        } else if (downloadBtn == v) {
            onClickDownloadBtn();
            actionLog("download");
        } else if (imgCustomIvLayout == v) {
            onClickCustomBtn();
        } else if (imgAlbumBtn == v) {
            onClickAlbumBtn();
        } else if (rightFrontIvLayout == v) {
            onClickRightFrontIvLayout();
        }
    }

    /**
     * Bar taps are reported under c_platform_imageview_action, using the shared log map plus the
     * action name.
     */
    private void actionLog(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 32109, new Class[]{String.class}).isSupported) {
            return;
        }
        Map<String, Object> map = getLogMap();
        map.put("action", action);
        UBTLogUtil.logAction("c_platform_imageview_action", map);
    }

    /**
     * Long-press dialog choices, including cancel, are reported under c_platform_imageview_press,
     * using the same map layout as actionLog.
     */
    private void longClickActionLog(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 32110, new Class[]{String.class}).isSupported) {
            return;
        }
        Map<String, Object> map = getLogMap();
        map.put("action", action);
        UBTLogUtil.logAction("c_platform_imageview_press", map);
    }

    /**
     * A fresh map on every call. biztype is added only when options are set. mode is page inside
     * PhotoViewDetailActivity and layer for any other host, including a null activity.
     */
    public Map<String, Object> getLogMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32111, new Class[0]);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, Object> map = new HashMap<>();
        if (mGalleryOption != null) {
            map.put("biztype", mGalleryOption.buName);
        }
        map.put("mode", activity instanceof PhotoViewDetailActivity ? "page" : "layer");
        return map;
    }

    /**
     * Implemented by the host to receive the current ImageItem when the custom or right-front
     * button is tapped.
     */
    public interface OnClickHeadOperationListener {
        void onClickCustomBtnListener(ImageItem imageItem);

        void onClickRightFrontBtnListener(ImageItem imageItem);
    }
}
