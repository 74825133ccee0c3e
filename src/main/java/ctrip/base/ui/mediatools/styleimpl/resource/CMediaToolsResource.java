/*
 * Answers each style query of IMediaToolsResource with a fixed choice of value. Colours come
 * either from colour resources through CTMediaToolsUtil.getColorByResId or from hex strings
 * through getColorByColorStr. Icons are returned as drawable resource ids for the caller to load,
 * while a few methods build a Drawable or View on each call. The class has no fields, so calls
 * share no state and can come in any order. Which value is picked depends only on the enum or
 * boolean arguments (flash mode, ratio, album theme, active state).
 */
package ctrip.base.ui.mediatools.styleimpl.resource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Constructor;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.styleimpl.gallerytitlebar.GalleryV2BaseTitleBar;
import ctrip.base.ui.mediatools.styleimpl.resource.type.FlashType;
import ctrip.base.ui.mediatools.styleimpl.resource.type.RatioType;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.foundation.util.DeviceUtil;

/**
 * 公共资源具体实现
 */
public class CMediaToolsResource implements IMediaToolsResource {
    /**
     * Resolved from a colour resource through the given context, unlike the methods that parse a
     * fixed hex string and ignore the context.
     */
    @Override
    public int getThemeColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_theme_blue);
    }

    /**
     * Implements the interface method even without the annotation; removing it from the interface
     * would leave this as a plain public method.
     */
    public int getWhiteTextColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white);
    }

    @Override
    public int getBlackTextColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_black_text_color);
    }

    /**
     * Only the resource id is returned; the context is unused and nothing is loaded, so the caller
     * must resolve the drawable itself.
     */
    @Override
    public int getWhiteBackIconResId(Context context) {
        return R.drawable.common_media_tools_back_icon;
    }

    @Override
    public int getWhiteCloseIconResId(Context context) {
        return R.drawable.common_media_tools_close_icon;
    }

    @Override
    public int getBlackCloseIconResId(Context context) {
        return R.drawable.common_media_tools_black_close_icon;
    }

    @Override
    public int getCameraPositionChangeIconResId(Context context) {
        return R.drawable.common_filter_btn_change_icon;
    }

    /**
     * Any value other than AUTO or OPEN, including null, falls through to the closed-flash icon;
     * == comparison means null does not throw.
     */
    @Override
    public int getCameraFlashIconResId(Context context, FlashType flashType) {
        if (flashType == FlashType.AUTO) {
            return R.drawable.common_filter_btn_flash_auto_icon;
        } else if (flashType == FlashType.OPEN) {
            return R.drawable.common_filter_btn_flash_open_icon;
        } else {
            return R.drawable.common_filter_btn_flash_close_icon;
        }
    }

    @Override
    public int getCameraRatioIconResId(Context context, RatioType ratioType) {
        // Only RATIO_34 maps to the ratio_2 icon; every other ratio and null map to ratio_3.
        if (ratioType == RatioType.RATIO_34) {
            return R.drawable.common_filter_ratio_2_icon;
        } else {
            return R.drawable.common_filter_ratio_3_icon;
        }
    }

    @Override
    public int getPicSelectBgColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#F5F7FA");
    }

    @Override
    public int getPicSelectTabUnSelectedTextColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_blue);
    }

    @Override
    public int getPicSelectBackIconColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#051a37");
    }

    @Override
    public int getPicSelectTitleBarColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white);
    }

    @Override
    public int getPicSelectAddMoreIconResId(Context context) {
        return R.drawable.common_pic_select_add_more_icon;
    }

    @Override
    public int getPicSelectCameraBgColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white);
    }

    /**
     * Only the GREEN theme gets the gs variant; any other theme or null gets the default icon.
     */
    @Override
    public int getPicSelectTakePhotoIconResId(Context context, AlbumConfig.AlbumTheme theme) {
        if (theme == AlbumConfig.AlbumTheme.GREEN) {
            return R.drawable.common_pic_select_take_photo_gs_icon;
        } else {
            return R.drawable.common_pic_select_take_photo_icon;

        }
    }

    /**
     * Same theme rule as the photo icon: GREEN picks the gs variant, anything else the default.
     */
    @Override
    public int getPicSelectTakeVideoIconResId(Context context, AlbumConfig.AlbumTheme theme) {
        if (theme == AlbumConfig.AlbumTheme.GREEN) {
            return R.drawable.common_pic_select_take_video_gs_icon;
        } else {
            return R.drawable.common_pic_select_take_video_icon;
        }
    }

    @Override
    public int getPicSelectPopAlbumBgColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white);
    }

    @Override
    public int getPicSelectPopAlbumNumTextColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#8592a6");
    }

    @Override
    public int getPicSelectPopAlbumNameTextColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#111111");
    }

    @Override
    public int getPicSelectPopAlbumLineColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#f0f2f5");
    }

    @Override
    public int getPicSelectSelectCircleColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_blue);
    }

    @Override
    public int getPicSelectCountTextColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white);
    }

    /**
     * Active text comes from a colour resource and inactive text from a fixed hex string, so the
     * two states are configured in different places.
     */
    @Override
    public int getPicSelectNextTextColor(Context context, boolean isActive) {
        return isActive ? CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white) : CTMediaToolsUtil.getColorByColorStr("#999999");
    }

    /**
     * The corner radius is 4 dp converted to pixels, so it scales with screen density. Inactive
     * gets a single fixed colour whatever the theme. Active with GREEN passes a two-entry array
     * (blue, then green), and any other active theme passes blue alone. How more than one colour
     * is drawn is left to createRectangleDrawable.
     */
    @Override
    public Drawable getPicSelectNextBg(Context context, boolean isActive, AlbumConfig.AlbumTheme theme) {
        return CTMediaToolsDrawableUtil.createRectangleDrawable(DeviceUtil.getPixelFromDip(4), isActive ?
                theme == AlbumConfig.AlbumTheme.GREEN ?
                        new int[]{CTMediaToolsUtil.getColorByResId(context, R.color.cmt_blue), CTMediaToolsUtil.getColorByResId(context, R.color.cmt_green)}
                        : new int[]{CTMediaToolsUtil.getColorByResId(context, R.color.cmt_blue)}
                : new int[]{CTMediaToolsUtil.getColorByColorStr("#EFEFEF")});
    }

    /**
     * getDimensionPixelOffset truncates the dimension's float pixel value to an int, so fractional
     * pixels are dropped rather than rounded.
     */
    @Override
    public int getPicSelectNextBtnWidth(Context context) {
        return context.getResources().getDimensionPixelOffset(R.dimen.common_pic_select_next_btn_width);
    }

    @Override
    public int getPicSelectUnselectCircleColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#4d111111");
    }

    @Override
    public Drawable getPicSelectListItemPlaceholder(Context context) {
        return CTMediaToolsUtil.getDrawableByResId(context, R.drawable.common_pic_loading_s);
    }

    @Override
    public int getPermissionTipBgColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#fff8f2");
    }

    /**
     * These three permission-tip colours each parse the same hex string separately, so changing
     * one leaves the others as they are.
     */
    @Override
    public int getPermissionTipIntroduceTvColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#FF7700");
    }

    @Override
    public int getPermissionTipOpenTvColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#FF7700");
    }

    @Override
    public int getPermissionTipOpenTvStrokeColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#FF7700");
    }

    @Override
    public int getVideoEditCutIconResId(Context context) {
        return R.drawable.common_media_tools_video_cut_icon;
    }

    @Override
    public int getVideoEditCoverIconResId(Context context) {
        return R.drawable.common_media_tools_video_cover_icon;
    }

    @Override
    public Drawable getVideoEditorSeekBarThumbDrawable(Context context) {
        return CTMediaToolsUtil.getDrawableByResId(context, R.drawable.common_video_edit_seek_bar);
    }

    @Override
    public int getVideoEditorCutLeftIconResId(Context context) {
        return R.drawable.common_video_cut_btn_left;
    }

    @Override
    public int getVideoEditorCutRightIconResId(Context context) {
        return R.drawable.common_video_cut_btn_right;
    }

    @Override
    public int getGalleryBackIconResId(Context context) {
        return R.drawable.common_gallery_close_icon;
    }

    @Override
    public int getGalleryDownloadIconResId(Context context) {
        return R.drawable.common_gallery_download_icon;
    }

    @Override
    public int getGalleryOperationTextColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_black_text_color);
    }

    @Override
    public int getGalleryOperationTextBgColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white);
    }

    @Override
    public int getGalleryOperationSpaceBgColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#EBEDF1");
    }

    @Override
    public Drawable getGalleryOperationIconBgDrawable(Context context) {
        return CTMediaToolsUtil.getDrawableByResId(context, R.drawable.common_gallery_icon_bg);
    }

    @Override
    public int getGalleryListBgColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white);
    }

    @Override
    public Drawable getGalleryListPlaceholderDrawable(Context context) {
        return CTMediaToolsUtil.getDrawableByResId(context, R.drawable.common_galleryv2_image_load_default_d);
    }

    /**
     * Builds the title bar by reflection: it looks up the named class by its full name, takes its
     * public constructor taking a Context and invokes it. A missing class or constructor, a
     * constructor that throws, or a failed cast is caught by the single catch, so the result is
     * then null. Callers must handle null. Each call creates a new instance.
     */
    @Override
    public GalleryV2BaseTitleBar getGalleryV2TitleBar(Context context) {
        GalleryV2BaseTitleBar galleryV2BaseTitleBar = null;
        try {
            Constructor<?> constructor = Class.forName("ctrip.base.ui.gallery.titlebar.CtripGalleryV2TitleBar").getConstructor(Context.class);
            galleryV2BaseTitleBar = (GalleryV2BaseTitleBar) constructor.newInstance(context);
        } catch (Exception ignored) {
        }
        // Still null here if any reflective step failed.
        return galleryV2BaseTitleBar;
    }

    @Override
    public int getGalleryV2SlideTopIcon(Context context) {
        return R.drawable.common_galleryv2_slide_top_icon;
    }

    @Override
    public Drawable getGalleryV2SlideTopIconBgDrawable(Context context) {
        // A new white oval is created on every call, so callers do not share drawable state.
        return CTMediaToolsDrawableUtil.createOvalDrawable(Color.WHITE);
    }

    @Override
    public int getPhotoPickerDialogItemTextBgColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white);
    }

    @Override
    public int getPhotoPickerDialogDividerColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#e5e5e5");
    }

    @Override
    public int getDialogWhiteBgColor(Context context) {
        return CTMediaToolsUtil.getColorByResId(context, R.color.cmt_white);
    }

    @Override
    public int getRightArrowIconResId(Context context) {
        return R.drawable.common_pic_select_right_arrow_icon;
    }

    /**
     * Builds a new view on each call, so each caller gets its own instance to attach.
     */
    @Override
    public View getPicSelectEmptyStateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.common_vacant_state_error);
        // The image is hidden from accessibility services.
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Generic ViewGroup.LayoutParams filling the parent in both directions.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public int getPicSelectEmptyStateMessageTextColor(Context context) {
        return CTMediaToolsUtil.getColorByColorStr("#555555");
    }

}
