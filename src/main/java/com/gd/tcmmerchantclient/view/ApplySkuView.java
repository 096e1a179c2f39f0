/*
 * Builds one SKU entry card. The card holds a weight field with four fixed weight-unit tags,
 * count-unit and description tags taken from an AddSkuBean, a three-column photo grid, and a link
 * that opens an example picture. Debounced text edits and tag taps write straight into the bean
 * given to setData. When the hosting context is ApplyAddSkuActivity, they then call its
 * notifyData, and deletion calls its remove. setData must come before setUrl, before any tag tap
 * and before any debounced edit, because these read skuData, units and desUnits. setUrl creates
 * the photo adapter that initPhotoData refreshes. The last tag in units and in desUnits opens an
 * ExplainDialog, and new entries are inserted just before it.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.SkuPhotoAdapter;
import com.gd.tcmmerchantclient.activity.goodmanage.ApplyAddSkuActivity;
import com.gd.tcmmerchantclient.dialog.ExplainDialog;
import com.gd.tcmmerchantclient.dialog.PicturePreviewDialog;
import com.gd.tcmmerchantclient.dialog.PutawayDialog;
import com.gd.tcmmerchantclient.entity.AddSkuBean;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ApplySkuView extends LinearLayout {
    private Context context;
    private List<String> units;
    //保存选中的数据
    private int[] selectedIndices = {-1, -1};
    private ImageView deleteButton;
    private EditText weightInput;
    private TagFlowLayout weightTagLayout;
    private SkuTagAdapter weightAdapter;
    private TagFlowLayout unitTagLayout;
    private EditText describeInput;
    private TagFlowLayout describeTagLayout;
    private RecyclerView photoRecycler;
    private TextView exampleView;
    private AddSkuBean skuData;//一个sku的所有数据
    private List<String> desUnits;//描述单位数据
    private SkuPhotoAdapter photoAdapter;//sku图片适配器
    private String imageBaseUrl;
    private String imageSuffix;
    /**
     * Fixed weight unit labels. A weight tag's position indexes this list directly.
     */
    private ArrayList<String> unitOptions;
    private SkuTagAdapter unitAdapter;
    private SkuTagAdapter describeAdapter;


    public ApplySkuView(Context context) {
        this(context, null);
    }

    public ApplySkuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplySkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //初始化view
        initViews(context);
    }

    /**
     * 设置监听器
     */
    private void bindListeners() {
        deleteButton.setOnClickListener(v -> onRemoveClick(v));//组长删除
        weightTagLayout.setOnTagClickListener((view, position, parent) -> onWeightUnitTagClick(view,position,parent));//重量单位标签监听
        unitTagLayout.setOnTagClickListener((view, position, parent) -> onUnitTagClick(view,position,parent));//数量单位标签监听
        describeTagLayout.setOnTagClickListener((view, position, parent) -> onDesUnitTagClick(view,position,parent));//描述标签单位
        // Debounce keeps only text that has not changed for 500 ms. observeOn moves the result to
        // the main thread because RxJava's debounce emits on a background scheduler.
        RxTextView.textChangeEvents(weightInput).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(i -> onMasterCountChanged(i));//规格搜索监听
        RxTextView.textChangeEvents(describeInput).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(i -> onSlaveCountChanged(i));//描述数量监听
        exampleView.setOnClickListener((v)->{new PicturePreviewDialog(context).show();});//查看实例，图片
    }

    /**
     * 初始化view
     */
    private void initViews(Context context) {
        //初始化view
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 7dp margin on every side, converted to pixels.
        params.setMargins(ViewUtils.dip2px(7), ViewUtils.dip2px(7), ViewUtils.dip2px(7), ViewUtils.dip2px(7));
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(ContextCompat.getDrawable(context, R.drawable.bg));


        LayoutInflater.from(context).inflate(R.layout.view_apply_sku, this, true);
        //初始化controls
        deleteButton = (ImageView) findViewById(R.id.iv_deldete);
        weightInput = (EditText) findViewById(R.id.et_weight);
        weightTagLayout = (TagFlowLayout) findViewById(R.id.tfl_unitweight);
        unitTagLayout = (TagFlowLayout) findViewById(R.id.tfl_unit);
        describeInput = (EditText) findViewById(R.id.et_describe);
        describeTagLayout = (TagFlowLayout) findViewById(R.id.tfl_describe);
        photoRecycler=(RecyclerView) findViewById(R.id.rv_photo);
        exampleView=(TextView)findViewById(R.id.tv_example);
        //图片适配器
        GridLayoutManager manager=new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false);
        photoRecycler.setLayoutManager(manager);
        //重量单位列表
        unitOptions = new ArrayList<>();
        unitOptions.add("克");
        unitOptions.add("千克");
        unitOptions.add("毫升");
        unitOptions.add("升");

        weightAdapter = new SkuTagAdapter(unitOptions, context);
        weightTagLayout.setAdapter(weightAdapter);
        //绑定监听器
        bindListeners();
    }

    /**
     * 描述数量监听
     */
    void onSlaveCountChanged(TextViewTextChangeEvent i) {
        String cunt = i.text().toString().trim();
        // Stores the trimmed text even when empty, then notifies without the blank check used in
        // onDesUnitTagClick.
        skuData.slaveCount = cunt;
        if(context instanceof ApplyAddSkuActivity)
        ((ApplyAddSkuActivity)context).notifyData();
    }

    /**
     * 添加描述单位
     */
    void addDesUnit(FlowLayout unitTagLayout,String content){
        // An entry equal to an existing one is ignored.
        for (int i = 0; i <desUnits.size() ; i++) {
            if(desUnits.get(i).equals(content)){
                return;
            }
        }
        // Inserts before the last entry so the add tag stays last; [A, B, add] plus C becomes [A,
        // B, C, add]. Earlier indices are unchanged, so the saved selection stays valid.
        desUnits.add(desUnits.size()-1,content);
        describeAdapter.notifyDataChanged();
        // notifyDataChanged rebuilds the tag views, so the previously checked tag is checked again
        // by its stored index.
        if(selectedIndices[1]!=-1){
            TagView tagView = (TagView) unitTagLayout.getChildAt(selectedIndices[1]);
            tagView.setChecked(true);
        }
    }

    /**
     * 描述单位标签点击
     */
    boolean onDesUnitTagClick(View view, int position, FlowLayout parent) {
        // A tap on the last tag opens the dialog, and the entered text goes to addDesUnit for this
        // same layout.
        if (position == desUnits.size() - 1) {//添加描述单位
            ExplainDialog dialog = new ExplainDialog(context);
            dialog.show();
            dialog.setClickListener((s)->{addDesUnit(parent,s);});
        } else {//切换描述单位数据
            TagView tagView = (TagView) parent.getChildAt(position);
            tagView.setChecked(true);
            //切换
            boolean changed = selectedIndices[1] != -1 & selectedIndices[1] != position;
            if (changed) {
                TagView preTag = (TagView) parent.getChildAt(selectedIndices[1]);
                preTag.setChecked(false);
            }
            //刷新数据
            selectedIndices[1] = position;
            String cunt=describeInput.getText().toString().trim();
            skuData.slaveCount=cunt;
            skuData.slaveUnit = desUnits.get(position);
            // The activity is notified only when the description count is not blank.
            if(context instanceof ApplyAddSkuActivity&&!TextDateUtils.isBlank(cunt))
                ((ApplyAddSkuActivity) context).notifyData();
        }
        return true;
    }

    /**
     * 组长删除Sku
     */
    void onRemoveClick(View view) {
        //如果有两个以上的sku才能删除
        if (getParent() == null || ((ViewGroup) getParent()).getChildCount() <= 1) {
            return;
        }

        PutawayDialog dialog = new PutawayDialog(context, "确认要删除吗");
        dialog.setOkListener(new PutawayDialog.PutawayListener() {
            @Override
            public void clickOk() {
                //移除view
                ((ViewGroup) getParent()).removeView(ApplySkuView.this);
                //移除数据
                if (context instanceof ApplyAddSkuActivity) {
                    ((ApplyAddSkuActivity) context).remove(skuData);//移除数据
                }
            }

            @Override
            public void clickcancle() {

            }

        });
        dialog.show();
    }

    /**
     * 设置组长删除按钮是否显示
     */
    public void setImageVisible(int visibility) {
        deleteButton.setVisibility(visibility);
    }

    /**
     * 规格搜索改变监听
     */
    void onMasterCountChanged(TextViewTextChangeEvent i) {
        String mc = i.text().toString().trim();
        skuData.masterCount = mc;

        if(context instanceof ApplyAddSkuActivity)
        ((ApplyAddSkuActivity)context).notifyData();
    }

    /**
     * 添加数量单位
     */
    void addUnit(FlowLayout unitTagLayout, String content) {
        for (int i = 0; i < units.size(); i++) {
            if (units.get(i).equals(content)) {
                return;
            }
        }
        // Inserts before the trailing add tag, as in addDesUnit.
        units.add(units.size() - 1, content);
        unitAdapter.notifyDataChanged();

        if (selectedIndices[0] != -1) {
            TagView tagView = (TagView) unitTagLayout.getChildAt(selectedIndices[0]);
            tagView.setChecked(true);
        }

    }

    /**
     * 数量单位标签点击
     */
    boolean onUnitTagClick(View view, int position, FlowLayout parent) {
        if (position == units.size() - 1) {//添加数量单位
            ExplainDialog dialog = new ExplainDialog(context);
            dialog.show();
            dialog.setClickListener((s)->{addUnit(parent,s);});

        } else {
            TagView tagView = (TagView) parent.getChildAt(position);
            tagView.setChecked(true);
            // Unchecks the previous tag by hand so only one count unit appears selected.
            if (selectedIndices[0] != -1 && selectedIndices[0] != position) {
                TagView preTag = (TagView) parent.getChildAt(selectedIndices[0]);
                preTag.setChecked(false);
            }
            //刷新数据
            selectedIndices[0] = position;
            skuData.masterUnitDetail = units.get(position);
            if(context instanceof ApplyAddSkuActivity)
            ((ApplyAddSkuActivity)context).notifyData();
        }
        return true;
    }

    /**
     * 重量单位标签点击
     */
    boolean onWeightUnitTagClick(View view,int position, FlowLayout parent){
        // Also saves the current weight text, so the count and the unit reach the bean together
        // even before the debounce fires.
        String count=weightInput.getText().toString().trim();
        skuData.masterCount=count;
        skuData.masterUnit= TextDateUtils.unitConversion(unitOptions.get(position));
        if(context instanceof ApplyAddSkuActivity)
        ((ApplyAddSkuActivity)context).notifyData();
        return false;
    }

    /**
     * 刷新sku照片
     */
    public void initPhotoData(){
        photoAdapter.notifyDataSetChanged();
    }
    /**
     * 设置数据到view
     */
    public void setData(AddSkuBean data){
        skuData=data;
        // Keeps the bean's own lists, so units added through the dialogs are stored in the bean
        // directly.
        units=data.units;
        desUnits=data.desUnits;
        unitAdapter=new SkuTagAdapter(units,context);
        unitTagLayout.setAdapter(unitAdapter);
        describeAdapter=new SkuTagAdapter(desUnits,context);
        describeTagLayout.setAdapter(describeAdapter);
    }

    /**
     * 设置图片url
     */
    public void setUrl(String baseUrl,String sufix){
        imageBaseUrl=baseUrl;
        imageSuffix=sufix;
        // Reads skuData, so setData has to run first; the adapter receives the bean's image and
        // image-id lists together with the url parts.
        photoAdapter=new SkuPhotoAdapter(skuData.images,context,ApplySkuView.this,skuData.imageIdlists,baseUrl,sufix);
        photoRecycler.setAdapter(photoAdapter);
    }

    /**
     * 标签适配器
     */
    static class SkuTagAdapter extends TagAdapter<String> {
        private Context context;

        public SkuTagAdapter(List<String> datas, Context context) {
            super(datas);
            this.context = context;
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Inflated without a parent for each position; the TagFlowLayout adds it.
            TextView tv = (TextView) View.inflate(context, R.layout.textview_tag, null);
            tv.setText(s);
            return tv;
        }
    }
}
