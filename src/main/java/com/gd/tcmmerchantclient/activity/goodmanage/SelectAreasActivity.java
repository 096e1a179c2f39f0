/*
 * Lets the user tick areas for one goods item and submits them as a single-item zone application.
 * Each resume calls loadAreas, which posts the store id and appends every returned AdvAreaInfo to
 * areaInfos, the same list the AreaSelectAdapter draws from. The adapter reports ticks and unticks
 * through selectItem and unselectItem, which keep selectedDetails and selectedMap in step and set
 * the visible row's checkbox. The submit button sends the goods id and selectedDetails with
 * goods_apply, and closes the screen once the server reports success.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.AreaSelectAdapter;
import com.gd.tcmmerchantclient.entity.AdvAreaInfo;
import com.gd.tcmmerchantclient.entity.BaseBean;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.entity.SingleCommitBean;
import com.gd.tcmmerchantclient.entity.SingleDetail;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class SelectAreasActivity extends BaseActivity implements AreaSelectAdapter.SelectListener {

    private String TAG = "SelectAreasActivity";

    TextView titleView;
    /**
     * Read from the "greens" extra; its id becomes goods_id of the submission, and it stays null
     * when the extra is absent.
     */
    private Greens greens;
    private AreaSelectAdapter areaAdapter;
    private ListView areaListView;
    private Type listType;
    private Gson gson;
    /**
     * The adapter holds this same list, so adding to it and calling notifyDataSetChanged refreshes
     * the rows without setting a new adapter.
     */
    private ArrayList<AdvAreaInfo> areaInfos = new ArrayList<>();
    /**
     * Maps a list position to the four fields of the area ticked there; unselectItem reads
     * plotarea_id from it to find which SingleDetail to drop.
     */
    private HashMap<Integer, HashMap<String, String>> selectedMap = new HashMap<>();

    /**
     * Areas in the order they were ticked; this list is what submitSelection sends.
     */
    private ArrayList<SingleDetail> selectedDetails = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_areas;
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.communal_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.include_communal_tob_bar_back).setVisibility(View.VISIBLE);
        findViewById(R.id.include_communal_tob_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is read only when present, so a missing extra leaves greens null rather than
        // failing the cast.
        if (getIntent().getSerializableExtra("greens") != null) {
            greens = (Greens) getIntent().getSerializableExtra("greens");
        }

        titleView = (TextView) findViewById(R.id.communal_title);
        titleView.setText("请选择小区");

        listType = new TypeToken<ArrayList<AdvAreaInfo>>() {
        }.getType();
        gson = new Gson();
        areaListView = (ListView) findViewById(R.id.act_areas_listView);
        // The activity is passed as the SelectListener, so row ticks come back to selectItem and
        // unselectItem.
        areaAdapter = new AreaSelectAdapter(this, areaInfos, this);
        areaListView.setAdapter(areaAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. areaInfos is not cleared here, so each load
        // appends one more answer; the adapter shows the rows of the first.
        loadAreas();
    }

    private void loadAreas() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("获取小区信息……");
        progressDialog.show();
        // Request body is a one-key JSON object, e.g. {"store_id":"<id from prefs>"}.
        HashMap<String, String> wareaMap = new HashMap<String, String>();
        wareaMap.put("store_id", PrefsHelper.getStoreID(this));
        String jwareaMap = gson.toJson(wareaMap);
        // The request runs on the io scheduler and callbacks come back on the main thread, where
        // the list and adapter can be touched.
        Network.getObserve().select_area(jwareaMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvAreaInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(AdvAreaInfo value) {
                        progressDialog.dismiss();
                        // Each emitted value is one AdvAreaInfo appended as one more element,
                        // never a replacement of the list.
                        areaInfos.add(value);
                        areaAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void submitSelection() {
        // Submits only when at least one area is ticked; otherwise it shows a prompt and sends
        // nothing.
        if (selectedDetails != null && selectedDetails.size() > 0) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在提交……");
            progressDialog.show();
            SingleCommitBean singleCommitBean = new SingleCommitBean();
            singleCommitBean.setApply_remark("申请投放到单品专区");
            singleCommitBean.setGoods_id(greens.id);
            // Shallow copy: the new list holds the same SingleDetail objects that were ticked.
            ArrayList<SingleDetail> singleDetails = new ArrayList<>();
            for (SingleDetail singleDetail : selectedDetails) {
                singleDetails.add(singleDetail);
            }
            singleCommitBean.setDetails(singleDetails);
            String jsonBeanstr = gson.toJson(singleCommitBean);

            // Unlike loadAreas, this call is composed with bindToLifecycle() from BaseActivity
            // before scheduling.
            Network.getObserve().goods_apply(jsonBeanstr).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(SelectAreasActivity.this, "服务器繁忙", 2000).show();
                        }

                        @Override
                        public void onNext(BaseBean value) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // TextDateUtils.isSuccess judges op_flag; only then does the screen
                            // close, otherwise it stays open so the user can retry.
                            if (TextDateUtils.isSuccess(SelectAreasActivity.this, value.getOp_flag())) {
                                Toast.makeText(SelectAreasActivity.this, "提交成功", 2000).show();
                                finish();
                                progressDialog.dismiss();
                                finish();
                            } else {
                                Toast.makeText(SelectAreasActivity.this, "操作失败", 2000).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(this, "请先选择商品", 2000).show();
        }
    }

    @Override
    public void selectItem(String plotareaId, String regionCode, String startYm, String endYm,
                           int posistion) {

        // Builds the record that goes into the submission for this area.
        SingleDetail detail = new SingleDetail();
        detail.setEnd_ym(endYm);
        detail.setPlotarea_id(plotareaId);
        detail.setRegion_code(regionCode);
        detail.setStart_ym(startYm);
        selectedDetails.add(detail);

        // The same four values are kept under the row position so the row can later be matched
        // back to its detail.
        HashMap<String, String> tmp = new HashMap<>();
        tmp.put("plotarea_id", plotareaId);
        tmp.put("region_code", regionCode);
        tmp.put("start_ym", startYm);
        tmp.put("end_ym", endYm);
        selectedMap.put(posistion, tmp);
        // The checkbox of the row on screen is ticked directly, besides whatever state the adapter
        // keeps.
        View viewitem = getListItemView(posistion);
        CheckBox checkBox = (CheckBox) viewitem.findViewById(R.id.adapter_area_checkbox);
        checkBox.setChecked(true);
    }

    // Rebinds the visible row at the given list position and returns its view.
    public View getListItemView(int position) {
        // Child index is position minus first visible position, e.g. position 7 with row 5 first
        // on screen gives child 2; the position must be on screen for a row view to exist.
        int firstPosition = areaListView.getFirstVisiblePosition();
        int wantedChild = position - firstPosition;
        View viewitem = areaListView.getChildAt(wantedChild);
        ListAdapter listaAdapter = areaListView.getAdapter();
        listaAdapter.getView(position, viewitem, areaListView);
        return viewitem;
    }

    /**
     * Called when a row is unchecked: drops the row's area from selectedDetails and the row from selectedMap.
     */
    @Override
    public void unselectItem(int positon) {
        // Matches on plotarea_id against the value stored for this position and removes only the
        // first match; the break also stops iterating right after the list changes, which a
        // for-each over an ArrayList would not allow.
        for (SingleDetail detail : selectedDetails) {
            if (detail.getPlotarea_id().equals(selectedMap.get(positon).get("plotarea_id"))) {
                selectedDetails.remove(detail);
                break;
            }
        }
        // The map entry is removed only after the loop, since the loop needs it to find the
        // matching plotarea_id.
        selectedMap.remove(positon);
        View viewitem = getListItemView(positon);
        CheckBox checkBox = (CheckBox) viewitem.findViewById(R.id.adapter_area_checkbox);
        checkBox.setChecked(false);
    }
}
