package ctrip.business.pic.album.ui.creationtemplete;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.CreationTemplateConfig;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.business.pic.album.utils.DensityUtils;

/**
 * The picker's bar of the pictures chosen for a creation template: their thumbnails in a row (a tap shows
 * the picture, the corner mark removes it) and the next-step button.
 */
public class PicSelectCreationTemplateSelectedView extends LinearLayout {

    public interface CreationTemplateSelectedViewEventListener {
        void onNextBtnClick();

        void onDeleteBtnClick(ImageInfo data);

        void onItemClick(ImageInfo data);
    }

    private LinearLayout thumbnails;
    private TextView nextButton;
    private CreationTemplateSelectedViewEventListener listener;

    public PicSelectCreationTemplateSelectedView(Context context) {
        this(context, null);
    }

    public PicSelectCreationTemplateSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicSelectCreationTemplateSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(context, 8);
        setPadding(padding, padding, padding, padding);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        thumbnails = new LinearLayout(context);
        thumbnails.setOrientation(HORIZONTAL);
        scrollView.addView(thumbnails);
        // Width 0 with weight 1 lets the thumbnail row take whatever the button leaves, and it
        // scrolls when the pictures do not fit.
        addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        nextButton = new TextView(context);
        nextButton.setGravity(Gravity.CENTER);
        nextButton.setTextColor(Color.WHITE);
        nextButton.setPadding(padding * 2, padding, padding * 2, padding);
        nextButton.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getNextStepData()));
        // Taps do nothing until initConfig sets a listener.
        nextButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNextBtnClick();
            }
        });
        addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void initConfig(AlbumConfig.AlbumTheme theme, CreationTemplateConfig config, CreationTemplateSelectedViewEventListener listener) {
        this.listener = listener;
        // The green theme gets a green button; any other theme, null included, gets the blue one.
        nextButton.setBackgroundColor(theme == AlbumConfig.AlbumTheme.GREEN ? 0xFF00B87A : 0xFF287DFA);
    }

    /**
     * Shows the chosen pictures.
     */
    public void refreshDataList(ArrayList<ImageInfo> data) {
        // Rebuilds the whole row on each call; null leaves it empty.
        thumbnails.removeAllViews();
        if (data == null) {
            return;
        }
        Context context = getContext();
        int size = DensityUtils.dp2px(context, 48);
        int margin = DensityUtils.dp2px(context, 4);
        for (final ImageInfo info : data) {
            FrameLayout item = new FrameLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Uses the edited picture when there is one, otherwise the original.
            String path = !TextUtils.isEmpty(info.editPath) ? info.editPath : info.allPath;
            CtripImageLoader.getInstance().displayImage("file://" + path, imageView);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            });
            item.addView(imageView, new FrameLayout.LayoutParams(size, size));
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            // Translucent black so the white mark shows over any picture.
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteBtnClick(info);
                }
            });
            // The delete mark is a third of the thumbnail in each side (16 dp of 48), placed in
            // the top end corner over the picture.
            item.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            thumbnails.addView(item, params);
        }
    }
}
