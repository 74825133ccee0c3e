package ctrip.base.ui.videoeditorv2.player;

import android.view.View;

/**
 * 编辑器播放画面的尺寸计算：按视频宽高比（旋转 90/270 度时宽高互换）在给定的测量范围内等比缩放居中显示，
 * 再乘以画面缩放比例；尚无视频尺寸时直接使用测量范围
 */
public class EditorPlayerMeasureHelper {
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    private float screenScaleRatio = 1.0f;

    /** 返回 [宽, 高] */
    public int[] doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            boolean swap = videoRotation == 90 || videoRotation == 270;
            int contentWidth = swap ? videoHeight : videoWidth;
            int contentHeight = swap ? videoWidth : videoHeight;
            if ((long) contentWidth * maxHeight > (long) maxWidth * contentHeight) {
                width = maxWidth;
                height = (int) ((long) maxWidth * contentHeight / contentWidth);
            } else {
                height = maxHeight;
                width = (int) ((long) maxHeight * contentWidth / contentHeight);
            }
            if (swap) {
                // 旋转后的 View 以旋转前的宽高布局
                int t = width;
                width = height;
                height = t;
            }
        }
        return new int[]{(int) (width * screenScaleRatio), (int) (height * screenScaleRatio)};
    }

    public void setScreenScaleRatio(float screenScaleRatio) {
        this.screenScaleRatio = screenScaleRatio;
    }

    public void setVideoSize(int videoWidth, int videoHeight, int videoRotation) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoRotation = videoRotation;
    }
}
