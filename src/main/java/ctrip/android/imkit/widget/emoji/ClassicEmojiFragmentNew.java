/*
 * Builds a paged emoji keyboard from EmoUtils.classicEmotionNew, with 24 cells per page in 8
 * columns and 3 rows. onCreateView sets that geometry and initClassicData sets totalPages from the
 * item count. initClassicGVAndVP then cuts the list into non-empty slices, one GridView each, and
 * installs them in the pager and its indicator. Grids use ClassicEmojiAdapterNew and send taps to
 * the edit listener as delete or onEmojiInputNew. A long press highlights the cell and stores it
 * in selectEmotionView until the grid's own touch handler clears it when the gesture ends.
 */
package ctrip.android.imkit.widget.emoji;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassicEmojiFragmentNew extends BaseEmoFragment<ClassicEmojiFragmentNew> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The cell highlighted by the latest long press, or null. One field is shared by every grid
     * page: the long-click listener sets it and the grid's onTouchEvent clears it when the gesture
     * ends.
     */
    private View selectEmotionView;

    /**
     * Defers initClassicData and then initClassicGVAndVP to a later message on the calling
     * thread's looper, keeping their order.
     */
    private void initDataAndVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19478, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(17401);
        new Handler().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19482, new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(17388);
                initClassicData();
                initClassicGVAndVP();
                AppMethodBeat.o(17388);
            }
        });
        AppMethodBeat.o(17401);
    }

    public GridView createEmojiGridView(final List<ClassicEmojiItemInfoNew> emotionNames, int itemWidth, int padding, int height, int itemHeight) {
        Object[] objArr = {emotionNames, new Integer(itemWidth), new Integer(padding), new Integer(height), new Integer(itemHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = List.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = cls;
        clsArr[4] = cls;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 19481, clsArr);
        if (proxy.isSupported) {
            return (GridView) proxy.result;
        }
        AppMethodBeat.i(17410);
        // super.onTouchEvent runs first, so the grid's own click and long-press detection sees
        // every event, and its result is returned unchanged; the highlight is cleared only
        // afterwards.
        GridView customGridView = new GridView(getActivity()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View
            public boolean onTouchEvent(MotionEvent ev) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 19483, new Class[]{MotionEvent.class});
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                AppMethodBeat.i(17390);
                boolean flag = super.onTouchEvent(ev);
                int action = ev.getAction();
                // clear the long-press highlight once the touch ends (UP or CANCEL)
                if ((action == 3 || action == 1) && ClassicEmojiFragmentNew.this.selectEmotionView != null) {
                    ClassicEmojiFragmentNew.this.selectEmotionView.setSelected(false);
                    ClassicEmojiFragmentNew.this.selectEmotionView = null;
                }
                AppMethodBeat.o(17390);
                return flag;
            }
        };
        // EmoUtils.initEmotionGridView applies the column count, row count, sizes and padding for
        // the page.
        EmoUtils.initEmotionGridView(customGridView, ITEMS_NUM_ROW, ITEMS_PAGE_ROW, itemWidth, height, itemHeight, padding);
        ClassicEmojiAdapterNew ceaClassic = new ClassicEmojiAdapterNew(getContext());
        // The row count is stored in the adapter alongside the entries.
        ceaClassic.updateEmojis(emotionNames, ITEMS_PAGE_ROW);
        customGridView.setAdapter(ceaClassic);
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19484, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}).isSupported)
                    return;
                AppMethodBeat.i(17393);
                ClassicEmojiItemInfoNew ceii = (ClassicEmojiItemInfoNew) emotionNames.get(position);
                // Only code -1 is the delete key. Every other entry, code 0 included, is passed to
                // onEmojiInputNew when a listener is set.
                if (ceii.getCode() == -1) {
                    EmoLayout.OnEmojiEditListener onEmojiEditListener = ClassicEmojiFragmentNew.this.onEmojiEditListener;
                    if (onEmojiEditListener != null) {
                        onEmojiEditListener.onDeleteClicked();
                    }
                } else {
                    EmoLayout.OnEmojiEditListener onEmojiEditListener2 = ClassicEmojiFragmentNew.this.onEmojiEditListener;
                    if (onEmojiEditListener2 != null) {
                        onEmojiEditListener2.onEmojiInputNew(ceii);
                    }
                }
                AppMethodBeat.o(17393);
            }
        });
        customGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19485, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE});
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                AppMethodBeat.i(17399);
                ClassicEmojiItemInfoNew ceii = (ClassicEmojiItemInfoNew) emotionNames.get(position);
                // Unlike a tap, a long press ignores both the delete key (-1) and empty slots (0).
                // For real emojis it stops swiping on the fragment's pager and, when present, on
                // baseVP, which the local name below shadows.
                if (!(ceii.getCode() == -1 || ceii.getCode() == 0)) {
                    emotionViewPager.setScrollable(false);
                    EmotionViewPager emotionViewPager = baseVP;
                    if (emotionViewPager != null) {
                        emotionViewPager.setScrollable(false);
                    }
                    view.setSelected(true);
                    // Remembered so the grid's onTouchEvent can unselect this cell on release.
                    // Returning true below keeps the item click from also firing.
                    selectEmotionView = view;
                    EmoPopupManager.instance().showClassicEmojiPopNew(view, ceii);
                }
                AppMethodBeat.o(17399);
                return true;
            }
        });
        AppMethodBeat.o(17410);
        return customGridView;
    }

    public void initClassicData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19479, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(17403);
        classicEmojiDataNew = EmoUtils.classicEmotionNew;
        totalClassicItems = classicEmojiDataNew.size();
        // Assigned rather than added, so repeated calls give the same count. With 24 items per
        // page, 50 items give 2 + 1 = 3 pages and 48 give exactly 2.
        totalPages = (totalClassicItems / ITEMS_PAGE_COUNT) + (totalClassicItems % ITEMS_PAGE_COUNT != 0 ? 1 : 0);
        AppMethodBeat.o(17403);
    }

    public void initClassicGVAndVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19480, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(17408);
        int mWidth = DensityUtils.getScreenWidth();
        int mHeight = getResources().getDimensionPixelSize(R.dimen.imkit_input_emoji_layout_total_height);
        int mPadding = DensityUtils.dp2px(getContext(), 8);
        int mEmoGridViewItemHeight = getResources().getDimensionPixelSize(R.dimen.imkit_input_classic_emoji_height) * ITEMS_PAGE_ROW;
        List<GridView> gridList = new ArrayList<>();
        for (int i = 0; i < totalPages; i++) {
            int startIndex = ITEMS_PAGE_COUNT * i;
            // Each page is clamped to the item count, and a grid is built only when the slice
            // holds at least one entry. With 50 items the pages are indexes 0-23, 24-47 and 48-49.
            int endIndex = Math.min(ITEMS_PAGE_COUNT + startIndex, totalClassicItems);
            if (startIndex < endIndex) {
                GridView emoGridView = createEmojiGridView(classicEmojiDataNew.subList(startIndex, endIndex), mWidth, mPadding, mHeight, mEmoGridViewItemHeight);
                gridList.add(emoGridView);
            }
        }
        // The indicator is sized from the grids actually built, so a skipped empty slice gets no
        // dot.
        emotionIndicator.initIndicator(gridList.size());
        emotionPagerAdapter = new EmotionPagerAdapter(gridList);
        emotionViewPager.setAdapter(emotionPagerAdapter);
        emotionViewPager.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
        AppMethodBeat.o(17408);
    }

    @Override // ctrip.android.imkit.widget.emoji.BaseEmoFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 19477, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(17400);
        super.onCreateView(inflater, container, savedInstanceState);
        // The geometry is set before initClassicData divides by ITEMS_PAGE_COUNT; 24 cells fill 8
        // columns by 3 rows.
        ITEMS_PAGE_COUNT = 24;
        ITEMS_NUM_ROW = 8;
        ITEMS_PAGE_ROW = 3;
        initClassicData();
        initClassicGVAndVP();
        // Returns the base class's rootView rather than the super call's result.
        View mView = this.rootView;
        AppMethodBeat.o(17400);
        return mView;
    }
}
