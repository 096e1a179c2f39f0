/*
 * Backs a two-level expandable list of goods classes: each top-level entry is a group, and its
 * goodsclass2Info list supplies the children. Rows are inflated once and then reused through view
 * holders kept in the view tags. Clicks are forwarded to listeners set from outside, which receive
 * the clicked ids, names and positions. The highlighted child and the checked group live in three
 * position fields set through checkPosition and checkGroup. Rendering reads those fields, so a
 * change appears once the rows are bound again.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.GoodsClassifyLeftBean;
import com.gd.tcmmerchantclient.util.ImageLoader;

import java.util.List;

public class GoodsClassifyExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<GoodsClassifyLeftBean.ObjsBean> goodsClasses;

    /**
     * Selected child and its group. Both start at -1, so no child is highlighted until
     * checkPosition is called.
     */
    int selectedChild = -1;
    int selectedGroup = -1;
    /**
     * Group whose selector label is shown; -1 hides the label on every group.
     */
    int checkedGroup = -1;

    public GoodsClassifyExpandableAdapter(Context context, List<GoodsClassifyLeftBean.ObjsBean> goodsClasses) {
        this.context = context;
        this.goodsClasses = goodsClasses;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        return goodsClasses.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goodsClasses.get(groupPosition).goodsclass2Info.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // goodsclass2Info must not be null here; an empty list gives a group with no children.
        return goodsClasses.get(groupPosition).goodsclass2Info.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return goodsClasses.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A recycled row brings its holder in the tag; only a new row is inflated and has its
        // subviews looked up.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.expandable_goodsclassify_group, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.selectorText = (TextView) convertView.findViewById(R.id.tv_selector);
            holder.picImage = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.ll_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        //父条目bean
        final GoodsClassifyLeftBean.ObjsBean goodsClassifyBean = goodsClasses.get(groupPosition);
        // 选择状态 展示
        if (checkedGroup == groupPosition) {
            holder.selectorText.setVisibility(View.VISIBLE);
        } else {
            holder.selectorText.setVisibility(View.GONE);
        }
        // The cast requires the adapter to be built with an Activity context. With an empty URL
        // the image view is cleared.
        if (!TextUtils.isEmpty(goodsClassifyBean.goodsClassImgUrl)) {
            ImageLoader.loadImageView((Activity) context, goodsClassifyBean.goodsClassImgUrl, holder.picImage);
        } else {
            Glide.clear(holder.picImage);
            holder.picImage.setImageDrawable(null);
        }
        // With an empty name the TextView is cleared.
        if (!TextUtils.isEmpty(goodsClassifyBean.gcName_1)) {
            holder.nameText.setText(goodsClassifyBean.gcName_1);
        } else {
            holder.nameText.setText("");
        }
        // A fresh listener is set on each bind so it captures this row's bean and position, not
        // those of the row the view was recycled from.
        holder.groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchGroupClick(goodsClassifyBean, groupPosition, v);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        final GoodsClassifyExpandableAdapter.ChildViewHolder holder;
        if (convertView == null) {
            holder = new GoodsClassifyExpandableAdapter.ChildViewHolder();
            convertView = View.inflate(context, R.layout.expandable_goodsclassify_child, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_sku_name);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_child);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_selector);
            convertView.setTag(holder);
        } else {
            holder = (GoodsClassifyExpandableAdapter.ChildViewHolder) convertView.getTag();

        }
        // Final copy of the row view so the click listener can pass it on.
        final View childView = convertView;

        //子条目bean
        final GoodsClassifyLeftBean.ObjsBean.SpuListBean childBean = goodsClasses.get(groupPosition).goodsclass2Info.get(childPosition);

        // A child is highlighted only when both indices match. For example, selectedGroup 1 and
        // selectedChild 0 mark only the first child of the second group.
        if (selectedGroup == groupPosition && selectedChild == childPosition) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_selector));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.auxiliary_222_666));
            holder.checkIcon.setVisibility(View.GONE);
        }

        // An empty name is cleared so a recycled row does not keep the previous child's name.
        if (!TextUtils.isEmpty(childBean.gcName_2)) {
            holder.nameText.setText(childBean.gcName_2);
        } else {
            holder.nameText.setText("");
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row view goes in as the first argument and the clicked container as the
                // last.
                dispatchChildClick(childView, groupPosition, childPosition, childBean, isLastChild, parent, v);
            }
        });

        return convertView;
    }

    public void SetOnItemChildClickListener(ChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void SetOnItemGroupClickListener(GroupClickListener listener) {
        this.groupClickListener = listener;
    }

    /**
     * Forwards the child's gcId_2 and gcName_2 together with the positions, row view, last-child
     * flag and parent list. Nothing happens when no listener is set.
     */
    void dispatchChildClick(View v, int groupPosition, int childPosition, GoodsClassifyLeftBean.ObjsBean.SpuListBean groupBean, boolean isLastChild, ViewGroup parent, View child) {
        if (childClickListener != null) {
            childClickListener.OnItemChildClick(v, groupPosition, childPosition, groupBean.gcId_2, isLastChild, parent, groupBean.gcName_2);
        }
    }

    /**
     * Forwards the group's gcId_1, its position and gcName_1. Nothing happens when no listener is
     * set.
     */
    void dispatchGroupClick(GoodsClassifyLeftBean.ObjsBean goodsClassBean, int groupPosition, View view) {
        if (groupClickListener != null) {
            groupClickListener.OnItemGroupClick(goodsClassBean.gcId_1, groupPosition, goodsClassBean.gcName_1);
        }
    }

    /**
     * Clicks are ignored while this is null.
     */
    public ChildClickListener childClickListener;

    public GroupClickListener groupClickListener;

    public interface ChildClickListener {
        void OnItemChildClick(View v, int groupPosition, int childPosition, String groupBean, boolean isLastChild, ViewGroup parent, String childBean);
    }

    public interface GroupClickListener {
        void OnItemGroupClick(String groupBean, int groupPosition, String childBean);
    }

    //选中  组/子条目
    public void checkPosition(final int groupPosition, final int childPosition) {
        selectedGroup = groupPosition;
        selectedChild = childPosition;
    }

    //展示 选中组
    public void checkGroup(final int groupPosition) {
        checkedGroup = groupPosition;
    }


    public static class GroupViewHolder {

        TextView nameText, selectorText;

        ImageView picImage;

        LinearLayout groupLayout;
    }

    public static class ChildViewHolder {

        TextView nameText;

        ImageView checkIcon;

        RelativeLayout container;
    }
}
