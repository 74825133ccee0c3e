/*
 * Maps a ScaleType plus view and content sizes to a 20-float quad: four vertices of x, y, z, s, t,
 * ordered bottom-left, bottom-right, top-left, top-right. computeCropCoords derives per-side
 * excess ratios from the two aspect ratios and passes them to one of two builders. Fill modes keep
 * the quad over all of clip space and crop by moving texture coordinates. Fit modes fix the
 * texture coordinates and shrink the quad to leave margins.
 */
package com.ctrip.ebooking.aphone.business.anim.utils;

import com.ctrip.ebooking.aphone.business.anim.model.ScaleType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TextureCropUtil {
    /**
     * Robust hot-fix hook that PatchProxy reads in computeCropCoords.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 把内容(图片或视频）根据scale type缩放到屏幕后，根据视图大小计算裁剪系数。
     *
     * @param scaleType   缩放方式
     * @param viewWidth   视图宽度
     * @param viewHeight  视图高度
     * @param videoWidth  视频宽度
     * @param videoHeight 视频高度
     * @return {每个顶点的位置坐标xyz和纹理坐标st，共4个顶点}
     */
    public static float[] computeCropCoords(ScaleType scaleType, float viewWidth, float viewHeight, float videoWidth, float videoHeight) {
        // 热修复补丁入口
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{scaleType, new Float(viewWidth), new Float(viewHeight), new Float(videoWidth), new Float(videoHeight)},
                null, changeQuickRedirect, true, 7313,
                new Class[]{ScaleType.class, float.class, float.class, float.class, float.class});
        // A patch result replaces the whole array and skips the trace markers.
        if (proxyResult.isSupported) {
            return (float[]) proxyResult.result;
        }
        AppMethodBeat.i(4525);

        // Both ratios are width over height; a zero height gives Infinity or NaN by float rules,
        // not an exception.
        float videoRatio = videoWidth / videoHeight;
        float viewRatio = viewWidth / viewHeight;
        float ratioX = 0.0f;
        float ratioY = 0.0f;

        // At most one of ratioX and ratioY ends up nonzero: the fraction of scaled content cut
        // from each side on the cropped axis. Example: view 200x100 (ratio 2), content 100x100
        // (ratio 1) scales to height 200, so ratioY = (1 - 100/200)/2 = 0.25.
        if (viewRatio > videoRatio) {
            // 视图更宽，垂直方向会被裁剪
            ratioY = (1 - viewHeight / (viewWidth / videoRatio)) / 2;
        } else {
            // 视图更高，水平方向会被裁剪
            ratioX = (1 - viewWidth / (viewHeight * videoRatio)) / 2;
        }

        float[] coords;
        switch (scaleType) {
            /** 不充满，居中显示全部（有留白） */
            case ScaleAspectFitCenter:
                // Fit-center recomputes the ratios as margins. Example: view 100x100, content
                // 200x100 takes the else branch, ratioY = (1 - 50/100)/2 = 0.25, so the quad spans
                // y from -0.5 to 0.5.
                if (viewRatio > videoRatio) {
                    ratioX = (1 - (viewHeight * videoRatio) / viewWidth) / 2;
                    ratioY = 0.0f;
                } else {
                    ratioY = (1 - (viewWidth / videoRatio) / viewHeight) / 2;
                    ratioX = 0.0f;
                }
                coords = buildFitCoords(ratioX, ratioY, ratioX, ratioY);
                break;

            /** 充满，裁剪超出部分 */
            case ScaleAspectFill:
                coords = buildFillCoords(ratioX, ratioY, ratioX, ratioY);
                break;
            // Edge variants move the whole excess, twice the per-side ratio, to one side; TopFill
            // keeps the top rows and crops only the bottom. When the cropped axis is horizontal,
            // ratioY is 0 and these cases crop both sides evenly.
            case TopFill:
                coords = buildFillCoords(ratioX, 0, ratioX, 2 * ratioY);
                break;
            case BottomFill:
                coords = buildFillCoords(ratioX, 2 * ratioY, ratioX, 0);
                break;
            case LeftFill:
                coords = buildFillCoords(0, ratioY, 2 * ratioX, ratioY);
                break;
            case RightFill:
                coords = buildFillCoords(2 * ratioX, ratioY, 0, ratioY);
                break;

            /** 不充满，显示全部（有留白） */
            // 要留在上方
            case TopFit:
                // The full gap goes to one side; content fitted to width at half the view height
                // gives a gap of 0.5, so the quad runs from y 0 to 1.
                coords = buildFitCoords(0, 0, 0, (1 - (viewWidth / videoRatio) / viewHeight) / 2 * 2);
                break;
            case BottomFit:
                coords = buildFitCoords(0, (1 - (viewWidth / videoRatio) / viewHeight) / 2 * 2, 0, 0);
                break;
            case LeftFit:  // 要留在左方
                coords = buildFitCoords(0, 0, (1 - (viewHeight * videoRatio) / viewWidth) / 2 * 2, 0);
                break;
            case RightFit: // 要留在右方
                coords = buildFitCoords((1 - (viewHeight * videoRatio) / viewWidth) / 2 * 2, 0, 0, 0);
                break;
            // Any other value draws the uncropped quad.
            default:
                coords = buildFillCoords(0, 0, 0, 0);
                break;
        }
        AppMethodBeat.o(4525);
        return coords;
    }

    /**
     * 根据上下左右裁剪比例，拼装裁剪坐标
     */
    private static float[] buildFillCoords(float cropLeft, float cropTop, float cropRight, float cropBottom) {
        // Positions always cover clip space; cropping changes only s and t.
        float[] coords = new float[20];

        // 左下角：
        coords[0] = -1.0f;  // x
        coords[1] = -1.0f;  // y
        coords[2] = 0.0f;   // z
        // s spans only 0.5 to 1, so horizontal crops are halved into that range; cropLeft 0.25
        // starts s at 0.625. t uses the full 0 to 1 range with crops unscaled.
        coords[3] = 0.5f + cropLeft / 2;  // s
        coords[4] = 0 + cropBottom;   // t

        // 右下角：
        coords[5] = 1.0f;
        coords[6] = -1.0f;
        coords[7] = 0.0f;
        coords[8] = 1 - cropRight / 2;
        coords[9] = coords[4];

        // 左上角：
        coords[10] = -1.0f;
        coords[11] = 1.0f;
        coords[12] = 0.0f;
        coords[13] = coords[3];
        coords[14] = 1 - cropTop;

        // 右上角：
        coords[15] = 1.0f;
        coords[16] = 1.0f;
        coords[17] = 0.0f;
        coords[18] = coords[8];
        coords[19] = coords[14];

        return coords;
    }

    /**
     * 根据上下左右填充空白，拼装坐标（有留白）
     */
    private static float[] buildFitCoords(float cropLeft, float cropTop, float cropRight, float cropBottom) {
        // Texture coordinates stay at s 0.5 to 1 and t 0 to 1; margins move the vertex positions
        // instead.
        float[] coords = new float[20];

        // 左下角：
        coords[0] = -1.0f + cropLeft * 2;   // x
        coords[1] = -1.0f + cropBottom * 2; // y
        coords[2] = 0.0f;                   // z
        coords[3] = 0.5f;                   // s
        coords[4] = 0.0f;                   // t

        // 右下角：
        coords[5] = 1.0f - cropRight * 2;
        coords[6] = coords[1];
        coords[7] = 0.0f;
        coords[8] = 1.0f;
        coords[9] = coords[4];

        // 左上角：
        coords[10] = coords[0];
        coords[11] = 1.0f - cropTop * 2;
        coords[12] = 0.0f;
        coords[13] = coords[3];
        coords[14] = 1.0f;

        // 右上角：
        coords[15] = coords[5];
        coords[16] = coords[11];
        coords[17] = 0.0f;
        coords[18] = coords[8];
        coords[19] = coords[14];

        return coords;
    }
}
