/*
 * Crops a Glide-loaded bitmap to the aspect ratio of the requested width and height, centred on
 * the source, and paints it with rounded corners into a bitmap taken from Glide's bitmap pool. The
 * corner radius is given in target-size units and is scaled to the output size before drawing.
 * setCorners can mark single corners square; transform paints a square patch over each marked
 * corner using the same image shader. The result is wrapped in a BitmapResource tied to the same
 * pool.
 */
package com.ctrip.minotro.aphone.ui.home.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.MessageDigest;

public class CornerTransform implements Transformation<Bitmap> {
    /**
     * Taken once from Glide in the constructor; it supplies the output bitmap and receives it back
     * through the returned resource.
     */
    private BitmapPool bitmapPool;
    /**
     * Radius in the units of the width and height passed to transform, not in source pixels.
     */
    private float radius;

    //为true时对应的角覆盖为直角
    private boolean drawTopLeft;
    private boolean drawTopRight;
    private boolean drawBottomLeft;
    private boolean drawBottomRight;

    /**
     * A Context is needed only to reach the Glide instance and its pool.
     */
    public CornerTransform(Context context, float radius) {
        AppMethodBeat.i(3387);
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        AppMethodBeat.o(3387);
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int width, int height) {
        // When PatchProxy reports the call as supported, its result replaces the whole body and
        // none of the cropping below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, resource, width, height}, this, changeQuickRedirect, false, 8585, new Class[]{Context.class, Resource.class, Integer.TYPE, Integer.TYPE});
        if (proxyResult.isSupported)
            return (Resource) proxyResult.result;
        AppMethodBeat.i(3439);
        // 获取传过来的图片
        Bitmap source = resource.get();
        int target;
        int outWidth, outHeight;
        // Keeps the target aspect ratio and fits it inside the source. For a 200x100 target and a
        // 400x300 source, outWidth is 400 and outHeight is 100/200*400 = 200. For a 400x150
        // source, 200 exceeds 150, so outHeight becomes 150 and outWidth becomes 2*150 = 300.
        if (width > height) {
            //以 width 为基准
            outWidth = source.getWidth();
            outHeight = (int) ((height / (float) width) * outWidth);
            if (outHeight > source.getHeight()) {
                //如果裁剪的图片高大于源图高，以 source width 为基准
                outHeight = source.getHeight();
                outWidth = (int) ((width / (float) height) * outHeight);
            }
        } else if (width < height) {
            //以 height 为基准
            outHeight = source.getHeight();
            // For a 100x200 target and a 300x400 source, outHeight is 400 and outWidth is
            // 100/200*400 = 200, which fits within 300.
            outWidth = (int) ((width / (float) height) * outHeight);
            if (outWidth > source.getWidth()) {
                //如果裁剪的图片宽大于源图宽，以 source height 为基准
                outWidth = source.getWidth();
                outHeight = (int) ((height / (float) width) * outWidth);
            }
        } else {
            // A square target produces a square output whose side is the source height.
            target = source.getHeight();
            outWidth = target;
            outHeight = target;
        }
        // 按输出高度与目标高度的比例换算圆角半径
        float cornerRadius = radius * ((float) outHeight / height);
        // 这个bitmap的作用是bitmapPool复用
        Bitmap bitmap = bitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // cornerRadius, computed above, scales radius by outHeight/height. A radius of 20, a
        // target height of 100 and an output height of 200 give 40, so the corner keeps the same
        // proportion of the image. If the pool gives no bitmap, a new ARGB_8888 bitmap of the same
        // size is created.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        // 新建一个画布，并将bitmap放入画布中
        Canvas canvas = new Canvas(bitmap);
        // 获取画笔
        Paint paint = new Paint();
        // 定义图片取色器
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 获取x轴和y轴的变换坐标
        int dx = (source.getWidth() - outWidth) / 2;
        int dy = (source.getHeight() - outHeight) / 2;
        // 居中裁剪：将取色器平移到源图中间
        if (dx != 0 || dy != 0) {
            // Shifting the shader by -dx and -dy samples the middle of the source. For a 400x300
            // source and a 400x200 output, dx is 0 and dy is 50, so source rows 50 to 249 fill the
            // output. When both offsets are 0, the shader is left untransformed.
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        // 将图片取色器放入画笔
        paint.setShader(shader);
        // 画笔设置抗锯齿
        paint.setAntiAlias(true);
        //定义画布图形属性矩形映射
        RectF rectF = new RectF(0F, 0F, canvas.getWidth(), canvas.getHeight());
        // 在画布上画一个圆角矩形，放入矩形属性、两个角度圆角、画笔
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        // These squares must come after drawRoundRect. Each one has a side of cornerRadius and
        // uses the same shader, so it fills the rounded-off arc with matching pixels and leaves
        // that corner square.
        if (drawTopLeft)
            canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
        if (drawTopRight)
            canvas.drawRect(canvas.getWidth() - cornerRadius, 0, canvas.getWidth(), cornerRadius, paint);
        if (drawBottomLeft)
            canvas.drawRect(0, canvas.getHeight() - cornerRadius, cornerRadius, canvas.getHeight(), paint);
        if (drawBottomRight)
            canvas.drawRect(canvas.getWidth() - cornerRadius, canvas.getHeight() - cornerRadius, canvas.getWidth(), canvas.getHeight(), paint);
        // 将bitmap返回，当再次调用时bitmap可以复用
        resource = BitmapResource.obtain(bitmap, bitmapPool);
        // The transformed bitmap goes back as a new resource bound to the pool, so Glide can
        // return it there when released.
        AppMethodBeat.o(3439);
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * Returns the fully qualified runtime class name, so a subclass reports its own name.
     */
    public String getClassName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8584, new Class[0]);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        AppMethodBeat.i(3392);
        String simpleName = getClass().getName();
        AppMethodBeat.o(3392);
        return simpleName;
    }

    /**
     * Only stores the flags; they take effect on later transform calls. All four default to false,
     * so every corner is rounded until this is called.
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        drawTopLeft = topLeft;
        drawTopRight = topRight;
        drawBottomLeft = bottomLeft;
        drawBottomRight = bottomRight;
    }

    /**
     * Shared by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
