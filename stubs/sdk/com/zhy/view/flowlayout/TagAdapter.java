// Stand-in for the flow layout library (com.zhy.view.flowlayout), written from this app's calls;
// not vendor code.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the tags of a {@link TagFlowLayout}, one per data item. A list given to the constructor is
 * kept (no copy): after changing it, call {@link #notifyDataChanged} to rebuild the tags.
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    private final Set<Integer> selectedPositions = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        tagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    /** The view of the tag at this position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags from the data; they come back unchecked except the selected list's. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.buildTags();
        }
    }

    /** Checks the tags at these positions. */
    public void setSelectedList(int... positions) {
        selectedPositions.clear();
        for (int position : positions) {
            selectedPositions.add(position);
        }
        notifyDataChanged();
    }

    int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    T getItem(int position) {
        return tagDatas.get(position);
    }

    boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }
}
