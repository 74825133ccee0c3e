/*
 * Shows a small pop-up of sticker actions, such as delete and set time, centered above a possibly
 * rotated anchor view, and forwards option clicks and dismissal to a listener.
 * showAsDropDownCenter and refreshPopupWindowPosition both fill the options view from a list,
 * measure it, and pass its size to showAsDropDownCenterWith, which computes offsets from the
 * anchor's rotation. The first call shows the pop-up; the second moves one that is already
 * showing. The flag given at construction decides whether outside touches close the pop-up and
 * whether every option click closes it.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctimageeditor.R;

import java.util.List;

public class CTImageEditStickerV2PopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, IStickerV2PopupWindow, StickerV2PopupWindowOptionsView.OnOptionItemClick {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnStickerV2PopupWindowListener mListener;
    private StickerV2PopupWindowOptionsView mOptionsView;
    private boolean mIsPopOutsideTouchDismiss;

    public CTImageEditStickerV2PopupWindow(Context context, boolean isPopOutsideTouchDismiss) {
        super(context);
        mIsPopOutsideTouchDismiss = isPopOutsideTouchDismiss;
        // 加载弹窗页面
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.common_multiple_images_edit_sticker_pop_layout, null);
        mOptionsView = view.findViewById(R.id.edit_images_sticker_pop_edit_option_layout);
        mOptionsView.setOptionItemClick(this);
        setContentView(view);
        //设置弹窗大小
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable gives the pop-up a transparent background, which PopupWindow
        // needs on older platform versions for outside touches to dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(isPopOutsideTouchDismiss);
        // The pop-up is not focusable, so the window below keeps input focus and the sticker stays
        // interactive while the pop-up is up.
        setFocusable(false);
        setOnDismissListener(this);
    }

    /**
     * Measures the view outside any parent so its size is known before it is shown. A parent spec
     * of 0 imposes no limit, so a fixed layout width is measured exactly and other widths follow
     * the content. A positive layout height is exact, and any other height is unconstrained.
     */
    private void measureView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 32999, new Class[]{View.class}).isSupported) {
            return;
        }
        ViewGroup.LayoutParams p = contentView.getLayoutParams();
        // A view that is not attached yet has no layout params, so a match-parent width and a
        // wrap-content height are assumed.
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
        contentView.measure(childWidthSpec, childHeightSpec);
    }

    // 重点计算下PopupWindow位置
    private void showAsDropDownCenterWith(View anchor, int width, int height, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(width), new Integer(height), new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33000, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        int w = anchor.getWidth();
        int h = anchor.getHeight();
        float rotation = anchor.getRotation();
        int pivotX = anchor.getWidth() / 2;
        // Java's % keeps the sign, so rotation stays within (-360, 360) and negative angles take
        // the else branch. Angles beyond 270 or below -270 get only the width terms.
        rotation = rotation % 360;
        double radians = Math.toRadians(rotation);
        double offsetY = 0;
        double offsetX = 0;
        if (rotation > 0) {
            // w / 2 is integer division, so a width of 201 counts as 100. At 90 degrees this term
            // gives offsetX = w/2 while offsetY is near 0.
            offsetX += (w / 2) * Math.sin(radians);
            offsetY += (w * Math.cos(radians)) / 2;
            // Past 90 degrees, the anchor's height also shifts the reference point, using the
            // angle beyond 90 (or beyond 180) for the height terms.
            if (rotation > 90 && rotation <= 180) {
                radians = Math.toRadians(rotation - 90);
                offsetY -= h * Math.cos(radians);
                offsetX -= h * Math.sin(radians);
            } else if (rotation > 180 && rotation <= 270) {
                radians = Math.toRadians(rotation - 180);
                offsetX -= h * Math.cos(radians);
                offsetY += h * Math.sin(radians);
            }
        } else {
            offsetX += (w / 2) * Math.sin(radians);
            offsetY += (w * Math.cos(radians)) / 2;
            if (rotation < -90 && rotation >= -180) {
                radians = Math.toRadians(rotation + 90);
                offsetX += h * Math.sin(radians);
                offsetY += h * Math.cos(radians);
            } else if (rotation < -180 && rotation >= -270) {
                radians = Math.toRadians(rotation + 180);
                offsetX -= h * Math.cos(radians);
                offsetY += h * Math.sin(radians);
            }
        }
        int xoffInPixels = (int) (offsetY - width / 2);
        int yoffInPixels = (int) ((-anchor.getHeight() - height) + offsetX);
        // update with -1 for width and height keeps the pop-up's current size and only moves it.
        // The first show uses showAsDropDown instead.
        if (isRefresh) {
            update(anchor, xoffInPixels, yoffInPixels, -1, -1);
        } else {
            showAsDropDown(anchor, xoffInPixels, yoffInPixels);
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32995, new Class[0]).isSupported) {
            return;
        }
        // Exceptions thrown by the platform dismiss are swallowed, so callers can dismiss without
        // first checking the pop-up's state.
        try {
            super.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32996, new Class[0]).isSupported) {
            return;
        }
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void onItemClick(StickerV2PopupWindowOptionsView.Option option) {
        if (PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 33001, new Class[]{StickerV2PopupWindowOptionsView.Option.class}).isSupported) {
            return;
        }
        // Dismissing first means the listener's onDismiss runs before its onItemClick for this
        // option. DELETE always closes the pop-up; other options close it only when outside-touch
        // dismissal is on.
        if (mIsPopOutsideTouchDismiss || option == StickerV2PopupWindowOptionsView.Option.DELETE) {
            dismiss();
        }
        if (mListener != null) {
            mListener.onItemClick(option);
        }
    }

    @Override
    public void refreshPopupWindowPosition(View anchor, List<StickerV2PopupWindowOptionsView.Option> actionList) {
        if (PatchProxy.proxy(new Object[]{anchor, actionList}, this, changeQuickRedirect, false, 32998, new Class[]{View.class, List.class}).isSupported) {
            return;
        }
        // The options view is rebuilt and remeasured because a different action list can change
        // its size.
        mOptionsView.setOptions(actionList);
        measureView(mOptionsView);
        showAsDropDownCenterWith(anchor, mOptionsView.getMeasuredWidth(), mOptionsView.getMeasuredHeight(), true);
    }

    @Override
    public void showAsDropDownCenter(View anchor, List<StickerV2PopupWindowOptionsView.Option> actionList) {
        if (PatchProxy.proxy(new Object[]{anchor, actionList}, this, changeQuickRedirect, false, 32997, new Class[]{View.class, List.class}).isSupported) {
            return;
        }
        mOptionsView.setOptions(actionList);
        measureView(mOptionsView);
        int compatW = mOptionsView.getMeasuredWidth();
        int compatH = mOptionsView.getMeasuredHeight();
        // An anchor with zero width has not been laid out yet, so positioning waits for the next
        // global layout. The listener removes itself so it runs once, and it reuses the pop-up
        // size measured above.
        if (anchor.getWidth() == 0) {// 延迟获取尺寸
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33002, new Class[0]).isSupported) {
                        return;
                    }
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showAsDropDownCenterWith(anchor, compatW, compatH, false);
                }
            });
        } else {
            showAsDropDownCenterWith(anchor, compatW, compatH, false);
        }
    }

    @Override
    public void setOnStickerV2PopupWindowListener(OnStickerV2PopupWindowListener listener) {
        mListener = listener;
    }

    /**
     * onDismiss fires on every dismissal, including one triggered by an option click.
     */
    public interface OnStickerV2PopupWindowListener {
        void onItemClick(StickerV2PopupWindowOptionsView.Option option);

        void onDismiss();
    }
}
