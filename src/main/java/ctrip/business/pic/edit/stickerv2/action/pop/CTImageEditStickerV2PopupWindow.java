/*
 * Shows a wrap-content popup of sticker options centered above an anchor view, allowing for the
 * anchor's rotation. showAsDropDownCenter fills the options view and measures it unconstrained to
 * learn its size. If the anchor has no width yet, it waits for one layout pass before
 * showAsDropDownCenterWith computes the offsets. Option taps come back through onItemClick, which
 * may dismiss the popup and then forwards the option to the listener. PopupWindow's own dismissals
 * are relayed through onDismiss, and the listener may be null.
 */
package ctrip.business.pic.edit.stickerv2.action.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.commoncomponent.R;

import java.util.List;

public class CTImageEditStickerV2PopupWindow extends PopupWindow
        implements PopupWindow.OnDismissListener, IStickerV2PopupWindow, StickerV2PopupWindowOptionsView.OnOptionItemClick {

    public static ChangeQuickRedirect changeQuickRedirect;
    private OnStickerV2PopupWindowListener mListener;

    public interface OnStickerV2PopupWindowListener {
        void onDismiss();

        void onItemClick(StickerV2PopupWindowOptionsView.Option option);
    }

    private StickerV2PopupWindowOptionsView mOptionsView;

    /**
     * isDismissWhenTouchOutside both lets outside touches close the popup and makes every option
     * tap close it.
     */
    public CTImageEditStickerV2PopupWindow(Context context, boolean isDismissWhenTouchOutside) {
        super(context);

        this.mIsPopOutsideTouchDismiss = isDismissWhenTouchOutside;

        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_multiple_images_edit_sticker_pop_layout, null);
        mOptionsView = rootView.findViewById(R.id.edit_images_sticker_pop_edit_option_layout);
        mOptionsView.setOptionItemClick(this);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(isDismissWhenTouchOutside);
        // The window takes no focus, so the window beneath keeps receiving key input; a plain
        // ColorDrawable gives it an empty background.
        setFocusable(false);
        setOnDismissListener(this);

    }

    /**
     * Measures a view that has not been laid out. With parent spec 0 (UNSPECIFIED, size 0),
     * match_parent and wrap_content both leave the width unconstrained, and only a fixed pixel
     * width is exact. Height is exact only for a positive value, so the result is the content's
     * natural size. Missing layout params count as match_parent by wrap_content.
     */
    private void measureView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38727, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    //展示在中间位置
    private void showAsDropDownCenterWith(View anchorView, int popWidth, int popHeight) {
        if (PatchProxy.proxy(new Object[]{anchorView, new Integer(popWidth), new Integer(popHeight)}, this, changeQuickRedirect, false, 38728, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Works out offsets for showAsDropDown, which puts the popup's top-left at the anchor's
        // bottom-left plus the offsets. With no rotation, deltaY is 0 and xOffset is half the
        // anchor width. A 200x100 anchor and a 120x60 popup then give x = 100 - 60 = 40 and y =
        // -100 - 60 = -160, which centers the popup over the anchor just above its top.
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        float rotationDegree = anchorView.getRotation();
        //中点b相对于可旋转view的x值
        int bXInRotationView = anchorView.getWidth() / 2;

        double realCentre2DeltaY;
        double xOffset;
        // Java's % keeps the sign, so the angle stays within (-360, 360) and clockwise and
        // anticlockwise turns take separate branches. From 0 to 90 degrees and beyond ±270, only
        // the base terms apply.
        float offsetAngle = rotationDegree % 360F;
        double offsetAngleRad = Math.toRadians(offsetAngle);
        /*顺时针旋转放心*/
        if (offsetAngle > 0) {
            // The base terms follow the anchor's horizontal mid-line as it turns: at 90 degrees, a
            // 200-wide anchor gives deltaY = 100 * 1 = 100 and an xOffset of about 0.
            realCentre2DeltaY = (anchorWidth / 2) * Math.sin(offsetAngleRad);
            xOffset = anchorWidth * Math.cos(offsetAngleRad) / 2;
            // Between 90 and 180 degrees the anchor's height also moves the reference point, so
            // its sine and cosine, taken against the angle past 90, are subtracted.
            if (offsetAngle > 90F && offsetAngle <= 180F) {
                double offsetAngleRadToDegree4Y = Math.toRadians(offsetAngle - 90);
                realCentre2DeltaY -= anchorHeight * Math.sin(offsetAngleRadToDegree4Y);
                xOffset -= anchorHeight * Math.cos(offsetAngleRadToDegree4Y);
            } else if (offsetAngle > 180F && offsetAngle <= 270F) {
                double offsetAngleRadToDegree4Y = Math.toRadians(offsetAngle - 180);
                realCentre2DeltaY -= anchorHeight * Math.cos(offsetAngleRadToDegree4Y);
                xOffset += anchorHeight * Math.sin(offsetAngleRadToDegree4Y);
            }
        } else {
            /*逆时针旋转方向*/
            realCentre2DeltaY = (anchorWidth / 2) * Math.sin(offsetAngleRad);
            xOffset = anchorWidth * Math.cos(offsetAngleRad) / 2;
            // The anticlockwise side mirrors the clockwise one, with angles measured from -90 and
            // -180.
            if (offsetAngle < -90F && offsetAngle >= -180F) {
                double offsetAngleRadToDegree4Y = Math.toRadians(offsetAngle + 90);
                realCentre2DeltaY += anchorHeight * Math.sin(offsetAngleRadToDegree4Y);
                xOffset += anchorHeight * Math.cos(offsetAngleRadToDegree4Y);
            } else if (offsetAngle < -180F && offsetAngle >= -270F) {
                double offsetAngleRadToDegree4Y = Math.toRadians(offsetAngle + 180);
                realCentre2DeltaY -= anchorHeight * Math.cos(offsetAngleRadToDegree4Y);
                xOffset += anchorHeight * Math.sin(offsetAngleRadToDegree4Y);
            }
        }

        // The casts truncate toward zero and popWidth / 2 is integer division, so odd sizes can
        // land a pixel off.
        showAsDropDown(anchorView,
                (int) (xOffset - popWidth / 2),
                (int) (-anchorView.getHeight() - popHeight + realCentre2DeltaY));
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from PopupWindow.dismiss is caught and dropped, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Relays the window's dismissals to the listener, whether they come from an option tap, an
        // outside touch or a direct dismiss call.
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * Set once in the constructor from isDismissWhenTouchOutside.
     */
    private boolean mIsPopOutsideTouchDismiss;

    @Override
    public void onItemClick(StickerV2PopupWindowOptionsView.Option option) {
        if (PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 38729, new Class[]{StickerV2PopupWindowOptionsView.Option.class}, Void.TYPE).isSupported) {
            return;
        }

        // DELETE closes the popup even when outside touches do not, and the window is dismissed
        // before the listener hears about the option.
        if (mIsPopOutsideTouchDismiss || option == StickerV2PopupWindowOptionsView.Option.DELETE) {
            dismiss();
        }

        if (mListener != null) {
            mListener.onItemClick(option);
        }
    }

    @Override
    public void setOnStickerV2PopupWindowListener(CTImageEditStickerV2PopupWindow.OnStickerV2PopupWindowListener listener) {
        this.mListener = listener;
    }

    @Override
    public void showAsDropDownCenter(final View anchor, List<StickerV2PopupWindowOptionsView.Option> options) {
        if (PatchProxy.proxy(new Object[]{anchor, options}, this, changeQuickRedirect, false, 38726, new Class[]{View.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The options are set before measuring so the measured size includes the new items.
        mOptionsView.setOptions(options);
        measureView(mOptionsView);
        final int width = mOptionsView.getMeasuredWidth();
        final int height = mOptionsView.getMeasuredHeight();
        // A zero width means the anchor has not been laid out yet. The listener waits for the next
        // global layout and removes itself first, so the popup is shown once. width and height
        // keep the values from the measure above.
        if (anchor.getWidth() == 0) {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38731, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showAsDropDownCenterWith(anchor, width, height);
                }
            });
        } else {
            showAsDropDownCenterWith(anchor, width, height);
        }
    }
}
