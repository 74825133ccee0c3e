/*
 * Shows a full-area prompt asking the user to grant album access. It has a theme-supplied
 * illustration, a title, a message that embeds the app's display label, a button that opens
 * permission settings and an optional take-photo or take-video button. init inflates the layout
 * and fills in every text, color and icon. setData then decides whether the take-photo button is
 * visible and installs the OnEmptyStateWidgetEvent callback, whose log map both the click handling
 * and the show log read. Each click is logged before it acts, and the take-photo action itself is
 * left to the callback.
 */
package ctrip.business.pic.album.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;

import java.util.Map;

/**
 * 空状态提示区域
 */
public class PicSelectEmptyStateWidget extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup mEmptyStateContainer;
    private TextView mTipsTitleTv;
    private TextView mTipsMessageTv;
    private TextView mGoTakePhotoTv;
    private TextView mSetPermissionsTv;
    private View mGoTakePhotoBtn;
    private ImageView mGoTakePhotoIconIv;
    private OnEmptyStateWidgetEvent mEvent;
    private boolean isVideoType;

    /**
     * The host supplies the take-photo action and the parameters for every click and show log.
     * Without a callback, each log gets a null map.
     */
    public static interface OnEmptyStateWidgetEvent {
        void onTakePhotoBtnClick();

        Map<String, Object> getLogMap();
    }

    public PicSelectEmptyStateWidget(@NonNull Context context) {
        this(context, null);
    }

    public PicSelectEmptyStateWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicSelectEmptyStateWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the application label through PackageManager using the global context. Any Throwable,
     * including one from a null context, is printed and yields an empty label instead of null, so
     * the format call in init always gets a non-null argument.
     */
    private static String getCurrentAppName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40735, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String appName = null;
        try {
            appName = FoundationContextHolder.context.getPackageManager()
                    .getApplicationInfo(FoundationContextHolder.context.getPackageName(), PackageManager.GET_META_DATA)
                    .loadLabel(FoundationContextHolder.context.getPackageManager())
                    .toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appName == null ? "" : appName;
    }

    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 40730, new Class[]{Context.class, AttributeSet.class}).isSupported) {
            return;
        }
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PicSelectEmptyStateWidget);
            if (typedArray != null) {
                final String type = typedArray.getString(R.styleable.PicSelectEmptyStateWidget_selectMediaType);
                // "video" switches the take-photo button text to the take-video entry. A missing
                // or different value keeps the picture text.
                isVideoType = "video".equals(type);
            }
        }
        // Attaching to this FrameLayout makes the inflated views children of this widget, which
        // the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.common_pic_select_empty_state_widget, this, true);

        mEmptyStateContainer = findViewById(R.id.pic_select_empty_state_container);
        mTipsTitleTv = findViewById(R.id.pic_select_empty_state_tips_title_tv);
        mTipsMessageTv = findViewById(R.id.pic_select_empty_state_tips_message_tv);
        mSetPermissionsTv = findViewById(R.id.pic_select_empty_state_set_permissions_tv);
        mGoTakePhotoTv = findViewById(R.id.pic_select_empty_state_go_take_photo_tv);
        mGoTakePhotoBtn = findViewById(R.id.pic_select_empty_state_go_take_photo_btn);
        mGoTakePhotoIconIv = findViewById(R.id.pic_select_empty_state_go_take_photo_right_arrow_iv);

        // These two views share this listener, and onClick tells them apart by identity.
        mSetPermissionsTv.setOnClickListener(this);
        mGoTakePhotoBtn.setOnClickListener(this);

        // The bold title applies only outside the international SDK.
        if (!CTMediaToolsExternalApiProvider.isInternationalSDK()) {
            CTMediaToolsUtil.setTextPaintBold(mTipsTitleTv.getPaint());
        }
        // The container is cleared first, so it holds only the single illustration supplied by the
        // resource manager, whatever the layout put there.
        mEmptyStateContainer.removeAllViews();
        mEmptyStateContainer.addView(MediaToolsResourceManager.getInstance().getPicSelectEmptyStateImageView(getContext()));
        mTipsTitleTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getAllowAccessTipsTitleTextData()));
        mTipsTitleTv.setTextColor(MediaToolsResourceManager.getInstance().getBlackTextColor(getContext()));
        // The localized message is used as a format string, and the app label is its only
        // argument.
        mTipsMessageTv.setText(String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getAllowAccessTipsMessageTextData()), getCurrentAppName()));
        mTipsMessageTv.setTextColor(MediaToolsResourceManager.getInstance().getPicSelectEmptyStateMessageTextColor(getContext()));
        mGoTakePhotoTv.setText(MediaToolsLanguageManager.getLanguageText(isVideoType ? MediaToolsLanguageData.getGoTakeVideoTextData() : MediaToolsLanguageData.getGoTakePicturesTextData()));
        mGoTakePhotoTv.setTextColor(MediaToolsResourceManager.getInstance().getThemeColor(getContext()));
        mGoTakePhotoIconIv.setImageResource(MediaToolsResourceManager.getInstance().getRightArrowIconResId(getContext()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(mGoTakePhotoTv);

        mSetPermissionsTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSetPermissionsTextData()));
        mSetPermissionsTv.setTextColor(MediaToolsResourceManager.getInstance().getWhiteTextColor(getContext()));
        mSetPermissionsTv.setBackground(CTMediaToolsDrawableUtil.createRectangleDrawable(DeviceUtil.getPixelFromDip(4f), MediaToolsResourceManager.getInstance().getThemeColor(getContext())));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(mSetPermissionsTv);
    }

    /**
     * Only VISIBLE counts as showing. setShowStatus hides the widget with GONE, but INVISIBLE set
     * from elsewhere would also read as not showing.
     */
    public boolean isShowingStatus() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40733, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40734, new Class[]{View.class}).isSupported) {
            return;
        }
        if (v == mSetPermissionsTv) {
            // Settings open whether or not a callback is set; the callback only supplies the log
            // map.
            PicSelectLogUtil.logClickNoPermissionEmptyStateSetting(mEvent != null ? mEvent.getLogMap() : null);
            CTMediaToolsPermissionsUtilV2.goSettingPermissions(getContext());

        } else if (v == mGoTakePhotoBtn) {
            // The click is logged even without a callback, but in that case the button does
            // nothing else.
            PicSelectLogUtil.logClickNoPermissionEmptyStateTakePhoto(mEvent != null ? mEvent.getLogMap() : null);
            if (mEvent != null) {
                mEvent.onTakePhotoBtnClick();
            }
        }
    }

    /**
     * Call this before setShowStatus(true) so the show log gets the host's map. Passing true
     * removes the take-photo button from layout with GONE.
     */
    public void setData(boolean hideTakePhotoBtn, OnEmptyStateWidgetEvent event) {
        if (PatchProxy.proxy(new Object[]{new Byte(hideTakePhotoBtn ? (byte) 1 : (byte) 0), event}, this, changeQuickRedirect, false, 40731, new Class[]{boolean.class, OnEmptyStateWidgetEvent.class}).isSupported) {
            return;
        }
        mGoTakePhotoBtn.setVisibility(hideTakePhotoBtn ? GONE : VISIBLE);
        mEvent = event;
    }

    public void setShowStatus(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40732, new Class[]{boolean.class}).isSupported) {
            return;
        }
        setVisibility(isShow ? VISIBLE : GONE);
        // The show event is logged on every call with true, even if the widget was already
        // visible.
        if (isShow) {
            PicSelectLogUtil.logShowNoPermissionEmptyState(mEvent != null ? mEvent.getLogMap() : null);
        }
    }
}
