/*
 * Builds the classic emoji keyboard as pages of GridViews inside a swipeable pager. onCreateView
 * fixes the page geometry. initClassicData then takes EmoUtils.classicEmotion and adds its page
 * count to totalPages, and initClassicGVAndVP slices the list into one grid per page and gives the
 * grids to the pager and its indicator. These steps share BaseEmoFragment state (the data list,
 * the item and page counts, the pager and the indicator), so the geometry must be set and the
 * counts computed before any grid is built. Each grid sends taps to the edit listener as delete or
 * emoji input, and turns long presses into a preview popup.
 */
package ctrip.android.imkit.widget.emoji;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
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

public class ClassicEmojiFragment extends BaseEmoFragment<ClassicEmojiItemInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Posts the data and grid setup to a Handler bound to the calling thread's looper, so both
     * steps run later, in order, after the current message finishes.
     */
    private void initDataAndVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19469, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(17376);
        new Handler().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19474, new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(17365);
                initClassicData();
                initClassicGVAndVP();
                AppMethodBeat.o(17365);
            }
        });
        AppMethodBeat.o(17376);
    }

    /**
     * Builds one page. itemWidth is the full grid width, height is the page height, and itemHeight
     * is the combined height of all rows, from which the gaps are derived. Taps and long presses
     * look up emotionNames by position; this is the same slice given to the adapter, so the
     * positions match.
     */
    public GridView createEmojiGridView(final List<ClassicEmojiItemInfo> emotionNames, int itemWidth, int padding, int height, int itemHeight) {
        Object[] objArr = {emotionNames, new Integer(itemWidth), new Integer(padding), new Integer(height), new Integer(itemHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = List.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = cls;
        clsArr[4] = cls;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 19473, clsArr);
        if (proxy.isSupported) {
            return (GridView) proxy.result;
        }
        AppMethodBeat.i(17387);
        GridView mEmoGridView = new GridView(getActivity());
        // A transparent selector leaves press feedback to the cell backgrounds.
        mEmoGridView.setSelector(android.R.color.transparent);
        mEmoGridView.setNumColumns(ITEMS_NUM_ROW);
        // Splits the free height into ITEMS_PAGE_ROW + 1 equal gaps, used as top padding, row
        // spacing and bottom padding. For example, height 600 and itemHeight 450 with 3 rows gives
        // 150 / 4 = 37 px per gap, with the remainder dropped by integer division.
        int space = (height - itemHeight) / (ITEMS_PAGE_ROW + 1);
        mEmoGridView.setPadding(padding, space, padding, space);
        mEmoGridView.setHorizontalSpacing(padding);
        mEmoGridView.setVerticalSpacing(space);
        mEmoGridView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, height));
        ClassicEmojiAdapter ceaClassic = new ClassicEmojiAdapter(getContext());
        // ClassicEmojiAdapter's updateEmojis takes only the list, unlike ClassicEmojiAdapterNew's.
        ceaClassic.updateEmojis(emotionNames);
        mEmoGridView.setAdapter(ceaClassic);
        mEmoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19475, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}).isSupported)
                    return;
                AppMethodBeat.i(17368);
                ClassicEmojiItemInfo ceii = (ClassicEmojiItemInfo) emotionNames.get(position);
                // Only code -1 is the delete key. Every other entry, code 0 included, goes to
                // onEmojiInput, and nothing happens when no listener is set.
                if (ceii.getCode() == -1) {
                    EmoLayout.OnEmojiEditListener onEmojiEditListener = ClassicEmojiFragment.this.onEmojiEditListener;
                    if (onEmojiEditListener != null) {
                        onEmojiEditListener.onDeleteClicked();
                    }
                } else {
                    EmoLayout.OnEmojiEditListener onEmojiEditListener2 = ClassicEmojiFragment.this.onEmojiEditListener;
                    if (onEmojiEditListener2 != null) {
                        onEmojiEditListener2.onEmojiInput(ceii);
                    }
                }
                AppMethodBeat.o(17368);
            }
        });
        mEmoGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19476, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE});
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                AppMethodBeat.i(17371);
                ClassicEmojiItemInfo ceii = (ClassicEmojiItemInfo) emotionNames.get(position);
                // A long press on any entry except the delete key stops page swiping and opens a
                // preview popup. Returning true consumes the press, so the item click does not
                // also fire.
                if (ceii.getCode() != -1) {
                    emotionViewPager.setScrollable(false);
                    // This local shadows the emotionViewPager field used on the line above, so the
                    // two calls reach two pagers: first the field, then baseVP when it is present.
                    EmotionViewPager emotionViewPager = baseVP;
                    if (emotionViewPager != null) {
                        emotionViewPager.setScrollable(false);
                    }
                    view.setSelected(true);
                    EmoPopupManager.instance().showClassicEmojiPop(view, ceii);
                }
                AppMethodBeat.o(17371);
                return true;
            }
        });
        AppMethodBeat.o(17387);
        return mEmoGridView;
    }

    public void initClassicData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19470, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(17378);
        classicEmojiData = EmoUtils.classicEmotion;
        totalClassicItems = classicEmojiData.size();
        // Ceiling division, added onto totalPages rather than assigned. With 21 items per page, 50
        // items give 2 + 1 = 3 pages and 42 give exactly 2. initGifData adds to the same total, so
        // totalPages sums every counting step that has run.
        totalPages += (totalClassicItems / ITEMS_PAGE_COUNT) + (totalClassicItems % ITEMS_PAGE_COUNT != 0 ? 1 : 0);
        AppMethodBeat.o(17378);
    }

    public void initClassicGVAndVP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19472, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(17382);
        int mWidth = DensityUtils.getScreenWidth();
        int mHeight = getResources().getDimensionPixelSize(R.dimen.imkit_input_emoji_layout_total_height);
        int mPadding = DensityUtils.dp2px(getActivity(), 8);
        // One row's height times the row count; createEmojiGridView subtracts this total from the
        // page height.
        int mEmoGridViewItemHeight = getResources().getDimensionPixelSize(R.dimen.imkit_input_classic_emoji_height) * ITEMS_PAGE_ROW;
        List<GridView> gridList = new ArrayList<>();
        for (int i = 0; i < totalPages; i++) {
            int startIndex = ITEMS_PAGE_COUNT * i;
            // The last page is clamped to the item count. With 50 items and 21 per page, page 2
            // covers indexes 42 to 49.
            int endIndex = ITEMS_PAGE_COUNT + startIndex;
            if (endIndex > totalClassicItems) {
                endIndex = totalClassicItems;
            }
            GridView emoGridView = createEmojiGridView(classicEmojiData.subList(startIndex, endIndex), mWidth, mPadding, mHeight, mEmoGridViewItemHeight);
            gridList.add(emoGridView);
        }
        // One indicator dot per grid built, matching the pager's page count.
        emotionIndicator.initIndicator(gridList.size());
        emotionPagerAdapter = new EmotionPagerAdapter(gridList);
        emotionViewPager.setAdapter(emotionPagerAdapter);
        emotionViewPager.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
        AppMethodBeat.o(17382);
    }

    public void initGifData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19471, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(17381);
        // Reads the youyouEmotion list into gifEmotionData and counts its pages the same way
        // initClassicData does.
        gifEmotionData = EmoUtils.youyouEmotion;
        totalGifItems = gifEmotionData.size();
        totalPages += (totalGifItems / ITEMS_PAGE_COUNT) + (totalGifItems % ITEMS_PAGE_COUNT != 0 ? 1 : 0);
        AppMethodBeat.o(17381);
    }

    @Override // ctrip.android.imkit.widget.emoji.BaseEmoFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 19468, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(17374);
        super.onCreateView(inflater, container, savedInstanceState);
        // The page geometry must be set before initClassicData, whose page count divides by
        // ITEMS_PAGE_COUNT; 21 cells fill 7 columns by 3 rows.
        ITEMS_PAGE_COUNT = 21;
        ITEMS_NUM_ROW = 7;
        ITEMS_PAGE_ROW = 3;
        initClassicData();
        initClassicGVAndVP();
        // The view returned is the base class's rootView, not the result of the super call.
        View mView = this.rootView;
        AppMethodBeat.o(17374);
        return mView;
    }
}
