package ctrip.business.pic.edit.stickerv2.action;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.CTImageEditStickerV2MoveHelper;
import ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.StickerV2DynamicSizeHelper;
import ctrip.business.pic.edit.stickerv2.action.pop.CTImageEditStickerV2PopupWindow;
import ctrip.business.pic.edit.stickerv2.action.pop.StickerV2PopupWindowOptionsView;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;

/**
 * The view of one sticker placed on the edited picture: it holds the sticker's template view; a tap shows
 * it (edit state: framed, with the event provider's options above it; delete removes the sticker), and
 * while shown it is dragged by one finger and scaled and turned by two (CTImageEditStickerV2MoveHelper);
 * its centre is kept in the property model as a share of the picture. A tap on a shown text sticker edits
 * its text.
 */
public class CTImageEditEditStickerV2View extends FrameLayout {

    private StickerItemModel mItemModel;
    private StickerItemPropertyModel mPropertyModel;
    private ICTImageEditStickerV2EventProvider mEventProvider;
    private boolean mEditState;
    private float mScale = 1f;
    private CTImageEditStickerV2PopupWindow mPopupWindow;
    /**
     * Both helpers are built before the constructor body runs, so they receive this view before
     * its models are set.
     */
    private final CTImageEditStickerV2MoveHelper mMoveHelper = new CTImageEditStickerV2MoveHelper(this);
    private final StickerV2DynamicSizeHelper mDynamicSizeHelper = new StickerV2DynamicSizeHelper(this);
    /** Set by the move helper when a touch ends. */
    public boolean isStopTouch;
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
        // A null property model is replaced, so scale and angle always have somewhere to be kept.
        mPropertyModel = propertyModel == null ? new StickerItemPropertyModel() : propertyModel;
        mEventProvider = eventProvider;
        if (templateView != null) {
            addView(templateView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Null scale or angle keeps the view's 1 and 0, and the model then stays without them.
        if (mPropertyModel.getScale() != null) {
            mScale = mPropertyModel.getScale();
            setScaleX(mScale);
            setScaleY(mScale);
        }
        if (mPropertyModel.getAngle() != null) {
            // Goes through the overridden setRotation, which writes the same angle back into the
            // model.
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
        // Setting the same state again neither redraws nor tells the provider.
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
            // The 3 px white frame is drawn after the children, so it lies over the template view.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, mFramePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so the template view never gets touches and the move helper handles
        // them all.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset at every event. The move helper sets it again when the touch ends.
        isStopTouch = false;
        return mMoveHelper.onTouch(event, getParent());
    }

    public boolean isShowing() {
        return mEditState;
    }

    /** Edit state on, with the options above the sticker. */
    public void show() {
        setEditState(true);
        showOptions();
    }

    public void dismiss() {
        // The popup goes before the edit state, so the provider hears of the change with the
        // options already closed.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        setEditState(false);
    }

    /** Puts the options again above the sticker (after its size changed). */
    public void refreshPopWindow() {
        // Only while a popup is showing. It is rebuilt so it is placed over the sticker's current
        // size.
        if (mPopupWindow != null && mEditState) {
            mPopupWindow.dismiss();
            showOptions();
        }
    }

    /** A tap on the shown sticker: a text sticker's text is edited. */
    public void onContentViewTap(MotionEvent event) {
        // The template view from the constructor is the first child. Only a TextView template is
        // editable.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (!(content instanceof TextView)) {
            return;
        }
        final TextView textView = (TextView) content;
        new CTImageEditStickerV2TextEditDialog(getContext(), new CTImageEditStickerV2TextEditDialog.Callback() {
            @Override
            public void onDialogShow() {
            }

            @Override
            public void onEditDone(String text) {
                textView.setText(text);
                // New text counts as an edit of the picture, then the size helper fits the options
                // to the new text.
                setHasEdited();
                mDynamicSizeHelper.whenAnimationUpdate(false, true);
            }

            @Override
            public void onDialogDismiss() {
            }
        }, textView.getText().toString(), null).show();
    }

    /** The finger left the sticker: its place goes to the host. */
    public void onTouchUp() {
        ViewParent parent = getParent();
        // Only a parent implementing OnStickerMovedListener is told. Any other parent never learns
        // the new place.
        if (parent instanceof OnStickerMovedListener) {
            ((OnStickerMovedListener) parent).onStickerMoved(this);
        }
    }

    public float getScale() {
        return mScale;
    }

    public void addScale(float multiple) {
        // Multiplies the current scale. For example, 1.5 then addScale(2) gives 3, which is kept
        // in the model.
        mScale *= multiple;
        setScaleX(mScale);
        setScaleY(mScale);
        mPropertyModel.setScale(mScale);
    }

    /** The options follow the sticker's new size. */
    public void onTouchScale() {
        mDynamicSizeHelper.whenAnimationUpdate(false, true);
    }

    public boolean canRotation() {
        return true;
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        // mPropertyModel is null in the one- and two-argument constructors, so the angle then goes
        // to the view only.
        if (mPropertyModel != null) {
            mPropertyModel.setAngle(rotation);
        }
    }

    /** The picture was changed through this sticker. */
    public void setHasEdited() {
        ViewParent parent = getParent();
        if (parent instanceof OnStickerMovedListener) {
            ((OnStickerMovedListener) parent).onStickerEdited(this);
        }
    }

    private void showOptions() {
        if (mEventProvider == null) {
            return;
        }
        List<StickerV2PopupWindowOptionsView.Option> options = mEventProvider.getPopOptions();
        // With no options, no popup is shown, yet the edit state stays on.
        if (options == null || options.isEmpty()) {
            return;
        }
        // Whether a touch outside closes the popup is up to the provider.
        CTImageEditStickerV2PopupWindow popupWindow = new CTImageEditStickerV2PopupWindow(getContext(), mEventProvider.isPopOutsideTouchDismiss());
        popupWindow.setOnStickerV2PopupWindowListener(new CTImageEditStickerV2PopupWindow.OnStickerV2PopupWindowListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onItemClick(StickerV2PopupWindowOptionsView.Option option) {
                if (option == StickerV2PopupWindowOptionsView.Option.DELETE) {
                    // The sticker leaves its parent before the provider is told, and it is
                    // identified to the provider by its item model.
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
        // Kept so that dismiss and refreshPopWindow can close it.
        mPopupWindow = popupWindow;
        popupWindow.showAsDropDownCenter(this, options);
    }

    /**
     * Told by a sticker when the finger left it, so the host can keep the sticker's place.
     */
    public interface OnStickerMovedListener {
        void onStickerMoved(CTImageEditEditStickerV2View stickerView);

        /**
         * Told when the picture was changed through the sticker (setHasEdited, such as new text),
         * apart from a move.
         */
        void onStickerEdited(CTImageEditEditStickerV2View stickerView);
    }
}
