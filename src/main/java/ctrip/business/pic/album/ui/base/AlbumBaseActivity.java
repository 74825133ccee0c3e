package ctrip.business.pic.album.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.List;

import ctrip.base.ui.mediatools.base.CTMediaToolsBaseActivity;

/**
 * Base of the album's activity: the back key goes first to the page (fragment) on top, and the
 * activity can show a loading view while it works.
 */
public class AlbumBaseActivity extends CTMediaToolsBaseActivity {

    private Dialog mProcessDialog;

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Walks the fragments from the top. Only the topmost visible album page is asked. If it
        // returns false, the loop stops and the activity handles back itself.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof AlbumBaseFragment && fragment.isVisible()) {
                if (((AlbumBaseFragment) fragment).onBack()) {
                    return;
                }
                break;
            }
        }
        super.onBackPressed();
    }

    /**
     * Shows a loading view over the activity; the arguments are those of
     * AlbumBaseFragment.showProcessView.
     */
    public void showProcessView(boolean cancelable, String tag, boolean backable, boolean spaceable, boolean dimBehind, String text,
                                DialogInterface.OnCancelListener cancelListener) {
        if (isFinishing()) {
            return;
        }
        // Only one loading view at a time: a new one replaces the old.
        removeProcessView();
        mProcessDialog = AlbumBaseFragment.createProcessDialog(this, cancelable, backable, spaceable, dimBehind, text, cancelListener);
        mProcessDialog.show();
    }

    public void removeProcessView() {
        if (mProcessDialog != null) {
            if (mProcessDialog.isShowing()) {
                mProcessDialog.dismiss();
            }
            mProcessDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before the activity goes so its window is not left behind.
        removeProcessView();
        super.onDestroy();
    }
}
