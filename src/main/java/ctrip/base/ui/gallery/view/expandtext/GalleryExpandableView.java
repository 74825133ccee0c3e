/*
 * Shows a description under gallery media, either as a text that expands in place or as a text
 * capped at six lines that scrolls, with a "pack up" label to collapse it. setParam picks the
 * mode: an empty description hides the whole view, while the EXPANDABLE style with a positive
 * width hands the text to contentView to lay out at two lines. Any other case goes through
 * bindText. The content view reports its state back through expandChanged, and clicking the label
 * collapses it again. The OnExpandViewListener is told through notifyExpandChanged when the
 * scrolling text overflows, and when it has scrolled to its end. textHeight is shared by these
 * paths as a cached measurement.
 */
package ctrip.base.ui.gallery.view.expandtext;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.commoncomponent.R;
import ctrip.android.imkit.widget.gallery.CustomScrollingMovementMethod;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerUtil;
import ctrip.foundation.util.LogUtil;

/**
 * 可展开的图库内容View
 */

public class GalleryExpandableView extends FrameLayout implements View.OnClickListener, GalleryContentExpandableTextView.OnTextExpandListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Label that collapses the expanded text; it starts hidden and is shown only while the content
     * view reports it is open.
     */
    private TextView packUpView;
    private GalleryContentExpandableTextView contentView;
    /**
     * Cached full pixel height of all text lines plus padding; 0 means not yet measured, and
     * setParam resets it so each new description is measured again.
     */
    private int textHeight;

    public interface OnExpandViewListener {
        void onExpandChanged(boolean isExpand);//通知父布局变更
        /**
         * Called only when the pack-up label becomes visible, that is, when the content view
         * reports it has expanded.
         */
        void onExpanded();
    }

    private OnExpandViewListener expandListener;

    public GalleryExpandableView(@NonNull Context context) {
        super(context);
        initView();
    }


    public GalleryExpandableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GalleryExpandableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Gets the height the whole text would need, not the clipped view height, by taking the top of
     * the line just past the last one and adding the compound top and bottom padding. Any
     * exception, for example a layout that is still null before the first layout pass, yields 0,
     * so callers must treat 0 as "unknown".
     */
    private int measureTextHeight(TextView textView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 33420, new Class[]{TextView.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            Layout layout = textView.getLayout();
            int textHeight = layout.getLineTop(textView.getLineCount());
            int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
            return textHeight + padding;
        } catch (Exception ignored) {
        }
        return 0;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clickable so the frame itself consumes taps that fall outside its children.
        setClickable(true);
        Activity activity = CTVideoPlayerUtil.scanForActivity(getContext());
        // Inflation happens only when an Activity can be found from the context; otherwise the
        // child views are never created.
        if (activity == null) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.common_content_expandable_view_layout, this, true);
        packUpView = view.findViewById(R.id.content_pack_up_tv);
        contentView = view.findViewById(R.id.content_tv);
        packUpView.setOnClickListener(this);
        // Hidden until the content view reports it has expanded.
        packUpView.setVisibility(GONE);
        contentView.setOnTextExpandListener(this);
    }

    /**
     * 绑定文本
     */
    private void bindText(String text, final int maxLines) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(maxLines)}, this, changeQuickRedirect, false, 33416, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clears any expanded state left from a previous description before the new text and line
        // cap are applied.
        contentView.resetText();
        contentView.setText(text);
        contentView.setMaxLines(maxLines);
        // 设置maxLines后，再判断行数是否超过maxLines
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33424, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (contentView.getLineCount() > maxLines) {
                    notifyExpandChanged(true);
                }

            }
        });

        CustomScrollingMovementMethod movementMethod = new CustomScrollingMovementMethod();
        movementMethod.setOnTouchListener(new CustomScrollingMovementMethod.TouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTouch(TextView textView, MotionEvent event) {
                if (PatchProxy.proxy(new Object[]{textView, event}, this, changeQuickRedirect, false, 33425, new Class[]{TextView.class, MotionEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Text that fits within maxLines cannot scroll, so touches on it never change the
                // reported state.
                if (textView.getLineCount() <= maxLines) return;
                // Measured lazily on the first scroll touch, because the layout exists by then,
                // and reused until setParam resets it.
                if (textHeight <= 0) {
                    textHeight = measureTextHeight(contentView);
                }

                // Equality means the bottom of the viewport has reached the end of the text. For
                // example, textHeight 600 with a measured height of 300 and scrollY 300 reports
                // false, while scrollY 120 reports true.
                if (textHeight == textView.getMeasuredHeight() + textView.getScrollY()) {
                    notifyExpandChanged(false);
                } else {
                    notifyExpandChanged(true);
                }
            }
        });
        contentView.setMovementMethod(movementMethod);
        contentView.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 33426, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // While a finger is down, the parent is asked not to steal the gesture so the text
                // can scroll; on UP or CANCEL, interception is allowed again.
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false lets the movement method and normal TextView handling still
                // receive the event.
                return false;
            }
        });
    }

    /**
     * 通知父布局监听
     */
    private void notifyExpandChanged(boolean isExpand) {
        if (PatchProxy.proxy(new Object[]{new Byte(isExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33421, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (expandListener != null) {
            expandListener.onExpandChanged(isExpand);
        }
    }

    @Override
    public void expandChanged(boolean shouldShowOpenText) {
        if (PatchProxy.proxy(new Object[]{new Byte(shouldShowOpenText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33418, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (shouldShowOpenText) {
            packUpView.setVisibility(VISIBLE);
            if (expandListener != null) {
                expandListener.onExpanded();
            }
        } else {
            packUpView.setVisibility(GONE);
        }
    }

    /**
     * 展开文本
     *
     * @param maxHeight 最大高度
     */
    public void expandText(int maxHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxHeight)}, this, changeQuickRedirect, false, 33419, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int describePackUpHeight = getResources().getDimensionPixelOffset(R.dimen.common_describe_pack_up_height);
        // Leaves room for the pack-up label below the text. For example, a maxHeight of 800 with a
        // label height of 40 lets the content expand to at most 760.
        int textMaxHeight = maxHeight - describePackUpHeight;
        contentView.expandText(textMaxHeight);
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33414, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == packUpView) {
            // Collapses the content view; it then reports back through expandChanged(false), which
            // hides this label.
            contentView.showCloseExpandText();
        }
    }

    /**
     * Routes click listeners to the inner text view, so taps on the text reach the caller's
     * listener, while the frame keeps no click listener of its own.
     */
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 33417, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        contentView.setOnClickListener(onClickListener);
    }

    public void setOnExpandViewListener(OnExpandViewListener listener) {
        this.expandListener = listener;
    }

    /**
     * 设置描述文本以及展示样式
     *
     * @param describeStyle {@link CTVideoPlayerModel.DescribeStyleEnum}
     */
    public void setParam(CTVideoPlayerModel.DescribeStyleEnum describeStyle, String describe, int maxWidth) {
        if (PatchProxy.proxy(new Object[]{describeStyle, describe, new Integer(maxWidth)}, this, changeQuickRedirect, false, 33415, new Class[]{CTVideoPlayerModel.DescribeStyleEnum.class,
                String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        LogUtil.d("text" + describe + " contentWidth = " + maxWidth);
        textHeight = 0;
        // Expandable layout needs a known width to compute lines, so a width of 0 or less falls
        // back to the scrolling mode.
        if (describeStyle == CTVideoPlayerModel.DescribeStyleEnum.EXPANDABLE && maxWidth > 0) {
            contentView.setParam(describe, 2, maxWidth);
        } else {
            // Resets the listener to the not-overflowing state first; bindText's posted check
            // raises it again if the text exceeds six lines.
            notifyExpandChanged(false);
            bindText(describe, 6);
        }
    }
}
