package ctrip.base.component;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's native fragments. A fragment is added to its activity under its tag name, the fragment's class
 * name.
 */
public class CtripBaseFragment extends Fragment {

    private String mTagName;

    public String getTagName() {
        if (mTagName == null || mTagName.length() == 0) {
            mTagName = getClass().getName();
        }
        return mTagName;
    }
}
