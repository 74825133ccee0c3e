package ctrip.base.ui.mediatools.styleimpl.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import ctrip.base.ui.mediatools.styleimpl.gallerytitlebar.GalleryV2BaseTitleBar;
import ctrip.base.ui.mediatools.styleimpl.resource.type.FlashType;
import ctrip.base.ui.mediatools.styleimpl.resource.type.RatioType;
import ctrip.business.pic.album.core.AlbumConfig;

/**
 * 公共资源
 */
public interface IMediaToolsResource {

    /**
     * 主题色
     */
    int getThemeColor(Context context);

    /**
     * 白色
     */
    int getWhiteTextColor(Context context);

    /**
     * 黑色
     */
    int getBlackTextColor(Context context);

    /**
     * 白色返回图标
     */
    int getWhiteBackIconResId(Context context);


    /**
     * 白色关闭图标
     */
    int getWhiteCloseIconResId(Context context);

    /**
     * 黑色关闭图标
     */
    int getBlackCloseIconResId(Context context);


    /**
     * 切换摄像头图标
     */
    int getCameraPositionChangeIconResId(Context context);

    /**
     * 闪光灯图标
     */
    int getCameraFlashIconResId(Context context, FlashType flashType);

    /**
     * 比例图标
     */
    int getCameraRatioIconResId(Context context, RatioType ratioType);


    /**
     * 图片选择背景颜色
     */
    int getPicSelectBgColor(Context context);

    /**
     * 图片选择顶部tab默认颜色
     */
    int getPicSelectTabUnSelectedTextColor(Context context);

    /**
     * 图片选择返回按钮颜色
     */
    int getPicSelectBackIconColor(Context context);

    /**
     * 图片选择标题栏背景色
     */
    int getPicSelectTitleBarColor(Context context);

    /**
     * 图片选择继续添加图标
     */
    int getPicSelectAddMoreIconResId(Context context);

    /**
     * 图片选择相机背景颜色
     */
    int getPicSelectCameraBgColor(Context context);

    /**
     * 图片选择拍照
     */
    int getPicSelectTakePhotoIconResId(Context context, AlbumConfig.AlbumTheme theme);

    /**
     * 图片选择拍视频
     */
    int getPicSelectTakeVideoIconResId(Context context, AlbumConfig.AlbumTheme theme);

    /**
     * 图片选择相册浮层弹框背景颜色
     */
    int getPicSelectPopAlbumBgColor(Context context);

    /**
     * 图片选择相册浮层相册数量颜色
     */
    int getPicSelectPopAlbumNumTextColor(Context context);

    /**
     * 图片选择相册浮层相册名称颜色
     */
    int getPicSelectPopAlbumNameTextColor(Context context);

    /**
     * 图片选择相册浮层分割线颜色
     */
    int getPicSelectPopAlbumLineColor(Context context);

    /**
     * 图片选择选择数字背景颜色
     */
    int getPicSelectSelectCircleColor(Context context);

    /**
     * 图片选择选择数字文案颜色
     */
    int getPicSelectCountTextColor(Context context);

    /**
     * 图片选择确定文案颜色
     */
    int getPicSelectNextTextColor(Context context, boolean isActive);

    /**
     * 图片选择确定背景
     */
    Drawable getPicSelectNextBg(Context context, boolean isActive, AlbumConfig.AlbumTheme theme);

    /**
     * 图片选择确定按钮宽度
     */
    int getPicSelectNextBtnWidth(Context context);

    /**
     * 图片选择非选数字圆环颜色
     */
    int getPicSelectUnselectCircleColor(Context context);

    /**
     * 图片选择列表占位图
     */
    Drawable getPicSelectListItemPlaceholder(Context context);

    /**
     * 图片选择权限提示背景色
     */
    int getPermissionTipBgColor(Context context);

    /**
     * 图片选择权限提示说明文案颜色
     */
    int getPermissionTipIntroduceTvColor(Context context);

    /**
     * 图片选择权限提示开启按钮颜色
     */
    int getPermissionTipOpenTvColor(Context context);

    /**
     * 图片选择权限提示开启按钮描边颜色
     */
    int getPermissionTipOpenTvStrokeColor(Context context);

    /**
     * 视频裁剪工具栏图标
     */
    int getVideoEditCutIconResId(Context context);

    /**
     * 视频封面编辑图标
     */
    int getVideoEditCoverIconResId(Context context);

    /**
     * 视频编辑进度条thumb样式
     */
    Drawable getVideoEditorSeekBarThumbDrawable(Context context);

    /**
     * 视频编辑左边按钮
     */
    int getVideoEditorCutLeftIconResId(Context context);

    /**
     * 视频编辑右边按钮
     */
    int getVideoEditorCutRightIconResId(Context context);

    /**
     * gallery返回图标
     */
    int getGalleryBackIconResId(Context context);

    /**
     * gallery下载图标
     */
    int getGalleryDownloadIconResId(Context context);

    /**
     * gallery操作文案颜色
     */
    int getGalleryOperationTextColor(Context context);


    /**
     * gallery操作文案背景色
     */
    int getGalleryOperationTextBgColor(Context context);


    /***
     * 间隔
     */
    int getGalleryOperationSpaceBgColor(Context context);


    /**
     * 图标背景
     */
    Drawable getGalleryOperationIconBgDrawable(Context context);


    /**
     * gallery列表背景
     */
    int getGalleryListBgColor(Context context);

    /**
     * gallery列表占位图
     */
    Drawable getGalleryListPlaceholderDrawable(Context context);

    /**
     * gallery标题栏
     */
    GalleryV2BaseTitleBar getGalleryV2TitleBar(Context context);

    /**
     * gallery v2滑动到顶箭头
     */
    int getGalleryV2SlideTopIcon(Context context);

    /**
     * gallery v2滑动到顶背景色
     */
    Drawable getGalleryV2SlideTopIconBgDrawable(Context context);

    /**
     * 图片选择器弹框列表项文案背景色
     */
    int getPhotoPickerDialogItemTextBgColor(Context context);

    /**
     * 图片选择器弹框分割线颜色
     */
    int getPhotoPickerDialogDividerColor(Context context);

    /**
     * 弹框白色背景色
     */
    int getDialogWhiteBgColor(Context context);

    /**
     * 右箭头图标
     */
    int getRightArrowIconResId(Context context);

    /**
     * 图片选择空状态图片
     */
    View getPicSelectEmptyStateImageView(Context context);

    /**
     * 图片选择空状态文案颜色
     */
    int getPicSelectEmptyStateMessageTextColor(Context context);
}
