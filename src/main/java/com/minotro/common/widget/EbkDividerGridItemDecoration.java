/*
 * Decorates a grid-style RecyclerView with crossing divider lines. getItemOffsets reserves a strip
 * as wide as the divider's intrinsic width to the right of an item and a strip as tall as its
 * intrinsic height below it. onDraw then paints the divider drawable under each attached child and
 * again to its right. Layout runs before drawing, so the offsets chosen by isLastRaw and
 * isLastColumn decide where children sit before onDraw measures them. The span count comes from
 * GridLayoutManager or StaggeredGridLayoutManager; with any other layout manager neither edge test
 * matches, so every item gets both strips.
 */
package com.minotro.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 *  核心原理是分别去绘制水平和垂直分割线,关键是分割线区域如何设置
 */

public class EbkDividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Every method below first asks PatchProxy; when it reports the call as supported, the method
     * returns at once, or returns the proxy's result, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This theme attribute is read only as the fallback divider when the supplied drawable is
     * null.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    public EbkDividerGridItemDecoration(Context context) {
        this(context,R.drawable.divider_line);
    }

    /**
     * Java runs the delegated constructor first, so this AppMethodBeat pair only runs after
     * mDivider is already set and brackets no work.
     */
    public EbkDividerGridItemDecoration(Context context, @DrawableRes int resId){
        this(context, ContextCompat.getDrawable(context,resId));
        AppMethodBeat.i(8790);
        AppMethodBeat.o(8790);
    }

    public EbkDividerGridItemDecoration(Context context, Drawable drawable){
        AppMethodBeat.i(8791);
        // The styled attributes are read even when a drawable is given, and they are recycled
        // straight after the fallback is picked.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = (drawable == null? a.getDrawable(0): drawable);
        a.recycle();
        AppMethodBeat.o(8791);
    }

    /**
     * Draws beneath the item views. The horizontal bars reach one divider width past each child's
     * right margin, so together with the vertical bars they also cover the corner square where the
     * two strips meet.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 12185, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8792);
        /**
         * 绘制水平布局
         */
        drawHorizontal(c, parent);
        /**
         * 绘制垂直布局
         */
        drawVertical(c, parent);
        AppMethodBeat.o(8792);
    }

    /**
     * GridLayoutManager 返回列数
     * @param parent
     * @return
     */
    public int getSpanCount(RecyclerView parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 12186, new Class[]{RecyclerView.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(8793);
        // -1 is returned for any other layout manager. isLastRaw and isLastColumn use spanCount
        // only inside their matching instanceof branches, so this value never reaches their modulo
        // arithmetic.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){//判断是否是GridLayoutManager
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager){//如果是 StaggeredGridLayoutManager
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        AppMethodBeat.o(8793);
        return spanCount;
    }

    /**
     * 通过该方法绘制水平分割线，
     * @param c
     * @param parent
     */
    public void drawHorizontal(Canvas c, RecyclerView parent){
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 12187, new Class[]{Canvas.class, RecyclerView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8794);
        /**
         * 根据RecyclerView.getChildCount()方法获取RecyclerView的子View的数量
         * 循环调用mDivider.draw方法，对每条分割线经行绘制
         */
        int childCount = parent.getChildCount();
        // Only children that are currently attached are visited, and each one gets a bar along its
        // bottom edge, whatever row it is in.
        for (int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);

            /**
             * 要绘制的分割线的位置信息：
             */
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            /**
             * left：假设整个水平分割线是由若干个分割线组样，并且每条分割线都有一定的分割线高度
             * 每条分割线的left直接调用
             * child.getLeft() - params.leftMargin
             */
            final int left = child.getLeft() - params.leftMargin;
            /**
             * right ：
             * child.getRight() + params.rightMargin ：为每个子View的右边，并加上右边的外边距
             * mDivider.getIntrinsicWidth() ： 加上每条分割线的宽度
             */
            final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            /**
             * top：每条分割线的顶部 top
             * child.getBottom() + params.bottomMargin ：
             * 到对应的子View底部
             * 再加上每个子View的外边距，就是每条分割线的top
             */
            final int top = child.getBottom() + params.bottomMargin;
            /**
             * bottom：每条分割线的底部bottom
             * top + mDivider.getIntrinsicHeight() 就是每条分割线的bottom
             */
            final int bottom = top + mDivider.getIntrinsicHeight();

            // Example: a child with left 0, right 100 and bottom 200, zero margins and a 2×2
            // divider gets the bar (0, 200, 102, 202). The extra 2 pixels on the right fill the
            // corner under the vertical bar.
            mDivider.setBounds(left,top,right,bottom);
            mDivider.draw(c);

        }
        AppMethodBeat.o(8794);
    }

    /**
     * 同样的方式来绘制垂直方向的分割线
     * @param c
     * @param parent
     */
    public void drawVertical(Canvas c, RecyclerView parent){
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 12188, new Class[]{Canvas.class, RecyclerView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8795);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar covers the child's full height including its vertical margins and starts
            // just past its right margin, in the column that the right offset reserves. Example:
            // top 0, bottom 200, right 100, zero margins and a 2×2 divider give (100, 0, 102,
            // 200).
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left,top,right,bottom);
            mDivider.draw(c);

        }
        AppMethodBeat.o(8795);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 12191, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8798);
        // RecyclerView's default version of this overload calls the position-based overload with
        // the view's layout position, so the offsets are set by the override below.
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);
        int childCount= parent.getAdapter().getItemCount();

        AppMethodBeat.o(8798);
    }

    /**
     * 关键在于Rect对象，即如何给每一个ITEM_VIEW分配他对应的分割线的空间？
     *
     * 但是对比之前线性布局(LinearLayoutManager)的十字分割线，有一个很大的问题，
     * 每条分割线的RECT设置我们是根据Left，Right，Top，Bottom经行设置的，同时，
     * 我们之前是可以给每个ITEM中View增加间距。
     *
     * 对于线性布局，重新设置Rect，(left, top, right, bottom)只关注单个维度，
     * 一次只需要设置它是左右偏移量，还是上下偏移量，都有迹可循。
     * 但是对于网格布局，尤其是在四个方向都有偏移的时候，我们就当我得先控制好每个方向的偏移量了，
     * 哪些部位需要四个方向的偏移
     *
     * 而且，要记得留出空间绘制分割线，所以根据是否Grid最右侧一排/最下方一排来分别控制分割线的分配
     * @param outRect
     * @param itemPosition
     * @param parent
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{outRect, new Integer(itemPosition), parent}, this, changeQuickRedirect, false, 12192, new Class[]{Rect.class, int.class, RecyclerView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8799);
        // The checks run in order. A last-row item gets only a right strip; otherwise a
        // last-column item gets only a bottom strip; any other item gets both. An item that is in
        // both the last row and the last column therefore keeps its right strip. Example with
        // GridLayoutManager, 3 spans, 10 items and a 2×2 divider: position 9 gives (0,0,2,0),
        // position 5 gives (0,0,0,2) and position 4 gives (0,0,2,2).
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRaw(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
        }
        AppMethodBeat.o(8799);
    }

    /**
     * 该方法主要用来判断每个Item位置是否在GridView的最后一列，如果是最后一列，则不需要绘制
     * 由于这里是十字分隔线绘制，不需要处理同一级别的View之间的边框（比如View和View上下左右之间会相隔一个分隔线的位置）效果，
     * 此时最后一列是不需要绘制右边的分隔线，否则右边会多出一部分空间，
     *
     * 同样原理，如果是最后一行，就不需要绘制底部分割线
     *
     * 在最右边一列和最下边一排，是四条边框全部都应该去掉的。
     *
     * 在判断是否是 StaggeredGridLayoutManager 我们是根据orientation去区别的。
     * 因为StaggeredGridLayoutManager的orientation代表的是item的延伸方向，
     * 而不像GridLayoutManager的orientation代表列/行。
     *
     * 所以，StaggeredGridLayoutManager 根据延伸方向，得到是否是最后一列/最后一行。
     * GridLayoutManager 根据是否按照SpanCount均分进行布局，来分辨是否有空间放下最后的Item，
     * 来算出我们是根据延伸方向，得到是否是最后一行/最后一列。
     * @param parent
     * @param pos
     * @param spanCount
     * @param childCount
     * @return
     */
    public boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(pos), new Integer(spanCount), new Integer(childCount)}, this, changeQuickRedirect, false, 12189, new Class[]{RecyclerView.class, int.class, int.class, int.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8796);
        // For GridLayoutManager and a vertical staggered grid the test uses position alone. With 3
        // spans, positions 2, 5 and 8 match because pos + 1 is a multiple of 3. Span sizes are not
        // consulted, so this finds the column ends only when each item takes one span.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                AppMethodBeat.o(8796);
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    AppMethodBeat.o(8796);
                    return true;
                }
            } else {

                // childCount is overwritten with the index of the first item in the final
                // spanCount-sized group. Example: 7 items and 3 spans give 7 - (6 % 3 + 1) = 6, so
                // only position 6 matches; 6 items give 3, so positions 3 to 5 match.
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount) {
                    AppMethodBeat.o(8796);
                    return true;
                }
            }
        }
        AppMethodBeat.o(8796);
        return false;
    }

    /**
     *  根据代码可以发现，如果要设置第一行的顶部间由就申明一个列表是满足所有判断所有情况
     *  如果要设置第一列的左边间由就申明一个列表是满足所有判断所有情况
     *
     *  这样会形成   1.前后左右的不对称 ： 这个可以不管，
     *              2.空间的浪费      ： 这里有一个方法判断是不是在最底（最右）一行(列)，如果是就不应该绘制，
     *            这样就可以避免空间浪费到最后了
     * @param parent
     * @param pos
     * @param spanCount
     * @param childCount
     * @return
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(pos), new Integer(spanCount), new Integer(childCount)}, this, changeQuickRedirect, false, 12190, new Class[]{RecyclerView.class, int.class, int.class, int.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8797);
        // Mirrors isLastColumn with the two tests swapped. The count-based threshold applies to
        // GridLayoutManager and to a vertical staggered grid, and the position-modulo test applies
        // to a horizontal staggered grid.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Example: 10 items with spanCount 3 give 10 - ((10-1)%3 + 1) = 9, so only position 9
            // is treated as the last row; 9 items give 6, so positions 6 to 8 are the last row.
            if (pos >= childCount - ((childCount - 1) % spanCount + 1)) {// 如果是最后一行，则不需要绘制底部
                AppMethodBeat.o(8797);
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount - ((childCount - 1) % spanCount + 1)) {
                    AppMethodBeat.o(8797);
                    return true;
                }
            } else {
                // With 2 spans, positions 1, 3, 5 and so on return true here.
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    AppMethodBeat.o(8797);
                    return true;
                }
            }
        }
        AppMethodBeat.o(8797);
        return false;
    }

    public Drawable getDivider() {
        return mDivider;
    }
}
