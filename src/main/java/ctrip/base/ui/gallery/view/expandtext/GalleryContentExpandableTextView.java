/*
 * Shows content collapsed to maxLines with a colored trailing label, and turns a short tap into a
 * switch between collapsed and expanded. setParam stores the content, the line limit and the
 * available width, then showCloseExpandText strips whitespace, measures the result with an
 * off-screen StaticLayout and, when it overflows, builds truncated text plus label. onTouch is
 * attached only when the text overflows. Expanding through a tap just sets the flag and notifies
 * the listener, and the full scrollable text appears only when expandText is called. resetText
 * clears the scroll and the height and line limits before either state is drawn.
 */
package ctrip.base.ui.gallery.view.expandtext;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.emoticonkeyboard.emoticon.emoji.widget.EmojiTextView;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class GalleryContentExpandableTextView extends EmojiTextView implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw text from setParam, with null stored as an empty string; the collapsed view shows a
     * whitespace-stripped copy, while expandText shows this raw value.
     */
    private String content;
    /**
     * True only when the stripped text needs more than maxLines lines; onTouch reacts to taps only
     * while it is set.
     */
    private boolean expandable;
    private boolean expanded;
    /**
     * Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    /**
     * Full width from setParam; createLayout subtracts the padding, so it must be set before
     * showCloseExpandText measures.
     */
    private int layoutWidth;
    private OnTextExpandListener listener;
    private int maxClickDuration;
    /**
     * Collapsed line limit; every constructor sets it to 2, and setParam replaces it.
     */
    private int maxLines;
    private int touchSlop;

    public interface OnTextExpandListener {
        void expandChanged(boolean expanded);
    }

    public GalleryContentExpandableTextView(@NonNull Context context) {
        super(context);
        this.maxLines = 2;
        init();
    }

    /**
     * Measures text as this view would lay it out, using its paint, padding, font padding and line
     * spacing, without drawing it. The branch follows the device API: StaticLayout.Builder from
     * Android M, the public constructor with the spacing getters from Jelly Bean, and before that
     * spacing values read by reflection with 1.0 and 0.0 as defaults.
     */
    private Layout createLayout(SpannableStringBuilder spannableStringBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spannableStringBuilder}, this, changeQuickRedirect, false, 33410, new Class[]{SpannableStringBuilder.class}, Layout.class);
        if (proxy.isSupported) {
            return (Layout) proxy.result;
        }
        // This is the width minus horizontal padding, used on every API level.
        int contentWidth = (this.layoutWidth - getPaddingLeft()) - getPaddingRight();
        // Example: a layoutWidth of 1080 with 24 px of padding on each side measures at 1032 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder obtain = StaticLayout.Builder.obtain(spannableStringBuilder, 0, spannableStringBuilder.length(), getPaint(), contentWidth);
            obtain.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            obtain.setIncludePad(getIncludeFontPadding());
            obtain.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
            return obtain.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new StaticLayout(spannableStringBuilder, getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        } else {
            // The getLineSpacingMultiplier and getLineSpacingExtra getters exist only from Jelly
            // Bean, so this branch reads the spacing by reflection.
            return new StaticLayout(spannableStringBuilder, getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, getFloatField("mSpacingMult", 1.0f), getFloatField("mSpacingAdd", 0.0f), getIncludeFontPadding());
        }
    }

    /**
     * Looks only at fields declared by the runtime class itself, not its superclasses. Returns the
     * defaultValue when the name is empty, no field matches, or access fails.
     */
    private float getFloatField(String fieldName, float defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fieldName, new Float(defaultValue)}, this, changeQuickRedirect, false, 33411, new Class[]{String.class, Float.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        if (TextUtils.isEmpty(fieldName)) {
            return defaultValue;
        }
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (TextUtils.equals(fieldName, field.getName())) {
                    return field.getFloat(this);
                }
            }
            return defaultValue;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    private void init() {
        // Tap limits: movement of at most 5 px on each axis, finished in under 300 ms.
        this.touchSlop = 5;
        this.maxClickDuration = 300;
    }

    /**
     * Removes every whitespace character, not only line breaks: the \s* alternative matches each
     * run of whitespace, which already covers tab, CR and LF, and the final replace drops plain
     * spaces. Example: "a b\nc" becomes "abc". Null gives an empty string.
     */
    public static String replaceBlank(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 33412, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : text != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(text).replaceAll("").replace(" ", "") : "";
    }

    /**
     * Shows the raw content capped at maxHeight pixels and scrollable. resetText must run first to
     * lift the collapsed line limit, or setMaxLines would still cut the text. This method does not
     * change the expanded flag.
     */
    public void expandText(int maxHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxHeight)}, this, changeQuickRedirect, false, 33408, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        resetText();
        setMaxHeight(maxHeight);
        setText(this.content);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 33407, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // keep the parent from intercepting while the gesture is in progress
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP && motionEvent.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // DOWN is consumed only while the text is collapsed and expandable, so this listener
        // receives the matching UP; in other cases returning false lets the view's own touch
        // handling, such as scrolling, run.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            if (this.expandable && !this.expanded) {
                return true;
            }
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            float deltaX = Math.abs(motionEvent.getX() - this.downX);
            float deltaY = Math.abs(motionEvent.getY() - this.downY);
            long duration = motionEvent.getEventTime() - motionEvent.getDownTime();
            int slop = this.touchSlop;
            // a short tap toggles between the collapsed and expanded state
            if (deltaX <= slop && deltaY <= slop && duration < this.maxClickDuration && this.expandable) {
                if (this.expanded) {
                    // Collapsing rebuilds the truncated text and notifies the listener with false.
                    showCloseExpandText();
                } else {
                    // Expanding only records the state and reports true; the caller supplies the
                    // height through expandText.
                    this.expanded = true;
                    OnTextExpandListener onTextExpandListener = this.listener;
                    if (onTextExpandListener != null) {
                        onTextExpandListener.expandChanged(true);
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void resetText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The scroll is reset first so text that was scrolled while expanded starts from the top
        // when shown again.
        scrollTo(0, 0);
        setMaxHeight(Integer.MAX_VALUE);
        setMaxLines(Integer.MAX_VALUE);
    }

    public void setOnTextExpandListener(OnTextExpandListener onTextExpandListener) {
        this.listener = onTextExpandListener;
    }

    public void setParam(String content, int maxLines, int layoutWidth) {
        if (PatchProxy.proxy(new Object[]{content, new Integer(maxLines), new Integer(layoutWidth)}, this, changeQuickRedirect, false, 33405, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.content = content;
        this.maxLines = maxLines;
        this.layoutWidth = layoutWidth;
        // Null becomes empty so the content.length() check in showCloseExpandText never sees null.
        if (content == null) {
            this.content = "";
        }
        showCloseExpandText();
    }

    public void showCloseExpandText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.expanded = false;
        this.expandable = false;
        resetText();
        // Measuring the stripped text makes the line count reflect the collapsed form, not the raw
        // content.
        String replaceBlank = replaceBlank(this.content);
        Layout createLayout = createLayout(new SpannableStringBuilder(replaceBlank));
        // Example: with maxLines 2, text that lays out in 3 lines is expandable, while 2 lines are
        // shown whole, with no label and no touch listener.
        boolean overflow = createLayout.getLineCount() > this.maxLines;
        this.expandable = overflow;
        setMaxLines(this.maxLines);
        SpannableStringBuilder spannableStringBuilder = null;
        if (overflow) {
            // Character offset just past the last allowed line, counted in the stripped text.
            int lineEnd = createLayout.getLineEnd(this.maxLines - 1);
            // When content has no more characters than lineEnd, the stripped text is shown without
            // a label.
            if (this.content.length() <= lineEnd - 0) {
                spannableStringBuilder = new SpannableStringBuilder(replaceBlank);
            } else {
                SpannableString spannableString = new SpannableString("...\u5c55\u5f00");
                // The whole label is colored with cc_white_a50.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cc_white_a50)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // Seven characters are cut from the visible text to make room for the label, then
                // trailing spaces are trimmed. Example: lineEnd 40 keeps characters 0 to 32. When
                // lineEnd is 7 or less, nothing is cut.
                if (lineEnd <= 7) {
                    spannableStringBuilder = new SpannableStringBuilder(replaceBlank.subSequence(0, lineEnd).toString().trim()).append(spannableString);
                } else {
                    spannableStringBuilder = new SpannableStringBuilder(replaceBlank.subSequence(0, lineEnd - 7).toString().trim()).append(spannableString);
                }
            }
            setText(spannableStringBuilder);
        } else {
            setText(replaceBlank);
        }
        // The listener is attached only when the text is expandable, so short text never takes
        // gestures or blocks the parent.
        setOnTouchListener(this.expandable ? this : null);
        this.expanded = false;
        OnTextExpandListener onTextExpandListener = this.listener;
        if (onTextExpandListener != null) {
            // The listener always receives false here, including on the first call from setParam.
            onTextExpandListener.expandChanged(false);
        }
    }

    public GalleryContentExpandableTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.maxLines = 2;
        init();
    }

    public GalleryContentExpandableTextView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.maxLines = 2;
        init();
    }
}
