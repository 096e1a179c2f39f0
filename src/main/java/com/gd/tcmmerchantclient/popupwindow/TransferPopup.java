/*
 * Presents a bottom sheet with delivery details fetched from the server, a choice of four reward
 * options, and two action buttons that report the chosen option. The constructor inflates the
 * views, installs the listeners and immediately starts the network request. On success, that
 * request fills the time, order count and weight labels on the main thread and leaves only as many
 * reward buttons clickable as the server returns rewards. Each action button forwards the current
 * type string to the OptionListener and closes the popup, ignoring rapid repeat taps. show adds
 * the view passed to the constructor to the given FrameLayout with a fade-in, and dismissal fades
 * it out and removes it again.
 */
package com.gd.tcmmerchantclient.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.Transferpop;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class TransferPopup extends PopupWindow {
    private View contentView;
    private ImageView closeIcon;
    private TextView weightText, timeText, countText;
    private RadioGroup radioGroup;
    private TextView sendButton, getButton;
    private RadioButton rbZero, rbOne, rbThree, rbFive;

    /**
     * The type sent with either action. It starts at "0", the value mapped to rb_zero, and changes
     * only when the radio group reports a new checked button.
     */
    private String selectedType = "0";
    /**
     * The number of rewards the server returned. It stays 1 until a successful response arrives.
     */
    private int shipRewardCount = 1;
    private FrameLayout parentLayout;
    private Context context;
    private View anchorView;

    public TransferPopup(Context context, View anchor) {
        this.context = context;
        this.anchorView = anchor;
        initView(context);
        loadTransferData();
    }

    private void setListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button id to its type string. Any other id leaves the previous
                // type in place.
                switch (checkedId) {
                    case R.id.rb_zero:
                        selectedType = "0";
                        break;
                    case R.id.rb_one:
                        selectedType = "1";
                        break;
                    case R.id.rb_three:
                        selectedType = "3";
                        break;
                    case R.id.rb_five:
                        selectedType = "5";
                        break;
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When NetworkUtils.isFastClick returns true, the tap is ignored entirely: no
                // callback is made and the popup stays open.
                if (!NetworkUtils.isFastClick()) {
                    if (listener != null)
                        listener.guangFa(selectedType);
                    // The popup closes even when no listener is set, in which case the chosen type
                    // goes nowhere.
                    TransferPopup.this.dismiss();
                }
            }
        });
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isFastClick()) {
                    if (listener != null)
                        listener.zhiDing(selectedType);
                    TransferPopup.this.dismiss();
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferPopup.this.dismiss();
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 背景遮罩淡出并移除
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                alphaAnimation.setDuration(600);
                anchorView.setAnimation(alphaAnimation);
                // Removes the view that show added. parentLayout is set only in show, so this
                // depends on show having run first.
                parentLayout.removeView(anchorView);
                TransferPopup.this.dismiss();
            }
        });
    }


    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.popupwin_transfer, null);
        closeIcon = (ImageView) contentView.findViewById(R.id.iv_cancel);
        weightText = (TextView) contentView.findViewById(R.id.tv_weight);
        timeText = (TextView) contentView.findViewById(R.id.tv_time);
        countText = (TextView) contentView.findViewById(R.id.tv_count);
        radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_money);
        sendButton = (TextView) contentView.findViewById(R.id.send_them);
        getButton = (TextView) contentView.findViewById(R.id.get_them);

        rbZero = (RadioButton) contentView.findViewById(R.id.rb_zero);
        rbOne = (RadioButton) contentView.findViewById(R.id.rb_one);
        rbThree = (RadioButton) contentView.findViewById(R.id.rb_three);
        rbFive = (RadioButton) contentView.findViewById(R.id.rb_five);

        setListeners();
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        update();
        setContentView(contentView);
        // The content view must exist before the window settings reference it, which is why
        // initView runs before loadTransferData in the constructor.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    private void loadTransferData() {
        // The request starts from the constructor, so its result can arrive before or after show.
        // The labels update in either case, because the views already exist from initView. Errors,
        // and responses whose flag is not "success", leave the labels and buttons as the layout
        // defines them.
        Network.getObserve()
                .transferpop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Transferpop>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Transferpop transferpop) {
                        if ("success".equals(transferpop.getOp_flag())) {
                            Transferpop.Obj obj = transferpop.getObj();
                            timeText.setText("送货时间：" + obj.getDeliveryTime());
                            countText.setText("配送订单数:" + obj.getOrderCount());
                            weightText.setText("转单重量:" + obj.getOrderWT() + "kg");
                            // Clickability follows the reward count. For example, with 2 rewards
                            // rbOne is clickable while rbThree and rbFive are not. rbZero is never
                            // changed here.
                            int[] shipRewards = obj.getShipRewards();
                            shipRewardCount = shipRewards.length;
                            rbFive.setClickable(shipRewardCount > 3);
                            rbThree.setClickable(shipRewardCount > 2);
                            rbOne.setClickable(shipRewardCount > 1);
                        }

                    }
                });
    }


    public interface OptionListener {
        void guangFa(String type);

        void zhiDing(String type);
    }

    private OptionListener listener;

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public void show(FrameLayout parent) {
        parentLayout = parent;
        // Pins the popup to the bottom centre of the window, using the full width set in initView.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(600);
        anchorView.setAnimation(alphaAnimation);
        // anchorView must have no parent before this call, or addView throws
        // IllegalStateException. Dismissal removes it again, so show can be repeated.
        parentLayout.addView(anchorView);
    }
}
