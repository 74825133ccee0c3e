package ctrip.base.ui.gallery.gallerylist.view.flow;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: their data, the view of each, and the positions selected at first.
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    /**
     * The positions are copied, so later changes to the caller's set do not reach the adapter.
     */
    private final Set<Integer> preCheckedList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public TagAdapter(List<T> datas, Set<Integer> selected) {
        this.tagDatas = datas;
        if (selected != null) {
            preCheckedList.addAll(selected);
        }
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        // Position must be in 0..getCount()-1, and the list must not be null here.
        return tagDatas.get(position);
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
