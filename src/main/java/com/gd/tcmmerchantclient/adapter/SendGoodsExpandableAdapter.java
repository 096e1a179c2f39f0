/*
 * Feeds an ExpandableListView whose groups are delivery time titles and whose children are
 * PareOrderBean areas, each child holding one ActionPareSendView per order. Every group shows the
 * whole areas list, because getChild and getChildrenCount do not use groupPosition. Group taps go
 * to itemGroupClickListener. When an order view reports a deletion, its view is removed and
 * adapterRefresh.refreshAdapter is called, so setChangeListener must be called before any order
 * view can be deleted.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.PareOrderBean;
import com.gd.tcmmerchantclient.view.ActionPareSendView;

import java.util.ArrayList;
import java.util.List;

public class SendGoodsExpandableAdapter extends BaseExpandableListAdapter {

	public interface OnItemGroupClickListener
	{
		void OnItemGroupClick(String groupTitle, int groupPosition);
	}

	public interface OnRefreshListener
	{
		void refreshAdapter();
	}

	private Context                        context;
	private List<String>                   groupTitles;
	private ArrayList<PareOrderBean.AreaListBean> areas;
	public  OnItemGroupClickListener itemGroupClickListener;
	public  OnRefreshListener        adapterRefresh;

	public SendGoodsExpandableAdapter(Context context, List<String> groupTitles, ArrayList<PareOrderBean.AreaListBean> list) {
		this.context = context;
		this.groupTitles = groupTitles;
		this.areas = list;
	}

	public void SetOnItemGroupClickListener(OnItemGroupClickListener listener) {
		this.itemGroupClickListener = listener;
	}

	/**
	 * Removes only that order's view from the child's container; the data in areas is left as it
	 * is, and the listener set through setChangeListener decides how the list is refreshed.
	 */
	void removeOrderView(ChildViewHolder holder,ActionPareSendView p) {
		holder.orderContainer.removeView(p);

		adapterRefresh.refreshAdapter();
	}

	void notifyGroupClick(String groupName, int groupPosition, View view) {
		// A missing listener makes the group tap do nothing; listeners receive only the title and
		// the group position.
		if (this.itemGroupClickListener != null) {
			itemGroupClickListener.OnItemGroupClick(groupName, groupPosition);
		}
	}

	/**
	 * 获得某个父项的某个子项
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return areas.get(childPosition);
	}

	/**
	 * 获得子项的ID
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	/**
	 * 获得子项的样式
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A new holder and layout are made on every call instead of reusing convertView, so the
		// order container starts empty and the loop below never adds order views twice.
		final ChildViewHolder holder = new ChildViewHolder();
		convertView = View.inflate(context, R.layout.expandable_sendgoods_child, null);
		holder.totalLayout = (LinearLayout) convertView.findViewById(R.id.store_total);
		holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
		holder.countView = (TextView) convertView.findViewById(R.id.count_order);
		holder.orderContainer = (LinearLayout) convertView.findViewById(R.id.line_order);
		PareOrderBean.AreaListBean areaListBean = areas.get(childPosition);
		holder.addressView.setText(areaListBean.areaName);
		holder.countView.setText(areaListBean.orderCount + "个订单");
		// Adds one ActionPareSendView per entry in orderList and passes true to initData only for
		// the first one, so three orders give true, false, false.
		for (int i = 0; i < areaListBean.orderList.size(); i++) {
			//为每个订单生成订单布局
			PareOrderBean.AreaListBean.OrderListBean orderListBean = areaListBean.orderList.get(i);
			final ActionPareSendView p = new ActionPareSendView(context);
			// The listener captures this holder and this view p, so a delete removes exactly the
			// order view that raised it.
			p.setChangeListener(new ActionPareSendView.DeleteListener() {
				@Override
				public void deleteFood() {
					removeOrderView(holder, p);
				}
			});
			if (i == 0) {
				p.initData(orderListBean, true);
			} else {
				p.initData(orderListBean, false);
			}

			holder.orderContainer.addView(p);
		}

		return convertView;
	}

	/**
	 * 获得父项中子项的个数
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return areas.size();
	}

	/**
	 * 获得父项
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	/**
	 * 获得父项的数量
	 */
	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	/**
	 * 获得父项的ID
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 获得父项的样式
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows follow the usual holder pattern, reusing convertView and its tagged
		// GroupViewHolder; the click listener is replaced each time so it carries this group's
		// title and position.
		GroupViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = View.inflate(context, R.layout.expandable_wait_sendgoods_group, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.ll_group);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		final String groupTitle = groupTitles.get(groupPosition);
		holder.timeView.setText("配送时间：" + groupTitle);
		holder.groupLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				notifyGroupClick(groupTitle, groupPosition, v);
			}
		});
		return convertView;
	}

	/**
	 * @return true：ID稳定
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * @return 设置子项是否可选
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setChangeListener(OnRefreshListener l) {
		adapterRefresh = l;
	}

	public static class GroupViewHolder {
		TextView       timeView;
		LinearLayout groupLayout;
	}

	public static class ChildViewHolder {
		LinearLayout totalLayout;
		TextView addressView;
		TextView         countView;
		LinearLayout     orderContainer;
	}
}
