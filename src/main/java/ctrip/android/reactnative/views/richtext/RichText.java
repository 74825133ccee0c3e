package ctrip.android.reactnative.views.richtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ctrip.android.reactnative.views.htmltext.WrapContentShadowNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Puts an HTML text into a TextView: the font size and colour of the update, its links (coloured by
 * hrefFontColors per url, else hrefFontColor, and reported to the url listener), and its pictures
 * (sized imageWidth x imageHeight dp, the placeholder shown until the picture is loaded, the error
 * drawable when it fails, taps reported to the image listener). Built as
 * {@code RichText.from(update).imageClick(..).urlClick(..).into(textView, loadImages, maxLines)}.
 */
public class RichText {
    private final WrapContentShadowNode.HtmlTextUpdate update;
    /**
     * true by default: pictures are scaled to the view's width unless autoFix(false) is called.
     */
    private boolean autoFix = true;
    private OnImageClickListener imageClickListener;
    private OnURLClickListener urlClickListener;
    private Drawable errorDrawable;
    private Drawable placeHolderDrawable;

    private RichText(WrapContentShadowNode.HtmlTextUpdate update) {
        this.update = update;
    }

    public static RichText from(WrapContentShadowNode.HtmlTextUpdate update) {
        return new RichText(update);
    }

    /** true: pictures are scaled to the text view's width; false: they keep the size of the update. */
    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText imageClick(OnImageClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public RichText urlClick(OnURLClickListener listener) {
        this.urlClickListener = listener;
        return this;
    }

    public RichText error(Drawable drawable) {
        this.errorDrawable = drawable;
        return this;
    }

    public RichText placeHolder(Drawable drawable) {
        this.placeHolderDrawable = drawable;
        return this;
    }

    /**
     * Sets the text on the view. Pictures are loaded only when loadImages is true (a view measured
     * for layout keeps the placeholders, which have the final size already). maxLines > 0 limits the
     * lines, ending the last with an ellipsis.
     */
    public void into(final TextView textView, boolean loadImages, int maxLines) {
        if (textView == null || update == null) {
            return;
        }
        Context context = textView.getContext();
        final float density = context.getResources().getDisplayMetrics().density;
        // 0 or less keeps the view's size. The unit is dp, not sp, so the system font scale does
        // not apply.
        if (update.fontSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, update.fontSize);
        }
        // An empty or unparsable colour keeps the view's current colour.
        Integer fontColor = parseColor(update.fontColor);
        if (fontColor != null) {
            textView.setTextColor(fontColor);
        }
        // 0 or less leaves the view's current line limit and ellipsis.
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        final List<String> imageUrls = new ArrayList<>();
        final List<ImageHolder> holders = new ArrayList<>();
        // Html.fromHtml calls this once per <img>, in document order, so imageUrls and holders are
        // parallel lists: index i of one belongs to index i of the other.
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder();
                // Bounds are set now because the span is measured at layout; the placeholder's
                // intrinsic size fills in a size the update lacks.
                holder.setBounds(imageBounds(textView, density, placeHolderDrawable));
                holder.setContent(placeHolderDrawable);
                imageUrls.add(source);
                holders.add(holder);
                return holder;
            }
        };
        String html = update.html == null ? "" : update.html;
        Spanned spanned;
        // FROM_HTML_MODE_LEGACY from Android 7 (N); older versions have only the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            spanned = Html.fromHtml(html, imageGetter, null);
        }
        // A mutable copy, since link spans are replaced and image spans get click spans.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        boolean clickable = false;
        for (URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = urlSpan.getURL();
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            final Integer linkColor = linkColor(url);
            // Kept so the tap still opens the link as a plain URL when no listener is set or it
            // returns false.
            final URLSpan plain = urlSpan;
            // Removed so only the new span reacts to the tap and sets the colour.
            text.removeSpan(urlSpan);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (urlClickListener != null && urlClickListener.urlClicked(url)) {
                        return;
                    }
                    plain.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    if (linkColor != null) {
                        ds.setColor(linkColor);
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickable = true;
        }
        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        for (ImageSpan imageSpan : imageSpans) {
            // indexOf finds the first match, so a source used twice reports the first position for
            // both pictures.
            final int position = imageUrls.indexOf(imageSpan.getSource());
            // Without an image listener pictures are not clickable.
            if (position < 0 || imageClickListener == null) {
                continue;
            }
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    imageClickListener.imageClicked(imageUrls, position);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // A picture keeps its own look: no link colour or underline.
                }
            }, text.getSpanStart(imageSpan), text.getSpanEnd(imageSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickable = true;
        }
        if (clickable) {
            // ClickableSpan taps fire only with LinkMovementMethod; plain text keeps the view's
            // own movement method.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
        if (loadImages) {
            // With loadImages false the placeholders stay.
            for (int i = 0; i < holders.size(); i++) {
                loadImage(textView, imageUrls.get(i), holders.get(i), density);
            }
        }
    }

    private Rect imageBounds(TextView textView, float density, @Nullable Drawable drawable) {
        // dp to px, truncated: 100 dp at density 2.75 gives 275 px. -1 marks a size the update
        // does not give.
        int width = update.imageWidth > 0 ? (int) (update.imageWidth * density) : -1;
        int height = update.imageHeight > 0 ? (int) (update.imageHeight * density) : -1;
        if (width <= 0 || height <= 0) {
            int intrinsicWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
            // Neither size given: the drawable's intrinsic size, 0 x 0 without a drawable.
            if (width <= 0 && height <= 0) {
                width = Math.max(intrinsicWidth, 0);
                height = Math.max(intrinsicHeight, 0);
            } else if (width <= 0) {
                // Only the height given: the width follows the drawable's aspect ratio, e.g.
                // height 200 with a 300 x 150 drawable gives width 400; with no intrinsic height
                // the picture is square.
                width = intrinsicHeight > 0 ? height * intrinsicWidth / intrinsicHeight : height;
            } else {
                height = intrinsicWidth > 0 ? width * intrinsicHeight / intrinsicWidth : width;
            }
        }
        // Before layout the view's width is 0, so autoFix has no effect until the view has a
        // width.
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (autoFix && maxWidth > 0 && width > 0) {
            // Keeps the aspect ratio with integer division: 400 x 200 into a 300 px wide view
            // gives 300 x 150.
            height = height * maxWidth / width;
            width = maxWidth;
        }
        return new Rect(0, 0, width, height);
    }

    private void loadImage(final TextView textView, final String url, final ImageHolder holder, final float density) {
        if (TextUtils.isEmpty(url)) {
            showError(textView, holder);
            return;
        }
        // Posted so the load starts after this call has set the text; Glide is started on the UI
        // thread.
        textView.post(new Runnable() {
            @Override
            public void run() {
                // The request follows the application's lifecycle, not the activity's.
                Glide.with(textView.getContext().getApplicationContext()).load(url).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // With both sizes given the bounds stay, so the layout does not move when
                        // the picture arrives.
                        if (update.imageWidth <= 0 || update.imageHeight <= 0) {
                            holder.setBounds(imageBounds(textView, density, resource));
                        }
                        holder.setContent(resource);
                        // The span's size is taken only at layout, so the text is laid out again.
                        refresh(textView);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawableOfLoad) {
                        showError(textView, holder);
                    }

                    // Nothing is changed; the holder keeps its last content.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        });
    }

    private void showError(TextView textView, ImageHolder holder) {
        // Without an error drawable the placeholder stays.
        if (errorDrawable != null) {
            holder.setContent(errorDrawable);
            refresh(textView);
        }
    }

    /** Lays the text out again so a picture that got its content (and maybe a new size) is drawn. */
    private static void refresh(TextView textView) {
        CharSequence current = textView.getText();
        // Setting the same text again makes the view measure and draw its spans anew.
        textView.setText(current);
    }

    @Nullable
    private Integer linkColor(String url) {
        // The colour for the exact url comes first; a missing or unparsable one falls back to
        // hrefFontColor.
        Map<String, String> colors = update.hrefFontColors;
        if (colors != null && url != null) {
            Integer color = parseColor(colors.get(url));
            if (color != null) {
                return color;
            }
        }
        return parseColor(update.hrefFontColor);
    }

    @Nullable
    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            // Color.parseColor takes #RRGGBB, #AARRGGBB and a few colour names; anything else
            // throws and gives null.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The drawable an image span holds: it draws whatever content it was last given, in its own bounds. */
    private static class ImageHolder extends android.graphics.drawable.Drawable {
        private Drawable content;

        void setContent(@Nullable Drawable drawable) {
            content = drawable;
            if (content != null) {
                // New content takes the holder's bounds; onBoundsChange keeps them matched
                // afterwards.
                content.setBounds(getBounds());
            }
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            super.onBoundsChange(bounds);
            if (content != null) {
                content.setBounds(bounds);
            }
        }

        @Override
        public void draw(@NonNull android.graphics.Canvas canvas) {
            if (content != null) {
                content.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Applied to the current content only; content set later does not get it.
            if (content != null) {
                content.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable android.graphics.ColorFilter colorFilter) {
            if (content != null) {
                content.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the content may be any drawable, or none.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
