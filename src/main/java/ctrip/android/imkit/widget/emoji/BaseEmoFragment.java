package ctrip.android.imkit.widget.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import ctrip.android.imkit.R;

/**
 * Base of the pages of the emoji panel (classic emojis, animated emotions): the pager of item
 * grids with its page indicator, and the sizes the subclass lays its grids out with.
 */
public class BaseEmoFragment<T> extends Fragment {

    protected View rootView;
    protected EmotionViewPager emotionViewPager;
    protected EmoIndicatorView emotionIndicator;
    protected EmotionPagerAdapter emotionPagerAdapter;

    protected List<ClassicEmojiItemInfo> classicEmojiData;
    protected List<ClassicEmojiItemInfoNew> classicEmojiDataNew;
    protected List<GifEmotionItemInfo> gifEmotionData;

    /** Items on one page, items in a row, rows on a page (set by the subclass). */
    protected int ITEMS_PAGE_COUNT;
    protected int ITEMS_NUM_ROW;
    protected int ITEMS_PAGE_ROW;
    /**
     * Totals and page count are filled in by the subclass; they stay 0 until it does.
     */
    protected int totalClassicItems;
    protected int totalGifItems;
    protected int totalPages;

    /** Hears emoji taps and the delete key of the panel. */
    protected EmoLayout.OnEmojiEditListener onEmojiEditListener;
    /** The panel's outer pager (one page per category), held still while a page handles a long press. */
    protected EmotionViewPager baseVP;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.imkit_eomji_fragment, container, false);
        emotionViewPager = rootView.findViewById(R.id.vp_chat_emoji_layout);
        emotionIndicator = rootView.findViewById(R.id.chat_emoji_indicator);
        return rootView;
    }

    public void setOnEmojiEditListener(EmoLayout.OnEmojiEditListener listener) {
        this.onEmojiEditListener = listener;
    }

    /**
     * The outer pager is held as given; it is null until set.
     */
    public void setBaseVP(EmotionViewPager viewPager) {
        this.baseVP = viewPager;
    }

    /** Whether this page is the one the panel shows now. */
    public void setCurrentPage(boolean current) {
        // Before the fragment is attached the call is skipped, so the page keeps its earlier hint.
        // The pager adapter's BEHAVIOR_SET_USER_VISIBLE_HINT sets it too.
        if (isAdded()) {
            setUserVisibleHint(current);
        }
    }
}
