package ctrip.business.pic.edit.stickerv2.templates;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.pic.edit.stickerv2.model.StickerImageModeModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerTextModeModel;

/**
 * The sticker types this editor can show: plain pictures, plain texts, and the place (POI) template.
 * Items of any other type are dropped from the sticker menu.
 */
public class StickerSupportTemplateTypeManager {

    /**
     * Matching is exact and case-sensitive, so "Image" or "POI_TEMPLATE" is not supported.
     */
    private static final List<String> SUPPORT_TYPES = Arrays.asList("image", "text", "poi_template");

    public static boolean isSupportTemplateType(String type) {
        // A null type is unsupported rather than an error.
        return type != null && SUPPORT_TYPES.contains(type);
    }

    /**
     * The view that shows a sticker on the picture: its first picture (or, without one, its thumbnail) for
     * a picture sticker, its texts for the text and place templates.
     */
    public static View getStickerTemplateViewByType(Context context, StickerItemModel itemModel) {
        if (context == null || itemModel == null) {
            return null;
        }
        List<StickerTextModeModel> texts = itemModel.getTexts();
        // A type other than "image" is drawn as text whenever it has texts, even if it is not in
        // SUPPORT_TYPES. An "image" sticker always gets a picture, even when it has texts.
        if (!"image".equals(itemModel.getType()) && texts != null && !texts.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            TextView textView = new TextView(context);
            for (StickerTextModeModel text : texts) {
                // An empty text falls back to its placeholder. When both are empty, the entry is
                // skipped so it adds no blank line.
                String value = TextUtils.isEmpty(text.getText()) ? text.getPlaceholder() : text.getText();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                // A newline goes only between values, never before the first.
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(value);
            }
            // Size and color come from the first text only, even when that text was skipped as
            // empty.
            StickerTextModeModel first = texts.get(0);
            // A size of 0 or less keeps the TextView's default size.
            if (first.getTextSize() > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, first.getTextSize());
            }
            textView.setTextColor(parseColor(first.getTextColor(), Color.WHITE));
            textView.setText(builder.toString());
            return textView;
        }
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // The thumbnail is used when there are no images or the first image's URL is empty; it may
        // itself be null or empty.
        String url = itemModel.getThumbnailUrl();
        List<StickerImageModeModel> images = itemModel.getImages();
        if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0).getImageUrl())) {
            url = images.get(0).getImageUrl();
        }
        CtripImageLoader.getInstance().displayImage(url, imageView);
        return imageView;
    }

    /**
     * Color.parseColor throws on an unknown string; an empty, null or bad color gives defaultColor
     * instead.
     */
    private static int parseColor(String color, int defaultColor) {
        try {
            return TextUtils.isEmpty(color) ? defaultColor : Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }
}
