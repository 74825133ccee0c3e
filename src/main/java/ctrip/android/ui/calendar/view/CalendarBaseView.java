/*
 * Base RelativeLayout for calendar widgets. Every constructor ends in init, which inflates the
 * subclass's layout into this view and passes it to initView. setOptions stores a clone of the
 * given options, or of the defaults when given null, and then calls updateView so a subclass can
 * redraw.
 */
package ctrip.android.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ctrip.android.ui.calendar.CtripCalendarOptions;

/**
 * 日历控件的 基类view , 方便进行封装 .
 *
 * 内部通过inflate layout文件进行view初始化 ，子类实现 layoutId 与 initView 方法
 */
public class CalendarBaseView extends RelativeLayout {

    public static final String TAG = "calendar";

    protected Context context;
    protected CtripCalendarOptions calendarOptions;

    public CalendarBaseView(Context context) {
        this(context, null);
    }

    public CalendarBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;

        // layoutId and initView run from the constructor, before a subclass's field initializers
        // and constructor body, so overrides must not rely on subclass fields.
        int layoutId = layoutId();

        // 没有提供布局时不进行 inflate
        if (layoutId == 0) return;

        // Because this view is the root, the layout is attached here and the returned view is this
        // layout itself.
        final View view = LayoutInflater.from(context).inflate(layoutId, this);
        if (view == null) return;

        initView(view);
    }


    /**
     * 返回layout id
     *
     * @return layout id
     */
    public int layoutId() {
        return 0;
    }

    /**
     * 进行数据初始化
     *
     * @param view
     */
    public void initView(View view) {

    }

    /**
     * 更新页面
     */
    public void updateView() {

    }


    public void setOptions(CtripCalendarOptions options) {
        if (options == null) {
            options = CtripCalendarOptions.getDefaultOptions();
        }
        // If clone fails, the previous options stay in place, but updateView still runs.
        try {
            this.calendarOptions = (CtripCalendarOptions) options.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        updateView();
    }
}
