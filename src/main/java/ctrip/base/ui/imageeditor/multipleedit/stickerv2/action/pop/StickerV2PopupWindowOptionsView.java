/*
 * Builds a row of tappable option items inside a container from an inflated layout, each item with
 * an icon and a localized label. It reports which Option was tapped to the one registered
 * listener. setOptions rebuilds the row from scratch on every call, and the Option enum supplies
 * each item's icon and text model.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.action.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctimageeditor.R;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageData;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageManager;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageModel;

import java.util.List;

public class StickerV2PopupWindowOptionsView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout mOptionsContainer;
    private OnOptionItemClick mOptionItemClick;

    public StickerV2PopupWindowOptionsView(@NonNull Context context) {
        super(context);
        init();
    }

    public StickerV2PopupWindowOptionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerV2PopupWindowOptionsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this method. It inflates the layout into this frame and keeps the
     * container that setOptions fills.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33003, new Class[0]).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.common_multiple_images_edit_sticker_pop_option_layout, this, true);
        mOptionsContainer = findViewById(R.id.options_container);
    }

    public void setOptions(List<Option> options) {
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 33004, new Class[]{List.class}).isSupported) {
            return;
        }
        // Old items are removed first, so calling again replaces the row rather than appending to
        // it. A null list leaves the row empty, items appear in list order, and duplicates in the
        // list produce duplicate items.
        mOptionsContainer.removeAllViews();
        if (options != null) {
            for (Option option : options) {
                View optionItemView = LayoutInflater.from(getContext()).inflate(R.layout.common_multiple_images_edit_sticker_pop_option_item_layout, null);
                ImageView imageView = optionItemView.findViewById(R.id.option_item_iv);
                TextView textView = optionItemView.findViewById(R.id.option_item_tv);
                imageView.setImageResource(option.mIconRes);
                // The label text is looked up from the option's language model at the moment the
                // item is built.
                textView.setText(CTImageEditorLanguageManager.getLanguageText(option.mLanguageModel));
                // Each listener captures its own option. The listener field is read at click time,
                // so one set after setOptions still receives clicks, and with none set the tap is
                // ignored.
                optionItemView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33005, new Class[]{View.class}).isSupported) {
                            return;
                        }
                        if (mOptionItemClick != null) {
                            mOptionItemClick.onItemClick(option);
                        }
                    }
                });
                mOptionsContainer.addView(optionItemView);
            }
        }

    }

    public void setOptionItemClick(OnOptionItemClick optionItemClick) {
        this.mOptionItemClick = optionItemClick;
    }

    /**
     * Each constant pairs a drawable with a language model. The models are obtained once, when the
     * enum is initialized, while their text is resolved on each setOptions call.
     */
    public enum Option {
        DELETE(R.drawable.common_mul_edit_images_option_delete_icon, CTImageEditorLanguageData.getDeleteTextData()),
        SET_TIME(R.drawable.common_mul_edit_images_option_settime_icon, CTImageEditorLanguageData.getSetTimeTextData()),
        ;
        public static ChangeQuickRedirect changeQuickRedirect;
        private int mIconRes;
        private CTImageEditorLanguageModel mLanguageModel;

        Option(int iconRes, CTImageEditorLanguageModel languageModel) {
            this.mIconRes = iconRes;
            this.mLanguageModel = languageModel;
        }
    }

    /**
     * CTImageEditStickerV2PopupWindow implements this and decides whether to dismiss before
     * forwarding the option to its own listener.
     */
    public interface OnOptionItemClick {
        void onItemClick(Option option);
    }
}
