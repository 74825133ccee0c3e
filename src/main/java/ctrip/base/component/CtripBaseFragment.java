package ctrip.base.component;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Base of the app's native fragments. A fragment is added to its activity under its tag name, the fragment's class
 * name. Subclasses read their arguments as mExtraData and their host as mCtripBaseActivity.
 */
public class CtripBaseFragment extends Fragment {

    private String mTagName;
    protected Bundle mExtraData;
    protected FragmentActivity mCtripBaseActivity;

    public String getTagName() {
        // Worked out on first call. A null or empty tag falls back to the class name, so all
        // instances of one class share a tag.
        if (mTagName == null || mTagName.length() == 0) {
            mTagName = getClass().getName();
        }
        return mTagName;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a FragmentActivity host is kept. Any other context leaves mCtripBaseActivity as it
        // was.
        if (context instanceof FragmentActivity) {
            mCtripBaseActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so mExtraData is null before onCreate and when no arguments were given.
        mExtraData = getArguments();
    }

    /** The page code the fragment's page is logged under; none by default. */
    public String getPageCode() {
        return null;
    }

    /** Extra data of the fragment's page. */
    public Map<String, Object> generatePageInfo() {
        // A new empty map on each call, so callers may fill it without touching another page's
        // data.
        return new HashMap<>();
    }

    /** Keeps what the user entered on this page before the app goes home; pages that have some override it. */
    public void saveUserRecordFromActivity() {
    }

    /** Logs a UBT trace for this fragment's page. */
    public void logTrace(String key, Map<String, ?> data) {
        // data is passed as it is; unlike CCLogUtil, a null map is not replaced here.
        UBTLogUtil.logTrace(key, data);
    }
}
