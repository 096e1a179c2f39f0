/*
 * Collects a product name, brand, introduction, notes and up to six specification rows, and
 * submits them as an application to add the product's specifications. fillData loads the unit
 * options and a default image, which creates the first row; addSkuRow adds more rows. A row asks
 * for a photo by posting its index as an Integer on RxBus. The picker is launched with request
 * code base plus index, and onActivityResult uploads the result and stores the returned image id
 * in the matching bean. Position i in skuBeans is always read together with child i of
 * skuListLayout. On submit, the rows are validated, each row's image ids are joined, a dialog asks
 * for confirmation, and then the application is posted.
 */
package com.gd.tcmmerchantclient.activity.goodmanage;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.PutawayDialog;
import com.gd.tcmmerchantclient.entity.AddSkuBean;
import com.gd.tcmmerchantclient.entity.SkuUnitsBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.popupwindow.SelectPhotoPopup;
import com.gd.tcmmerchantclient.util.FileUtil;
import com.gd.tcmmerchantclient.util.ImageUtils;
import com.gd.tcmmerchantclient.util.RxBus;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.ApplySkuView;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ApplyAddSkuActivity extends BaseActivity {
    /**
     * Identifiers read from the launching intent: goodsClassId goes to the unit request, and the
     * other ids are forwarded unchanged on submit.
     */
    private String goodsClassId;
    private String gcId;
    private String spuNewId;
    private String spuId;
    private String spuNewName;
    private String classify;
    /**
     * Default photo URL and image id from the unit response, handed to every new row through
     * setUrl.
     */
    private String skuPhotoUrl;
    private String imageId;
    private TextView classifyText;
    private TagFlowLayout weightFlowLayout;
    private SkuTagAdapter tagAdapter;
    /**
     * Backing list of the weight tag flow layout; notifyData rebuilds it from skuBeans.
     */
    private ArrayList<String> tagList;
    /**
     * Unit options from the server with "新增+" appended last; it stays null until loaded, which
     * keeps addSkuRow from adding rows.
     */
    private List<String> units;
    private SelectPhotoPopup photoPopup;
    private ImageView addImage;
    private LinearLayout skuListLayout;
    //规格数据
    private List<AddSkuBean> skuBeans = new ArrayList<>();
    private EditText nameEdit;
    private EditText brandEdit;
    private EditText introduceEdit;
    private EditText explainEdit;
    private TextView cancelView;
    private TextView okView;
    /**
     * Output file of the most recent camera launch; onActivityResult reads it for request codes
     * 400 + i, so only one camera capture can be pending at a time.
     */
    public File cameraFile;
    private NestedScrollView scrollView;
    private ImageView subImage;
    /**
     * RxBus subscription for photo-pick requests, released in onDestroy.
     */
    private Subscription subscription;

    //提交点击
    void onSubmitClick(View view) {
        checkAndSubmit();
    }

    //检测并提交申请
    private void checkAndSubmit() {
        //检测申请名称填写
        String skuName = nameEdit.getText().toString().trim();
        if (TextDateUtils.isBlank(skuName)) {
            ViewUtils.showToast("请填写申请商品");
            return;
        }
        //检测SKU列表数据填写
        if (skuBeans.isEmpty()) {
            ViewUtils.showToast("系统异常，请重试");
            return;
        }
        // Rows are checked in order, and the first failing row gets a toast and is scrolled into
        // view. The descriptive count and unit must be both filled or both blank: count "2" with
        // no unit fails at the first check, a unit with no count fails at the second. Only row 0
        // must have an uploaded image.
        for (int i = 0; i < skuBeans.size(); i++) {
            AddSkuBean skuBean = skuBeans.get(i);
            if (TextDateUtils.isBlank(skuBean.masterCount) || TextDateUtils.isBlank(skuBean.masterUnit)) {
                ViewUtils.showToast("请填写相关规格重量");
                scrollToSkuView((ApplySkuView) skuListLayout.getChildAt(i));
                return;
            }
            if (!TextDateUtils.isBlank(skuBean.slaveCount) && TextDateUtils.isBlank(skuBean.slaveUnit)) {
                ViewUtils.showToast("请选择规格描述单位");
                scrollToSkuView((ApplySkuView) skuListLayout.getChildAt(i));
                return;
            }
            if (!TextDateUtils.isBlank(skuBean.slaveUnit) && TextDateUtils.isBlank(skuBean.slaveCount)) {
                ViewUtils.showToast("请填写规格描述数量");
                scrollToSkuView((ApplySkuView) skuListLayout.getChildAt(i));
                return;
            }
            if (i == 0 && skuBean.imageIdlists.size() == 0) {
                ViewUtils.showToast("请上传第一个规格的图片");
                // Row 0 sits at the top of the list, so scrolling to the list's own Y shows it.
                float y = skuListLayout.getY();
                scrollView.smoothScrollTo(0, (int) y);
                return;
            }
            //设置图片id
            StringBuilder imageIdsBuilder = new StringBuilder();
            // Ids ["a", "b"] become "a;b;" with a trailing separator; the string is rebuilt on
            // every pass, so submitting twice does not duplicate ids.
            for (int j = 0; j < skuBean.imageIdlists.size(); j++) {
                imageIdsBuilder.append(skuBean.imageIdlists.get(j)).append(";");
            }
            skuBean.imageIds = imageIdsBuilder.toString();
        }
        //弹出一个确认提交dialog
        PutawayDialog putawayDialog = new PutawayDialog(this, "确认要提交商品吗？");
        putawayDialog.setOkListener(new PutawayDialog.PutawayListener() {
            @Override
            public void clickcancle() {

            }

            @Override
            public void clickOk() {
                // The request is sent only after the user confirms, and only once validation has
                // passed.
                submitApply();
            }
        });
        putawayDialog.show();
    }


    @Override
    public void fillData() {
        super.fillData();
        // The request body is JSON; a null spuNewId is sent as an empty string rather than
        // omitted.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsClassId", goodsClassId);
        if (spuNewId == null) {
            map.put("spuNew_id", "");
        } else {
            map.put("spuNew_id", spuNewId);
        }

        Network.getObserve()
                .skuUnits(new Gson().toJson(map))
                .compose(applySchedulers(""))
                .subscribe(this::onSkuUnitsLoaded, throwable -> ViewUtils.showToast("系统异常，请重试"));
    }

    /**
     * Only a success code does anything: it stores the options and the default image and creates
     * the first row.
     */
    void onSkuUnitsLoaded(SkuUnitsBean responseBean) {
        if (TextDateUtils.isSuccessCode(responseBean.op_flag, responseBean.info)) {
            //初始化units
            units = responseBean.units;
            // The same list is copied into every later bean, so the appended "新增+" entry appears
            // last in every row's unit choices.
            units.add("新增+");
            imageId = responseBean.image_id;
            skuPhotoUrl = responseBean.skuPhotoUrl;
            //初始化SKU
            AddSkuBean skuBean = new AddSkuBean();
            skuBean.units.addAll(units);
            skuBean.desUnits.addAll(units);
            skuBeans.add(skuBean);
            ApplySkuView skuView = new ApplySkuView(this);
            skuView.setData(skuBean);
            skuView.setUrl(responseBean.skuPhotoUrl, responseBean.image_id);
            skuListLayout.addView(skuView);
            // With a single row, this hides that row's image control.
            setCheckImage();
        }
    }

    //退出点击
    void onCancelClick(View view) {
        // Leaving the screen discards all entered rows, so it asks for confirmation first.
        PutawayDialog putawayDialog = new PutawayDialog(this, "确认取消吗？");
        putawayDialog.setOkListener(new PutawayDialog.PutawayListener() {
            @Override
            public void clickcancle() {

            }

            @Override
            public void clickOk() {

                finish();
            }
        });
        putawayDialog.show();
    }

    //申请列表点击
    void onApplyListClick(View view) {
        Intent intent = new Intent(this, ApplyListActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_add_sku;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar("第二步填写规格信息");
        // The extras come from the previous step. A non-blank spuNew_name locks the name field
        // below.
        goodsClassId = getIntent().getStringExtra("goodsClassId");
        gcId = getIntent().getStringExtra("gc_id");
        spuNewId = getIntent().getStringExtra("spuNew_id");
        spuId = getIntent().getStringExtra("spu_id");
        spuNewName = getIntent().getStringExtra("spuNew_name");
        classify = getIntent().getStringExtra("classify");
        subImage = (ImageView) findViewById(R.id.iv_sub);
        // mutate() gives this drawable its own state, so tinting it white does not change other
        // users of the same resource.
        Drawable drawable=ContextCompat.getDrawable(this,R.drawable.goods_record).mutate();
        DrawableCompat.setTint(drawable,Color.parseColor("#ffffff"));
        subImage.setImageDrawable(drawable);
        classifyText = (TextView) findViewById(R.id.tv_classify);
        weightFlowLayout = (TagFlowLayout) findViewById(R.id.tfl_weight);
        addImage = (ImageView) findViewById(R.id.iv_add);
        skuListLayout = (LinearLayout) findViewById(R.id.ll_skulist);
        brandEdit = (EditText) findViewById(R.id.et_brand);
        introduceEdit = (EditText) findViewById(R.id.et_introduce);
        explainEdit = (EditText) findViewById(R.id.et_explain);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);
        scrollView = (NestedScrollView) findViewById(R.id.nsv_scroll);
        nameEdit = (EditText) findViewById(R.id.et_name);
        if (!TextDateUtils.isBlank(spuNewName)) {
            nameEdit.setText(spuNewName);
            nameEdit.setEnabled(false);
        }

        classifyText.setText("商品分类:    " + classify);
        tagList = new ArrayList<>();
        tagAdapter = new SkuTagAdapter(tagList, this);
        weightFlowLayout.setAdapter(tagAdapter);
        //弹出窗口
        View parent = new View(this);
        // A semi-transparent backdrop view handed to the photo popup.
        parent.setBackground(new ColorDrawable(0x70000000));
        photoPopup = new SelectPhotoPopup(this, parent);
        //初始化LayoutTransition
        LayoutTransition transition = new LayoutTransition();
        // A null disappearing animator makes removed rows vanish at once, while added rows still
        // animate.
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        skuListLayout.setLayoutTransition(transition);
    }

    @Override
    protected void initEvents() {
        subImage.setOnClickListener(this::onApplyListClick);

        cancelView.setOnClickListener(this::onCancelClick);
        okView.setOnClickListener(this::onSubmitClick);
        addImage.setOnClickListener(this::addSkuRow);
        // Each Integer event is a row index asking for a photo; it is handled on the main thread,
        // and errors are swallowed so the subscription stays silent.
        subscription = RxBus.getInstance()
                .toObserverable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPhotoPicker, throwable -> {
                });
    }



    /**
     * Inflates one tag TextView for each summary string in tagList.
     */
    static class SkuTagAdapter extends TagAdapter<String> {


        private Context context;

        public SkuTagAdapter(List<String> datas, Context context) {
            super(datas);
            this.context = context;
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView view = (TextView) View.inflate(context, R.layout.textview_sku_tag, null);
            view.setText(s);
            return view;
        }
    }

    /**
     * Rebuilds one summary tag for each row that has a master count and unit; other rows are
     * skipped. Example: count "500", unit "g", detail "bag", slave "2" "pcs" gives "500g/bag
     * 2pcs".
     */
    public void notifyData() {
        tagList.clear();
        for (int i = 0; i < skuBeans.size(); i++) {
            AddSkuBean skuBean = skuBeans.get(i);
            if (!TextDateUtils.isBlank(skuBean.masterCount) && !TextDateUtils.isBlank(skuBean.masterUnit)) {
                StringBuilder stringBuilder = new StringBuilder(skuBean.masterCount);
                stringBuilder.append(skuBean.masterUnit);
                if (!TextDateUtils.isBlank(skuBean.masterUnitDetail)) {
                    stringBuilder.append("/").append(skuBean.masterUnitDetail);
                }
                if (!TextDateUtils.isBlank(skuBean.slaveCount) && !TextDateUtils.isBlank(skuBean.slaveUnit)) {
                    stringBuilder.append(" ").append(skuBean.slaveCount).append(skuBean.slaveUnit);
                }
                tagList.add(stringBuilder.toString());

            }
        }
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored.
        if (resultCode == RESULT_OK) {
            // 请求码 = 基数 + 规格序号：100 相册，400 拍照
            for (int i = 0; i < skuListLayout.getChildCount(); i++) {
                // The row index is recovered from the request code. Code 102 is a gallery pick for
                // row 2, and 402 is a camera shot for row 2. With at most six rows, 100–105 and
                // 400–405 never overlap, and codes for indexes beyond the current row count are
                // ignored.
                if (requestCode == 100 + i) {
                    Uri uri = data.getData();
                    String s = FileUtil.getImagePathFromUri(this, uri);
                    uploadImage(s, i);
                }
                if (requestCode == 400 + i) {
                    // The camera writes into cameraFile through EXTRA_OUTPUT, so the path is taken
                    // from there rather than from data.
                    uploadImage(cameraFile.getAbsolutePath(), i);
                }
            }
        }
    }

    private void uploadImage(String path, int i) {
        // A null path, for example an unresolved gallery URI, is skipped with no upload and no
        // message.
        if (path != null) {
            String[] names = path.split("/");
            String name = names[names.length - 1];
            String base64 = ImageUtils.imageToBase64(path, 1280, 1280);
            Map<String, String> map = new HashMap<>();
            // The image is sent as a Base64 string from ImageUtils under the key
            // sellerApplySKUImgJSON.
            map.put("sellerApplySKUImgJSON", base64);
            Network.getObserve()
                    .ApplySKUImg(new Gson().toJson(map))
                    .compose(applySchedulers("正在提交，请稍后..."))
                    .subscribe(responseBean -> onImageUploaded(i, path, responseBean),
                            throwable -> ViewUtils.showToast("系统异常，请重试"));
        }
    }

    /**
     * On success, the local path and the server id are appended together, so images and
     * imageIdlists grow in step, and then the row redraws its photos.
     */
    void onImageUploaded(int i, String path, SkuUnitsBean responseBean) {
        if (TextDateUtils.isSuccessCode(responseBean.op_flag, responseBean.info)) {
            ApplySkuView skuView = (ApplySkuView) skuListLayout.getChildAt(i);
            AddSkuBean skuBean = skuBeans.get(i);
            skuBean.images.add(path);
            skuBean.imageIdlists.add(responseBean.image_id);
            skuView.initPhotoData();
        }
    }

    //新增sku
    void addSkuRow(View view) {
        int childCount = skuListLayout.getChildCount();
        // Rows are added only after the units have loaded and while fewer than six exist.
        if (units != null && units.size() > 0 && childCount < 6) {
            AddSkuBean skuBean = new AddSkuBean();
            skuBean.units.addAll(units);
            skuBean.desUnits.addAll(units);
            skuBeans.add(skuBean);
            ApplySkuView skuView = new ApplySkuView(this);
            skuView.setData(skuBean);
            skuView.setUrl(skuPhotoUrl, imageId);
            skuListLayout.addView(skuView);
            setCheckImage();
            // Waits 300 ms so the new row has been laid out and has a real position before
            // scrolling to it.
            skuView.postDelayed(() -> scrollToSku(skuView), 300);
        }
    }

    void scrollToSku(ApplySkuView skuView) {
        scrollToSkuView(skuView);
    }

    /**
     * The listener is replaced on each request, so the request codes carry this pos: 400 + pos for
     * the camera, 100 + pos for the gallery.
     */
    void showPhotoPicker(Integer pos) {
        photoPopup.setListener(new SelectPhotoPopup.SelectPhotoListener() {
            @Override
            public void selectCameria() {
                //打开照相
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A fresh file for each camera launch; it overwrites the previous pending one.
                cameraFile = FileUtil.getCameriaFile();
                Uri uri = Uri.fromFile(cameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 400 + pos);
            }

            @Override
            public void selectPhone() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 100 + pos);
            }
        });
        photoPopup.show((FrameLayout) classifyText.getRootView());

    }

    /**
     * A row's Y is relative to skuListLayout, so the list's own Y is added to get the row's offset
     * within the scrolled content.
     */
    private void scrollToSkuView(ApplySkuView skuView) {
        float y = skuListLayout.getY();
        float y1 = skuView.getY();
        scrollView.smoothScrollTo(0, (int) (y + y1));
    }

    /**
     * The screen closes only on a success code; otherwise it stays open with its entries intact.
     */
    void onApplySuccess(SkuUnitsBean skuUnitsBean) {
        if (TextDateUtils.isSuccessCode(skuUnitsBean.op_flag, skuUnitsBean.info)) {
            ViewUtils.showToast("申请成功");
            finish();
        }
    }

    private void submitApply() {
        String skuName = nameEdit.getText().toString().trim();
        String brandName = brandEdit.getText().toString().trim();
        String explainStyle = explainEdit.getText().toString().trim();
        String productIntroduce = introduceEdit.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        // The first row's first image id is always present here, because checkAndSubmit rejects a
        // row 0 with no images.
        params.put("imageId",skuBeans.get(0).imageIdlists.get(0));
        // Each bean is serialized with the imageIds string joined during validation.
        params.put("applySKUList", new Gson().toJson(skuBeans));
        params.put("spuNew_name", skuName);
        params.put("apply_sku_brand", brandName);
        params.put("apply_content", explainStyle);
        params.put("apply_sku_details", productIntroduce);
        params.put("gc_id", gcId);
        params.put("spuNew_id", spuNewId);
        params.put("spu_id", spuId);
        params.put("spu_id", spuId);
        Network.getObserve()
                .ApplyToAddSKU(new Gson().toJson(params))
                .compose(applySchedulers("正在提交，请稍后..."))
                .subscribe(this::onApplySuccess, throwable -> ViewUtils.showToast("系统异常，请重试"));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops RxBus events from opening popups on a destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Unknown beans are ignored; the tags and the first row's image control are refreshed to match
     * the remaining rows.
     */
    public void remove(AddSkuBean skuBean) {
        if (skuBeans.contains(skuBean)) {
            skuBeans.remove(skuBean);
            notifyData();
            setCheckImage();
        }

    }

    public void setCheckImage() {
        // Row 0's image control is hidden when it is the only row and shown otherwise; child 0 is
        // expected to exist.
        if (skuBeans.size() == 1) {
            ApplySkuView skuView = (ApplySkuView) skuListLayout.getChildAt(0);
            skuView.setImageVisible(View.GONE);
            return;
        }
        ApplySkuView skuView = (ApplySkuView) skuListLayout.getChildAt(0);
        skuView.setImageVisible(View.VISIBLE);
    }

}
