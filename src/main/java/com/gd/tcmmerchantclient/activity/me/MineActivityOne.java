/*
 * Runs the merchant's personal page: it shows the store name, avatar, today's income and
 * settlement, store status, this month's delivery fee, the service hotline and the account
 * manager, and routes taps to other screens. initViews fills views from PrefsHelper and starts the
 * hotline, seller-info and, when no logo is cached, avatar requests. onResume refreshes income and
 * delivery fee each time the page returns to the front. Avatar changes run as popup, then camera
 * or gallery via startActivityForResult, then onActivityResult, uploadAvatarFromPath,
 * uploadAvatar, onAvatarUploaded, loadUserPhoto and finally showUserLogo, which caches the new
 * URL. The fields telephone, managerPhone and cameraFile carry values from network responses or
 * the picker to later click and result handlers.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.activity.home.ApplicationRecordActivity;
import com.gd.tcmmerchantclient.activity.home.NoticeActivity;
import com.gd.tcmmerchantclient.activity.home.PowerActivity;
import com.gd.tcmmerchantclient.activity.home.StopBusiness;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.StoreTodayInComeBean;
import com.gd.tcmmerchantclient.entity.TypeListBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.popupwindow.SelectPhotoPopup;
import com.gd.tcmmerchantclient.util.FileUtil;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.ImageUtils;
import com.gd.tcmmerchantclient.util.NetworkUtils;
import com.gd.tcmmerchantclient.util.PrefsHelper;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.TimeUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.gd.tcmmerchantclient.view.CircleImageView;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import static rx.android.schedulers.AndroidSchedulers.mainThread;
import static rx.schedulers.Schedulers.io;

/**
 * 我的
 * 修改用户头像
 */
public class MineActivityOne extends BaseActivity implements View.OnClickListener {

    private TextView nameView, reconciliationView, settlementView, deliveryView,
            sellerActivityView, helpView,  settingsView, telephoneView,
            operationView, putUpView, managerView, deliverySettingsView, evaluationsView;
    private TextView todayIncomeView;
    private TextView todaySettlementView, myOrderView;
    private TextView storeStatusView;
    private CircleImageView avatarView;
    private TextView versionView,inviteCodeView;
    /**
     * Both numbers stay null until their response arrives, and the dial taps in onClick do nothing
     * while they are null.
     */
    private String telephone, managerPhone;
    /**
     * Built on the first avatar tap by showAvatarPicker and reused on later taps.
     */
    private SelectPhotoPopup avatarPopup;
    /**
     * Target file for a camera capture. It is written to the saved state and restored in initViews
     * so request 300 can still find the photo if the activity is recreated while the camera is
     * open.
     */
    private File cameraFile;
    private TextView shipIncomeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mineone;
    }
    // 客服热线电话
    public void getServiceTel() {
        // The request body is the JSON {"param":"ServiceTel"}. Errors are swallowed, so the
        // hotline view keeps its layout text on failure.
        Map<String, String> map = new HashMap<>();
        map.put("param", "ServiceTel");
        Network.getObserve()
                .getServiceTel(new Gson().toJson(map))
                .compose(bindToLifecycle())
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(this::showServiceTelephone, throwable -> {});
    }

    @Override
    protected void initEvents() {
        // Every view uses this activity as its listener, and onClick tells them apart by view id;
        // nameView, versionView and shipIncomeView get no listener.
        avatarView.setOnClickListener(this);
        reconciliationView.setOnClickListener(this);
        settlementView.setOnClickListener(this);
        deliveryView.setOnClickListener(this);
        evaluationsView.setOnClickListener(this);
        deliverySettingsView.setOnClickListener(this);
        sellerActivityView.setOnClickListener(this);
        operationView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        putUpView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        telephoneView.setOnClickListener(this);
        managerView.setOnClickListener(this);
        storeStatusView.setOnClickListener(this);
        myOrderView.setOnClickListener(this);
        todaySettlementView.setOnClickListener(this);
        todayIncomeView.setOnClickListener(this);
        inviteCodeView.setOnClickListener(this);
    }

	@Override
    protected void initViews(Bundle savedInstanceState) {
        avatarView = (CircleImageView) findViewById(R.id.me_logo);
        // Restores the camera target saved by onSaveInstanceState; on a fresh start there is no
        // bundle and cameraFile stays null.
        String cameraPath = savedInstanceState == null ? null : savedInstanceState.getString("camera_file");
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
        nameView = (TextView) findViewById(R.id.tv_name);
        nameView.setText(PrefsHelper.getStoreName(this));
        reconciliationView = (TextView) findViewById(R.id.activity_myinfo_top1);//日对账
        settlementView = (TextView) findViewById(R.id.activity_myinfo_item3);//日结算
        myOrderView = (TextView) findViewById(R.id.tv_activity_myorder);//我的订单
        storeStatusView = (TextView) findViewById(R.id.tv_flag);//状态

        todayIncomeView = (TextView) findViewById(R.id.activity_myinfo_top2);//日对账
        todaySettlementView = (TextView) findViewById(R.id.activity_myinfo_item4);//日结算
        deliveryView = (TextView) findViewById(R.id.activity_mydelivery);//我的配送
        evaluationsView = (TextView) findViewById(R.id.activity_store_evaluations);//店铺评论
        helpView = (TextView) findViewById(R.id.rl_help);//帮助
        operationView = (TextView) findViewById(R.id.yunying);//自主运营
        settingsView = (TextView) findViewById(R.id.tv_shezhi);//设置
        telephoneView = (TextView) findViewById(R.id.tv_telephones);//服务热线电话
        sellerActivityView = (TextView) findViewById(R.id.activity_myinfo_selleractivity);//活动相关
        putUpView = (TextView) findViewById(R.id.activity_put_up);//挂起订单
        managerView = (TextView) findViewById(R.id.tv_manager);//客户经理电话
        deliverySettingsView = (TextView) findViewById(R.id.peisong_shezhi);//配送设置
        versionView = (TextView) findViewById(R.id.tv_localversion);
        inviteCodeView = (TextView) findViewById(R.id.activity_myinfo_invitecode);//邀请码
        shipIncomeView = (TextView) findViewById(R.id.tv_delivery);//配送费
        //展示用户头像
        String userLogo = PrefsHelper.getUserLogo(this);
        // A cached logo URL is shown directly. Without one, the default drawable is shown while
        // loadUserPhoto asks the server, and showUserLogo then caches the result for next time.
        if (!TextDateUtils.isBlank(userLogo)) {
            ImageLoader.loadImageView(this, userLogo, avatarView);
        } else {
            avatarView.setImageResource(R.drawable.me_tx);
            loadUserPhoto();
        }
        // These requests run once per view creation; income and delivery fee are loaded in
        // onResume instead so they refresh whenever the page comes back.
        getServiceTel();
        loadSellerInfo();//获取客户经理
        //版本号
        PackageInfo packageInfo = NetworkUtils.getPackageInfo(this);
        versionView.setText("当前版本: v" + packageInfo.versionName);
    }

    //日对账,日结算,我的订单,我的配送,挂起订单,店推评论,帮助与服务,自主运营,设置

    /**
     * 用户上传头像
     * @param avaterFilePath
     */
    private void uploadAvatarFromPath(String avaterFilePath) {
        // A null path, for example a gallery Uri that FileUtil could not turn into a path, skips
        // the upload silently.
        if (avaterFilePath != null) {
            // The file name sent to the server is the last path segment, so "/storage/DCIM/a.jpg"
            // yields "a.jpg".
            String[] path_filesplit = avaterFilePath.split("/");
            int split_len = path_filesplit.length;
            String avatarFilePath = path_filesplit[split_len - 1];
            // The image is encoded with the 400 by 400 arguments and sent as a Base64 string
            // together with the file name.
            String avaterFileBase64 = ImageUtils.imageToBase64(avaterFilePath, 400, 400);//图片转码
            uploadAvatar(avaterFileBase64, avatarFilePath);
        }
    }
    /**
     * 上传头像
     * @param avaterFile
     * @param avatarFilePath
     */
    private void uploadAvatar(String avaterFile, String avatarFilePath) {
        Map<String, String> map = new HashMap<>();
        map.put("avater_file", avaterFile);
        map.put("avatar_file_path", avatarFilePath);
        // Both the success and the failure handler call hideProgressDialog.
        Network.getObserve().uploadAvatar(JSONObject.toJSONString(map))
                .compose(applySchedulers("正在提交，请稍后..."))
                .subscribe(this::onAvatarUploaded, this::onAvatarUploadFailed);
    }

    /**
     * Nothing changes unless isSuccessCode accepts op_flag and info; a view whose part of the
     * reply is missing keeps its previous text.
     */
    void showTodayIncome(StoreTodayInComeBean storeTodayInComeBean) {
        String info = storeTodayInComeBean.info;
        String opFlag = storeTodayInComeBean.op_flag;
        if (TextDateUtils.isSuccessCode(opFlag,info)) {
            StoreTodayInComeBean.LastBill lastBill = storeTodayInComeBean.lastBill;
            StoreTodayInComeBean.TodayIncome todayIncome = storeTodayInComeBean.todayInCome;
            //今日进账
            if(todayIncome != null && !TextUtils.isEmpty(todayIncome.money)){
                String account = "今日总额 ："+"¥" + todayIncome.money;
                SpannableStringBuilder builder = new SpannableStringBuilder(account);
                ForegroundColorSpan todayincome = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.red_color2));
                // Offset 6 is the index of "¥" in "今日总额 ：¥", so only the symbol and amount are
                // colored; for money "12.50" the span covers indexes 6 to 12, i.e. "¥12.50".
                builder.setSpan(todayincome, 6, account.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                todayIncomeView.setText(builder);
            }
            //今日结款
            if(lastBill != null && !TextUtils.isEmpty(lastBill.money)){
                String settlementStr = "今日结款 : " + "¥" + lastBill.money;
                SpannableStringBuilder builder = new SpannableStringBuilder(settlementStr);
                ForegroundColorSpan todaySettlement = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.todaycount));
                // In "今日结款 : ¥" offset 6 is the space before "¥", so the colored run is " ¥" plus
                // the amount.
                builder.setSpan(todaySettlement, 6, settlementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                todaySettlementView.setText(builder);
            }
            // The label text comes from the reply either way; only the closed status "歇业中" gets
            // red_color, every other value, null included, gets text_selector.
            if ("歇业中".equals(storeTodayInComeBean.storeStatusName)) {
            	String storeStatusName;
				storeStatusName= storeTodayInComeBean.storeStatusName;
				storeStatusView.setText(storeStatusName);
                int color4 = ContextCompat.getColor(this, R.color.red_color);
                storeStatusView.setTextColor(color4);
            } else {
                String storeStatusName = storeTodayInComeBean.storeStatusName;
                storeStatusView.setText(storeStatusName);
                int color = ContextCompat.getColor(this, R.color.text_selector);
                storeStatusView.setTextColor(color);

            }
        }
    }
    /**
     * A non-empty fee is shown with a "¥" prefix. An empty or null one hides the view with
     * INVISIBLE, which keeps its layout space, unlike GONE.
     */
    private void showShipIncome(TypeListBean typeListBean) {

        String shipIncomemoney = typeListBean.shipIncome;
        if(!TextUtils.isEmpty(shipIncomemoney)){

            shipIncomeView.setVisibility(View.VISIBLE);
            shipIncomeView.setText("¥" +shipIncomemoney);
        }else{
            shipIncomeView.setVisibility(View.INVISIBLE);

        }


    }

    /**
     * On success with a non-blank URL, the image is loaded and the URL is stored in PrefsHelper so
     * initViews can show it without a request next time.
     */
    void showUserLogo(AcceptOrderList acceptOrderList) {
        String info = acceptOrderList.getInfo();
        String opFlag = acceptOrderList.getOp_flag();
        if (TextDateUtils.isSuccessCode(opFlag, info)) {
            String photoUrl = acceptOrderList.getPhotoPath();
            if (!TextDateUtils.isBlank(photoUrl)) {
                ImageLoader.loadImageView(this, photoUrl, avatarView);
                PrefsHelper.setUserLogo(this, photoUrl);
            }
        }
    }
    /**
     * On success the avatar is not taken from the local file; loadUserPhoto fetches the server's
     * URL, which showUserLogo then displays and caches.
     */
    void onAvatarUploaded(AcceptOrderList acceptOrderList) {
        hideProgressDialog();
        String info = acceptOrderList.getInfo();
        String opFlag = acceptOrderList.getOp_flag();
        if (TextDateUtils.isSuccessCode(opFlag, info)) {
            ViewUtils.showToast("头像上传成功");
            loadUserPhoto();
        }
    }

    void onAvatarUploadFailed(Throwable throwable) {
        hideProgressDialog();
        ViewUtils.showToast("服务器连接失败");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the camera file path across recreation; initViews reads the same "camera_file"
        // key.
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match showAvatarPicker: 200 is the gallery pick and 300 the camera
        // capture. Cancelled results upload nothing.
        switch (requestCode) {
            case 200:
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content Uri in data, which FileUtil resolves to a file
                    // path before upload.
                    uploadAvatarFromPath(FileUtil.getImagePathFromUri(this, data.getData()));
                }
                break;
            case 300:
                if (resultCode == RESULT_OK) {
                    // The camera writes to cameraFile rather than returning data, so this depends
                    // on the field set in selectCameria or restored from the saved state.
                    uploadAvatarFromPath(cameraFile.getAbsolutePath());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    	Intent intent;
        // Every navigation case is guarded by NetworkUtils.isFastClick to drop rapid repeat taps;
        // the two dial cases are not.
        switch (v.getId()) {
            case R.id.activity_myinfo_top1://日对账
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, DailyReconciliationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_myinfo_item3://日结算
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, DailySettlementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.me_logo://头像
                if(!NetworkUtils.isFastClick()){
                    // The first tap builds the popup, and showAvatarPicker also shows it; later
                    // taps only show the existing popup again.
                    if (avatarPopup == null) {
                        showAvatarPicker();
                    } else {
                        avatarPopup.show((FrameLayout) avatarView.getRootView());
                    }
                }
                break;
            case R.id.tv_shezhi://设置
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, MineMoreActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_flag://歇业
                if(!NetworkUtils.isFastClick()){
                    // The click target depends on the cached value in ServerConfig.storeStatusName, not on
                    // the label text. If the value is blank, the tap does nothing.
                    if(!TextDateUtils.isBlank(ServerConfig.storeStatusName)){
                        if ("歇业中".equals(ServerConfig.storeStatusName)) {
                            intent = new Intent(this,ApplicationRecordActivity.class);
                            startActivity(intent);
                        }else{
                            intent = new Intent(this, StopBusiness.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            // The top2 and item4 views open the same screens as top1 and item3.
            case R.id.activity_myinfo_top2://日对账
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, DailyReconciliationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_myinfo_item4: //日结算
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, DailySettlementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_activity_myorder://我的订单
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_mydelivery://我的配送
                if(!NetworkUtils.isFastClick()){
                	// The delivery list is opened with isHangUp "2" and the hang-up list with "1";
                	// loadDeliveryList sends the same "2" for its fee query.
                	intent = new Intent(this, MyDeliveryActivity.class).putExtra("isHangUp", "2");
                    startActivity(intent);
                }
                break;
            case R.id.activity_put_up://我的挂起
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, MyHangActivity.class).putExtra("isHangUp", "1");
                    startActivity(intent);
                }
                break;
            case R.id.activity_myinfo_selleractivity://卖家活动
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, NoticeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_help://帮助
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, OnlineHelpClassesActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_store_evaluations://店铺评论
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, StoreEvaluationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_myinfo_invitecode://邀请码
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, SellerGetInviteCodeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yunying://自主运营
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, SellerOperation.class);
                    startActivity(intent);
                }
                break;
            case R.id.peisong_shezhi://配送设置
                if(!NetworkUtils.isFastClick()){
                	intent = new Intent(this, PowerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_manager: //客户经理
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. managerPhone is set only by showManagerInfo.
                if(managerPhone != null){
                    intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + managerPhone));
                    startActivity(intent);
                }
                break;
            case R.id.tv_telephones://客服热线
                if(telephone != null){
                    intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + telephone));
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so figures changed on screens opened from here
        // show up on return.
        loadTodayIncome();
        loadDeliveryList();

    }

    //今日收入
    private void loadTodayIncome() {
        Network.getObserve()
                .statementBillTodayInCome()
                .compose(bindToLifecycle())
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(this::showTodayIncome, throwable -> {});
    }

    //配送费
    private void loadDeliveryList() {
        // The fee query covers the first day of the current month up to today. Calendar.MONTH is
        // zero-based, hence the +1, and the month is not zero-padded, so month index 2 gives a
        // "-3-01" suffix.
        GregorianCalendar now = new GregorianCalendar();
        int mYear = now.get(Calendar.YEAR);
        int mMonth = now.get(Calendar.MONTH);
        String beginDay = mYear + "-" + (mMonth + 1) + "-01";
        String endDay = TimeUtils.getToday();
        Map<String, String> map = new HashMap<>();
        // Only page 1 of the delivery list is requested; the fee is read from that reply's
        // shipIncome field.
        map.put("currentPage", "1");
        map.put("start_delivery_time", beginDay);
        map.put("end_delivery_time", endDay);
        map.put("isHangUp", "2");
        String jsonObjectStr = new Gson().toJson(map);
        Network.getObserve()
                .my_deliveryV2(jsonObjectStr)
                .compose(switchSchedulers())
                .subscribe(this::handleShipIncome, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    //加载用户头像
    private void loadUserPhoto() {
        // Called from initViews when no logo is cached and again after a successful upload.
        Network.getObserve()
                .getUserPhoto()
                .compose(bindToLifecycle())
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(this::showUserLogo, throwable -> ViewUtils.showToast("服务器连接失败"));
    }
    //加载卖家信息
    private void loadSellerInfo() {
        // The reply fills the account manager name and phone through showManagerInfo.
        Network.getObserve()
                .getSellerInfo()
                .compose(bindToLifecycle())
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe(this::showManagerInfo, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    void showManagerInfo(AcceptOrderList acceptOrderList) {
		String info = acceptOrderList.getInfo();
		String opFlag = acceptOrderList.getOp_flag();
		if (TextDateUtils.isSuccessCode(opFlag, info)) {
			// The manager row is hidden if either the name or the phone is empty, and nothing here
			// makes it visible again.
			if (TextUtils.isEmpty(acceptOrderList.bdName) || TextUtils.isEmpty(acceptOrderList.bdPhone)) {
				managerView.setVisibility(View.GONE);// 隐藏客户经理
			}
			String bdName = acceptOrderList.bdName;
			if (!TextUtils.isEmpty(bdName)) {
				managerView.setText(bdName);
			}
			String bdPhone = acceptOrderList.bdPhone;
			if (!TextUtils.isEmpty(bdPhone)) {
				// Only a non-empty phone replaces managerPhone, so a previous number survives an
				// empty reply.
				managerPhone = bdPhone;
			}
			String shipInfo = acceptOrderList.shipInfo;
			if ("false".equals(shipInfo)) {
			}
		}
	}

    /**
     * 显示客服热线电话
     */
    void showServiceTelephone(AcceptOrderList acceptOrderObj) {
        String info = acceptOrderObj.getInfo();
        String opFlag = acceptOrderObj.getOp_flag();
        // The result is assigned to telephone before the empty check, and only a non-empty number
        // is shown and saved to PrefsHelper.
        if (TextDateUtils.isSuccessCode(opFlag, info)) {
            String serviveTel = acceptOrderObj.getResult();
            telephone = serviveTel;
            if (!TextUtils.isEmpty(telephone)){
                telephoneView.setText(telephone);
                PrefsHelper.setTelephone(this,telephone);
            }
        }
    }

    void handleShipIncome(TypeListBean mineActionTwoBean) {
        String info =mineActionTwoBean.info;
        String opFlag = mineActionTwoBean.op_flag;

        // The fee view changes only after isSuccessCode accepts op_flag and info; otherwise it
        // keeps its current state.
        if (TextDateUtils.isSuccessCode(opFlag, info)) {
           showShipIncome(mineActionTwoBean);
        }
    }

    private void showAvatarPicker(){

        // A plain view with a semi-transparent black background is passed to the popup along with
        // the activity.
        View heardView = new View(this);
        heardView.setBackground(new ColorDrawable(0x70000000));
        avatarPopup = new SelectPhotoPopup(this, heardView);
        avatarPopup.setListener(new SelectPhotoPopup.SelectPhotoListener() {

            @Override
            public void selectCameria() {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture file is created before the camera starts and kept in the field,
                // because the result for request 300 carries no data and onActivityResult reads
                // the path from here.
                cameraFile = FileUtil.getCameriaFile();
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cameraFile));
                startActivityForResult(intent,300);
            }

            @Override
            public void selectPhone() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 200);
            }
        });
        avatarPopup.show((FrameLayout) avatarView.getRootView());
    }
}
