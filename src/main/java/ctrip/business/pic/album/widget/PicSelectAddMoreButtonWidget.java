/*
 * Builds a pill-shaped horizontal button entirely in code: a 16dp tinted icon followed by a
 * single-line label. The label shows either the add-more-videos or the add-more-pictures language
 * text, chosen by an XML attribute. All setup happens once in init, which the three-argument
 * constructor runs and the other two constructors chain into. The media type is read before the
 * label is created, so it decides the text.
 */
package ctrip.business.pic.album.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.base.ui.mediatools.widget.CTMediaToolsTextView;
import ctrip.foundation.util.DeviceUtil;

/**
 * 更多图片、视频按钮
 */
public class PicSelectAddMoreButtonWidget extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only when the addMoreSelectMediaType attribute equals "video". A missing attribute, a
     * null attrs or any other value leaves it false, which selects the picture text.
     */
    private boolean isVideoType;

    public PicSelectAddMoreButtonWidget(@NonNull Context context) {
        this(context, null);
    }

    public PicSelectAddMoreButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicSelectAddMoreButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When PatchProxy reports the call as supported, the redirected implementation has handled
        // it and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 40729, new Class[]{Context.class, AttributeSet.class}).isSupported) {
            return;
        }
        // attrs is null when the view is created through the one-argument constructor, so
        // code-built instances always use the picture text.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PicSelectAddMoreButtonWidget);
            if (typedArray != null) {
                final String type = typedArray.getString(R.styleable.PicSelectAddMoreButtonWidget_addMoreSelectMediaType);
                isVideoType = "video".equals(type);
            }
        }
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(PicSelectAddMoreButtonWidget.this);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        // The rounded background in the theme color uses a 24dp radius, which matches the 24dp
        // start and end margins of the children.
        setBackground(CTMediaToolsDrawableUtil.createRectangleDrawable(DeviceUtil.getPixelFromDip(24f), MediaToolsResourceManager.getInstance().getThemeColor(getContext())));

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final ImageView imageView = new ImageView(getContext());
        // Only the button itself, marked by setViewAccessibilityButton above, is announced; the
        // decorative icon is kept out of the accessibility tree.
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        imageView.setImageResource(R.drawable.common_pic_select_add_more_icon);
        imageView.setColorFilter(MediaToolsResourceManager.getInstance().getWhiteTextColor(getContext()));

        LayoutParams imageViewLP = new LayoutParams(DeviceUtil.getPixelFromDip(16f), DeviceUtil.getPixelFromDip(16f));
        // The content width works out to 24 + 16 + 5 + label width + 24, which is 69dp plus the
        // text.
        imageViewLP.setMarginStart(DeviceUtil.getPixelFromDip(24f));
        imageView.setLayoutParams(imageViewLP);
        addView(imageView);

        final CTMediaToolsTextView textView = new CTMediaToolsTextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(MediaToolsResourceManager.getInstance().getWhiteTextColor(getContext()));
        // isVideoType is already final here, because the attribute was read at the top of init.
        textView.setText(MediaToolsLanguageManager.getLanguageText(isVideoType ? MediaToolsLanguageData.getAlbumAddMoreVideoTextData() : MediaToolsLanguageData.getAlbumAddMorePicTextData()));
        textView.setTextSizeNumber(17f, 1.3f);
        LayoutParams textViewLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textViewLP.setMarginStart(DeviceUtil.getPixelFromDip(5f));
        textViewLP.setMarginEnd(DeviceUtil.getPixelFromDip(24f));
        textView.setLayoutParams(textViewLP);

        addView(textView);
    }
}
