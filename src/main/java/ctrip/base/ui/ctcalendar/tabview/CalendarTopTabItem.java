/*
 * A single tab in a calendar's top tab bar: a frame that inflates a layout with a title, an
 * optional tag badge and an underline indicator. mSelectedColorInt starts at 0, a fully
 * transparent color, so setTabColor should run before a tab is selected or the selected title is
 * invisible. setTabColor paints the indicator and stores that color, and setSelected toggles the
 * indicator and switches the title between that color and #111111. The orange, red and typed tag
 * helpers and update all feed into setTag, which owns the badge's text, visibility and color.
 */
package ctrip.base.ui.ctcalendar.tabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.model.CalendarTopTabModel;
import ctrip.base.ui.ctcalendar.util.CalendarTextUtil;
import ctrip.foundation.util.DeviceUtil;

/**
 * 日历的顶部 tab 栏的单个 Tab 对象
 */
public class CalendarTopTabItem extends FrameLayout {
    /**
     * Hot-patch hook; when a loaded patch reports a call as supported, the guarded method returns
     * without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTagTv;
    private TextView mTitleTv;
    private ViewGroup mContentLayout;
    private View mIndicatorView;
    /**
     * Title color for the selected state, written only by setTabColor and read only by
     * setSelected.
     */
    private int mSelectedColorInt;

    public CalendarTopTabItem(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Each call returns a new rounded rectangle with 1dp corners, so recoloring one tab never
     * changes another tab's indicator.
     */
    private Drawable createIndicatorViewBg(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false,
                30548, new Class[]{int.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DeviceUtil.getPixelFromDip(1f));
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30536, new Class[]{Context.class}).isSupported) {
            return;
        }
        // With attachToRoot true the returned view is this frame, so the four lookups below search
        // the freshly inflated children through it.
        View view = LayoutInflater.from(context).inflate(R.layout.common_calendar_top_tab_item_layout, this, true);
        mTitleTv = view.findViewById(R.id.calendar_tab_item_title_tv);
        mTagTv = view.findViewById(R.id.calendar_tab_item_tag_tv);
        mContentLayout = view.findViewById(R.id.calendar_tab_item_layout);
        mIndicatorView = view.findViewById(R.id.calendar_tab_item_indicator_view);
    }

    /**
     * 设置 item 内容的对齐方式。
     *
     * @param gravity 对齐方式
     */
    public void setContentAlign(int gravity) {
        if (PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 30542,
                new Class[]{int.class}).isSupported) {
            return;
        }
        // The cast requires the content layout's params to be FrameLayout params, or it throws
        // ClassCastException; when the params are null, a WRAP_CONTENT pair is created so the
        // gravity can still be applied.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mContentLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Takes Gravity constants such as Gravity.CENTER or Gravity.START |
        // Gravity.CENTER_VERTICAL, which place the content inside its parent.
        layoutParams.gravity = gravity;
        mContentLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置 tab 指示器的宽度
     *
     * @param width 宽度
     */
    public void setIndicatorViewWidth(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 30545,
                new Class[]{int.class}).isSupported) {
            return;
        }
        // There is no null check, so the indicator must already have layout params or this throws
        // NullPointerException; the width is in pixels, not dp.
        ViewGroup.LayoutParams layoutParams = mIndicatorView.getLayoutParams();
        layoutParams.width = width;
        mIndicatorView.setLayoutParams(layoutParams);
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                30547, new Class[]{boolean.class}).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the indicator's space in layout, so selecting a tab
        // does not change its measured size.
        mIndicatorView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (selected) {
            mTitleTv.setTextColor(mSelectedColorInt);
        } else {
            mTitleTv.setTextColor(Color.parseColor("#111111"));
        }
    }

    public void setTabColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 30546,
                new Class[]{int.class}).isSupported) {
            return;
        }
        // The indicator takes the new color at once, but the title shows it only on the next
        // setSelected(true) call.
        mIndicatorView.setBackground(createIndicatorViewBg(color));
        this.mSelectedColorInt = color;
    }

    /**
     * 设置 tab 的标签
     *
     * @param tag      标签文本
     * @param bgColorInt 标签背景 color，0 则不生效
     */
    public void setTag(String tag, int bgColorInt) {
        if (PatchProxy.proxy(new Object[]{tag, new Integer(bgColorInt)}, this, changeQuickRedirect, false, 30538,
                new Class[]{String.class, int.class}).isSupported) {
            return;
        }
        // A null or empty tag hides the badge and returns early, leaving its old text and color in
        // place for the next time it is shown.
        if (TextUtils.isEmpty(tag)) {
            mTagTv.setVisibility(View.GONE);
            return;
        }

        mTagTv.setVisibility(View.VISIBLE);
        mTagTv.setText(tag);
        Drawable drawable = mTagTv.getBackground();
        // Recolors the badge's existing background only when it is a GradientDrawable and the
        // color is nonzero, so passing 0 keeps the current fill.
        if (bgColorInt != 0 && drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(bgColorInt);
        }
    }

    /**
     * 设置 tab 的标签，标签背景为 #FF7700 橙色
     *
     * @param tag 标签文本
     */
    public void setTagWithOrangeBg(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 30539, new Class[]{String.class}).isSupported) {
            return;
        }
        setTag(tag, Color.parseColor("#FF7700"));
    }

    /**
     * 设置 tab 的标签，标签背景为 #F5190A 红色
     *
     * @param tag 标签文本
     */
    public void setTagWithRedBg(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 30540, new Class[]{String.class}).isSupported) {
            return;
        }
        setTag(tag, Color.parseColor("#F5190A"));
    }

    /**
     * 根据 type 设置 tab 的标签，不同标签背景不同
     *
     * @param tag     标签文本
     * @param tagType 标签类型，1 橙色，其他 红色
     */
    public void setTagWithType(String tag, int tagType) {
        if (PatchProxy.proxy(new Object[]{tag, new Integer(tagType)}, this, changeQuickRedirect, false, 30541,
                new Class[]{String.class, int.class}).isSupported) {
            return;
        }
        // Example: tagType 1 gives #FF7700, while 0, 2 or a negative value all give #F5190A.
        if (tagType == 1) {
            setTagWithOrangeBg(tag);
        } else {
            setTagWithRedBg(tag);
        }
    }

    /**
     * 设置 tab 标题
     *
     * @param title 标题文本
     */
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 30537, new Class[]{String.class}).isSupported) {
            return;
        }
        mTitleTv.setText(title);
    }

    /**
     * 设置 tab 标题为 粗体
     */
    public void setTitleBold() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30544, new Class[0]).isSupported) {
            return;
        }
        CalendarTextUtil.setTextBold(mTitleTv);
    }

    /**
     * 设置 tab 标题字号，单位 dp
     *
     * @param size 标题字号，单位 dp
     */
    public void setTitleSize(float size) {
        if (PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 30543,
                new Class[]{float.class}).isSupported) {
            return;
        }
        // COMPLEX_UNIT_DIP scales by screen density only and ignores the user's font-size setting,
        // unlike the sp unit that setTextSize uses by default.
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void update(CalendarTopTabModel.CalendarTopTabModelEvent calendarTopTabModelEvent) {
        if (PatchProxy.proxy(new Object[]{calendarTopTabModelEvent}, this, changeQuickRedirect, false, 30549,
                new Class[]{CalendarTopTabModel.CalendarTopTabModelEvent.class}).isSupported) {
            return;
        }
        // The event must be non-null. A null tagName leaves the current badge untouched, while an
        // empty tagName reaches setTag and hides the badge.
        if (calendarTopTabModelEvent.tagName != null) {
            setTagWithType(calendarTopTabModelEvent.tagName, calendarTopTabModelEvent.tagType);
        }
    }
}
