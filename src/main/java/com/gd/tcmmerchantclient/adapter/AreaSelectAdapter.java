/*
 * Lists the ad areas of the first AdvAreaInfo in the given list, one row per area, each with a 选择
 * button that opens an AdvertisementSelectDialog and a 取消 button that reports cancellation.
 * getCount loads the row data into areaObjs, and getItem, getView and confirmCallBack then read it
 * by position, so they rely on getCount having run since the list last changed. The adapter is
 * itself the dialog's ConfirmCallback: the dialog hands back its three chosen values with the row
 * position, and confirmCallBack adds that row's area_id before passing everything to the
 * SelectListener.
 */
package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.AdvertisementSelectDialog;
import com.gd.tcmmerchantclient.entity.AdvAreaInfo;
import com.gd.tcmmerchantclient.entity.AdvRegionStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告版位列表数据适配器
 */
public class AreaSelectAdapter extends BaseAdapter implements AdvertisementSelectDialog.ConfirmCallback {

    /**
     * 列表框选择事件回调
     */
    public interface SelectListener {

        /**
         * 点击选择回调
         *
         * @param areaId   广告位ID
         * @param kindId   对话框返回的第一个值
         * @param regionId 对话框返回的第二个值
         * @param dateCode 对话框返回的第三个值
         * @param position 列表第几项
         */
        void selectItem(String areaId, String kindId, String regionId, String dateCode, int position);

        /**
         * 取消广告回调
         *
         * @param pisition 列表第几项
         */
        void unselectItem(int pisition);
    }

    private Context context;
    private ArrayList<AdvAreaInfo> areaList;
    private SelectListener listener;
    /**
     * Row data taken from areaList's first element; it starts empty and is re-pointed by every
     * getCount call.
     */
    private List<AdvAreaInfo.ObjsBean> areaObjs;
    private LayoutInflater inflater;

    /**
     * 构造广告列表对象
     */
    public AreaSelectAdapter(Context context, ArrayList<AdvAreaInfo> areaList, SelectListener listener) {
        areaObjs = new ArrayList<AdvAreaInfo.ObjsBean>();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.areaList = areaList;
        this.listener = listener;
    }

    /**
     * 选择对话框确认回调
     *
     * @param kindId   对话框返回的第一个值
     * @param regionId 对话框返回的第二个值
     * @param dateCode 对话框返回的第三个值
     * @param position 列表第几项
     */
    @Override
    public void confirmCallBack(String kindId, String regionId, String dateCode, int position) {
        // position is the one the dialog was built with in getView, so this looks up the row whose
        // 选择 button opened it.
        String areaId = areaObjs.get(position).area_id;
        listener.selectItem(areaId, kindId, regionId, dateCode, position);
    }

    /**
     * 获取项目总数
     *
     * @return 广告数量
     */
    @Override
    public int getCount() {
        // An empty areaList gives zero rows and leaves areaObjs as it was; otherwise only the
        // first AdvAreaInfo counts, and areaObjs is set to its objs list on each call.
        int result = 0;
        if (areaList.size() != 0) {
            areaObjs = areaList.get(0).getObjs();
            result = areaObjs.size();
        }
        return result;
    }

    /**
     * 获取列表项对象
     *
     * @param position 列表第几项
     * @return 列表项数据
     */
    @Override
    public Object getItem(int position) {
        return areaObjs.get(position);
    }

    /**
     * 获取列表项ID
     *
     * @param position 列表第几项
     * @return 列表id
     */
    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id names a different area once the list changes.
        return position;
    }

    /**
     * 获取列表项视图
     *
     * @param position    列表第几项
     * @param convertView 列表项视图
     * @param parent      列表视图
     * @return 列表项视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AdvAreaInfo.ObjsBean objsBean = areaObjs.get(position);
        List<AdvRegionStatus> region_statuses = objsBean.region_status;
        // Builds parallel arrays of region names and codes in region_status order, and maps each
        // code to its year_month list for the dialog; when two regions share a code, the later
        // list replaces the earlier one in the map.
        final HashMap<String, List<String>> yearMonth = new HashMap<>();
        final String[] rContents = new String[region_statuses.size()];
        final String[] rIds = new String[region_statuses.size()];
        for (int i = 0; i < region_statuses.size(); i++) {
            rContents[i] = region_statuses.get(i).region_name;
            rIds[i] = region_statuses.get(i).region_code;
            yearMonth.put(rIds[i], region_statuses.get(i).year_month);
        }


        // A fresh row view is inflated on every call, so the texts and listeners set below never
        // carry over from another position.
        convertView = inflater.inflate(R.layout.adapter_select_areas_item, null);
        CheckBox checkBox = convertView.findViewById(R.id.adapter_area_checkbox);
        // The checkbox is display-only; setClickable(false) keeps it from taking touches.
        checkBox.setClickable(false);
        TextView adapter_area_name = convertView.findViewById(R.id.adapter_area_name);
        TextView adapter_adv_btn1 = convertView.findViewById(R.id.adapter_adv_btn1);
        TextView adapter_adv_btn2 = convertView.findViewById(R.id.adapter_adv_btn2);
        adapter_area_name.setText(objsBean.area_name);
        adapter_adv_btn1.setText("选择");
        adapter_adv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets this adapter and the row position, and reports the choice back
                // through confirmCallBack.
                AdvertisementSelectDialog dialog = new AdvertisementSelectDialog(context, rContents, rIds, yearMonth, AreaSelectAdapter.this, position);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });

        adapter_adv_btn2.setText("取消");
        adapter_adv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling skips the dialog and reports only the row position.
                listener.unselectItem(position);
            }
        });
        return convertView;
    }

}
