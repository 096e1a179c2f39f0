/*
 * Shows the store's payment QR code. initViews raises the window brightness and sets the toolbar.
 * fillData requests the code, and showQrCode loads the image URL into the ImageView and shows the
 * notice text, but only when the reply carries a success code.
 */
package com.gd.tcmmerchantclient.activity.me;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.QRCodeBean;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;

public class QRcodeActivity extends BaseActivity {

    private ImageView qrCodeView;
    private TextView messageView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //设置屏幕亮度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // screenBrightness is a fraction from 0 to 1 of full brightness. It is set on this
        // window's attributes, so it applies while this screen is shown.
        lp.screenBrightness = 0.8f;
        getWindow().setAttributes(lp);

        initToolbar("闪惠收款");
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        messageView = (TextView) findViewById(R.id.tv_message);

    }

    @Override
    public void fillData() {
        Network.getObserve().getStoreQrCode()
                .compose(switchSchedulers())
                .subscribe(this::showQrCode, throwable -> ViewUtils.showToast("服务器连接失败"));
    }

    void showQrCode(QRCodeBean data) {
        if (TextDateUtils.isSuccessCode(data.op_flag, data.info)) {
            ImageLoader.loadImageView(this, data.imgUrl, qrCodeView);
            messageView.setText(data.notice);
        }
    }
}
