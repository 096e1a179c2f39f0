/*
 * Screen for setting trace information on a batch of food groups passed in under the extra
 * "selectlist". The groups are shown in a bundled HTML page through setFoods once that page
 * finishes loading. fillData joins their group ids to request the latest saved trace, and
 * fillTraceInfo can preset the form from an AutoTrace reply. A radio group switches between a
 * commerce code (type "0") and a self-declared source (type "1") and shows the matching inputs. On
 * OK, validateAndSubmit checks the inputs for the checked type, then submitTrace posts them with
 * the comma-joined goods ids; onAcceptOrderResult closes the screen when the reply succeeds.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.AutoTrace;
import com.gd.tcmmerchantclient.entity.FoodsListBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.TestWebView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 追溯码界面
 */
public class TraceActivity extends BaseActivity {
    private RadioGroup typeGroup;
    private RadioButton commerceRadio;
    private RadioButton selfRadio;
    private EditText traceCodeEdit;
    private TextView producerView;
    private EditText marketEdit;
    private EditText marketNameEdit;
    private EditText marketPhoneEdit;
    private LinearLayout selfTraceLayout;
    private LinearLayout traceCodeLayout;
    private TextView cancelView;
    private TextView okView;

    /**
     * Groups chosen on the previous screen, read from the intent; each group's goodsList supplies
     * the goods ids sent on submit.
     */
    private List<FoodsListBean.ObjsBean> selectedFoods;
    /**
     * Comma-joined goodsGroupId values; fillData builds it and loadLatestStock sends it.
     */
    private StringBuffer goodsGroupIds;

    /**
     * Kept in step with the radio choice by onTraceTypeChanged and fillTraceInfo, and sent as
     * trace_item_info_type.
     */
    private String traceItemType = "0";//追溯码类型 0 商业码 1 自有码
    private String traceCode;//商业追溯码
    /**
     * Read from the phone field of whichever type is checked; it may be blank, but a non-blank
     * value must pass isMobile.
     */
    private String supplierPhone;
    private String province;//产地
    private String upstreamName;//批发市场名称
    private String upstreamSupplierName;//供货商名称
    /**
     * Holds the commerce-type phone input; it is visible only while the commerce type is checked.
     */
    private LinearLayout codePhoneLayout;
    private EditText marketPhoneTwoEdit;
    private TestWebView webView;

    /**
     * 设置和配置webview
     */
    private void setupWebView() {
        webView.loadUrl("file:///android_asset/trace_foods.html");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JsBridge(), "233");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //填充数据
                Gson gson = new Gson();
                // The selection goes to the page as a JSON literal in a setFoods call, made only
                // after the page has finished loading so the function is already defined.
                String goodsJson = gson.toJson(selectedFoods);
                //填充数据
                webView.loadUrl("javascript:setFoods(" + goodsJson + ")");
            }
        });
    }

    /**
     * Shows a fixed retry toast and ignores the throwable.
     */
    static void onLatestStockError(Throwable e) {
        ViewUtils.showToast("系统异常，请重试");
    }

    /**
     * Sends goodsGroupIds as goods_sku_group_id, so fillData must have built it first, or toString
     * is called on null.
     */
    private void loadLatestStock() {

        Map<String, String> params = new HashMap<>();
        params.put("goods_sku_group_id", goodsGroupIds.toString());
        Gson gson = new Gson();
        String parameter = gson.toJson(params);
        Network.getObserve().getLatStock(parameter)
                .compose(applySchedulers(""))
                .subscribe(TraceFillInfoAction.create(this), TraceStockErrorAction.create());
    }

    /**
     * Shows a fixed retry toast and ignores the throwable.
     */
    static void onSubmitError(Throwable e) {
        ViewUtils.showToast("系统异常，请重试");
    }

    /**
     * 验证输入并提交
     */
    private void validateAndSubmit() {
        // Only the inputs of the checked type are read and validated, and the first failing check
        // shows a toast and stops the submit.
        if (commerceRadio.isChecked()) {
            traceCode = traceCodeEdit.getText().toString().trim();
            if (TextDateUtils.isBlank(traceCode)) {
                ViewUtils.showToast("请输入追溯码");
                return;
            }

            // Matches the whole string against one or more ASCII letters or digits; for example,
            // "AB12" passes and "AB-12" fails.
            Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
            Matcher m = p.matcher(traceCode);
            if (!m.matches()) {
                ViewUtils.showToast("追溯码只能是数字或字母");
                return;
            }
            supplierPhone = marketPhoneEdit.getText().toString().trim();
        } else if (selfRadio.isChecked()) {
            province = producerView.getText().toString().trim();
            upstreamName = marketEdit.getText().toString().trim();
            upstreamSupplierName = marketNameEdit.getText().toString().trim();
            if (TextDateUtils.isBlank(province)) {
                ViewUtils.showToast("请输入产地信息");
                return;
            }
            if (TextDateUtils.isBlank(upstreamName)) {
                ViewUtils.showToast("请输入批发市场信息");
                return;
            }
            if (TextDateUtils.isBlank(upstreamSupplierName)) {
                ViewUtils.showToast("请输入供应商名称");
                return;
            }
            supplierPhone = marketPhoneTwoEdit.getText().toString().trim();
        }
        // The phone is optional: a blank value skips the format check, while a non-blank value
        // must pass isMobile.
        if (!TextDateUtils.isBlank(supplierPhone)) {


            if (!TextDateUtils.isMobile(supplierPhone)) {
                ViewUtils.showToast("请输入正确的手机号");
                return;
            }
        }
        submitTrace();
    }

    /**
     * 提交追溯信息数据
     */
    private void submitTrace() {

        // All six values are put in the body whatever the type; the ones not read in this attempt
        // keep whatever an earlier attempt stored.
        Map<String, String> params = new HashMap<>();
        params.put("trace_item_info_type", traceItemType);
        params.put("trace_code", traceCode);
        params.put("province", province);
        params.put("upstream_name", upstreamName);
        params.put("upstream_supplier_name", upstreamSupplierName);
        params.put("supplierTelephone", supplierPhone);

        StringBuilder goodId = new StringBuilder();
        // Collects the goods ids of every group, each followed by a comma; for example, ids 5 and
        // 6 give "5,6,".
        for (int i = 0; i < selectedFoods.size(); i++) {
            List<FoodsListBean.ObjsBean.GoodsListBean> goodsListBeen = selectedFoods.get(i).goodsList;
            for (int j = 0; j < goodsListBeen.size(); j++) {
                goodId.append(goodsListBeen.get(j).goods_Id).append(",");
            }
        }
        // Drops the final comma to give "5,6". At least one goods id is needed, because an empty
        // builder makes substring(0, -1) throw StringIndexOutOfBoundsException.
        params.put("goods_ids", goodId.substring(0, goodId.length() - 1));
        Gson gson = new Gson();
        String paramstr = gson.toJson(params);
        Network.getObserve().Stock(paramstr)
                .compose(applySchedulers("正在提交，请稍后..."))
                .subscribe(TraceSubmitResultAction.create(this), TraceSubmitErrorAction.create());
    }


    public class JsBridge {
        @JavascriptInterface
        public void onJsCallback() {

        }
    }


    @Override
    public void fillData() {
        super.fillData();
        goodsGroupIds = new StringBuffer();
        // Every id but the last gets a trailing comma; for example, group ids 11, 12 and 13 give
        // "11,12,13".
        for (int i = 0, size = selectedFoods.size(); i < size; i++) {
            if (i == size - 1) {
                goodsGroupIds.append(selectedFoods.get(i).goodsGroupId);
            } else {
                goodsGroupIds.append(selectedFoods.get(i).goodsGroupId + ",");
            }
        }
        loadLatestStock();//获取最新的追溯码并显示出来
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trace;
    }

    @Override
    protected void initEvents() {
        cancelView.setOnClickListener(TraceCancelClickListener.create(this));
        okView.setOnClickListener(TraceOkClickListener.create(this));
        typeGroup.setOnCheckedChangeListener(TraceCheckedChangeListener.create(this));
    }


    void onOkClicked(View view) {
        validateAndSubmit();
    }

    /**
     * The commerce radio is matched by its resource id and the self radio by its view id; any
     * other id leaves the layouts and traceItemType unchanged.
     */
    void onTraceTypeChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_commerce) {
            selfTraceLayout.setVisibility(View.GONE);
            traceItemType = "0";
            traceCodeLayout.setVisibility(View.VISIBLE);
            codePhoneLayout.setVisibility(View.VISIBLE);
        } else if (checkedId == selfRadio.getId()) {
            traceItemType = "1";
            selfTraceLayout.setVisibility(View.VISIBLE);
            traceCodeLayout.setVisibility(View.GONE);
            codePhoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the screen only when isSuccessCode accepts the reply's op_flag and info; otherwise
     * the screen stays open.
     */
    void onAcceptOrderResult(AcceptOrderList acceptOrderListBean) {
        if (TextDateUtils.isSuccessCode(acceptOrderListBean.getOp_flag(), acceptOrderListBean.getInfo()))
            finish();
    }

    /**
     * Type "0" checks the commerce radio and fills the code and its phone; any other type, null
     * included, checks the self radio and fills the origin, market and supplier. In both cases the
     * phone is written only when it isn't blank, so an existing entry is kept.
     */
    void fillTraceInfo(AutoTrace autoTraceBean) {
        if (TextDateUtils.isSuccessCode(autoTraceBean.op_flag, autoTraceBean.info)) {
            if ("0".equals(autoTraceBean.trace_item_info_type)) {
                commerceRadio.setChecked(true);
                traceItemType = "0";
                traceCodeEdit.setText(autoTraceBean.trace_code);
                if (!TextDateUtils.isBlank(autoTraceBean.supplierTelephone))
                    marketPhoneEdit.setText(autoTraceBean.supplierTelephone);
            } else {
                selfRadio.setChecked(true);
                traceItemType = "1";
                producerView.setText(autoTraceBean.province);
                marketEdit.setText(autoTraceBean.upstream_name);
                marketNameEdit.setText(autoTraceBean.upstream_supplier_name);
                if (!TextDateUtils.isBlank(autoTraceBean.supplierTelephone))
                    marketPhoneTwoEdit.setText(autoTraceBean.supplierTelephone);
            }
        }
    }


    void onCancelClicked(View view) {
        finish();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("批量修改追溯");
        // Unchecked cast of the serializable extra; fillData, submitTrace and the web page all
        // read this list, so it must be present.
        selectedFoods = (List<FoodsListBean.ObjsBean>) getIntent().getSerializableExtra("selectlist");
        typeGroup = (RadioGroup) findViewById(R.id.rg_traceopt);
        commerceRadio = (RadioButton) findViewById(R.id.rb_commerce);
        selfRadio = (RadioButton) findViewById(R.id.rb_self);
        traceCodeEdit = (EditText) findViewById(R.id.et_tracecode);
        producerView = (TextView) findViewById(R.id.et_producer);
        marketEdit = (EditText) findViewById(R.id.et_market);
        marketNameEdit = (EditText) findViewById(R.id.et_marketname);
        marketPhoneEdit = (EditText) findViewById(R.id.et_marketphone);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);
        selfTraceLayout = (LinearLayout) findViewById(R.id.ll_selftrace);
        traceCodeLayout = (LinearLayout) findViewById(R.id.ll_tracecode);
        codePhoneLayout = (LinearLayout) findViewById(R.id.ll_code_phone);
        marketPhoneTwoEdit = (EditText) findViewById(R.id.et_marketphonetwo);
        webView = (TestWebView) findViewById(R.id.wv_table);
        // selectedFoods is already set here, so the page-finished callback can serialize it.
        setupWebView();//加载webview
        // The self-source section starts hidden.
        selfTraceLayout.setVisibility(View.GONE);
    }
}
