package ctrip.android.imkit.widget.emoji;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of the emoji panel, one fragment per emoji category.
 */
public class EmoFragmentVPAdapter extends FragmentStatePagerAdapter {

    private final List<BaseEmoFragment> fragments;

    public EmoFragmentVPAdapter(FragmentManager fragmentManager, List<BaseEmoFragment> fragments) {
        // With this behavior the pager calls setUserVisibleHint on the page it shows, which
        // matches BaseEmoFragment.setCurrentPage.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
