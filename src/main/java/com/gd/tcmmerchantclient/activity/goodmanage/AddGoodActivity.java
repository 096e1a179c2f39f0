/*
 * Lets a merchant add a product or edit an existing product group. Each spec of the product
 * becomes a tag, and each selected tag gets an AddGoodInformation row for original price, current
 * price, stock and remark. fillData picks the mode from the "type" extra and loads the product
 * with getGoodBean. The loader for that mode (showStandards for "add", showGoodBean for "edit")
 * builds the tags and binds the two bottom buttons to that mode's handlers. The rows live in
 * informationViews, indexed by tag position, while selectedPositions and removedPositions record
 * which slots are shown or deleted. The handlers check the rows, serialize them with Gson into
 * goods_info, add the trace section chosen by the radio group and post through saveUpdataGood.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.DeleteDialog;
import com.gd.tcmmerchantclient.dialog.FailureHintDialog;
import com.gd.tcmmerchantclient.entity.AddGoodBean;
import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.entity.SavaUpdataGoodBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.AddGoodInformation;
import com.gd.tcmmerchantclient.view.DeleteGoodsDialog;
import com.gd.tcmmerchantclient.view.DeleteItemDialog;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also handles clicks on the close arrow and the apply link through onClick; the two submit
 * buttons get lambdas only once a loader has run.
 */
public class AddGoodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Scratch copies of the row being checked; each validation loop overwrites them row by row, so
     * after a call they hold the last row read. traceCode is written only by keepGoods.
     */
    private String previousPrice, nowPrice, stockCount, traceCode;
    /**
     * The row most recently created by selectItem or by showGoodBean; callers run setData on it
     * right after creating it.
     */
    private AddGoodInformation currentInformation;
    /**
     * One slot per tag, indexed by tag position: null until that tag is first selected, then the
     * row view. Deleting a row takes it off the screen but keeps it here, so its values can still
     * be sent with a delete flag.
     */
    private List<AddGoodInformation> informationViews = new ArrayList<>();
    /**
     * Tag positions of the rows on screen, in the order they were selected; every submit walks
     * this list, so rows go out in selection order. Example: tapping tag 2 and then tag 0 gives
     * [2, 0].
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Kept equal to selectedPositions.size(): inserts happen at this index and then increment it,
     * and deselectItem decrements it for each entry it removes. If the two drifted apart,
     * add(index, value) would throw IndexOutOfBoundsException once the index passed the size.
     */
    private int selectedCount = 0;
    /**
     * Positions deleted through deselectItem, in deletion order; a position deleted, re-selected
     * and deleted again appears twice. removedCount tracks its size.
     */
    private List<Integer> removedPositions = new ArrayList<>();
    /**
     * Rebuilt by submitGoodsUp and submitGoodsDown as the selected positions followed by removed
     * positions not already selected. submitEditedGoods appends every removed position to it.
     */
    private List<Integer> submitPositions = new ArrayList<>();
    private int removedCount = 0;
    /**
     * Spec list from the add-mode response; onTagSelected reads a row's defaults from it by tag
     * position, so its order must match the tags.
     */
    private List<AddGoodBean.ObjsBean> standards;
    /**
     * Tag labels, one per spec; entry i labels tag i, which is why onGroundClick can name a row's
     * spec by its position.
     */
    private String[] standardDescriptions;
    private ImageView deleteView;
    private int deletePosition;

    private LinearLayout departmentsLayout;
    private LinearLayout selfLayout;
    private LinearLayout sizeInfoLayout;
    private ImageView closeImage;
    private TextView spuNameView,goApplyView;
    private TextView classifyView,toolbarTitle;
    private RadioGroup traceRadioGroup;
    private Button keepButton, groundButton;
    private EditText supplierNameInput, supplierPhoneInput, supplierTelInput, areaInput, marketInput, traceCodeInput;
    private RadioButton departmentsRadio, selfRadio;
    private LayoutInflater inflater;
    private TagFlowLayout tagFlowLayout;
    /**
     * Set by either loader on success; the apply link in onClick does nothing while it is still
     * null.
     */
    private AddGoodBean goodBean;
    /**
     * Product passed in as the "food" extra. Only edit-mode code reads it: fillData, showGoodBean,
     * the two edit submit handlers and submitEditedGoods.
     */
    private FoodsListBean.ObjsBean foodObj;
    /**
     * The "type" extra: "add" or "edit" chooses the request, the loader, the button handlers and
     * the apply-link extras.
     */
    private String editType;
    private String spuNewId;
    private String spuId;
    private String goodsClassId;
    private String gcId;
    /**
     * Set only by showGoodBean; submitEditedGoods sends it as spu_new_name.
     */
    private String spuNewName;
    /**
     * Starts as the "spuNew_name" extra and is overwritten by showStandards with the loaded name.
     */
    private String spuNewNameExtra;
    /**
     * The "where" extra; onKeepSuccess reads "home" or "manager" from it to decide where to go
     * after a save.
     */
    private String sourcePage;

    /**
     * 点击空白位置 隐藏软键盘
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down decides whether to hide the keyboard. The event is still passed on
        // afterwards, so a tap on another EditText gets its focus as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isShouldHideInput returns false for a null or non-EditText focus, so
            // v.getWindowToken below is reached only with a focused EditText.
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its on-screen
     * rectangle. Example: an EditText at (40, 300) sized 200x50 keeps taps with 40 < x < 240 and
     * 300 < y < 350, while a tap at (100, 400) returns true. The comparisons are strict, so a
     * point on the edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Bound to the ll_keeporadd layout in initViews; closes the screen without posting anything or
     * setting a result.
     */
    void closePage(View view){
        finish();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Used by the tag adapters, which inflate one R.layout.tv TextView per spec.
        inflater = LayoutInflater.from(AddGoodActivity.this);
        initToolbar("添加商品");
        departmentsLayout = findViewById(R.id.ll_departments);
        sizeInfoLayout = findViewById(R.id.ll_size_information);
        selfLayout = findViewById(R.id.ll_self);
        closeImage = findViewById(R.id.iv_close);
        spuNameView = findViewById(R.id.tv_spu_name);
        classifyView = findViewById(R.id.tv_good_classify);
        traceRadioGroup = findViewById(R.id.rg_zhuisu);
        // Supplier-based tracing is the default. The panel visibilities below are set directly to
        // match it rather than through onTraceModeChanged.
        traceRadioGroup.check(R.id.rb_self);

        departmentsLayout.setVisibility(View.GONE);
        selfLayout.setVisibility(View.VISIBLE);

        keepButton = findViewById(R.id.bt_keep);
        groundButton = findViewById(R.id.bt_ground);

        supplierNameInput = findViewById(R.id.et_suppliers_name);
        supplierPhoneInput = findViewById(R.id.et_suppliers_phone);
        supplierTelInput = findViewById(R.id.et_suppliers_telway);
        areaInput = findViewById(R.id.et_area);
        marketInput = findViewById(R.id.et_market);
        traceCodeInput = findViewById(R.id.et_run_numble);

        toolbarTitle = findViewById(R.id.toolbar_title);
        goApplyView = findViewById(R.id.tv_go_apply);
        departmentsRadio = findViewById(R.id.rb_departments);
        selfRadio = findViewById(R.id.rb_self);

        tagFlowLayout = findViewById(R.id.id_flowlayout);

        // Add mode uses these id extras for its request, its submits and the apply link. Edit mode
        // takes its ids from the food object and from the loaded response instead.
        spuNewId = getIntent().getStringExtra("spu_new_id");
        spuId = getIntent().getStringExtra("spu_id");
        goodsClassId = getIntent().getStringExtra("goodsClassId");
        spuNewNameExtra = getIntent().getStringExtra("spuNew_name");
        editType = getIntent().getStringExtra("type");
        gcId = getIntent().getStringExtra("gc_id");
        sourcePage = getIntent().getStringExtra("where");
        // Deserialized from the intent; edit-mode code reads its fields directly, so this extra is
        // needed whenever type is "edit".
        foodObj = (FoodsListBean.ObjsBean) getIntent().getSerializableExtra("food");

        LinearLayout layout = findViewById(R.id.ll_keeporadd);
        Button addButton = findViewById(R.id.bt_sure);

        // A tap anywhere on this layout closes the page through closePage.
        layout.setOnClickListener(this::closePage);

    }

    /**
     * Creates a fresh row for a newly checked tag and stores it in that tag's slot. This replaces
     * either the null placeholder or a row deleted earlier; in the second case, later submits read
     * the new row for that removed position as well. The slot must already exist, since the
     * loaders add one per tag, or set throws. Example: with selectedPositions [1] and
     * selectedCount 1, selecting tag 3 gives [1, 3] and a count of 2. The caller then fills
     * currentInformation and adds it to the layout.
     */
    private void selectItem(int position) {
        currentInformation = new AddGoodInformation(AddGoodActivity.this);
        selectedPositions.add(selectedCount, position);
        selectedCount++;
        informationViews.set(position, currentInformation);
    }

    /**
     * Pre-fills the trace section from the response's address data: "0" selects the trace-code
     * panel and "1" the supplier panel. Any other value leaves the form untouched.
     * RadioGroup.check fires the change listener when one is attached, so the visible panel
     * switches with it.
     */
    private void fillTraceInfo(AddGoodBean.AreaBean area) {
        if ("0".equals(area.trace_item_info_type)) {
            traceRadioGroup.check(R.id.rb_departments);
            traceCodeInput.setText(area.trace_code);
            supplierTelInput.setText(area.supplierTelephone);
        } else if ("1".equals(area.trace_item_info_type)) {
            traceRadioGroup.check(R.id.rb_self);
            supplierNameInput.setText(area.upstream_supplier_name);
            supplierPhoneInput.setText(area.supplierTelephone);
            marketInput.setText(area.upstream_name);
            areaInput.setText(area.province);
        }
    }

    /**
     * Add-mode post: success goes to onKeepSuccess, which navigates by sourcePage. A failed
     * request only shows a toast, and a response that is not a success leaves the screen open.
     */
    private void postSaveGood(HashMap<String, Object> params) {
        Network.getObserve()
                .saveUpdataGood(new Gson().toJson(params))
                .compose(applySchedulers(""))
                .subscribe(this::onKeepSuccess, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /**
     * Moves a tag position from the selected list to the removed list and takes its row off the
     * screen. The row stays in informationViews with extra "true", so the edit submits send it as
     * deleted. Comparing the Integer with the int unboxes it, so values are compared. Example:
     * selected [0, 2, 3], deselect 2 gives selected [0, 3], removed [2], selectedCount 2,
     * removedCount 1.
     */
    private void deselectItem(int position) {
        for (int i = 0; i < selectedPositions.size(); i++) {
            if (selectedPositions.get(i) == position) {
                selectedPositions.remove(i);
                removedPositions.add(removedCount, position);
                removedCount++;
                selectedCount--;
            }
        }
        AddGoodInformation information = informationViews.get(position);
        information.extra = "true";
        sizeInfoLayout.removeView(information);
        // The tag is unchecked here because the tag click handlers never uncheck a tag themselves.
        TagView tagView = (TagView) tagFlowLayout.getChildAt(position);
        tagView.setChecked(false);

    }

    /**
     * Copies whichever trace panel is active into params with no empty-field checks; if neither
     * radio is checked, nothing is added. The supplier branch overwrites any provenance already in
     * params.
     */
    private void fillTraceParams(HashMap<String, Object> params) {
        if (traceRadioGroup.getCheckedRadioButtonId() == R.id.rb_departments) {

            String phone = supplierTelInput.getText().toString().trim();
            String code = traceCodeInput.getText().toString().toString().trim();

            params.put("trace_item_info_type", "0");
            params.put("trace_code", code);
            params.put("supplier_telephone", phone);

        } else if (traceRadioGroup.getCheckedRadioButtonId() == R.id.rb_self) {

            String provenance = areaInput.getText().toString().trim();
            String upStream = marketInput.getText().toString().trim();
            String supply = supplierNameInput.getText().toString().trim();
            String phone = supplierPhoneInput.getText().toString().trim();

            params.put("trace_item_info_type", "1");
            params.put("provenance", provenance);
            params.put("upstream_name", upStream);
            params.put("upstream_supplier_name", supply);
            params.put("supplier_telephone", phone);
        }
    }

    /**
     * Same request as postSaveGood, but success goes to onSaveSuccess, which returns RESULT_OK and
     * finishes; used by the edit-mode handlers and submitEditedGoods.
     */
    private void postUpdateGood(HashMap<String, Object> params) {
        Network.getObserve()
                .saveUpdataGood(new Gson().toJson(params))
                .compose(applySchedulers(""))
                .subscribe(this::onSaveSuccess, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    /**
     * The ground button goes to onClick until a loader replaces its listener. onClick has no case
     * for its id, so taps before the data arrives do nothing. The keep button has no listener at
     * all until then.
     */
    @Override
    protected void initEvents() {

        traceRadioGroup.setOnCheckedChangeListener(this::onTraceModeChanged);

        goApplyView.setOnClickListener(this);

        closeImage.setOnClickListener(this);

        groundButton.setOnClickListener(this);

    }

    /**
     * Edit-mode loader. The tags come from foodObj.goodsList; the response supplies only the name,
     * the class path and the trace data. Every existing spec starts selected, with a row filled
     * from its stored values, so selectedPositions ends as [0 .. n-1]. Tag taps then go to
     * onGoodsTagSelected, keep to submitGoodsDown and ground to submitGoodsUp.
     */
    void showGoodBean(AddGoodBean bean) {
        if (TextDateUtils.isSuccessCode(bean.op_flag, bean.info)) {
            goodBean = bean;
            spuNewName = bean.spuNewName;
            // Captured by the tag listener below, so later taps read the same list the rows were
            // built from.
            List<FoodsListBean.ObjsBean.GoodsListBean> goodsListBeans = foodObj.goodsList;
            spuNameView.setText(bean.spuNewName);
            classifyView.setText(bean.classParentName + ">" + bean.className + ">" + bean.spuName);

            // default_selected ends as [0, 1, …, n-1], marking every tag as checked.
            standardDescriptions = new String[goodsListBeans.size()];
            int[] default_selected = new int[goodsListBeans.size()];

            for (int i = 0; i < goodsListBeans.size(); i++) {
                standardDescriptions[i] = goodsListBeans.get(i).standard_description;
            }

            TagAdapter<String> adapter = new TagAdapter<String>(standardDescriptions) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) inflater.inflate(R.layout.tv, tagFlowLayout, false);
                    textView.setText(s);
                    return textView;
                }
            };

            tagFlowLayout.setAdapter(adapter);
            // One null slot per tag child, so rows can be stored and found by tag position.
            for (int i = 0; i < tagFlowLayout.getChildCount(); i++) {

                informationViews.add(i, null);
            }

            for (int i = 0; i < goodsListBeans.size(); i++) {

                currentInformation = new AddGoodInformation(AddGoodActivity.this);

                default_selected[i] = i;

                selectedPositions.add(selectedCount, i);
                selectedCount++;

                informationViews.set(i, currentInformation);

                // The third argument is the number of selected rows including this one, i + 1 on a
                // first load.
                currentInformation.setData(standardDescriptions[i], i,
                        selectedPositions.size(),
                        goodsListBeans.get(i).skuPhotoUrl,
                        goodsListBeans.get(i).sku_Name,
                        goodsListBeans.get(i).goods_price,
                        goodsListBeans.get(i).store_price,
                        goodsListBeans.get(i).goods_name,
                        goodsListBeans.get(i).goods_inventory,
                        goodsListBeans.get(i).sku_Id,
                        goodsListBeans.get(i).goods_Id,
                        "",
                        goodsListBeans.get(i).off_price,
                        goodsListBeans.get(i).warn_price);

                sizeInfoLayout.addView(informationViews.get(i));
            }
            // Checks every tag to match the rows just added; the tag handler below keeps them
            // checked.
            adapter.setSelectedList(default_selected);
            tagFlowLayout.setOnTagClickListener((view, position, parent) ->
                    onGoodsTagSelected(goodsListBeans, view, position, parent));

            AddGoodBean.AreaBean area = bean.address;
            if (area != null && !TextUtils.isEmpty(area.trace_item_info_type)) {
                fillTraceInfo(area);
            }
            // Both lambdas capture this response. In edit mode keep posts with an empty
            // up_down_type, while ground checks the trace section and posts with "0".
            keepButton.setOnClickListener(v -> submitGoodsDown(bean, v));

            groundButton.setOnClickListener(v -> submitGoodsUp(bean, v));
        }
    }

    /**
     * Edit-mode tag handler. If the tag reads as checked, a new row is created and shown for that
     * spec, with its sku and goods ids and price limits but empty strings for the prices, name and
     * stock. The tag is then set checked in every case, so a tap never unselects a spec; removal
     * happens only through a row's delete icon and deselectItem.
     */
    boolean onGoodsTagSelected(List<FoodsListBean.ObjsBean.GoodsListBean> goodsListBeans, View view, int position,
            FlowLayout parent) {
        TagView tag = (TagView) tagFlowLayout.getChildAt(position);
        if (tag.isChecked()) {
            selectItem(position);
            currentInformation.setData(standardDescriptions[position], position,
                    selectedPositions.size(),
                    goodsListBeans.get(position).skuPhotoUrl,
                    goodsListBeans.get(position).sku_Name,
                    "",
                    "",
                    "",
                    "",
                    goodsListBeans.get(position).sku_Id,
                    goodsListBeans.get(position).goods_Id,
                    "",
                    goodsListBeans.get(position).off_price,
                    goodsListBeans.get(position).warn_price);
            sizeInfoLayout.addView(informationViews.get(position));
        }
        tag.setChecked(true);
        return true;
    }

    /**
     * Gives a row's delete icon its click action: confirmDelete with the goods name, spec and tag
     * position captured in the lambda. The icon and position are also kept in fields.
     */
    public void setDeleteView(ImageView view, int position, int selectedPosition, String goodsName, String standard) {

        deleteView = view;
        deletePosition = position;
        view.setOnClickListener(v -> confirmDelete(goodsName, standard, position, v));
    }

    // 校验所选规格，追溯信息完整时提交
    void keepGoods(AddGoodBean bean, View v) {
        // When ViewUtils.isFastClick(1000) returns true the tap is ignored entirely.
        if (!ViewUtils.isFastClick(1000)) {

            List<HashMap<String, Object>> mapList = new ArrayList<>();
            if (selectedPositions.size() == 0) {
                ViewUtils.showToast("请填写商品信息");
                return;
            }
            // Rows are checked in selection order, and the labeled break stops at the first bad
            // row after its single message. mapList therefore matches selectedPositions in size
            // only when every row passed, and that match below is what allows the post.
            out:
            for (int i = 0; i < selectedPositions.size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                AddGoodInformation info = informationViews.get(selectedPositions.get(i));

                previousPrice = ((EditText) info.findViewById(R.id.et_privious_price)).getText().toString().trim();
                nowPrice = ((EditText) info.findViewById(R.id.et_now_price)).getText().toString().trim();
                stockCount = ((EditText) info.findViewById(R.id.et_stock)).getText().toString().trim();
                String remark = ((EditText) info.findViewById(R.id.et_remark)).getText().toString().trim();
                String standardDescription = ((TextView) info.findViewById(R.id.tv_spec)).getText().toString().trim();
                String spu_name = ((TextView) info.findViewById(R.id.tv_spu_name)).getText().toString().trim();
                String limitPrice = info.code;

                // Messages for missing fields: all three empty asks for the original price,
                // current price and stock both empty ask for the current price, and only stock
                // empty asks for stock.
                if (TextUtils.isEmpty(previousPrice) || TextUtils.isEmpty(nowPrice) || TextUtils.isEmpty(stockCount)) {
                    if (TextUtils.isEmpty(previousPrice) && TextUtils.isEmpty(nowPrice) && TextUtils.isEmpty(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + informationViews.get(selectedPositions.get(i)).spec + "的商品原价");
                        break out;
                    } else if (TextUtils.isEmpty(nowPrice) && TextUtils.isEmpty(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + informationViews.get(selectedPositions.get(i)).spec + "的商品现价");
                        break out;
                    } else if (TextUtils.isEmpty(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + informationViews.get(selectedPositions.get(i)).spec + "的库存");
                        break out;
                    }
                } else {

                    // Only the exact text "0" is rejected here; other spellings of zero go on to
                    // the ceiling check.
                    if ("0".equals(previousPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "您的" + informationViews.get(selectedPositions.get(i)).spec + "的商品原价为0，请确认是否有误");
                        break out;
                    } else if ("0".equals(nowPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "您的" + informationViews.get(selectedPositions.get(i)).spec + "的商品现价为0，请确认是否有误");
                        break out;
                    } else if ("0".equals(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "商品库存必须大于0");
                        break out;
                    }

                    // info.code is the row's price ceiling, and both texts must parse as floats or
                    // Float.valueOf throws NumberFormatException. Example: current price "12.5"
                    // with code "10" shows the dialog and stops, while "9.9" passes.
                    if (Float.valueOf(nowPrice) > Float.valueOf(limitPrice)) {
                        FailureHintDialog failureHintDialog = new FailureHintDialog(AddGoodActivity.this,
                                "现价过高，不允许提交");
                        failureHintDialog.show();
                        // OK only closes the dialog; the merchant corrects the price and taps
                        // again.
                        failureHintDialog.setOkListener(() -> {

                        });
                        break out;
                    }

                    // One row's fields: goods_price is the original price, store_price the current
                    // price, goods_name the remark, goods_Id info.category and sku_Id info.unit.
                    // del_Status stays empty in add mode.
                    map.put("goods_price", previousPrice);
                    map.put("store_price", nowPrice);
                    map.put("goods_inventory", stockCount);
                    map.put("standard_description", standardDescription);
                    map.put("goods_name", remark);
                    map.put("goods_Id", info.category);
                    map.put("del_Status", "");
                    map.put("sku_Name", spu_name);
                    map.put("sku_Id", info.unit);

                    mapList.add(map);
                }
            }
            // True only when no row broke the loop; an empty selection has already returned above.
            if (mapList.size() == selectedPositions.size()) {
                String spuNewInfoJson = new Gson().toJson(mapList);
                HashMap<String, Object> params = new HashMap<>();
                params.put("gc_id", gcId);
                params.put("spu_id", spuId);
                params.put("goods_sku_group_id", "");
                params.put("spuNew_id", spuNewId);
                params.put("spu_new_name", bean.spuNewName);
                params.put("goods_info", spuNewInfoJson);

                // Keep in add mode needs complete trace data. Without a trace code nothing is
                // posted, and the prompt appears once for each row whose three fields are filled,
                // which after the loop above is every selected row.
                if (traceRadioGroup.getCheckedRadioButtonId() == R.id.rb_departments) {

                    String phone = supplierTelInput.getText().toString().trim();
                    traceCode = traceCodeInput.getText().toString().toString().trim();

                    if (TextUtils.isEmpty(traceCode)) {
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            AddGoodInformation info = informationViews.get(selectedPositions.get(i));
                            previousPrice = ((EditText) info.findViewById(R.id.et_privious_price)).getText().toString().trim();
                            nowPrice = ((EditText) info.findViewById(R.id.et_now_price)).getText().toString().trim();
                            stockCount = ((EditText) info.findViewById(R.id.et_stock)).getText().toString().trim();
                            if (!TextUtils.isEmpty(previousPrice) && !TextUtils.isEmpty(nowPrice) && !TextUtils.isEmpty(stockCount)) {
                                NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                        "请输入追溯码");
                            }
                        }
                    } else {
                        params.put("trace_item_info_type", "0");
                        params.put("trace_code", traceCode);
                        params.put("supplier_telephone", phone);
                        params.put("provenance", "");
                        params.put("up_down_type", "0");

                        // up_down_type "0" sets this post apart from the ground button's, which
                        // sends an empty value.
                        postSaveGood(params);
                    }
                } else if (traceRadioGroup.getCheckedRadioButtonId() == R.id.rb_self) {

                    String provenance = areaInput.getText().toString().trim();
                    String upStream = marketInput.getText().toString().trim();
                    String supply = supplierNameInput.getText().toString().trim();
                    String phone = supplierPhoneInput.getText().toString().trim();

                    // Supplier mode needs area, market and supplier name, while the phone is sent
                    // as typed. If any of the three is empty nothing is posted, and each complete
                    // row gets a prompt chosen by which fields are empty.
                    if (TextUtils.isEmpty(provenance) || TextUtils.isEmpty(upStream)
                            || TextUtils.isEmpty(supply)) {

                        for (int i = 0; i < selectedPositions.size(); i++) {
                            AddGoodInformation info = informationViews.get(selectedPositions.get(i));
                            previousPrice = ((EditText) info.findViewById(R.id.et_privious_price)).getText().toString().trim();
                            nowPrice = ((EditText) info.findViewById(R.id.et_now_price)).getText().toString().trim();
                            stockCount = ((EditText) info.findViewById(R.id.et_stock)).getText().toString().trim();
                            // Rows with an empty price or stock get no prompt here.
                            if (TextUtils.isEmpty(previousPrice) || TextUtils.isEmpty(nowPrice) || TextUtils.isEmpty(stockCount)) {

                            } else {

                                if (TextUtils.isEmpty(provenance) && TextUtils.isEmpty(upStream)
                                        && TextUtils.isEmpty(supply)) {

                                    NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                            "请输入产地");
                                } else if (TextUtils.isEmpty(upStream) && TextUtils.isEmpty(supply)) {

                                    NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                            "请输入批发市场");

                                } else if (TextUtils.isEmpty(supply)) {

                                    NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                            "请输入供应商名称");

                                }
                            }
                        }
                    } else {
                        params.put("trace_item_info_type", "1");
                        params.put("provenance", provenance);
                        params.put("upstream_name", upStream);
                        params.put("upstream_supplier_name", supply);
                        params.put("supplier_telephone", phone);
                        params.put("up_down_type", "0");

                        postSaveGood(params);
                    }
                }
            }
        }
    }

    /**
     * Success handler for postUpdateGood: reports RESULT_OK to a caller waiting for a result and
     * closes. A response that is not a success leaves the screen open.
     */
    void onSaveSuccess(SavaUpdataGoodBean bean) {
        if (TextDateUtils.isSuccessCode(bean.op_flag, bean.info)) {
            AddGoodActivity.this.setResult(Activity.RESULT_OK);
            finish();
        }
    }

    // 校验所选规格后直接保存
    void onGroundClick(AddGoodBean bean, View view) {
        // Same row checks as keepGoods, except that the first empty field is reported in the order
        // original price, current price, stock. The spec is named from standardDescriptions rather
        // than from the row.
        if (!ViewUtils.isFastClick(1000)) {
            List<HashMap<String, Object>> mapList = new ArrayList<>();
            if (selectedPositions.size() == 0) {
                ViewUtils.showToast("请填写商品信息");
                return;
            }
            out:
            for (int i = 0; i < selectedPositions.size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                AddGoodInformation info = informationViews.get(selectedPositions.get(i));

                previousPrice = ((EditText) info.findViewById(R.id.et_privious_price)).getText().toString().trim();
                nowPrice = ((EditText) info.findViewById(R.id.et_now_price)).getText().toString().trim();
                stockCount = ((EditText) info.findViewById(R.id.et_stock)).getText().toString().trim();
                String remark = ((EditText) info.findViewById(R.id.et_remark)).getText().toString().trim();
                String standardDescription = ((TextView) info.findViewById(R.id.tv_spec)).getText().toString().trim();
                String spu_name = ((TextView) info.findViewById(R.id.tv_spu_name)).getText().toString().trim();
                String limitPrice = info.code;

                if (TextUtils.isEmpty(previousPrice) || TextUtils.isEmpty(nowPrice) || TextUtils.isEmpty(stockCount)) {
                    if (TextUtils.isEmpty(previousPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + standardDescriptions[selectedPositions.get(i)] + "的商品原价");
                        break out;
                    } else if (TextUtils.isEmpty(nowPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + standardDescriptions[selectedPositions.get(i)] + "的商品现价");
                        break out;
                    } else if (TextUtils.isEmpty(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + standardDescriptions[selectedPositions.get(i)] + "的库存");
                        break out;
                    }
                } else {

                    if ("0".equals(previousPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "您的" + standardDescriptions[selectedPositions.get(i)] + "的商品原价为0，请确认是否有误");
                        break out;
                    } else if ("0".equals(nowPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "您的" + standardDescriptions[selectedPositions.get(i)] + "的商品现价为0，请确认是否有误");
                        break out;
                    } else if ("0".equals(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "商品库存必须大于0");
                        break out;
                    }

                    if (Float.valueOf(nowPrice) > Float.valueOf(limitPrice)) {
                        FailureHintDialog failureHintDialog = new FailureHintDialog(AddGoodActivity.this,
                                "现价过高，不允许保存");
                        failureHintDialog.show();
                        failureHintDialog.setOkListener(() -> {

                        });
                        break out;
                    }

                    map.put("goods_price", previousPrice);
                    map.put("store_price", nowPrice);
                    map.put("goods_inventory", stockCount);
                    map.put("standard_description", standardDescription);
                    map.put("goods_name", remark);
                    map.put("goods_Id", info.category);
                    map.put("del_Status", "");
                    map.put("sku_Name", spu_name);
                    map.put("sku_Id", info.unit);

                    mapList.add(map);
                }
            }
            // Unlike keepGoods, the trace fields are copied as they are, so this saves even with
            // an empty trace section. provenance is preset to "" and only the supplier branch of
            // fillTraceParams overwrites it. goods_sku_group_id is not sent.
            if (mapList.size() == selectedPositions.size()) {
                String spuNewInfoJson = new Gson().toJson(mapList);
                HashMap<String, Object> params = new HashMap<>();
                params.put("gc_id", gcId);
                params.put("spu_id", spuId);
                params.put("spuNew_id", spuNewId);
                params.put("provenance", "");
                params.put("spu_new_name", bean.spuNewName);
                params.put("goods_info", spuNewInfoJson);

                fillTraceParams(params);

                // An empty up_down_type marks this as the plain save, in contrast to "0" from the
                // add-mode keep button.
                params.put("up_down_type", "");

                postSaveGood(params);
            }
        }
    }

    /**
     * Success handler for postSaveGood. For "manager" it starts FoodManageActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above an existing FoodManageActivity in
     * the task, this one included; it does not call finish itself. "home" and every other source
     * simply finish.
     */
    void onKeepSuccess(SavaUpdataGoodBean bean) {
        if (TextDateUtils.isSuccessCode(bean.op_flag, bean.info)) {
            if ("home".equals(sourcePage)) {
                finish();
            } else if ("manager".equals(sourcePage)) {
                Intent intent = new Intent(AddGoodActivity.this, FoodManageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                finish();
            }
        }
    }

    /**
     * Shows the panel for the checked radio button and hides the other; any other id changes
     * nothing.
     */
    void onTraceModeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_departments:
                departmentsLayout.setVisibility(View.VISIBLE);
                selfLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_self:
                departmentsLayout.setVisibility(View.GONE);
                selfLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Collapses or expands the trace section. Collapsing hides the radio group and
                // both panels, and expanding shows the panel for the checked radio, so the choice
                // survives a collapse. The arrow switches between store_open and store_up.
                if (traceRadioGroup.getVisibility() == View.VISIBLE) {
                    traceRadioGroup.setVisibility(View.GONE);
                    departmentsLayout.setVisibility(View.GONE);
                    selfLayout.setVisibility(View.GONE);
                    closeImage.setImageResource(R.drawable.store_open);
                } else {
                    traceRadioGroup.setVisibility(View.VISIBLE);
                    if (traceRadioGroup.getCheckedRadioButtonId() == R.id.rb_departments) {
                        departmentsLayout.setVisibility(View.VISIBLE);
                        selfLayout.setVisibility(View.GONE);
                    } else {
                        departmentsLayout.setVisibility(View.GONE);
                        selfLayout.setVisibility(View.VISIBLE);
                    }
                    closeImage.setImageResource(R.drawable.store_up);
                }
                break;

            case R.id.tv_go_apply:
                // Opens ApplyAddSkuActivity only after a response has loaded and its op_flag is
                // exactly "success". Add mode passes the ids it was started with, and edit mode
                // the ids from the response. Both pass the class path in the same parent>class>spu
                // form shown in classifyView.
                Intent intent = new Intent(AddGoodActivity.this, ApplyAddSkuActivity.class);
                if (goodBean == null) {
                    break;
                }
                if ("add".equals(editType)) {
                    if ("success".equals(goodBean.op_flag)) {

                        intent.putExtra("spuNew_id", spuNewId);
                        intent.putExtra("spu_id", spuId);
                        intent.putExtra("gc_id", gcId);
                        intent.putExtra("goodsClassId", goodsClassId);
                        intent.putExtra("classify", goodBean.classParentName + ">" + goodBean.className + ">" + goodBean.spuName);
                        intent.putExtra("spuNew_name", goodBean.spuNewName);

                        startActivity(intent);
                    }
                } else if ("edit".equals(editType)) {
                    if ("success".equals(goodBean.op_flag)) {

                        intent.putExtra("spuNew_id", goodBean.spuNewId);
                        intent.putExtra("spu_id", goodBean.spuId);
                        intent.putExtra("gc_id", goodBean.classId);
                        intent.putExtra("goodsClassId", goodBean.classParentId);
                        intent.putExtra("classify", goodBean.classParentName + ">" + goodBean.className + ">" + goodBean.spuName);
                        intent.putExtra("spuNew_name", goodBean.spuNewName);

                        startActivity(intent);
                    }
                }

                break;
        }
    }


    /**
     * Must run after initViews, since it reads editType, spuNewId, foodObj and toolbarTitle from
     * there. The request body is the params map as JSON: add sends type plus spu_new_id when
     * given, and edit sends type plus the group id when given. An editType other than "add" or
     * "edit" sends nothing and leaves the screen empty.
     */
    @Override
    public void fillData() {
        super.fillData();
        HashMap<String, Object> params = new HashMap<>();
        if ("add".equals(editType)) {

            toolbarTitle.setText("添加商品");

            params.put("type", editType);
            if (spuNewId != null) {
                params.put("spu_new_id", spuNewId);
            }
            Network.getObserve()
                    .getGoodBean(new Gson().toJson(params))
                    .compose(applySchedulers(""))
                    .subscribe(this::showStandards, throwable -> ViewUtils.showToast("服务器连接失败"));
        } else if ("edit".equals(editType)) {

            toolbarTitle.setText("编辑商品");

            params.put("type", editType);
            if (foodObj.goodsGroupId != null) {
                params.put("goods_sku_group_id", foodObj.goodsGroupId);
            }

            Network.getObserve()
                    .getGoodBean(new Gson().toJson(params))
                    .compose(applySchedulers(""))
                    .subscribe(this::showGoodBean, throwable -> ViewUtils.showToast("服务器连接失败"));
        }
    }

    /**
     * Add-mode loader. Tags come from the response's standards list and start unselected, and rows
     * appear only as tags are tapped, through onTagSelected. Keep then runs keepGoods and ground
     * runs onGroundClick, both capturing this response.
     */
    void showStandards(AddGoodBean bean) {
        if (TextDateUtils.isSuccessCode(bean.op_flag, bean.info)) {

            spuNewNameExtra = bean.spuNewName;
            goodBean = bean;
            spuNameView.setText(bean.spuNewName);
            classifyView.setText(bean.classParentName + ">" + bean.className + ">" + bean.spuName);

            AddGoodBean.AreaBean area = bean.address;
            if (area != null && !TextUtils.isEmpty(area.trace_item_info_type)) {
                fillTraceInfo(area);
            }

            standards = bean.standards;
            standardDescriptions = new String[standards.size()];

            for (int i = 0; i < standards.size(); i++) {
                standardDescriptions[i] = standards.get(i).standard_description;
            }

            TagAdapter<String> adapter = new TagAdapter<String>(standardDescriptions) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) inflater.inflate(R.layout.tv, tagFlowLayout, false);
                    textView.setText(s);
                    return textView;
                }
            };

            tagFlowLayout.setAdapter(adapter);
            // Appends one null slot per tag, which selectItem later replaces by tag position.
            for (int i = 0; i < tagFlowLayout.getChildCount(); i++) {

                informationViews.add(i, null);
            }

            tagFlowLayout.setOnTagClickListener(this::onTagSelected);
            keepButton.setOnClickListener(v -> keepGoods(bean, v));

            groundButton.setOnClickListener(v -> onGroundClick(bean, v));
        }
    }

    // 校验所选及已删除的规格，追溯信息完整时提交
    void submitGoodsUp(AddGoodBean bean, View v) {
        // Edit-mode ground handler. It checks and sends both the rows on screen and the deleted
        // ones, so deleted rows must still hold valid values. Example: selected [0, 2] and removed
        // [1, 2] give submitPositions [0, 2, 1].
        if (!ViewUtils.isFastClick(1000)) {
            submitPositions.clear();
            if (selectedPositions.size() == 0) {
                ViewUtils.showToast("请填写商品信息");
                return;
            }

            submitPositions.addAll(selectedPositions);
            for (Integer removed : removedPositions) {
                if (!submitPositions.contains(removed)) {
                    submitPositions.add(removed);
                }
            }

            List<HashMap<String, Object>> mapList = new ArrayList<>();

            // Whenever a selected row shares its unit with a removed row, the selected row's extra
            // is cleared, so it is sent as kept. A removed position that was re-selected points at
            // the same slot, now holding the new row, so it always matches. In the example, slot 2
            // is cleared while slot 1 keeps "true".
            for (int i = 0; i < selectedPositions.size(); i++) {

                for (int j = 0; j < removedPositions.size(); j++) {

                    AddGoodInformation info = informationViews.get(selectedPositions.get(i));
                    AddGoodInformation inf = informationViews.get(removedPositions.get(j));

                    if (info.unit.equals(inf.unit)) {
                        info.extra = "";
                    }
                }
            }
            out:
            for (int i = 0; i < submitPositions.size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                AddGoodInformation info = informationViews.get(submitPositions.get(i));

                previousPrice = ((EditText) info.findViewById(R.id.et_privious_price)).getText().toString().trim();
                nowPrice = ((EditText) info.findViewById(R.id.et_now_price)).getText().toString().trim();
                stockCount = ((EditText) info.findViewById(R.id.et_stock)).getText().toString().trim();
                String remark = ((EditText) info.findViewById(R.id.et_remark)).getText().toString().trim();
                // extra becomes del_Status: "true" for a row deleted through deselectItem, "" for
                // one cleared above.
                String del_Status = info.extra;
                String limitPrice = info.code;

                if (TextUtils.isEmpty(previousPrice) || TextUtils.isEmpty(nowPrice) || TextUtils.isEmpty(stockCount)) {
                    if (TextUtils.isEmpty(previousPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + informationViews.get(submitPositions.get(i)).spec + "的商品原价");
                        break out;
                    } else if (TextUtils.isEmpty(nowPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + informationViews.get(submitPositions.get(i)).spec + "的商品现价");
                        break out;
                    } else if (TextUtils.isEmpty(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + informationViews.get(submitPositions.get(i)).spec + "的库存");
                        break out;
                    }
                } else {

                    if ("0".equals(previousPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "您的" + informationViews.get(submitPositions.get(i)).spec + "的商品原价为0，请确认是否有误");
                        break out;
                    } else if ("0".equals(nowPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "您的" + informationViews.get(submitPositions.get(i)).spec + "的商品现价为0，请确认是否有误");
                        break out;
                    } else if ("0".equals(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "商品库存必须大于0");
                        break out;
                    }

                    if (Float.valueOf(nowPrice) > Float.valueOf(limitPrice)) {
                        FailureHintDialog failureHintDialog = new FailureHintDialog(AddGoodActivity.this,
                                "现价过高，不允许提交");
                        failureHintDialog.show();
                        failureHintDialog.setOkListener(() -> {

                        });
                        break out;
                    }

                    map.put("goods_price", previousPrice);
                    map.put("store_price", nowPrice);
                    map.put("goods_inventory", stockCount);
                    map.put("goods_name", remark);
                    map.put("goods_Id", info.category);
                    // sku_Name goes out empty and standard_description is not sent, unlike the
                    // add-mode rows.
                    map.put("sku_Name", "");
                    map.put("sku_Id", info.unit);
                    map.put("del_Status", del_Status);

                    mapList.add(map);
                }
            }
            // Ids come from the food object, including goods_sku_group_id, rather than from the
            // intent's string extras.
            if (mapList.size() == submitPositions.size()) {
                String spuNewInfoJson = new Gson().toJson(mapList);
                HashMap<String, Object> params = new HashMap<>();
                params.put("gc_id", foodObj.goodsClassL2Id);
                params.put("spu_id", foodObj.goodsClassL3Id);
                params.put("spuNew_id", foodObj.spuNewId);
                params.put("goods_sku_group_id", foodObj.goodsGroupId);
                params.put("spu_new_name", bean.spuNewName);
                params.put("goods_info", spuNewInfoJson);

                // Same trace rules as keepGoods: a missing code, or any missing supplier field,
                // gives per-row prompts and no post. Otherwise the post carries up_down_type "0".
                if (traceRadioGroup.getCheckedRadioButtonId() == R.id.rb_departments) {

                    String phone = supplierTelInput.getText().toString().trim();
                    String code = traceCodeInput.getText().toString().toString().trim();

                    if (TextUtils.isEmpty(code)) {
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            AddGoodInformation info = informationViews.get(selectedPositions.get(i));
                            previousPrice = ((EditText) info.findViewById(R.id.et_privious_price)).getText().toString().trim();
                            nowPrice = ((EditText) info.findViewById(R.id.et_now_price)).getText().toString().trim();
                            stockCount = ((EditText) info.findViewById(R.id.et_stock)).getText().toString().trim();
                            if (!TextUtils.isEmpty(previousPrice) && !TextUtils.isEmpty(nowPrice) && !TextUtils.isEmpty(stockCount)) {
                                NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                        "请输入追溯码");
                            }
                        }
                    } else {
                        params.put("trace_item_info_type", "0");
                        params.put("trace_code", code);
                        params.put("supplier_telephone", phone);
                        params.put("up_down_type", "0");
                        params.put("provenance", "");

                        postUpdateGood(params);
                    }
                } else if (traceRadioGroup.getCheckedRadioButtonId() == R.id.rb_self) {

                    String provenance = areaInput.getText().toString().trim();
                    String upStream = marketInput.getText().toString().trim();
                    String supply = supplierNameInput.getText().toString().trim();
                    String phone = supplierPhoneInput.getText().toString().trim();

                    if (TextUtils.isEmpty(provenance) || TextUtils.isEmpty(upStream)
                            || TextUtils.isEmpty(supply)) {

                        for (int i = 0; i < selectedPositions.size(); i++) {
                            AddGoodInformation info = informationViews.get(selectedPositions.get(i));
                            previousPrice = ((EditText) info.findViewById(R.id.et_privious_price)).getText().toString().trim();
                            nowPrice = ((EditText) info.findViewById(R.id.et_now_price)).getText().toString().trim();
                            stockCount = ((EditText) info.findViewById(R.id.et_stock)).getText().toString().trim();

                            if (TextUtils.isEmpty(previousPrice) || TextUtils.isEmpty(nowPrice) || TextUtils.isEmpty(stockCount)) {

                            } else {

                                if (TextUtils.isEmpty(provenance) && TextUtils.isEmpty(upStream)
                                        && TextUtils.isEmpty(supply)) {

                                    NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                            "请输入产地");
                                } else if (TextUtils.isEmpty(upStream) && TextUtils.isEmpty(supply)) {

                                    NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                            "请输入批发市场");
                                } else if (TextUtils.isEmpty(supply)) {

                                    NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                            "请输入供应商名称");
                                }
                            }
                        }

                    } else {
                        params.put("trace_item_info_type", "1");
                        params.put("provenance", provenance);
                        params.put("upstream_name", upStream);
                        params.put("upstream_supplier_name", supply);
                        params.put("supplier_telephone", phone);
                        params.put("up_down_type", "0");

                        postUpdateGood(params);
                    }
                }
            }
        }
    }

    // 校验所选及已删除的规格后直接保存
    void submitGoodsDown(AddGoodBean bean, View v) {
        // Edit-mode keep handler. It builds submitPositions and checks rows exactly like
        // submitGoodsUp, but posts without checking the trace section and with an empty
        // up_down_type.
        if (!ViewUtils.isFastClick(1000)) {
            submitPositions.clear();
            if (selectedPositions.size() == 0) {
                ViewUtils.showToast("请填写商品信息");
                return;
            }

            submitPositions.addAll(selectedPositions);
            for (Integer removed : removedPositions) {
                if (!submitPositions.contains(removed)) {
                    submitPositions.add(removed);
                }
            }

            List<HashMap<String, Object>> mapList = new ArrayList<>();

            for (int i = 0; i < selectedPositions.size(); i++) {

                for (int j = 0; j < removedPositions.size(); j++) {

                    AddGoodInformation info = informationViews.get(selectedPositions.get(i));
                    AddGoodInformation inf = informationViews.get(removedPositions.get(j));

                    if (info.unit.equals(inf.unit)) {
                        info.extra = "";
                    }
                }
            }
            out:
            for (int i = 0; i < submitPositions.size(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                AddGoodInformation info = informationViews.get(submitPositions.get(i));

                previousPrice = ((EditText) info.findViewById(R.id.et_privious_price)).getText().toString().trim();
                nowPrice = ((EditText) info.findViewById(R.id.et_now_price)).getText().toString().trim();
                stockCount = ((EditText) info.findViewById(R.id.et_stock)).getText().toString().trim();
                String remark = ((EditText) info.findViewById(R.id.et_remark)).getText().toString().trim();
                String del_Status = info.extra;
                String limitPrice = info.code;

                if (TextUtils.isEmpty(previousPrice) || TextUtils.isEmpty(nowPrice) || TextUtils.isEmpty(stockCount)) {
                    if (TextUtils.isEmpty(previousPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + informationViews.get(submitPositions.get(i)).spec + "的商品原价");
                        break out;
                    } else if (TextUtils.isEmpty(nowPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + informationViews.get(submitPositions.get(i)).spec + "的商品现价");
                        break out;
                    } else if (TextUtils.isEmpty(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "请输入" + informationViews.get(submitPositions.get(i)).spec + "的库存");
                        break out;
                    }
                } else {

                    if ("0".equals(previousPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "您的" + informationViews.get(submitPositions.get(i)).spec + "的商品原价为0，请确认是否有误");
                        break out;
                    } else if ("0".equals(nowPrice)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "您的" + informationViews.get(submitPositions.get(i)).spec + "的商品现价为0，请确认是否有误");
                        break out;
                    } else if ("0".equals(stockCount)) {
                        NetworkUtils.showToast(AddGoodActivity.this.getApplicationContext(),
                                "商品库存必须大于0");
                        break out;
                    }

                    if (Float.valueOf(nowPrice) > Float.valueOf(limitPrice)) {
                        FailureHintDialog failureHintDialog = new FailureHintDialog(AddGoodActivity.this,
                                "现价过高，不允许保存");
                        failureHintDialog.show();
                        failureHintDialog.setOkListener(() -> {

                        });
                        break out;
                    }

                    map.put("goods_price", previousPrice);
                    map.put("store_price", nowPrice);
                    map.put("goods_inventory", stockCount);
                    map.put("goods_name", remark);
                    map.put("goods_Id", info.category);
                    map.put("sku_Name", "");
                    map.put("sku_Id", info.unit);
                    map.put("del_Status", del_Status);

                    mapList.add(map);
                }
            }
            if (mapList.size() == submitPositions.size()) {
                String spuNewInfoJson = new Gson().toJson(mapList);
                HashMap<String, Object> params = new HashMap<>();
                params.put("gc_id", foodObj.goodsClassL2Id);
                params.put("spu_id", foodObj.goodsClassL3Id);
                params.put("spuNew_id", foodObj.spuNewId);
                params.put("goods_sku_group_id", foodObj.goodsGroupId);
                params.put("spu_new_name", bean.spuNewName);
                params.put("goods_info", spuNewInfoJson);

                // Trace fields are copied even when empty; this branch sends no upstream fields
                // and an empty provenance.
                if (traceRadioGroup.getCheckedRadioButtonId() == R.id.rb_departments) {

                    String phone = supplierTelInput.getText().toString().trim();
                    String code = traceCodeInput.getText().toString().toString().trim();

                    params.put("trace_item_info_type", "0");
                    params.put("trace_code", code);
                    params.put("supplier_telephone", phone);
                    params.put("up_down_type", "");
                    params.put("provenance", "");

                    postUpdateGood(params);

                } else if (traceRadioGroup.getCheckedRadioButtonId() == R.id.rb_self) {

                    String provenance = areaInput.getText().toString().trim();
                    String upStream = marketInput.getText().toString().trim();
                    String supply = supplierNameInput.getText().toString().trim();
                    String phone = supplierPhoneInput.getText().toString().trim();

                    params.put("trace_item_info_type", "1");
                    params.put("provenance", provenance);
                    params.put("upstream_name", upStream);
                    params.put("upstream_supplier_name", supply);
                    params.put("supplier_telephone", phone);
                    params.put("up_down_type", "");

                    postUpdateGood(params);
                }
            }
        }
    }

    // 删除最后一个规格后，将已删除的规格标记删除并整组提交
    private void submitEditedGoods() {

        // Runs without any checks after the last selected row is deleted in edit mode, so
        // selectedPositions is empty here. Every removed row is marked "true" again, undoing any
        // clear made by an earlier submit, and the group is sent with group_delStatus "true".
        for (int i = 0; i < removedPositions.size(); i++) {

            AddGoodInformation inf = informationViews.get(removedPositions.get(i));
            inf.extra = "true";
        }
        // Appends to whatever submitPositions already holds; only submitGoodsUp and
        // submitGoodsDown clear it.
        submitPositions.addAll(removedPositions);

        List<HashMap<String, Object>> mapList = new ArrayList<>();

        for (int i = 0; i < submitPositions.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            AddGoodInformation info = informationViews.get(submitPositions.get(i));
            previousPrice = ((EditText) info.findViewById(R.id.et_privious_price)).getText().toString().trim();
            nowPrice = ((EditText) info.findViewById(R.id.et_now_price)).getText().toString().trim();
            stockCount = ((EditText) info.findViewById(R.id.et_stock)).getText().toString().trim();
            String remark = ((EditText) info.findViewById(R.id.et_remark)).getText().toString().trim();
            String del_status = info.extra;

            map.put("goods_price", previousPrice);
            map.put("store_price", nowPrice);
            map.put("goods_inventory", stockCount);
            map.put("goods_name", remark);
            map.put("goods_Id", info.category);
            map.put("sku_Name", "");
            map.put("sku_Id", info.unit);
            map.put("del_Status", del_status);

            mapList.add(map);
        }
        String spuNewInfoJson = new Gson().toJson(mapList);
        HashMap<String, Object> params = new HashMap<>();
        params.put("gc_id", foodObj.goodsClassL2Id);
        params.put("spu_id", foodObj.goodsClassL3Id);
        params.put("spuNew_id", foodObj.spuNewId);
        params.put("goods_sku_group_id", foodObj.goodsGroupId);
        // spuNewName is set by showGoodBean, the edit-mode loader.
        params.put("spu_new_name", spuNewName);
        params.put("goods_info", spuNewInfoJson);

        // Trace data is copied without checks, then the group delete flag is added.
        fillTraceParams(params);

        params.put("group_delStatus", "true");

        postUpdateGood(params);
    }

    /**
     * Add-mode tag handler, the same as onGoodsTagSelected but reading defaults from standards. It
     * passes empty strings for the goods id and the value arguments, and it too leaves every
     * tapped tag checked.
     */
    boolean onTagSelected(View view, int position, FlowLayout parent) {
        TagView tag = (TagView) tagFlowLayout.getChildAt(position);
        if (tag.isChecked()) {
            selectItem(position);
            currentInformation.setData(standardDescriptions[position], position,
                    selectedPositions.size(),
                    standards.get(position).skuPhotoUrl,
                    standards.get(position).sku_Name,
                    "",
                    "",
                    "",
                    "",
                    standards.get(position).sku_Id,
                    "", "",
                    standards.get(position).off_price,
                    standards.get(position).warn_price);
            sizeInfoLayout.addView(informationViews.get(position));
        }
        tag.setChecked(true);
        return true;
    }

    /**
     * When this is the last selected row, DeleteItemDialog asks first. In edit mode confirming
     * removes the row and immediately posts the group deletion through submitEditedGoods; in add
     * mode it only removes the row. With more rows, DeleteGoodsDialog confirms and the row is
     * removed on screen only, with nothing posted until a button is tapped. Cancel does nothing in
     * either dialog.
     */
    void confirmDelete(String spuName, String standard, int position, View v) {
        if (selectedPositions.size() == 1) {
            DeleteItemDialog deleteItemDialog = new DeleteItemDialog(AddGoodActivity.this,
                    spuName + ",规格" + standard);
            deleteItemDialog.show();
            deleteItemDialog.setOkListener(new DeleteDialog.DeleteDialogListener() {
                @Override
                public void clickOk() {
                    if ("edit".equals(editType)) {

                        deselectItem(position);

                        submitEditedGoods();
                    } else if ("add".equals(editType)) {

                        deselectItem(position);
                    }
                }

                @Override
                public void clickcancle() {
                }
            });
        } else {
            DeleteGoodsDialog goodsDialog = new DeleteGoodsDialog(AddGoodActivity.this,
                    spuName + ",规格" + standard);
            goodsDialog.show();
            goodsDialog.setOkListener(new DeleteDialog.DeleteDialogListener() {
                @Override
                public void clickOk() {
                    deselectItem(position);
                }

                @Override
                public void clickcancle() {
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_good;
    }
}
