/*
 * Draws a row of dot indicators for an inner emoji pager and keeps the outer pager from scrolling
 * while a finger is on the row. initIndicator builds one ImageView per page and must run before
 * playByStartPointToNext, which reads the list it fills. setBaseVP supplies the two pagers that
 * the click and touch handling act on; while either is null, that handler skips its pager work. A
 * dot is switched by swapping between a selected and a normal drawable, not by view state.
 */
package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 表情指示器视图
 */
public class EmoIndicatorView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Width and height of each dot in pixels, read from a dimension resource, so no dp conversion
     * is applied to it.
     */
    private int pointSize;        //指示器大小
    private int marginLeft;      //指示器之间的间隔
    /**
     * Stays in dp; the constructor converts it once into pointPadding, so changing this field
     * after construction has no effect on the dots.
     */
    private int padding = 6;   //指示器的内边距
    private int marginSize = 5;       //指示器之间的间距

    private int pointPadding;       //指示器内边距，单位dp

    //所有圆点指示器
    private ArrayList<ImageView> mImageViews;
    private EmotionViewPager baseVP;//最顶层VP
    private EmotionViewPager innerVP;//指示器所对应的VP

    public EmoIndicatorView(Context context) {
        this(context, null);
    }

    public EmoIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmoIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(17426);
        mContext = context;

        Resources resources = getResources();
        pointSize = resources.getDimensionPixelSize(R.dimen.imkit_input_emoji_indicator_height);

        // Both dp values are converted once here; on a screen density of 2.0 they come to roughly
        // a 10 px gap and 12 px of padding.
        marginLeft = DensityUtils.dp2px(context, marginSize);   //左边距

        pointPadding = DensityUtils.dp2px(context, padding);        //内边距
        AppMethodBeat.o(17426);
    }

    /**
     * 初始化指示器
     *
     * @param count 子视图个数
     */
    public void initIndicator(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 19492, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17428);
        // A fresh list plus removeAllViews discards any earlier dots, so calling this again with a
        // new count rebuilds the row instead of appending to it.
        mImageViews = new ArrayList<>();
        this.removeAllViews();
        ImageView imageView;
        LayoutParams params;
        for (int i = 0; i < count; i++) {
            imageView = new ImageView(mContext);
            // Only dots after the first get a left margin, so the row spans count dot sizes plus
            // count - 1 gaps; 3 dots take three sizes and two gaps.
            params = new LayoutParams(pointSize, pointSize);
            if (i != 0) {      //不是第一个时，设置间距
                params.leftMargin = marginLeft;
            }
            imageView.setPadding(pointPadding, pointPadding, pointPadding, pointPadding);
            imageView.setLayoutParams(params);
            //第一个为选中状态，其余为普通状态
            if (i == 0) {
                imageView.setImageResource(R.drawable.imkit_input_emoji_indicator_select);
            } else {
                imageView.setImageResource(R.drawable.imkit_input_emoji_indicator_normal);
            }
            mImageViews.add(imageView);
            // Copied into a final local so each listener keeps its own page index instead of
            // reading the loop variable.
            final int current = i;
            imageView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19495, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(17424);
                    // Clicks that arrive before setBaseVP has supplied the inner pager are
                    // ignored.
                    if (innerVP != null) {
                        innerVP.setCurrentItem(current);
                    }
                    AppMethodBeat.o(17424);
                }


            });
            addView(imageView);
        }
        AppMethodBeat.o(17428);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ChangeQuickRedirect changeQuickRedirect = EmoIndicatorView.changeQuickRedirect;
        boolean scrollable = false;
        // When the patch proxy handles the call, its boolean result is returned in place of the
        // code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 19494, new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17431);
        // Every event except ACTION_UP passes false, so the outer pager stays locked from
        // touch-down through moves and unlocks only when the finger lifts; the event still goes on
        // to the LinearLayout's default handling.
        if (baseVP != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollable = true;
            }
            baseVP.setScrollable(scrollable);    //UP时底层ViewPager可以滚动了
        }
        boolean onTouchEvent = super.onTouchEvent(event);
        AppMethodBeat.o(17431);
        return onTouchEvent;
    }

    /**
     * 单步切换选中的指示器
     *
     * @param oldOne 原先的项(0~length)
     * @param curOne 当前的项(0~length)
     */
    public void playByStartPointToNext(int oldOne, int curOne) {
        if (PatchProxy.proxy(new Object[]{new Integer(oldOne), new Integer(curOne)}, this, changeQuickRedirect, false, 19493, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17430);
        // A negative index or an unchanged position falls back to dot 0 for both; indices are not
        // checked against the list size, so they must be below the count given to initIndicator.
        if (oldOne < 0 || curOne < 0 || curOne == oldOne) {
            oldOne = 0;
            curOne = 0;
        }
        //原先的项
        ImageView imageView_old = mImageViews.get(oldOne);
        //当前的项
        ImageView imageView_cur = mImageViews.get(curOne);

        imageView_cur.setImageResource(R.drawable.imkit_input_emoji_indicator_select);
        imageView_old.setImageResource(R.drawable.imkit_input_emoji_indicator_normal);

        AppMethodBeat.o(17430);
    }

    /**
     * 设置底层ViewPager
     */
    public void setBaseVP(EmotionViewPager baseVP, EmotionViewPager innerVP) {
        // Stored only; baseVP is read by onTouchEvent and innerVP by the dot click listeners, and
        // either may be null.
        this.baseVP = baseVP;
        this.innerVP = innerVP;
    }

}
