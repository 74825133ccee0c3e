/*
 * A horizontally scrolling row of tab labels tied to a ViewPager, with a coloured bar drawn under
 * the current tab. refreshTab builds one equal-width TextView per title, adding each to both
 * tabContainer and tabViews. initViewpager registers this view as the pager's page listener and as
 * a one-time layout listener. Pager callbacks update shared state. onPageScrolled sets
 * currentPosition and positionOffset, which onDraw uses to slide the bar. onPageSelected sets
 * selectedPosition and bolds that label. onPageScrollStateChanged and the first layout pass call
 * scrollToTab to move the strip, and tapping a label bolds it and switches the pager.
 */
package ctrip.base.ui.gallery.gallerylist.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SlideTabView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ARGB colour passed to setBackgroundColor in initView. The default of -1 is opaque white.
     */
    private int backgroundColor;
    /**
     * Page the indicator bar starts from. It is set by onPageScrolled and on the first layout, and
     * is compared against in tab clicks.
     */
    private int currentPosition;
    private int indicatorColor;
    private Paint indicatorPaint;
    /**
     * Fraction from 0 to 1 of the way toward the page after currentPosition, as reported by
     * onPageScrolled.
     */
    private float positionOffset;
    /**
     * Last page reported by onPageSelected. scrollToTab uses it to choose which tab's left edge
     * anchors the scroll.
     */
    private int selectedPosition;
    /**
     * When true, addTabViews adds each tab's count on a second line.
     */
    private boolean showCounts;
    /**
     * Labels kept in the same order as tabContainer's children, so index i refers to the same tab
     * in both.
     */
    private List<TextView> tabViews;
    private LinearLayout tabContainer;
    private List<String> titles;
    private ViewPager viewPager;
    /**
     * Number of tabs that share the screen width, from 1 to 4.
     */
    private float visibleTabCount;

    /**
     * Undoes setTextBold by setting the label paint's stroke width back to 0. A null view or paint
     * is skipped.
     */
    public static void clearTextBold(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30753, new Class[]{TextView.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28781);
        if (!(view == null || view.getPaint() == null)) {
            view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            view.getPaint().setStrokeWidth(0.0f);
        }
        AppMethodBeat.o(28781);
    }

    public SlideTabView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SlideTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here. Fields are set before initView runs, and initView
     * then applies the defaults again through initDefaults.
     */
    public SlideTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(28745);
        this.currentPosition = 0;
        this.selectedPosition = 0;
        this.visibleTabCount = 4.0f;
        this.showCounts = false;
        initView();
        AppMethodBeat.o(28745);
    }

    /**
     * Builds the empty row: the bar paint, the label list, and a horizontal LinearLayout that
     * becomes the scroll view's single child. initDefaults must run first so that
     * setBackgroundColor sees the default colour.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30738, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28747);
        initDefaults();
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.tabViews = new ArrayList<>();
        this.tabContainer = new LinearLayout(getContext());
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(this.backgroundColor);
        addView(this.tabContainer);
        AppMethodBeat.o(28747);
    }

    private void initDefaults() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30739, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28750);
        this.visibleTabCount = 4.0f;
        this.indicatorColor = Color.parseColor("#0086F6");
        this.backgroundColor = -1;
        AppMethodBeat.o(28750);
    }

    public void setBackground(int color) {
        this.backgroundColor = color;
    }

    /**
     * Must be called before the first layout pass and before any label is tapped, because both
     * read viewPager.
     */
    public void initViewpager(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 30740, new Class[]{ViewPager.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28751);
        this.viewPager = viewPager;
        setupListeners();
        AppMethodBeat.o(28751);
    }

    private void setupListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30743, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28756);
        // setOnPageChangeListener holds a single listener, so this replaces any other listener set
        // the same way on the pager.
        this.viewPager.setOnPageChangeListener(this);
        // Runs once after the next layout pass, because it removes itself first. It then aligns
        // the strip with the pager's current page, so a pager that opens on a later page starts
        // with that tab in view.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint({"NewApi"})
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30756, new Class[0], void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(28735);
                // removeGlobalOnLayoutListener is the name used before API 16;
                // removeOnGlobalLayoutListener replaces it from Jelly Bean on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    SlideTabView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    SlideTabView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                SlideTabView.this.currentPosition = SlideTabView.this.viewPager.getCurrentItem();
                SlideTabView.this.scrollToTab(SlideTabView.this.currentPosition, 0);
                AppMethodBeat.o(28735);
            }
        });
        AppMethodBeat.o(28756);
    }

    /**
     * For 1 to 4 titles, every tab fits on screen. For an empty list or more than 4 titles, four
     * tabs share the width and the rest scroll into view. A null list keeps the previous value.
     */
    private void updateVisibleTabCount(List<String> titleList) {
        if (PatchProxy.proxy(new Object[]{titleList}, this, changeQuickRedirect, false, 30742, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28755);
        if (titleList == null) {
            AppMethodBeat.o(28755);
            return;
        }
        if (titleList.size() <= 0 || titleList.size() > 4) {
            this.visibleTabCount = 4.0f;
        } else {
            this.visibleTabCount = (float) titleList.size();
        }
        AppMethodBeat.o(28755);
    }

    /**
     * Builds one label per name. counts may be null or shorter than names, in which case the tabs
     * without a count show the title alone.
     */
    private void addTabViews(List<String> names, List<Integer> counts) {
        if (PatchProxy.proxy(new Object[]{names, counts}, this, changeQuickRedirect, false, 30744, new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28762);
        for (int position = 0; position < names.size(); position++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getContext());
            if (position == 0) {
                setTextBold(textView);
            } else {
                clearTextBold(textView);
            }
            layoutParams.setMargins(0, 20, 0, 20);
            // Each tab's width is the screen width divided by visibleTabCount, for example 1080 /
            // 4 = 270 px. The 20 px top and bottom margins are raw pixels, not dp.
            layoutParams.width = (int) (getWth() / this.visibleTabCount);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            textView.setMaxEms(4);
            textView.setMaxLines(1);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            String tabTitle = names.get(position);
            // Titles are cut to their first four characters, which matches setMaxEms(4).
            if (tabTitle != null && tabTitle.length() > 4) {
                tabTitle = tabTitle.substring(0, 4);
            }
            // With a count, the label becomes two lines, such as a title followed by "12" below
            // it, with 3 dp of extra line spacing.
            if (this.showCounts && counts != null && position < counts.size()) {
                tabTitle = tabTitle + "\n" + counts.get(position);
                textView.setLineSpacing((float) DeviceUtil.getPixelFromDip(3.0f), 1.0f);
                textView.setMaxLines(2);
            }
            textView.setText(tabTitle);
            // Copied into a final local on each iteration so that each click listener keeps its
            // own index.
            final int tabPosition = position;
            textView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30757, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(28738);
                    // Tapping the tab that is already current does nothing. Otherwise the label is
                    // bolded at once, and the pager is moved, which then reports back through this
                    // view's listener methods.
                    if (SlideTabView.this.currentPosition != tabPosition) {
                        SlideTabView.this.highlightTab(tabPosition);
                        SlideTabView.this.viewPager.setCurrentItem(tabPosition);
                    }
                    AppMethodBeat.o(28738);
                }
            });
            this.tabViews.add(textView);
            this.tabContainer.addView(textView);
        }
        // Redraws so that onDraw places the bar under the new children.
        invalidate();
        AppMethodBeat.o(28762);
    }

    /**
     * Bolds only the label at position and clears all the others. A position outside the list
     * leaves every label cleared.
     */
    private void highlightTab(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30745, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28764);
        for (int i = 0; i < this.tabViews.size(); i++) {
            if (i == position) {
                setTextBold(this.tabViews.get(i));
            } else {
                clearTextBold(this.tabViews.get(i));
            }
        }
        AppMethodBeat.o(28764);
    }

    /**
     * Imitates bold by stroking the glyph outlines 1.5 px wide over the fill, without changing the
     * typeface.
     */
    public static void setTextBold(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30752, new Class[]{TextView.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28778);
        if (!(view == null || view.getPaint() == null)) {
            view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            view.getPaint().setStrokeWidth(1.5f);
        }
        AppMethodBeat.o(28778);
    }

    /**
     * Draws a 5 px bar along the bottom edge under tab currentPosition. While the pager is between
     * pages, each edge is blended linearly toward the next tab. With tabs at 0–270 and 270–540 and
     * positionOffset 0.25, left = 0.25*270 + 0.75*0 = 67.5 and right = 0.25*540 + 0.75*270 =
     * 337.5.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 30746, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28768);
        super.onDraw(canvas);
        int height = getHeight();
        this.indicatorPaint.setColor(this.indicatorColor);
        // getChildAt returns null when no such child exists, for example before any tabs have been
        // added. In that case the bar keeps zero width at x = 0.
        View currentView = this.tabContainer.getChildAt(this.currentPosition);
        float left = 0.0f;
        float right = 0.0f;
        if (currentView != null) {
            left = (float) currentView.getLeft();
            right = (float) currentView.getRight();
        }
        if (this.positionOffset > 0.0f) {
            View nextView = this.tabContainer.getChildAt(this.currentPosition + 1);
            float nextLeft = (float) nextView.getLeft();
            float nextRight = (float) nextView.getRight();
            right = (this.positionOffset * nextRight) + ((1.0f - this.positionOffset) * right);
            left = (this.positionOffset * nextLeft) + ((1.0f - this.positionOffset) * left);
        }
        canvas.drawRect(left, ((float) height) - 5.0f, right, (float) height, this.indicatorPaint);
        AppMethodBeat.o(28768);
    }

    /**
     * Called repeatedly during a swipe or a programmatic page change. Storing the position and
     * offset and then invalidating makes onDraw move the bar along with the pager.
     */
    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(offset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 30748, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28772);
        this.currentPosition = position;
        this.positionOffset = offset;
        invalidate();
        AppMethodBeat.o(28772);
    }

    /**
     * Scrolls so that the chosen tab sits about one tab width from the left edge. When moving back
     * (selectedPosition > position), it uses the target tab's left edge; otherwise it uses the
     * left edge of tab selectedPosition. For example, with 270 px tabs, position 5 and
     * selectedPosition 5: left = 1350, width = 270, so the strip scrolls to 1080.
     */
    private void scrollToTab(int position, int paddingTop) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(paddingTop)}, this, changeQuickRedirect, false, 30747, new Class[]{Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28771);
        // Does nothing until refreshTab has added children.
        if (this.tabContainer != null && this.tabContainer.getChildCount() > 0) {
            int left;
            int width;
            if (this.selectedPosition > position) {
                left = this.tabContainer.getChildAt(position).getLeft();
                width = this.tabContainer.getChildAt(position).getWidth();
            } else {
                left = this.tabContainer.getChildAt(this.selectedPosition).getLeft();
                width = this.tabContainer.getChildAt(position).getWidth();
            }
            int newScrollX = left - width;
            LogUtil.e("TAG", "newScrollX:" + newScrollX);
            smoothScrollTo(newScrollX, 0);
        }
        AppMethodBeat.o(28771);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 30750, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28774);
        // The strip is only realigned once the pager settles, and not for the first or last tab.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            LogUtil.e("TAG", "currIndex:" + this.currentPosition);
            // currentPosition here is the page last reported by onPageScrolled.
            if (!(this.currentPosition == this.tabViews.size() - 1 || this.currentPosition == 0)) {
                scrollToTab(this.currentPosition, 0);
            }
        }
        AppMethodBeat.o(28774);
    }

    /**
     * Runs when the pager commits to a page. The stored index is the one scrollToTab reads on its
     * next call.
     */
    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30749, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28773);
        this.selectedPosition = position;
        highlightTab(position);
        AppMethodBeat.o(28773);
    }

    /**
     * Rebuilds every label from scratch. tabViews and tabContainer are both emptied first so that
     * their indices stay aligned. The first label starts bold whatever the pager's current page
     * is.
     */
    public void refreshTab(List<String> names, List<Integer> counts) {
        if (PatchProxy.proxy(new Object[]{names, counts}, this, changeQuickRedirect, false, 30741, new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(28753);
        updateVisibleTabCount(names);
        this.tabViews.clear();
        this.tabContainer.removeAllViews();
        addTabViews(names, counts);
        AppMethodBeat.o(28753);
    }

    /**
     * Returns the device screen width rather than this view's measured width, so tab sizes do not
     * wait for a layout pass.
     */
    private int getWth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30751, new Class[0], int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(28776);
        int screenWidth = DeviceUtil.getScreenWidth();
        AppMethodBeat.o(28776);
        return screenWidth;
    }
}
