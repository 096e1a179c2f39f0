/*
 * Static Android helpers for pixel conversion, number and version string formatting, regex checks
 * on numeric text, a click throttle, a toast, a connectivity check, and measuring and scrolling
 * views. Most of them read the application context through MyApplication.getSingleInstance(). The
 * click throttle and the toast keep their state in static fields shared by all callers.
 */
package com.gd.tcmmerchantclient.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.gd.tcmmerchantclient.MyApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class ViewUtils {
    // 防止按钮重复快速点击
    private static long lastClickTime;
    /**
     * Reused for every message, so a new text replaces the one shown instead of queuing another
     * toast.
     */
    public static Toast toast;


    public static int dip2px(float dpValue) {
        if (MyApplication.getSingleInstance() == null)
            return (int) 0;
        final float scale = MyApplication.getSingleInstance()
                .getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * dp转换成px
     *
     * @param dpValue
     * @param r
     * @return
     */
    public static int dpToPx(float dpValue, Resources r) {

        // The cast truncates, so unlike dip2px, 3 dp at density 1.5 gives 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, r.getDisplayMetrics());
    }

    /**
     * Blank input gives "". Otherwise the text is parsed as a double, so non-numeric text throws
     * NumberFormatException, and it is formatted with exactly two decimals, e.g. "5" becomes
     * "5.00".
     */
    public static String getNumWithTwo(String num) {
        String n = "";
        if (TextDateUtils.isBlank(num)) {
            return n;
        }

        double d = Double.parseDouble(num);

        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(d);

    }
    /**
     * Adds each ancestor's left offset until it reaches the view with id android.R.id.content,
     * whose own left is included. The view must sit inside that content view; otherwise casting a
     * parent that is not a View throws ClassCastException.
     */
    public static int getRelativeLeft(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }



    public static int getRelativeTop(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }
    /**
     * 计算文本的长度
     */
    public static float getTextWidth(String text, float size) {
        TextPaint FontPaint = new TextPaint();
        FontPaint.setTextSize(size);
        return FontPaint.measureText(text);
    }
    /**
     * Inserts a dot before the last character, e.g. "201" becomes "20.1". Any exception, such as
     * on an empty string, is swallowed and the input comes back unchanged.
     */
    public static String handleServiceVersion(String servceVersion) {
        try {
            StringBuffer sb = new StringBuffer(servceVersion);
            servceVersion = sb.insert(servceVersion.length() - 1, ".").toString();
        } catch (Exception e) {
        }
        return servceVersion;
    }
    /**
     * 处理当前版本为"V2.0.1"的情况（如果采用".",截取第二个".1"）
     */
    public static String handleVersion(String versionName) {
        String str[] = versionName.split("\\.");
        String result = versionName;
        if (str.length > 2) {
            result = "";
            for (int i = 0; i < str.length; i++) {
                if (i == 0) {
                    result += (str[i] + ".");
                } else {
                    result += (str[i]);
                }
            }
        }
        return result;
    }

    public static boolean isDouble(String str) {
        // Digits and dots may appear in any number and order, so "1.2.3", "." and the empty string
        // all match.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * Returns true when called less than limitTime ms after the last accepted click, and only
     * accepted clicks update lastClickTime. With a 500 ms limit, clicks at 0, 300 and 600 ms give
     * false, true, false.
     */
    public static boolean isFastClick(long limitTime) {
        long currentTime = System.currentTimeMillis();
        boolean flag = true;
        if (currentTime - lastClickTime < limitTime) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }

    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * True as soon as any network listed by ConnectivityManager is CONNECTED; false when the
     * service or its list is missing.
     */
    public static boolean isNetWork() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getSingleInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null)
                for (NetworkInfo element : info) {
                    if (element.getState() == NetworkInfo.State.CONNECTED) {
                        // 判断当前网络是否已经连接
                        isAvailable = true;
                        break;
                    }
                }
        }
        return isAvailable;
    }

    public static boolean isNumeric(String str) {
        return isInteger(str) || isDouble(str);
    }
    /**
     * Measures each adapter item with no size limit and sets the list height to their sum plus one
     * divider between each pair. Three 100 px items with 2 px dividers give 304 px. A list with no
     * adapter is left untouched.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight()) * Math.max(0, listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getSingleInstance(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }
    /**
     * A target above the first visible item or below the last one uses smoothScrollToPosition. A
     * visible target is scrolled by its child's top offset, so it lands at the top edge.
     */
    public static void smoothMoveToPosition(RecyclerView recyclerview, int tag) {
        // 第一个可见位置
        int firstItem = recyclerview.getChildLayoutPosition(recyclerview.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerview.getChildLayoutPosition(recyclerview.getChildAt(recyclerview.getChildCount() - 1));
        if (tag < firstItem) {
            // 跳转位置小于第一个可见位置,直接移动
            recyclerview.smoothScrollToPosition(tag);
        } else if (tag <= lastItem) {
            // 跳转位置在第一个可见位置之后
            int movePosition = tag - firstItem;
            if (movePosition >= 0 && movePosition < recyclerview.getChildCount()) {
                int top = recyclerview.getChildAt(movePosition).getTop();
                recyclerview.smoothScrollBy(0, top);
            }
        } else {
            // 跳转位置大于最后一个可见项,直接移动到跳转项
            recyclerview.smoothScrollToPosition(tag);
        }
    }
    public static Date stringToDate(String time,String formart) throws ParseException{
        return new SimpleDateFormat(formart).parse(time);
    }


    public static long stringToLong(String time,String format) throws ParseException{
        Date date = stringToDate(time,format);
        if(date == null){
            return 0;
        } else {
            return date.getTime();
        }
    }


}
