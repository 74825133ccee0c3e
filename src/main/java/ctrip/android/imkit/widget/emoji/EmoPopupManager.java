/*
 * Shows a small preview popup above a pressed emoji, either a classic emoji's text or a GIF's
 * cover image, through one lazily created shared instance. Each show method first dismisses any
 * popup this manager has open, so at most one of its previews is visible, then inflates a fresh
 * layout, measures it unconstrained to size the PopupWindow, and centres it horizontally above the
 * pressed view. currentPressedView remembers that view so dismissPopWindow can clear its selected
 * state.
 */
package ctrip.android.imkit.widget.emoji;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.view.gif.GifImageView;

/**
 * 表情预览窗口
 */
public class EmoPopupManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first instance() call without synchronization, so callers share one object as
     * long as they all call from the same thread.
     */
    private static EmoPopupManager instance;
    private PopupWindow popupWindow;
    private LinearLayout popupWindowView;
    /**
     * The view whose press opened the current preview; dismissPopWindow clears it along with the
     * popup.
     */
    private View currentPressedView;

    private EmoPopupManager() {
    }

    public static EmoPopupManager instance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19503, new Class[0]);
        if (result.isSupported) {
            return (EmoPopupManager) result.result;
        }
        AppMethodBeat.i(17449);
        if (instance == null) {
            instance = new EmoPopupManager();
        }
        EmoPopupManager emoPopupManager = instance;
        AppMethodBeat.o(17449);
        return emoPopupManager;
    }

    public void dismissPopWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19507, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(17458);
        // Does nothing to the popup when none has been created or it is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Goes through instance() instead of this; with the single shared object these are the
        // same, and the view is deselected before the reference is dropped.
        if (instance().currentPressedView != null) {
            instance().currentPressedView.setSelected(false);
            instance().currentPressedView = null;
        }
        AppMethodBeat.o(17458);
    }

    public void showClassicEmojiPop(View view, ClassicEmojiItemInfo emojiInfo) {
        if (PatchProxy.proxy(new Object[]{view, emojiInfo}, this, changeQuickRedirect, false, 19504, new Class[]{View.class, ClassicEmojiItemInfo.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17451);
        dismissPopWindow();
        // The old popup is already gone at this point, so a null view, context or item leaves
        // nothing shown.
        if (view == null || view.getContext() == null || emojiInfo == null) {
            AppMethodBeat.o(17451);
            return;
        }
        currentPressedView = view;
        popupWindowView = (LinearLayout) View.inflate(view.getContext(), R.layout.imkit_emoji_pop_classic, null);
        TextView tvPop = popupWindowView.findViewById(R.id.tv_classic_emoji_pop);
        String emoCode = emojiInfo.getValue();
        tvPop.setText(emoCode);
        // Measuring with UNSPECIFIED lets the layout take its natural size, which then becomes the
        // popup's width and height.
        popupWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(popupWindowView
                , popupWindowView.getMeasuredWidth()
                , popupWindowView.getMeasuredHeight());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // x centres the popup on the view and y puts its bottom 30 px above the view's top; for a
        // 60 px wide view at (100, 500) and a 120 by 80 popup, x = 100 + (60 - 120) / 2 = 70 and y
        // = 500 - 80 - 30 = 390.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY
                , pos[0] + (view.getWidth() - popupWindow.getWidth()) / 2
                , pos[1] - popupWindow.getHeight() - 30);
        AppMethodBeat.o(17451);
    }

    /**
     * Same steps as showClassicEmojiPop, for the other classic item type; both put getValue into
     * the same text layout.
     */
    public void showClassicEmojiPopNew(View view, ClassicEmojiItemInfoNew emojiInfo) {
        if (PatchProxy.proxy(new Object[]{view, emojiInfo}, this, changeQuickRedirect, false,
                19505, new Class[]{View.class, ClassicEmojiItemInfoNew.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17453);
        dismissPopWindow();
        if (view == null || view.getContext() == null || emojiInfo == null) {
            AppMethodBeat.o(17453);
            return;
        }
        currentPressedView = view;
        popupWindowView = (LinearLayout) View.inflate(view.getContext(), R.layout.imkit_emoji_pop_classic, null);
        TextView tvPop = popupWindowView.findViewById(R.id.tv_classic_emoji_pop);
        String emoCode = emojiInfo.getValue();
        tvPop.setText(emoCode);
        popupWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(popupWindowView
                , popupWindowView.getMeasuredWidth()
                , popupWindowView.getMeasuredHeight());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY
                , pos[0] + (view.getWidth() - popupWindow.getWidth()) / 2
                , pos[1] - popupWindow.getHeight() - 30);
        AppMethodBeat.o(17453);
    }

    /**
     * Returns true only when the GIF popup was shown; it returns false on null input or when the
     * layout lacks the image view, and in those cases any earlier popup has still been dismissed.
     */
    public boolean showGifEmotionPop(View view, GifEmotionItemInfo emojiInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, emojiInfo}, this, changeQuickRedirect, false,
                19506, new Class[]{View.class, GifEmotionItemInfo.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17457);
        dismissPopWindow();
        if (view == null || view.getContext() == null || emojiInfo == null) {
            AppMethodBeat.o(17457);
            return false;
        }
        popupWindowView = (LinearLayout) View.inflate(view.getContext(), R.layout.imkit_emoji_pop_gif, null);
        GifImageView gifImageView = popupWindowView.findViewById(R.id.iv_emoji_gif_pop);
        if (gifImageView != null) {
            // The cover URL is handed to the image loader, so the popup may appear before the
            // image has finished loading.
            ImageLoader.getInstance().displayImage(emojiInfo.getCoverUrl(), gifImageView);
        } else {
            AppMethodBeat.o(17457);
            return false;
        }
        // Unlike the classic methods, the pressed view is recorded only after the image view is
        // found, so a failed call leaves currentPressedView null.
        currentPressedView = view;
        popupWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(popupWindowView
                , popupWindowView.getMeasuredWidth()
                , popupWindowView.getMeasuredHeight());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY
                , pos[0] + (view.getWidth() - popupWindow.getWidth()) / 2
                , pos[1] - popupWindow.getHeight() - 30);
        AppMethodBeat.o(17457);
        return true;
    }

}
