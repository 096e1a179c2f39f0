/*
 * Vertical scroll picker drawn directly on the canvas. The selected item sits in the middle, and
 * its neighbours shrink and fade as they move away. Touch moves shift scrollOffset, and once it
 * passes half a row step the selected index changes and the offset moves back by one step. On
 * release, a Timer task fires every 10 ms and posts to a Handler, which eases the offset back to
 * zero 2 px per tick and then notifies the SelectListener. Drawing waits until onMeasure has set
 * the sizes and a non-empty list is present.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.gd.tcmmerchantclient.AttrStyleables;
import com.gd.tcmmerchantclient.util.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义选择器
 */
public class PickerView extends View {
    /**
     * 文本大小
     */
    private int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
    //最大和最小的字体比例值
    private float maxTextSize = 80, minTextSize = 60;
    //最大和最小的字体透明度比例值(根据需要调整)
    private float maxAlpha = 255, minAlpha = 120;
    //文本颜色
    private int textColor = 0x333333;
    /**
     * Vertical pixel shift of the whole list from its centred position; a positive value moves
     * items down.
     */
    private float scrollOffset = 0.0f;
    //上一次触摸的距离
    private float lastTouchY = 0;
    //标识是否已完成测量
    private boolean ready = false;
    //要用的画笔
    private Paint paint;
    //要显示的值
    private List<String> items;
    //计时器，滚动的时候进行计算
    private Timer timer;
    //滚动的任务
    private MessageTask scrollTask;
    /**
     * Both sizes are taken from onMeasure, and every drawing position is computed from them.
     */
    private int viewWidth;
    private int viewHeight;
    //选择的监听事件
    private SelectListener selectListener;
    //当前选中的值
    private int selectedIndex;

    /**
     * 选择的监听类
     */
    public interface SelectListener {
        void onSelect(String item);
    }

    /**
     * 滚动任务类
     */
    class MessageTask extends TimerTask {
        /**
         * run executes on the Timer's background thread. It only posts a message, so the offset
         * changes and invalidate happen on the Handler's thread.
         */
        Handler handler;

        public MessageTask(Handler handler) {
            this.handler = handler;
        }

        public void run() {

            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * 消息的回调
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the offset 2 px toward zero. For example, 7 goes to 5, then 3, then
            // 1, and since 1 is under 2 it snaps to 0, stops the task and reports the selection.
            // Negative offsets mirror this through the offset / |offset| sign.
            if (Math.abs(scrollOffset) < 2f) {
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    // The listener fires only when an easing task was running. A release with no
                    // offset, which returns early in onTouchUp, reports nothing.
                    notifySelect();
                }
            } else
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 2;
            invalidate();
        }
    };
    private boolean loopEnabled;

    public PickerView(Context context) {
        super(context);
        initPaint();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the styleable; the one-argument constructor leaves
        // loopEnabled false.
        TypedArray array = context.obtainStyledAttributes(attrs, AttrStyleables.ColoredRatingBarStyleable.pickerViewStyle);
        loopEnabled = array.getBoolean(0, false);
        array.recycle();
        initPaint();
    }

    /**
     * 计算偏移的比例
     *
     * @param range  范围
     * @param offset 偏移量
     * @return 返回的比例，范围0-1
     */
    private float computeScale(float range, float offset) {
        // Parabolic falloff: 1 minus (offset/range) squared, clamped at 0. For example, with range
        // 50 an offset of 25 gives 0.75, and any offset of 50 or more gives 0.
        float result = (float) (1 - Math.pow(offset / range, 2));
        return result < 0 ? 0 : result;
    }

    /**
     * 通知监听器选择的数据，对当前的值进行监听
     */
    private void notifySelect() {
        if (selectListener != null) {
            // items must hold selectedIndex, which setData and the scroll helpers keep within
            // range.
            selectListener.onSelect(items.get(selectedIndex));
        }
    }

    /**
     * 绘制中间的文本
     *
     * @param canvas 绘图的画板
     */
    private void drawCenterItem(Canvas canvas) {
        // Range is a quarter of the view height. Scale 1 gives maxTextSize and full alpha 255, and
        // scale 0 gives minTextSize and alpha 120.
        float scale = computeScale(viewHeight / 4.0f, scrollOffset);
        //当前要画中间的字的文字大小
        float size = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // fmi.top is negative and fmi.bottom positive. Subtracting their mean shifts the baseline
        // so the text's box is vertically centred on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        AppLog.i("PickerView",  "currentSelected-->" + selectedIndex);
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        AppLog.i("PickerView", "time current-->" + selectedIndex);
        //依次画其他的文本所有的值都后移
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 一次绘制中间以外的文本
     *
     * @param canvas 画板
     * @param row    相对中间的索引
     * @param now    -1 绘制上边，1 绘制下边
     */
    private void drawItem(Canvas canvas, int row, int now) {
        // Row distance is 1.8 × minTextSize per row, adjusted by the scroll in this side's
        // direction. For example, with minTextSize 40 and scrollOffset 10, the item above gets
        // offset 72 − 10 = 62 and y = h/2 − 62. That is 10 px below its resting spot, matching the
        // centre item's shift.
        float offset = 1.8f * minTextSize * row + now * scrollOffset;
        float scale = computeScale(viewHeight / 4.0f, offset);
        float size = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        float y = (float) (viewHeight / 2.0 + offset * now);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + row * now), (float) (viewWidth / 2.0), baseline, paint);
    }

    private void onTouchDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * The index stops at the last item and never wraps; the local head is read but not used.
     */
    private void scrollToNext() {
        AppLog.i("PickerView", "HeadToTail");
        String head = items.get(0);
        if (selectedIndex < items.size() - 1)
            selectedIndex++;

    }

    /**
     * The threshold is half a row step. For example, with minTextSize 40 the step is 72 and the
     * threshold 36, so an offset of −40 advances the index and becomes 32. At either end of the
     * list the offset still jumps by a step while the index stays.
     */
    private void onTouchMove(MotionEvent event) {
        scrollOffset += event.getY() - lastTouchY;
        if (scrollOffset > (1.8f * minTextSize / 2)) {
            //下降列表
            scrollToPrevious();
            scrollOffset -= 1.8f * minTextSize;
        } else if (scrollOffset < -(1.8f * minTextSize / 2)) {
            //上升列表
            scrollToNext();
            scrollOffset += 1.8f * minTextSize;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void scrollToPrevious() {
        AppLog.i("PickerView", "TailToHead");
        String tail = items.get(items.size() - 1);
        if (selectedIndex > 0 && selectedIndex <= items.size() - 1)
            selectedIndex--;

    }

    /**
     * A near-zero offset needs no easing and fires no listener. Otherwise, any running task is
     * cancelled before a new one starts, so two tasks never ease the same offset.
     */
    private void onTouchUp(MotionEvent event) {
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new MessageTask(messageHandler);
        timer.schedule(scrollTask, 0, 10);
    }

    private void initPaint() {
        // One Timer per view; every easing task is scheduled on its single background thread.
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ready becomes true only in onMeasure, so nothing is drawn before the view has a size.
        if (items == null || items.size() <= 0 || !ready)
            return;
        drawCenterItem(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        //按照View的高度计算字放大倍数
        maxTextSize = viewHeight / 4.0f;
        minTextSize = defaultTextSize;
        ready = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The method always returns true so that MOVE and UP events keep arriving after DOWN.
        // ACTION_CANCEL is not handled, so a cancelled gesture leaves the offset where it stopped.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
        }
        return true;
    }

    /**
     * 将集合的值设置到选择器中
     * @param items 要显示的值
     */
    public void setData(List<String> items) {
        // A null or empty list is ignored and the old items stay. Otherwise the caller's list
        // object itself is stored, the selection resets to index 0, and no listener is called.
        if (items == null || items.size() <= 0)
            return;
        this.items = items;
        selectedIndex = 0;
        invalidate();
    }

    /**
     * 设置监听器
     * @param listener 选择监听器
     */
    public void setOnSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    /**
     * 通过选择索引
     * @param selected 要选择索引的值
     */
    public void setSelected(int selected) {
        // The scroll loops undo their own steps, with each scrollToNext followed by a decrement.
        // For example, with 10 items and selected 7, the distance is −2 and the index goes 8, 7,
        // 8, 7. The net effect is that selectedIndex becomes selected and the view redraws. There
        // is no range check and no listener call.
        selectedIndex = selected;
        int distance = items.size() / 2 - selectedIndex;
        if (distance < 0)
            for (int i = 0; i < -distance; i++) {
                scrollToNext();
                selectedIndex--;
            }
        else if (distance > 0)
            for (int i = 0; i < distance; i++) {
                scrollToPrevious();
                selectedIndex++;
            }
        selectedIndex = selected;
        invalidate();
    }

    /**
     * 设置要选择的值
     * @param itemValue 要选择的值
     */
    public void setSelected(String itemValue) {
        // The first item equal to itemValue is selected. If no item matches, the current selection
        // stays.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).equals(itemValue)) {
                setSelected(i);
                break;
            }
    }
}
