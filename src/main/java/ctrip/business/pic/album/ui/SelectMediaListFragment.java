/*
 * Abstract base for the album's media grid fragment. It picks the grid's column count from a
 * config switch and the screen width, and declares the hooks that SelectMediaPermissionsHelper
 * uses to read the add-more button and permission tip, set the list's bottom margin, check the
 * empty state, get log fields and report permission results.
 */
package ctrip.business.pic.album.ui;

import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.base.ui.mediatools.util.CTMediaToolsScreenUtil;
import ctrip.base.ui.mediatools.widget.CTMediaPermissionTip;
import ctrip.business.pic.album.ui.base.AlbumBaseFragment;
import ctrip.business.pic.album.widget.PicSelectAddMoreButtonWidget;

import java.util.Map;

public abstract class SelectMediaListFragment extends AlbumBaseFragment {
    private static final int SPAN_COUNT_NORMAL = 4;
    private static final int SPAN_COUNT_WIDESCREEN = 5;

    /**
     * Returns 5 only when the widescreen switch is on and the screen is wide; otherwise it returns
     * 4, so a wide screen with the switch off still gets 4.
     */
    public int getGridListSpanCount() {
        if (PicSelectMCDConfig.needAdapterWidescreen()
                && CTMediaToolsScreenUtil.isWidescreen(getContext())) {
            return SPAN_COUNT_WIDESCREEN;
        }
        return SPAN_COUNT_NORMAL;
    }

    public abstract PicSelectAddMoreButtonWidget getPicSelectAddMoreButtonWidget();

    public abstract void setListContentMarginBottom(int bottomMargin);

    public abstract boolean isShowingEmptyStateWidget();

    public abstract String[] getPickerPermission();

    public abstract void onMediaPermissionResult(CTMediaToolsPermissionsUtilV2.PermissionStatus status);

    public abstract CTMediaPermissionTip getMediaPermissionTip();

    public abstract Map<String, Object> getLogBaseMap();
}
