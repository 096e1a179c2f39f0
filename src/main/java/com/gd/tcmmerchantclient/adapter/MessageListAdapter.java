/*
 * Binds message entries to list rows and uses a tagged view holder for recycling. For each item it
 * shows or hides an indicator dot from the showRead flag, a time-range line from whether
 * applyBeginTime is blank, and an icon from the canJump flag. It then fills the title, add time
 * and content.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.MessageList;
import com.gd.tcmmerchantclient.util.TextDateUtils;

public class MessageListAdapter extends BaseListAdapter {
    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = View.inflate(context, R.layout.list_message, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.applyTimeView = (TextView) convertView.findViewById(R.id.tv_applytime);
            holder.pointView = (TextView) convertView.findViewById(R.id.tv_point);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_p);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MessageList.ObjsBean bean = (MessageList.ObjsBean) list.get(position);
        // Putting the literal first makes the check null-safe: null, or any value other than "1",
        // hides the dot.
        if ("1".equals(bean.getShowRead())) {
            holder.pointView.setVisibility(View.VISIBLE);
        } else {
            holder.pointView.setVisibility(View.GONE);
        }
        // The range text is still set while the view is hidden. It is built as begin, a dash, then
        // end, so "9:00" and "18:00" give "9:00-18:00"; a null part prints as "null".
        if (TextDateUtils.isBlank(bean.getApplyBeginTime())) {
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(bean.getTitle());
        holder.applyTimeView.setText(bean.getAddTime());
        holder.contentView.setText(bean.getContent());
        String timeString = bean.getApplyBeginTime() + "-" + bean.getApplyEndTime();
        holder.timeView.setText(timeString);

        // As with showRead, only the exact string "1" shows the icon, and null hides it.
        if ("1"
                .equals(bean.getCanJump())) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static
    class MessageViewHolder {
        TextView titleView;
        TextView applyTimeView;
        TextView pointView;
        TextView contentView;
        TextView timeView;
        ImageView iconView;
    }
}
