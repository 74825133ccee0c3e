package ctrip.business.pic.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.pic.edit.config.CTImageEditWatermarkConfig;
import ctrip.business.pic.edit.imagesedit.model.CTImageFilterModel;
import ctrip.business.pic.edit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.business.pic.edit.stickerv2.action.ICTImageEditStickerV2EventProvider;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;
import ctrip.business.pic.edit.tags.CTAddTagModel;
import ctrip.foundation.crouter.CTRouter;

/**
 * The canvas of the single image editor: shows the bitmap fitted to the view and, by mode, takes doodle
 * strokes, mosaic strokes, a clip frame or text stickers. saveBitmap() flattens everything into a new
 * bitmap of the image's own size; the activity then shows that bitmap again, which clears the layers.
 * In the multiple images editor it also carries the picture's filter, watermark, tag bubbles and stickers
 * (child views), and saveBitmapForMultipleImagesEdit() flattens the picture with all of them.
 */
public class CTImageEditView extends FrameLayout implements CTImageEditEditStickerV2View.OnStickerMovedListener {

    /**
     * Callbacks to the host: doAction after a change that can be undone, onStickerShow when a sticker is
     * shown, onTouchDown on a tap outside any edit mode.
     */
    public interface CaptureLister {
        void doAction();

        void onStickerShow();

        void onTouchDown();
    }

    private static final float DOODLE_WIDTH = 12f;
    private static final float MOSAIC_WIDTH = 48f;
    private static final int MOSAIC_BLOCK = 24;
    private static final float STICKER_TEXT_SIZE = 64f;
    private static final float CLIP_TOUCH_SLOP = 60f;

    private Bitmap mImage;
    private Bitmap mMosaicImage;
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private final RectF mImageRect = new RectF();
    private CTImageEditMode mMode = CTImageEditMode.NONE;
    private CaptureLister mCaptureLister;

    /** Strokes in image coordinates. */
    private final List<Path> mDoodlePaths = new ArrayList<>();
    private final List<Path> mMosaicPaths = new ArrayList<>();
    private Path mCurrentPath;

    /** Clip frame in image coordinates; the committed one is applied by saveBitmap. */
    private final RectF mClipRect = new RectF();
    private final RectF mCommittedClip = new RectF();
    private int mClipDragEdges;

    private final List<Sticker> mStickers = new ArrayList<>();
    private Sticker mDragSticker;
    private float mLastX, mLastY, mDownX, mDownY;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mDoodlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMosaicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();

    private CTImageEditTextEditDialog mTextDialog;

    private static class Sticker {
        CTImageEditText text;
        float x, y;

        Sticker(CTImageEditText text, float x, float y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    public CTImageEditView(Context context) {
        this(context, null);
    }

    public CTImageEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setupPaint(mDoodlePaint, DOODLE_WIDTH);
        mDoodlePaint.setColor(Color.RED);
        setupPaint(mMosaicPaint, MOSAIC_WIDTH);
        mTextPaint.setTextSize(STICKER_TEXT_SIZE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mClipPaint.setStyle(Paint.Style.STROKE);
        mClipPaint.setColor(Color.WHITE);
        mClipPaint.setStrokeWidth(4f);
        mShadePaint.setColor(0x99000000);
    }

    private static void setupPaint(Paint paint, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setCaptureLister(CaptureLister lister) {
        mCaptureLister = lister;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImage = bitmap;
        mMosaicImage = null;
        mDoodlePaths.clear();
        mMosaicPaths.clear();
        mStickers.clear();
        if (bitmap != null) {
            mClipRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            mCommittedClip.set(mClipRect);
            // the mosaic is the image shrunk to blocks and stretched back, painted through the strokes
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / MOSAIC_BLOCK), Math.max(1, bitmap.getHeight() / MOSAIC_BLOCK), false);
            mMosaicImage = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
            mMosaicPaint.setShader(new BitmapShader(mMosaicImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        updateMatrix();
        invalidate();
    }

    public CTImageEditMode getMode() {
        return mMode;
    }

    public void setMode(CTImageEditMode mode) {
        mMode = mode == null ? CTImageEditMode.NONE : mode;
        if (mMode == CTImageEditMode.CLIP) {
            mClipRect.set(mCommittedClip);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        mMatrix.reset();
        if (mImage == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, mImage.getWidth(), mImage.getHeight());
        mMatrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mMatrix.invert(mInverse);
        mMatrix.mapRect(mImageRect, src);
    }

    private float[] toImage(float x, float y) {
        float[] point = new float[]{x, y};
        mInverse.mapPoints(point);
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mImage == null) {
            return;
        }
        canvas.save();
        canvas.concat(mMatrix);
        drawLayers(canvas);
        if (mMode == CTImageEditMode.CLIP) {
            RectF full = new RectF(0, 0, mImage.getWidth(), mImage.getHeight());
            canvas.drawRect(full.left, full.top, full.right, mClipRect.top, mShadePaint);
            canvas.drawRect(full.left, mClipRect.bottom, full.right, full.bottom, mShadePaint);
            canvas.drawRect(full.left, mClipRect.top, mClipRect.left, mClipRect.bottom, mShadePaint);
            canvas.drawRect(mClipRect.right, mClipRect.top, full.right, mClipRect.bottom, mShadePaint);
            canvas.drawRect(mClipRect, mClipPaint);
        }
        canvas.restore();
    }

    /** Image, mosaic, doodle and stickers, in image coordinates. */
    private void drawLayers(Canvas canvas) {
        canvas.drawBitmap(mImage, 0, 0, mBitmapPaint);
        for (Path path : mMosaicPaths) {
            canvas.drawPath(path, mMosaicPaint);
        }
        for (Path path : mDoodlePaths) {
            canvas.drawPath(path, mDoodlePaint);
        }
        for (Sticker sticker : mStickers) {
            if (sticker.text != null && !sticker.text.isEmpty()) {
                mTextPaint.setColor(sticker.text.getColor());
                canvas.drawText(sticker.text.getText(), sticker.x, sticker.y, mTextPaint);
            }
        }
        drawWatermark(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mImage == null) {
            return false;
        }
        float[] p = toImage(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = p[0];
                mDownY = mLastY = p[1];
                onDown(p[0], p[1]);
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(p[0], p[1]);
                mLastX = p[0];
                mLastY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onUp(p[0], p[1]);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void onDown(float x, float y) {
        mDragSticker = mMode == CTImageEditMode.TEXT ? findSticker(x, y) : null;
        if (mMode == CTImageEditMode.DOODLE || mMode == CTImageEditMode.MOSAIC) {
            mCurrentPath = new Path();
            mCurrentPath.moveTo(x, y);
            (mMode == CTImageEditMode.DOODLE ? mDoodlePaths : mMosaicPaths).add(mCurrentPath);
        } else if (mMode == CTImageEditMode.CLIP) {
            float slop = CLIP_TOUCH_SLOP / Math.max(0.0001f, mMatrix.mapRadius(1f));
            mClipDragEdges = 0;
            if (Math.abs(x - mClipRect.left) < slop) mClipDragEdges |= 1;
            if (Math.abs(y - mClipRect.top) < slop) mClipDragEdges |= 2;
            if (Math.abs(x - mClipRect.right) < slop) mClipDragEdges |= 4;
            if (Math.abs(y - mClipRect.bottom) < slop) mClipDragEdges |= 8;
        }
    }

    private void onMove(float x, float y) {
        if (mCurrentPath != null) {
            mCurrentPath.lineTo(x, y);
        } else if (mDragSticker != null) {
            mDragSticker.x += x - mLastX;
            mDragSticker.y += y - mLastY;
        } else if (mMode == CTImageEditMode.CLIP && mClipDragEdges != 0) {
            float min = Math.min(mImage.getWidth(), mImage.getHeight()) / 10f;
            if ((mClipDragEdges & 1) != 0) mClipRect.left = clamp(x, 0, mClipRect.right - min);
            if ((mClipDragEdges & 2) != 0) mClipRect.top = clamp(y, 0, mClipRect.bottom - min);
            if ((mClipDragEdges & 4) != 0) mClipRect.right = clamp(x, mClipRect.left + min, mImage.getWidth());
            if ((mClipDragEdges & 8) != 0) mClipRect.bottom = clamp(y, mClipRect.top + min, mImage.getHeight());
        }
    }

    private void onUp(float x, float y) {
        boolean tap = Math.abs(x - mDownX) < 10 && Math.abs(y - mDownY) < 10;
        if (mCurrentPath != null) {
            mCurrentPath = null;
            doAction();
        } else if (mDragSticker != null) {
            if (tap) {
                editSticker(mDragSticker);
            }
            mDragSticker = null;
        } else if (mMode == CTImageEditMode.NONE && tap && mCaptureLister != null) {
            mCaptureLister.onTouchDown();
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private Sticker findSticker(float x, float y) {
        Rect bounds = new Rect();
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            Sticker sticker = mStickers.get(i);
            if (sticker.text == null || sticker.text.isEmpty()) {
                continue;
            }
            mTextPaint.getTextBounds(sticker.text.getText(), 0, sticker.text.getText().length(), bounds);
            bounds.offset((int) sticker.x - bounds.width() / 2, (int) sticker.y);
            bounds.inset(-20, -20);
            if (bounds.contains((int) x, (int) y)) {
                return sticker;
            }
        }
        return null;
    }

    private void doAction() {
        if (mCaptureLister != null) {
            mCaptureLister.doAction();
        }
    }

    /** Adds a text sticker in the middle of the image; an empty one opens the text dialog first. */
    public void addStickerText(CTImageEditText text) {
        if (mImage == null) {
            return;
        }
        Sticker sticker = new Sticker(text, mImage.getWidth() / 2f, mImage.getHeight() / 2f);
        mStickers.add(sticker);
        if (text == null || text.isEmpty()) {
            editSticker(sticker);
        } else if (mCaptureLister != null) {
            mCaptureLister.onStickerShow();
        }
        invalidate();
        doAction();
    }

    private void editSticker(final Sticker sticker) {
        mTextDialog = new CTImageEditTextEditDialog(getContext(), new CTImageEditTextEditDialog.Callback() {
            @Override
            public void onText(CTImageEditText model) {
                sticker.text = model;
                if (model == null || model.isEmpty()) {
                    mStickers.remove(sticker);
                } else if (mCaptureLister != null) {
                    mCaptureLister.onStickerShow();
                }
                invalidate();
                doAction();
            }
        });
        if (sticker.text != null) {
            mTextDialog.setText(sticker.text);
        }
        mTextDialog.show();
    }

    /** Drops the stickers that were left without text. */
    public void checkSavedNullSticker() {
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            CTImageEditText text = mStickers.get(i).text;
            if (text == null || text.isEmpty()) {
                mStickers.remove(i);
            }
        }
        invalidate();
    }

    public void clearAllStickerView() {
        mStickers.clear();
        invalidate();
        doAction();
    }

    public void removeLastStickerView() {
        if (!mStickers.isEmpty()) {
            mStickers.remove(mStickers.size() - 1);
            invalidate();
        }
        doAction();
    }

    public int getAllStickerViewSize() {
        return mStickers.size();
    }

    public boolean isDoodleEmpty() {
        return mDoodlePaths.isEmpty();
    }

    public boolean isMosaicEmpty() {
        return mMosaicPaths.isEmpty();
    }

    public void undoDoodle() {
        if (!mDoodlePaths.isEmpty()) {
            mDoodlePaths.remove(mDoodlePaths.size() - 1);
            invalidate();
        }
        doAction();
    }

    public void undoMosaic() {
        if (!mMosaicPaths.isEmpty()) {
            mMosaicPaths.remove(mMosaicPaths.size() - 1);
            invalidate();
        }
        doAction();
    }

    public void cancelDoodle() {
        mDoodlePaths.clear();
        invalidate();
    }

    public void cancelMosaic() {
        mMosaicPaths.clear();
        invalidate();
    }

    /** Commits the clip frame; saveBitmap cuts the image to it. */
    public void doClip() {
        mCommittedClip.set(mClipRect);
        invalidate();
    }

    /** Puts the frame back around the whole image. */
    public void resetClip() {
        if (mImage != null) {
            mClipRect.set(0, 0, mImage.getWidth(), mImage.getHeight());
        }
        invalidate();
        doAction();
    }

    public void cancelClip() {
        mClipRect.set(mCommittedClip);
        invalidate();
    }

    /**
     * The image with its mosaic, doodle and stickers, cut to the committed clip frame; null when there is
     * no image or the bitmap cannot be made.
     */
    public Bitmap saveBitmap() {
        if (mImage == null) {
            return null;
        }
        try {
            Rect clip = new Rect();
            mCommittedClip.round(clip);
            if (!clip.intersect(0, 0, mImage.getWidth(), mImage.getHeight()) || clip.isEmpty()) {
                clip.set(0, 0, mImage.getWidth(), mImage.getHeight());
            }
            Bitmap result = Bitmap.createBitmap(clip.width(), clip.height(), mImage.hasAlpha() ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);
            canvas.translate(-clip.left, -clip.top);
            drawLayers(canvas);
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    // ---- multiple images editor ----

    private static final int TAG_BUBBLE_PADDING = 16;
    private static final int TAG_BUBBLE_MARGIN = 24;

    private CTImageFilterModel mFilterModel;
    private boolean mHasDrawOverlay;
    private CTImageEditWatermarkConfig mWatermarkConfig;
    private Bitmap mWatermarkIcon;
    private final Paint mWatermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TextView> mTagViews = new ArrayList<>();
    private final List<CTImageEditEditStickerV2View> mStickerV2Views = new ArrayList<>();

    /** The filter the shown bitmap was made with (null: none). */
    public void setNewFilterModel(CTImageFilterModel filterModel) {
        mFilterModel = filterModel;
    }

    public CTImageFilterModel getFilterModel() {
        return mFilterModel;
    }

    /** Whether the bitmap and its watermark, tags and stickers have been put on the view. */
    public boolean hasDrawOverlay() {
        return mHasDrawOverlay;
    }

    public void setHasDrawOverlay(boolean hasDrawOverlay) {
        mHasDrawOverlay = hasDrawOverlay;
    }

    /** True while the view shows no picture of its own yet. */
    public boolean isDefaultBitmap() {
        return mImage == null;
    }

    /** Marks the picture as edited (told to the host like any other change). */
    public void onEdit() {
        doAction();
    }

    /**
     * Draws the config's text, after its icon (loaded from the url), in the bottom right corner of the
     * picture.
     */
    public void addWatermark(CTImageEditWatermarkConfig config) {
        mWatermarkConfig = config;
        mWatermarkIcon = null;
        if (config != null && !TextUtils.isEmpty(config.getWatermarkIcon())) {
            CtripImageLoader.getInstance().loadBitmap(config.getWatermarkIcon(), new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, ImageView imageView) {
                }

                @Override
                public void onLoadingComplete(String imageUri, ImageView imageView, Bitmap bitmap) {
                    mWatermarkIcon = bitmap;
                    postInvalidate();
                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView imageView, Throwable throwable) {
                }
            });
        }
        invalidate();
    }

    /** In image coordinates: text height a 30th of the picture's width. */
    private void drawWatermark(Canvas canvas) {
        if (mWatermarkConfig == null || mImage == null || TextUtils.isEmpty(mWatermarkConfig.getWatermarkText())) {
            return;
        }
        float textSize = mImage.getWidth() / 30f;
        float margin = textSize;
        mWatermarkPaint.setTextSize(textSize);
        mWatermarkPaint.setColor(Color.WHITE);
        mWatermarkPaint.setShadowLayer(2f, 1f, 1f, 0x66000000);
        String text = mWatermarkConfig.getWatermarkText();
        float textWidth = mWatermarkPaint.measureText(text);
        float right = mImage.getWidth() - margin;
        float baseline = mImage.getHeight() - margin;
        canvas.drawText(text, right - textWidth, baseline, mWatermarkPaint);
        if (mWatermarkIcon != null && !mWatermarkIcon.isRecycled()) {
            float iconSize = textSize * 1.2f;
            float iconRight = right - textWidth - textSize / 3f;
            RectF iconRect = new RectF(iconRight - iconSize, baseline - iconSize + textSize * 0.2f, iconRight, baseline + textSize * 0.2f);
            canvas.drawBitmap(mWatermarkIcon, null, iconRect, mBitmapPaint);
        }
    }

    /**
     * Adds the bubble of one tag (its text) on the picture, below the earlier ones of the same list; a tap
     * on the bubble opens the tag page (selectTagUrl) to pick another.
     */
    public void addStickerTagView(final Context context, List<CTAddTagModel> tags, CTAddTagModel tag, final String selectTagUrl) {
        if (tag == null || TextUtils.isEmpty(tag.getITag())) {
            return;
        }
        TextView bubble = new TextView(context);
        bubble.setText(tag.getITag());
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(12);
        bubble.setSingleLine(true);
        bubble.setPadding(TAG_BUBBLE_PADDING, TAG_BUBBLE_PADDING / 2, TAG_BUBBLE_PADDING, TAG_BUBBLE_PADDING / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(100f);
        bubble.setBackground(background);
        bubble.setTag(tag);
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(selectTagUrl)) {
                    CTRouter.openUri(context, selectTagUrl);
                }
            }
        });
        mTagViews.add(bubble);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        requestLayout();
    }

    public void removeAllStickerTagView() {
        for (TextView view : mTagViews) {
            removeView(view);
        }
        mTagViews.clear();
    }

    /**
     * Puts a sticker on the picture, its centre where the property model says (shares of the picture's
     * width and height; the middle when it says nothing).
     */
    public void addStickerV2(View templateView, StickerItemModel itemModel, StickerItemPropertyModel propertyModel,
                             ICTImageEditStickerV2EventProvider eventProvider) {
        if (templateView == null) {
            return;
        }
        if (propertyModel != null && propertyModel.getStickerItemModel() == null) {
            propertyModel.setStickerItemModel(itemModel);
        }
        CTImageEditEditStickerV2View stickerView = new CTImageEditEditStickerV2View(getContext(), templateView, itemModel, propertyModel, eventProvider);
        mStickerV2Views.add(stickerView);
        addView(stickerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        requestLayout();
    }

    public void removeAllStickerV2View() {
        for (CTImageEditEditStickerV2View view : mStickerV2Views) {
            removeView(view);
        }
        mStickerV2Views.clear();
    }

    /** The property models (with their current places) of the stickers still on the picture. */
    public ArrayList<StickerItemPropertyModel> getStickersV2PropertyData() {
        ArrayList<StickerItemPropertyModel> list = new ArrayList<>();
        for (CTImageEditEditStickerV2View view : mStickerV2Views) {
            if (view.getParent() == this) {
                list.add(view.getPropertyModel());
            }
        }
        return list;
    }

    /** Takes every sticker out of its edit state; true when one was in it. */
    public boolean setAllStickersV2Dismiss() {
        boolean hadEditState = false;
        for (CTImageEditEditStickerV2View view : mStickerV2Views) {
            if (view.isEditState()) {
                view.setEditState(false);
                hadEditState = true;
            }
        }
        return hadEditState;
    }

    @Override
    public void onStickerMoved(CTImageEditEditStickerV2View stickerView) {
        if (mImageRect.width() <= 0 || mImageRect.height() <= 0) {
            return;
        }
        StickerItemPropertyModel model = stickerView.getPropertyModel();
        float centerX = stickerView.getLeft() + stickerView.getTranslationX() + stickerView.getWidth() / 2f;
        float centerY = stickerView.getTop() + stickerView.getTranslationY() + stickerView.getHeight() / 2f;
        model.setPercentX((centerX - mImageRect.left) / mImageRect.width());
        model.setPercentY((centerY - mImageRect.top) / mImageRect.height());
    }

    @Override
    public void onStickerEdited(CTImageEditEditStickerV2View stickerView) {
        onEdit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateMatrix();
        for (CTImageEditEditStickerV2View view : mStickerV2Views) {
            StickerItemPropertyModel model = view.getPropertyModel();
            float percentX = model.getPercentX() == null ? 0.5f : model.getPercentX();
            float percentY = model.getPercentY() == null ? 0.5f : model.getPercentY();
            view.setTranslationX(mImageRect.left + percentX * mImageRect.width() - view.getWidth() / 2f - view.getLeft());
            view.setTranslationY(mImageRect.top + percentY * mImageRect.height() - view.getHeight() / 2f - view.getTop());
        }
        float tagTop = mImageRect.top + TAG_BUBBLE_MARGIN;
        for (TextView view : mTagViews) {
            view.setTranslationX(mImageRect.left + TAG_BUBBLE_MARGIN - view.getLeft());
            view.setTranslationY(tagTop - view.getTop());
            tagTop += view.getHeight() + TAG_BUBBLE_MARGIN / 2f;
        }
    }

    /**
     * The picture as shown, with its watermark, tags and stickers, at the picture's own size; null when
     * there is no picture or the bitmap cannot be made.
     */
    public Bitmap saveBitmapForMultipleImagesEdit() {
        if (mImage == null || mImageRect.width() <= 0 || mImageRect.height() <= 0) {
            return null;
        }
        try {
            Bitmap result = Bitmap.createBitmap(mImage.getWidth(), mImage.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.scale(mImage.getWidth() / mImageRect.width(), mImage.getHeight() / mImageRect.height());
            canvas.translate(-mImageRect.left, -mImageRect.top);
            draw(canvas);
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
