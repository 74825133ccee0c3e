/*
 * A RelativeLayout banner that tells the user media access was only partly granted and, when
 * tapped, opens the permission settings. It inflates its layout and starts hidden. Callers drive
 * it through checkPermissionsStatus, which shows it and fills its views only on PART_AGREE and
 * hides it for every other status. The isShowing flag stops repeated PART_AGREE calls from
 * refilling the views or logging the exposure trace again. mLogMap is replaced on every call and
 * sent with both the exposure trace and the click trace.
 */
package ctrip.base.ui.mediatools.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.foundation.util.DeviceUtil;

import java.util.Map;

/**
 * 权限提示
 */
public class CTMediaPermissionTip extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean hasShowSystemPermissionDialog = false;
    /**
     * True only between setSelfVisibility and the next setSelfGone; checkPermissionsStatus reads
     * it to show and fill the banner once per visible period.
     */
    private boolean isShowing = false;
    /**
     * Stays null until the first checkPermissionsStatus call and is passed to logTrace as it is.
     */
    private Map<String,Object>  mLogMap;
    public CTMediaPermissionTip(Context context) {
        this(context, null);
    }

    public CTMediaPermissionTip(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTMediaPermissionTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,34236,new Class[0]).isSupported){
            return;
        }
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById in setViewData can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_select_media_premisson_tips_view, this, true);
        this.setBackgroundColor(MediaToolsResourceManager.getInstance().getPermissionTipBgColor(getContext()));
        // The banner stays hidden, with isShowing false, until a PART_AGREE status arrives.
        setSelfGone();
    }

    /**
     * Runs only right after setSelfVisibility, when the banner goes from hidden to shown.
     */
    private void setViewData() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,34238,new Class[0]).isSupported){
            return;
        }

        CTMediaToolsTextView introduceTv = findViewById(R.id.permission_tips_introduce_tv);
        TextView openTv = findViewById(R.id.permission_tips_open_tv);
        //设置颜色
        introduceTv.setTextColor(MediaToolsResourceManager.getInstance().getPermissionTipIntroduceTvColor(getContext()));

        // In the international build there is no separate button; the prompt and the open text
        // share one two-colour line.
        if (CTMediaToolsExternalApiProvider.isInternationalSDK()) {
            openTv.setVisibility(GONE);

            // Size 13 with a maximum font-scale multiplier of 1.3.
            introduceTv.setTextSizeNumber(13,1.3f);
            introduceTv.setText(getSpannableString());
        } else {
            openTv.setVisibility(VISIBLE);
            introduceTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getMediaPermissionTip()));
            CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(openTv);
            openTv.setTextColor(MediaToolsResourceManager.getInstance().getPermissionTipOpenTvColor(getContext()));
            openTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getOpenMediaPermissionTextData()));
            // A 4 dp corner (converted to pixels), a transparent fill, and the configured stroke
            // colour outline the open button.
            Drawable shapeDrawable = CTMediaToolsDrawableUtil.createRectangleDrawableWithStroke(DeviceUtil.getPixelFromDip(4.0f), Color.TRANSPARENT, MediaToolsResourceManager.getInstance().getPermissionTipOpenTvStrokeColor(getContext()), 1);
            openTv.setBackground(shapeDrawable);
        }

        // The listener sits on the whole banner, so a tap anywhere opens settings. Each refill
        // replaces the previous listener.
        this.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,34242,new Class[]{View.class}).isSupported){
                    return;
                }
                CTMediaToolsPermissionsUtilV2.goSettingPermissions(getContext());
                // mLogMap is read at click time, so the trace carries the map from the latest
                // checkPermissionsStatus call.
                CTMediaToolsLogApiProvider.logTrace("c_asset_selected_permission_limt", mLogMap);
            }
        });
    }

    /**
     * The leading space belongs to the open part, so it takes the guide colour. For example, a
     * 10-character prompt and 4-character open text give spans [0,10) and [10,15).
     */
    private SpannableString getSpannableString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,34239,new Class[0]);
        if(proxyResult.isSupported){
            return (SpannableString) proxyResult.result;
        }
        int introColor = MediaToolsResourceManager.getInstance().getPermissionTipIntroduceTvColor(getContext());
        int guideColor = MediaToolsResourceManager.getInstance().getPermissionTipOpenTvColor(getContext());
        String intro = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getMediaPermissionTip());
        String open = " " + MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getOpenMediaPermissionTextData());
        String content = intro+open;
        SpannableString spannableString = new SpannableString(content);
        // EXCLUSIVE_EXCLUSIVE keeps each colour from spreading to text inserted at its span edges.
        spannableString.setSpan(new ForegroundColorSpan(introColor), 0, intro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(guideColor), intro.length(), content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setSelfVisibility() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,34241,new Class[0]).isSupported){
            return;
        }
        setVisibility(View.VISIBLE);
        isShowing = true;
        // The exposure trace fires once each time the banner becomes visible, because
        // checkPermissionsStatus calls this only while isShowing is false.
        CTMediaToolsLogApiProvider.logTrace("o_asset_selected_permission_limt",mLogMap);
    }

    private void setSelfGone() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,34240,new Class[0]).isSupported){
            return;
        }
        setVisibility(View.GONE);
        isShowing = false;
    }

    /**
     * Stores logMap before branching, so later exposure and click traces use the newest map even
     * when the banner is already visible.
     */
    public void checkPermissionsStatus(CTMediaToolsPermissionsUtilV2.PermissionStatus status, Map<String, Object> logMap) {
        if(PatchProxy.proxy(new Object[]{status,logMap},this,changeQuickRedirect,false,34237,new Class[]{CTMediaToolsPermissionsUtilV2.PermissionStatus.class,Map.class}).isSupported){
            return;
        }
        mLogMap = logMap;
        if (status == CTMediaToolsPermissionsUtilV2.PermissionStatus.PART_AGREE) {
            // Skipping while showing avoids a second exposure log and a second fill. After
            // setSelfGone, the next PART_AGREE shows, fills, and logs again.
            if (!isShowing) {
                setSelfVisibility();
                setViewData();
            }
        } else if (status == CTMediaToolsPermissionsUtilV2.PermissionStatus.ALL_AGREE) {
            setSelfGone();
        } else {
            setSelfGone();
        }


    }
}
