package com.android.common.widget.tag;

import java.util.List;

/**
 * <h1>Tag的选择监听</h1>
 */

public interface OnTagSelectListener {
    /**
     * <h1>被选中的监听</h1>
     *
     * @param parent
     * @param selectedList
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
