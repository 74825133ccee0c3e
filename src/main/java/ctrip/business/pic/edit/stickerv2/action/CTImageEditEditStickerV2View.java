package ctrip.business.pic.edit.stickerv2.action;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ctrip.business.pic.edit.stickerv2.action.pop.CTImageEditStickerV2PopupWindow;
import ctrip.business.pic.edit.stickerv2.action.pop.StickerV2PopupWindowOptionsView;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;

/**
 * The view of one sticker placed on the edited picture: it holds the sticker's template view, is dragged
 * by the finger (its centre is kept in the property model as a share of the picture), and a tap puts it in
 * its edit state (framed); a tap in the edit state shows the event provider's options (delete removes the
 * sticker).
 */
public class CTImageEditEditStickerV2View extends FrameLayout {

    private static final int TAP_SLOP = 10;

    private StickerItemModel mItemModel;
    private StickerItemPropertyModel mPropertyModel;
    private ICTImageEditStickerV2EventProvider mEventProvider;
    private boolean mEditState;
    private float mDownX, mDownY, mLastX, mLastY;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CTImageEditEditStickerV2View(Context context) {
        super(context);
        init();
    }

    public CTImageEditEditStickerV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CTImageEditEditStickerV2View(Context context, View templateView, StickerItemModel itemModel,
                                        StickerItemPropertyModel propertyModel, ICTImageEditStickerV2EventProvider eventProvider) {
        super(context);
        init();
        mItemModel = itemModel;
        mPropertyModel = propertyModel == null ? new StickerItemPropertyModel() : propertyModel;
        mEventProvider = eventProvider;
        if (templateView != null) {
            addView(templateView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mPropertyModel.getScale() != null) {
            setScaleX(mPropertyModel.getScale());
            setScaleY(mPropertyModel.getScale());
        }
        if (mPropertyModel.getAngle() != null) {
            setRotation(mPropertyModel.getAngle());
        }
    }

    private void init() {
        setWillNotDraw(false);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(3f);
    }

    public StickerItemModel getItemModel() {
        return mItemModel;
    }

    /**
     * The sticker's property model with its current place.
     */
    public StickerItemPropertyModel getPropertyModel() {
        return mPropertyModel;
    }

    public boolean isEditState() {
        return mEditState;
    }

    public void setEditState(boolean editState) {
        if (mEditState == editState) {
            return;
        }
        mEditState = editState;
        invalidate();
        if (mEventProvider != null) {
            mEventProvider.onStickerEditStateChange(this, editState);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mEditState) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, mFramePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getRawX();
                mDownY = mLastY = event.getRawY();
                if (parent != null) {
                    parent.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - mLastX);
                setTranslationY(getTranslationY() + event.getRawY() - mLastY);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean tap = Math.abs(event.getRawX() - mDownX) < TAP_SLOP && Math.abs(event.getRawY() - mDownY) < TAP_SLOP;
                if (tap && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mEditState) {
                        showOptions();
                    } else {
                        setEditState(true);
                    }
                }
                if (parent instanceof OnStickerMovedListener) {
                    ((OnStickerMovedListener) parent).onStickerMoved(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void showOptions() {
        if (mEventProvider == null) {
            return;
        }
        List<StickerV2PopupWindowOptionsView.Option> options = mEventProvider.getPopOptions();
        if (options == null || options.isEmpty()) {
            return;
        }
        CTImageEditStickerV2PopupWindow popupWindow = new CTImageEditStickerV2PopupWindow(getContext(), mEventProvider.isPopOutsideTouchDismiss());
        popupWindow.setOnStickerV2PopupWindowListener(new CTImageEditStickerV2PopupWindow.OnStickerV2PopupWindowListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onItemClick(StickerV2PopupWindowOptionsView.Option option) {
                if (option == StickerV2PopupWindowOptionsView.Option.DELETE) {
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        parent.removeView(CTImageEditEditStickerV2View.this);
                    }
                    mEventProvider.onRemoveStickerItem(mItemModel);
                } else {
                    mEventProvider.onDoOtherOption(option, CTImageEditEditStickerV2View.this);
                }
            }
        });
        popupWindow.showAsDropDownCenter(this, options);
    }

    /**
     * Told by a sticker when the finger left it, so the host can keep the sticker's place.
     */
    public interface OnStickerMovedListener {
        void onStickerMoved(CTImageEditEditStickerV2View stickerView);
    }
}
