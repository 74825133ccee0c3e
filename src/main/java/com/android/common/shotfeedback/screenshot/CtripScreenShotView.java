/*
 * Shows a floating thumbnail of a just-taken screenshot at the trailing edge of its parent, with a
 * close button, a feedback entry and a share entry that starts hidden. The constructor stores the
 * screenshot file path and page identifiers and inflates the card. The thumbnail is filled either
 * by setBitmap, which scales a supplied bitmap, or by setBitmapPath, which loads the file through
 * the image loader. Every button path ends in dismiss, which deletes the screenshot file unless
 * feedback or share has taken it over, and then tells the dismiss listener. Sharing decodes the
 * full file again and combines it with a QR layout bitmap built from the page URL and code.
 */
package com.android.common.shotfeedback.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.common.feekbacklibrary.R;
import com.android.common.shotfeedback.util.FeedbackImageLoder;
import com.android.common.shotfeedback.util.FeedbackLogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.util.BitmapUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 截屏后显示的缩略图浮层，提供反馈与分享入口
 */
public class CtripScreenShotView extends FrameLayout implements View.OnClickListener{

    /**
     * When this is set and PatchProxy reports support for a method's number, that method hands the
     * call to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implemented by the owner to remove this view; dismiss calls it after the file has been
     * deleted or kept.
     */
    static public interface OnDismissListener {
        public void dismiss();
    }

    /*外部接口UI*/
    private LinearLayout mTvFeedBack;
    private LinearLayout mTvShare;

    /**
     * The thumbnail target written by both setBitmap and setBitmapPath.
     */
    private ImageView mImageView;

    private String mChannel = "";   // 渠道名称

    /**
     * 当前bitmap数据
     */
    private volatile Bitmap mBitmap;

    /**
     * Used to delete the file, to open the share sheet and to build the QR and combined bitmaps.
     */
    private Context mContext;

    /**
     * 消失回调接口
     */
    private OnDismissListener mOnDismissListener;

    /**
     * 网络请求管理工具对象
     */
    private CustomerInfoManager mCustomerManager;

    /**
     * 当前页面页面id
     */
    private String mPageId;

    private String mPageUrl;
    private String mPageCode;

    private String mChatUrl = "";

    /**
     * 当前的截屏数据本地存储地址
     */
    private String mFilePath;
    private String mBuType = "";
    private String mBuName = "";

	/**
	 * Cleared before dismiss whenever the file is handed on to feedback or share, or is already
	 * gone, so that dismiss skips deleteImage; the close button path leaves it as it is.
	 */
	private boolean mNeedDeleteFile = true;
    private String mFeedbackPageUrl = "";

	/**
	 * Stores the path and page identifiers before initView runs; nothing is null-checked here, and
	 * onClick treats a null or empty path as a missing file.
	 */
	public CtripScreenShotView(Context context, String filePath, String pageId, String pageUrl, String pageCode) {
		super(context);
        AppMethodBeat.i(10300);
        mContext = context;
        mFilePath = filePath;
        mPageId = pageId;
        mPageUrl = pageUrl;
        mPageCode = pageCode;

        initView();
        AppMethodBeat.o(10300);
    }

    /**
     * 判断当前的文件地址是否有效
     */
    private boolean checkFileExist(){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4007, new Class[0])) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4007, new Class[0])).booleanValue();
        }
        AppMethodBeat.i(10326);
        // A null or empty path counts as missing, so onClick then dismisses without deleting
        // anything.
        if(!StringUtil.emptyOrNull(mFilePath)){
            File file = new File(mFilePath);
            boolean exists = file.exists();
            AppMethodBeat.o(10326);
            return exists;
        }
        AppMethodBeat.o(10326);
        return false;
    }

    /**
     * 初始化当前view以及view的点击动作等
     */
    private void initView(){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4001, new Class[0])) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4001, new Class[0]);
            return;
        }
        AppMethodBeat.i(10301);
        // Inflated with attachToRoot false so the root gets FrameLayout.LayoutParams from the
        // parent argument, which the cast below relies on; addView then attaches it.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_shot_dialog_view, this,
                false);
        addView(contentView);
		
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.shot_dialog_right_margin);
        // On devices whose manufacturer is xiaomi, in any case, the card is raised by half its
        // dimen height; for example, a 200px height gives a 100px bottom margin, because the shift
        // right by one halves it.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            lp.bottomMargin = (getResources().getDimensionPixelSize(R.dimen.shot_dialog_height)) >> 1;
        }
        // END with CENTER_VERTICAL pins the card to the trailing edge at mid-height, inset by
        // rightMargin.
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        contentView.setLayoutParams(lp);

        mImageView = (ImageView)contentView.findViewById(R.id.iv_thumbnail);
        mTvFeedBack = (LinearLayout)contentView.findViewById(R.id.tv_feedback);
        mTvShare = (LinearLayout) contentView.findViewById(R.id.tv_share);
        // The share entry starts hidden, and this class never makes it visible again.
        mTvShare.setVisibility(GONE);

        contentView.findViewById(R.id.shot_close_bt).setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4010, new Class[]{View.class})) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4010, new Class[]{View.class});
                    return;
                }
                AppMethodBeat.i(10284);
                // The external hook runs first, then the exit is logged with page id and time,
                // then dismiss runs; mNeedDeleteFile is normally still true here, so the file is
                // deleted.
                if(null != onCloseButtonClickListener)
                    onCloseButtonClickListener.onClick(v);
                Map<String, Object> tag = new HashMap<>();
                tag.put("pageID", mPageId);
                tag.put("timestamp", System.currentTimeMillis());
                FeedbackLogUtil.logAction("c_screenshotV2_exit", tag);
                dismiss();
                AppMethodBeat.o(10284);
            }
        });

        mTvFeedBack.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        AppMethodBeat.o(10301);
    }

    /**
     * 消失
     */
    private void dismiss() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4002, new Class[0])) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4002, new Class[0]);
            return;
        }
        AppMethodBeat.i(10305);
        // Deletion happens before the listener is told, so the owner sees the file already removed
        // when the file was not claimed.
        if (mNeedDeleteFile)
        CtripScreenShotUtils.deleteImage(mContext, mFilePath);
        if (mOnDismissListener!=null) {
            mOnDismissListener.dismiss();
        }
        AppMethodBeat.o(10305);
    }

    /**
     * 设置当前的bitmap
     */
    synchronized public void setBitmap(Bitmap bitmap) {
        // The same patch check as elsewhere, written inverted, so the normal body sits in the if
        // branch and dispatch in the else.
        if (!(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 4004, new Class[]{Bitmap.class}))) {
            AppMethodBeat.i(10316);
            // The width is fixed at 86dp and the height keeps the source aspect ratio with integer
            // division; for example, 86dp as 258px with a 1080x2340 source gives 258*2340/1080 =
            // 559px.
            int defualtWidth = DeviceUtil.getPixelFromDip(86);
            int defaulHeight;
            // A zero dimension falls back to a square thumbnail, which also avoids dividing by a
            // zero width.
            if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0)
                defaulHeight = defualtWidth * bitmap.getHeight() / bitmap.getWidth();
            else
                defaulHeight = defualtWidth;

            // setBitmap, setBitmapPath and getBitmap all lock this view, so a share decode and a
            // thumbnail update never run at the same time.
            mBitmap = BitmapUtil.resizeBitmap(bitmap, defualtWidth, defaulHeight);

            mImageView.setImageBitmap(mBitmap);

            // The bitmap passed in is recycled after it is displayed, so callers must not use it
            // after this call.
            bitmap.recycle();
            AppMethodBeat.o(10316);
        } else {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, 4004, new Class[]{Bitmap.class});
        }
    }

    /**
     * An optional hook run by the close button before its own logging and dismiss; null means
     * none.
     */
    private OnClickListener onCloseButtonClickListener;
    /**
     * 为当前view设置关闭按钮的点击事件处理外部接口
     */
    public void setOnCloseButtonClickListener(OnClickListener eventListener){
        onCloseButtonClickListener = eventListener;
    }

    /**
     * 获取当前的bitmap对象
     */
    synchronized private Bitmap getBitmap() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4005, new Class[0])) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4005, new Class[0]);
        }
        AppMethodBeat.i(10318);
        // Decodes the full-size screenshot on every call, on the calling thread; BitmapFactory
        // returns null when the file cannot be decoded.
        Bitmap decodeFile = BitmapFactory.decodeFile(mFilePath);
        AppMethodBeat.o(10318);
        return decodeFile;
    }

	/**
	 * 为当前view设置消失回调接口
	 */
	public void setOnDismissListener(OnDismissListener onDismissListener){
		mOnDismissListener = onDismissListener;
	}
	
    /**
     * Handles the feedback and share entries; the close button has its own listener set in
     * initView.
     */
    @Override
    public void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4006, new Class[]{View.class})) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4006, new Class[]{View.class});
            return;
        }
        AppMethodBeat.i(10323);
        if(null != v) {
			int id = v.getId();
            // The file is checked before either action: if it is gone, the view dismisses without
            // trying to delete it, and neither feedback nor share runs.
            if (!checkFileExist()) {
                mNeedDeleteFile = false;
                dismiss();
                AppMethodBeat.o(10323);
                return;
            }
            if (id == R.id.tv_feedback) {
                FeedbackLogUtil.logAction("C_Screenshot_feedback");

                // Passes the file path to the feedback page through the bus; that page keeps using
                // the file, so mNeedDeleteFile is cleared before dismiss.
                Bus.callData(getContext(), "feedbackInfo/turnNewFeedBackPage", mFilePath);

                mNeedDeleteFile = false;
                dismiss();
            } else if (id == R.id.tv_share) {
                // Three events are logged before the share sheet opens: a V2 call event with page
                // id and time, a plain share event, and a trace that carries the page id as
                // content.
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("pageID", mPageId);
                paramMap.put("timestamp", System.currentTimeMillis());
                FeedbackLogUtil.logAction("c_screenshotV2_share_call", paramMap);

                FeedbackLogUtil.logAction("C_Screenshot_share");
                HashMap<String, Object> _map = new HashMap<>();
				_map.put("content", mPageId);
                FeedbackLogUtil.logTrace("O_Share_Printscreen_result_content", _map);

                CTShare share = new CTShare(mContext, "Printscreen");
                share.doCustomShare(new CTShare.CTShareDataSourceListener() {
                    @Override
                    public CTShareModel getShareModel(CTShare.CTShareType ctShareType) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ctShareType}, this, changeQuickRedirect, false, 4011, new Class[]{CTShare.CTShareType.class})) {
                            return (CTShareModel) PatchProxy.accessDispatch(new Object[]{ctShareType}, this, changeQuickRedirect, false, 4011, new Class[]{CTShare.CTShareType.class});
                        }
                        AppMethodBeat.i(10293);
                        CTShareModel model = null;
                        String url = mPageId.startsWith("http://") ? mPageId : "";
                        // Weibo gets preset text plus the link; the system "more" type returns a
                        // null model; every other type gets an image-only model. Each image is the
                        // freshly decoded screenshot combined with a QR layout bitmap from the
                        // page URL and code.
                        if (ctShareType == CTShare.CTShareType.CTShareTypeSinaWeibo) {
                            model = new CTShareModel("","#悦游#我有个好东西要分享，@悦游 ", url,
									CtripScreenShotUtils.mosaicBitmap(mContext, getBitmap(), CtripScreenShotUtils.getQRLayoutBitmap(mContext, mPageUrl, mPageCode)));
                        } else if (ctShareType == CTShare.CTShareType.CTShareTypeOSMore) {
                            model = null;
                        } else {
                            model = new CTShareModel("","","",CtripScreenShotUtils.mosaicBitmap(mContext, getBitmap(), CtripScreenShotUtils.getQRLayoutBitmap(mContext, mPageUrl, mPageCode)));
                        }
                        // The screenshot file is deleted each time a model is requested, whatever
                        // the type, including the null case.
                        CtripScreenShotUtils.deleteImage(mContext, mFilePath);
                        AppMethodBeat.o(10293);
						return model;
                    }
                }, new CTShare.CTShareResultListener() {
                    @Override
                    public void onShareResultBlock(CTShare.CTShareResult result, CTShare.CTShareType type, String errorMessage) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{result, type, errorMessage}, this, changeQuickRedirect, false, 4012, new Class[]{CTShare.CTShareResult.class, CTShare.CTShareType.class, String.class})) {
                            PatchProxy.accessDispatch(new Object[]{result, type, errorMessage}, this, changeQuickRedirect, false, 4012, new Class[]{CTShare.CTShareResult.class, CTShare.CTShareType.class, String.class});
                            return;
                        }
                        AppMethodBeat.i(10297);
                        // Only successful shares are logged, with one event each for QQ, WeChat
                        // moments, WeChat friend and Weibo; failures and other types log nothing.
                        if (result.equals(CTShare.CTShareResult.CTShareResultSuccess)) {
                            if (type.equals(CTShare.CTShareType.CTShareTypeQQ)) {
                                FeedbackLogUtil.logAction("c_share_qrcode_qq");
                            } else if (type.equals(CTShare.CTShareType.CTShareTypeWeixinCircle)) {
                                FeedbackLogUtil.logAction("c_share_qrcode_friends");
                            } else if (type.equals(CTShare.CTShareType.CTShareTypeWeixinFriend)) {
                                FeedbackLogUtil.logAction("c_share_qrcode_wechat");
                            } else if (type.equals(CTShare.CTShareType.CTShareTypeSinaWeibo)) {
                                FeedbackLogUtil.logAction("c_share_qrcode_weibo");
                            }
                        }
                        AppMethodBeat.o(10297);
                    }
                }, 15);

                // The share callbacks take over the file, so dismiss is told not to delete it; the
                // model callback deletes it instead.
                mNeedDeleteFile = false;
                dismiss();
            }
        }
        AppMethodBeat.o(10323);
    }

    /**
     * 设置当前view对应的bitmap地址
     */
    public synchronized void setBitmapPath(String newBitmapPath, FeedbackImageLoder.Callback callBack){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{newBitmapPath, callBack}, this, changeQuickRedirect, false, 4003, new Class[]{String.class, FeedbackImageLoder.Callback.class})) {
            PatchProxy.accessDispatch(new Object[]{newBitmapPath, callBack}, this, changeQuickRedirect, false, 4003, new Class[]{String.class, FeedbackImageLoder.Callback.class});
            return;
        }
        AppMethodBeat.i(10313);
        // The corner radius for the loaded thumbnail: 2dp converted to pixels.
        int thumbnailDefualtWidth = DeviceUtil.getPixelFromDip(2.0F);
        // Transparent placeholders for loading, failure and empty URI, rounded corners, and no
        // memory or disk cache, so each call reads the file fresh even when the same path is
        // reused.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showImageOnFail(new ColorDrawable(0)).showImageOnLoading(new ColorDrawable(0)).showImageForEmptyUri(new ColorDrawable(0)).setRoundParams(new RoundParams((float) thumbnailDefualtWidth, 0.0F, -1)).cacheInMemory(false).cacheOnDisk(false).setTapToRetryEnabled(false);

        FeedbackImageLoder.displayImage("file://" + newBitmapPath, mImageView, builder.build(), callBack);
        AppMethodBeat.o(10313);
    }
	
	public void setFeedbackPageUrl(String url) {
        mFeedbackPageUrl = url;
    }
}
