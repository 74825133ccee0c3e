/*
 * A frame that lists option items, each an icon and a label taken from the Option enum. setOptions
 * rebuilds the items from a list. Each item's tap goes to the single OnOptionItemClick registered
 * through setOptionItemClick, which is read at tap time, so it may be set before or after the
 * items are built.
 */
package ctrip.business.pic.edit.stickerv2.action.pop;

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

import ctrip.android.commoncomponent.R;

import java.util.List;

public class StickerV2PopupWindowOptionsView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constant carries the drawable and the label text shown for it; the labels are fixed
     * strings, not string resources.
     */
    public enum Option {
        DELETE(R.drawable.common_mul_edit_meida_option_delete_icon, "删除"),
        SET_TIME(R.drawable.common_mul_edit_meida_option_settime_icon, "设置时长");

        public static ChangeQuickRedirect changeQuickRedirect;

        Option(int iconRes, String name) {
            mIconRes = iconRes;
            mName = name;
        }

        private int mIconRes;
        private String mName;
    }

    private LinearLayout mOptionsContainer;

    public interface OnOptionItemClick {
        void onItemClick(Option option);
    }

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
     * Every constructor ends here, so mOptionsContainer is set before setOptions can run.
     * Inflating with attachToRoot true adds the layout to this frame and returns this view, which
     * is where the container is looked up.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.common_multiple_images_edit_sticker_pop_option_layout, this, true);
        mOptionsContainer = rootView.findViewById(R.id.options_container);
    }

    public void setOptionItemClick(OnOptionItemClick optionItemClick) {
        mOptionItemClick = optionItemClick;
    }

    public void setOptions(List<Option> options) {
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 38733, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old items are removed first, so repeated calls replace the options instead of adding to
        // them. A null list leaves the view empty, and duplicates in the list give duplicate
        // items.
        mOptionsContainer.removeAllViews();
        if (options != null) {
            for (Option option : options) {
                // With a null parent, the item root's layout_ attributes are not applied; addView
                // then gives the item the container's default layout params.
                View item = LayoutInflater.from(getContext())
                        .inflate(R.layout.common_multiple_images_edit_sticker_pop_option_item_layout, null);
                ImageView iconView = item.findViewById(R.id.option_item_iv);
                TextView textView = item.findViewById(R.id.option_item_tv);
                iconView.setImageResource(option.mIconRes);
                textView.setText(option.mName);
                final Option theOption = option;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38734, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // With no listener set, taps do nothing; a listener set after setOptions
                        // still receives clicks.
                        if (mOptionItemClick != null) {
                            mOptionItemClick.onItemClick(theOption);
                        }
                    }
                });
                mOptionsContainer.addView(item);
            }
        }
    }
}
