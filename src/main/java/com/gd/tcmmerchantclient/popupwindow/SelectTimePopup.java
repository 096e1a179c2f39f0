/*
 * Lets the user pick a year and then one of that year's month values on two linked PickerView
 * wheels, and returns both strings when OK is pressed. The constructor runs initView, setListeners
 * and fillData in that order, because the listeners and the data both need the views found first.
 * The first year and its first month are shown and stored as the default selection. show adds a
 * caller-supplied dimming view to the window's root FrameLayout with a fade-in, and dismissing
 * removes that view again. Releasing a touch on the dimming view below the OK button's top edge
 * also closes the popup.
 */
package com.gd.tcmmerchantclient.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.ZhangBenBean;
import com.gd.tcmmerchantclient.util.AppLog;
import com.gd.tcmmerchantclient.view.PickerView;

import java.util.ArrayList;

public class SelectTimePopup extends PopupWindow {
    private View contentView;
    private View backgroundView;
    private FrameLayout parentLayout;
    private Context context;
    /**
     * Each bean supplies one year label and its list of month values. The list must be non-empty,
     * and its first bean must have at least one month, because fillData reads index 0 of both and
     * would otherwise throw IndexOutOfBoundsException.
     */
    private ArrayList<ZhangBenBean> yearBeans;

    private PickerView pickerDate, pickerTime;
    private TextView cancelButton, okButton;
    private String selectedDate, selectedTime;

    public SelectTimePopup(Context context, ArrayList<ZhangBenBean> yearBeans, View background) {
        this.context = context;
        this.yearBeans = yearBeans;
        this.backgroundView = background;
        initView();
        setListeners();
        fillData();
    }

    private void fillData() {
        ArrayList<String> dateList = new ArrayList<>();
        for (ZhangBenBean yearBean : yearBeans) {
            dateList.add(yearBean.yearValue);
        }
        pickerDate.setData(dateList);
        pickerTime.setData(yearBeans.get(0).monthValues);
        selectedDate = yearBeans.get(0).yearValue;
        // Storing these defaults means that pressing OK without turning either wheel still returns
        // the first year and its first month.
        selectedTime = yearBeans.get(0).monthValues.get(0);


        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable()); // 这里设置空白的背景
        setFocusable(true);
        update();
        setContentView(contentView);
        setAnimationStyle(R.style.popup_select_time_animal);
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_time_zhangben, null);
        pickerDate = (PickerView) contentView.findViewById(R.id.picker_date);
        pickerTime = (PickerView) contentView.findViewById(R.id.picker_time);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancle);
        okButton = (TextView) contentView.findViewById(R.id.tv_ok);

    }

    private void setListeners() {
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 背景遮罩淡出并移除
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                alphaAnimation.setDuration(600);
                backgroundView.setAnimation(alphaAnimation);
                // parentLayout is assigned only in show, so this removal depends on the popup
                // having been opened through show.
                parentLayout.removeView(backgroundView);
                SelectTimePopup.this.dismiss();
            }
        });
        backgroundView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release whose y within the dimming view lies below the OK button's top edge
                // closes the popup. For example, with the button top at 40, a release at y 300
                // dismisses it.
                int height = contentView.findViewById(R.id.tv_ok).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height)
                        dismiss();
                }
                // Returning true consumes every touch on the mask, so none reach the views
                // underneath.
                return true;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pickerDate.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                SelectTimePopup.this.selectedDate = text;
                // Finds the bean whose year equals the chosen text, loads its months into the
                // second wheel, and resets the month selection to the first entry, so a month from
                // the previous year is never kept. If no year matches, the month wheel and
                // selectedTime stay unchanged.
                for (int i = 0; i < yearBeans.size(); i++) {
                    ZhangBenBean bean = yearBeans.get(i);
                    if (bean.yearValue.equals(selectedDate)) {
                        ArrayList<String> values = bean.monthValues;
                        AppLog.i("SelectTime", "TIME SIZE:" + values.toString());
                        pickerTime.setData(values);
                        selectedTime = values.get(0);
                    }
                }
            }
        });
        pickerTime.setOnSelectListener(new PickerView.SelectListener() {
            @Override
            public void onSelect(String text) {
                AppLog.i("SelectTime", "strTime:" + text);
                selectedTime = text;
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both values are the latest selections from the wheels, or the defaults set
                    // in fillData.
                    listener.selectOk(selectedDate, selectedTime);
                }
                SelectTimePopup.this.dismiss();
            }
        });
    }

    private SelectOkListener listener;

    public void setListener(SelectOkListener listener) {
        this.listener = listener;
    }

    public interface SelectOkListener {
        void selectOk(String date, String time);
    }

    public void show(View parent) {
        // The root view is cast to FrameLayout, so parent must sit in a hierarchy whose root is a
        // FrameLayout, as an activity's decor view is. Any other root throws ClassCastException.
        parentLayout = (FrameLayout) parent.getRootView();
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(600);
        backgroundView.setAnimation(alphaAnimation);
        // The dimming view must have no parent at this point, or addView throws
        // IllegalStateException. Because dismissal removes it, show can be called again.
        parentLayout.addView(backgroundView);
    }
}
