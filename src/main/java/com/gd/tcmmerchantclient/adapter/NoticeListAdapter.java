/*
 * Binds notice items to item_notice_list rows through BaseQuickAdapter's convert callback, which
 * casts each item and passes it to bindNotice.
 */
package com.gd.tcmmerchantclient.adapter;

import android.os.Build;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.NoticeBean;

import java.util.ArrayList;

public class NoticeListAdapter extends BaseQuickAdapter {

    public NoticeListAdapter(int layoutResId, ArrayList<NoticeBean.ObjsBean> data) {
        super(R.layout.item_notice_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        NoticeBean.ObjsBean bean = (NoticeBean.ObjsBean) item;
        bindNotice(helper, bean);
    }

    protected void bindNotice(BaseViewHolder helper, NoticeBean.ObjsBean bean) {
        helper.setText(R.id.tv_title, bean.title);
        helper.setText(R.id.tv_time, bean.addTime);
        // An unread notice shows the red marker and the unread icon; a read one hides the marker
        // and shows the read icon.
        helper.setVisible(R.id.tv_red, !bean.readStatus);
        helper.setImageResource(R.id.iv_icon,
                bean.readStatus ? R.drawable.announcement_read_yes : R.drawable.announcement_read_no);

        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        // Transition names exist only from API 21 (Lollipop), so older devices skip this step.
        // Naming the views after the title and time lets a shared-element transition match them by
        // those strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv_title.setTransitionName(bean.title);
            tv_time.setTransitionName(bean.addTime);
        }
    }
}
