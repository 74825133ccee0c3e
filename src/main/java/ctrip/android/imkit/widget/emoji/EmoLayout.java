/*
 * Hosts the emoji panel: a horizontal category strip in a RecyclerView paired with a pager of
 * emoji fragments, with the selected category and the visible page kept in step. initView wires
 * everything and must run before any interaction, and setOnEmojiEditListener must come before it,
 * since the listener is handed to fragments as they are created. Taps on the strip go through
 * changeFragment to move the pager, and page swipes come back through the same method to update
 * the strip; currentCategory is the state both paths read and write.
 */
package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.FixedLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EmoLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to each fragment only when replaceFragment creates it; setting it later does not
     * reach fragments already built.
     */
    private OnEmojiEditListener onEmojiEditListener;

    private EmotionViewPager emoFragmentViewPager;
    private FragmentManager fragmentManager;
    private RecyclerView categoryIndicatorRV;
    /**
     * Index of the selected category, shared by the strip and the pager; it starts at 0, so the
     * first category is selected at first.
     */
    private int currentCategory = 0;
    /**
     * Index 0 is the classic emoji fragment and index 1, present only when needEmotion is true,
     * the GIF fragment; the pager pages and the indicator list both follow this order.
     */
    private List<BaseEmoFragment> emotionFragments = new ArrayList<>();
    private List<CategoryIndicatorModel> indicatorData;
    private CategoryIndicatorAdapter categoryIndicatorAdapter;
    /**
     * When false only the classic fragment is created, giving one page and one indicator.
     */
    private boolean needEmotion = true;

    public EmoLayout(Context context) {
        super(context);
    }

    /**
     * @param fromPageChanged 是否由ViewPager引起的page变化，如果是则不需要再调用ViewPager的setCurrentItem方法
     * @param index 新选中的分类下标
     */
    private void changeFragment(boolean fromPageChanged, int index) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (fromPageChanged ? 1 : 0)),
                new Integer(index)}, this, changeQuickRedirect, false, 19497,
                new Class[]{Boolean.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17444);
        // Clears the old selection and marks the new one in indicatorData, then refreshes only
        // those two strip items; when index equals the old one, the same item is notified twice.
        int oldIndex = currentCategory;
        indicatorData.get(oldIndex).isSelected = false;
        currentCategory = index;
        indicatorData.get(index).isSelected = true;
        categoryIndicatorAdapter.notifyItemChanged(oldIndex);
        categoryIndicatorAdapter.notifyItemChanged(currentCategory);

        // 更新主页大窗口显示viewPager的当前页码
        if (!fromPageChanged) {
            // A strip tap jumps the pager without animation; ViewPager then reports the new page
            // through onPageSelected, which calls back here with fromPageChanged true, but
            // currentCategory already equals index, so neither branch below runs.
            emoFragmentViewPager.setCurrentItem(index, false);
        } else {
            // After a swipe the newly shown fragment is told the direction: moving from 0 to 1
            // passes true, and from 1 to 0 passes false.
            if (index > oldIndex) {
                //滑动到下一页
                emotionFragments.get(index).setCurrentPage(true);
            } else if (index < oldIndex) {
                //滑动到上一页
                emotionFragments.get(index).setCurrentPage(false);
            }

        }
        AppMethodBeat.o(17444);
    }

    /**
     * Builds one indicator per fragment, so it must run after replaceFragment has filled
     * emotionFragments; with needEmotion false it returns a single entry.
     */
    private List<CategoryIndicatorModel> makeIndicator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19499, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(17447);
        List<CategoryIndicatorModel> indicators = new ArrayList<>();
        for (int i = 0; i < emotionFragments.size(); i++) {
            CategoryIndicatorModel indicator = new CategoryIndicatorModel();
            if (i == 0) {
                indicator.icon = getResources().getDrawable(R.drawable.imkit_emoji_indicator_classic);
                // Only entry 0 gets the classic icon; each later entry gets the same second icon
                // and a label with its index appended, e.g. 其他笑脸1 for index 1.
                indicator.flag = "经典笑脸";
            } else {
                indicator.icon = getResources().getDrawable(R.drawable.imkit_emoji_indicator_youyou);
                indicator.flag = "其他笑脸" + i;
            }
            // Mirrors currentCategory so the strip's first draw matches the pager's starting page.
            indicator.isSelected = i == currentCategory;
            indicators.add(indicator);
        }
        AppMethodBeat.o(17447);
        return indicators;
    }

    /**
     * Creates the classic fragment and, when needEmotion is set, the GIF fragment, gives each the
     * edit listener and the pager, then installs an adapter over the list.
     */
    private void replaceFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19498, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(17445);
        BaseEmoFragment<ClassicEmojiFragmentNew> classicEmoFragment = new ClassicEmojiFragmentNew();
        classicEmoFragment.setOnEmojiEditListener(onEmojiEditListener);
        classicEmoFragment.setBaseVP(emoFragmentViewPager);
        emotionFragments.add(classicEmoFragment);
        if (needEmotion) {
            BaseEmoFragment<GifEmotionItemInfo> gifEmoFragment = new GifEmotionFragment();
            gifEmoFragment.setOnEmojiEditListener(onEmojiEditListener);
            gifEmoFragment.setBaseVP(emoFragmentViewPager);
            emotionFragments.add(gifEmoFragment);
        }

        // The adapter gets the same list instance that makeIndicator later sizes from, so pages
        // and indicators line up by index.
        EmoFragmentVPAdapter emoFragmentVPAdapter = new EmoFragmentVPAdapter(fragmentManager, emotionFragments);
        this.emoFragmentViewPager.setAdapter(emoFragmentVPAdapter);
        AppMethodBeat.o(17445);
    }

    /**
     * Order matters here: the fields are stored first because replaceFragment reads
     * fragmentManager, emoFragmentViewPager and needEmotion, and the strip adapter is built from
     * indicatorData, which needs the fragments to exist.
     */
    public void initView(FragmentManager fragmentManager, RecyclerView emoIndicatorRV, EmotionViewPager emoFragmentRV, boolean needEmotion) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, emoIndicatorRV,
                emoFragmentRV, new Byte((byte) (needEmotion ? 1 : 0))}, this, changeQuickRedirect, false, 19496,
                new Class[]{FragmentManager.class, RecyclerView.class, EmotionViewPager.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17441);
        categoryIndicatorRV = emoIndicatorRV;
        emoFragmentViewPager = emoFragmentRV;
        this.fragmentManager = fragmentManager;
        this.needEmotion = needEmotion;
        replaceFragment();
        indicatorData = makeIndicator();
        categoryIndicatorAdapter = new CategoryIndicatorAdapter(getContext(), indicatorData);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, which
        // fits the item-only refreshes made in changeFragment.
        categoryIndicatorRV.setHasFixedSize(true);
        categoryIndicatorRV.setAdapter(categoryIndicatorAdapter);
        categoryIndicatorRV.setLayoutManager(new FixedLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryIndicatorAdapter.setOnClickItemListener(new CategoryIndicatorAdapter.OnClickItemListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position, List<CategoryIndicatorModel> data) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false,
                        19501, new Class[]{View.class, Integer.TYPE, List.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17434);
                // Strip taps pass false, so changeFragment moves the pager itself.
                changeFragment(false, position);
                AppMethodBeat.o(17434);
            }

            @Override
            public void onItemLongClick(View view, int position, List<CategoryIndicatorModel> data) {

            }
        });

        this.emoFragmentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                        19502, new Class[]{Integer.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17436);
                // Swipes pass true, so changeFragment only updates the strip and tells the
                // fragment the direction, without setting the page again.
                changeFragment(true, position);
                AppMethodBeat.o(17436);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        AppMethodBeat.o(17441);
    }

    public void setOnEmojiEditListener(OnEmojiEditListener onEmojiEditListener) {
        this.onEmojiEditListener = onEmojiEditListener;
    }

    /**
     * Implemented by the panel's host and handed to each fragment; it has one input callback for
     * each classic item type plus a delete callback with no payload.
     */
    public interface OnEmojiEditListener {
        void onEmojiInput(ClassicEmojiItemInfo itemInfo);

        void onEmojiInputNew(ClassicEmojiItemInfoNew itemInfo);

        void onDeleteClicked();
    }

    public EmoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
