/*
 * Draws text one character at a time, wrapping each newline-separated paragraph itself and
 * spreading characters across the full width on every line except a paragraph's last, which is
 * placed left, centered or right by align. Whenever setText has raised needsLayout, onLayout
 * rebuilds lines and paragraphEnds, measures a plain TextView with the same text and size to get a
 * line height and line count, and raises the bottom padding so the extra wrapped lines fit. onDraw
 * reads those lists together with lineHeight and extraSpacing. setPadding and paddingPending work
 * together so the padding added in onLayout is not stored as the base bottom padding.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.gd.tcmmerchantclient.ColoredRatingBarStyleable;

import java.util.ArrayList;
import java.util.List;

public class AlignTextView extends AppCompatTextView {

    private int viewWidth;
    private float lineHeight;
    private float extraSpacing = 0f;

    /**
     * One entry per drawn row; an empty paragraph becomes a "\n" entry.
     */
    private List<String> lines = new ArrayList<>();
    /**
     * Indices into lines of each paragraph's last row, which onDraw aligns instead of stretching.
     */
    private List<Integer> paragraphEnds = new ArrayList<>();
    private Align align = Align.ALIGN_LEFT;

    /**
     * 如果文字未发生改变的话就不需要重新布局
     */
    private boolean needsLayout = true;

    /**
     * Line spacing multiplier
     */
    private float lineSpacingMultiplier = 1.0f;

    /**
     * Additional line spacing
     */
    private float lineSpacingExtra = 0.0f;

    /**
     * Filled by measureLayout and read in onLayout to derive lineHeight.
     */
    private int measuredHeight = 0;
    private int lineCount = 0;
    /**
     * Bottom padding before any extra rows are added, restored as the base on each relayout.
     */
    private int bottomPadding = 0;
    /**
     * Set just before onLayout's own setPadding call so that call does not overwrite
     * bottomPadding.
     */
    private boolean paddingPending = false;

    public enum Align {
        ALIGN_LEFT,
        ALIGN_CENTER,
        ALIGN_RIGHT
    }

    public AlignTextView(Context context) {
        super(context);
        setTextIsSelectable(false);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(false);

        // Read as a raw float from the android namespace, defaulting to 1.0 when the attribute is
        // absent.
        lineSpacingMultiplier = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res/android", "lineSpacingMultiplier", 1.0f);

        // 获取设置的额外间距
        int[] attributes = new int[]{android.R.attr.lineSpacingExtra};
        TypedArray array = context.obtainStyledAttributes(attrs, attributes);
        lineSpacingExtra = array.getDimensionPixelSize(0, 0);
        array.recycle();

        // Captured before onLayout adds padding for extra rows.
        bottomPadding = getPaddingBottom();

        // 获取对齐方式
        TypedArray a = context.obtainStyledAttributes(attrs, ColoredRatingBarStyleable.AlignTextView);
        // Index 0 of the styleable holds the alignment: 1 selects center, 2 right, and any other
        // value left.
        int alignValue = a.getInt(0, 0);
        switch (alignValue) {
            case 1:
                align = Align.ALIGN_CENTER;
                break;
            case 2:
                align = Align.ALIGN_RIGHT;
                break;
            default:
                align = Align.ALIGN_LEFT;
                break;
        }
        a.recycle();
    }

    /**
     * Divide text longer than measured max width.
     */
    private void wrapParagraph(Paint paint, String paragraph) {
        // Returns before paragraphEnds is updated, so an empty paragraph is not recorded as a
        // paragraph end.
        if (paragraph.length() == 0) { // 处理换行
            lines.add("\n");
            return;
        }

        float textWidth = paint.measureText("中");
        // Estimates characters per row from the width of one CJK character; for example, width 300
        // with a 30px character gives 10, and the first 11 characters seed the row unmeasured.
        int maxWordNum = (int) (viewWidth / textWidth);

        StringBuilder lineToAdd = new StringBuilder(paragraph.substring(0, Math.min(maxWordNum + 1, paragraph.length())));
        int start = 0;
        for (int i = maxWordNum + 1; i < paragraph.length(); i++) {
            // Measures from start through i inclusive; start stays 0 for the first row, so the
            // seeded characters are included.
            if (paint.measureText(paragraph.substring(start, i + 1)) > viewWidth) { // 超过屏幕宽度的时候
                lines.add(lineToAdd.toString()); // 将以及填好的文字添加到当前行
                lineToAdd = new StringBuilder(); // 讲一行添加

                // If at most maxWordNum characters remain, they become the final row without being
                // measured.
                if (paragraph.length() - i <= maxWordNum) { // 如果剩余的字符少于一行可以显示的，则直接添加
                    lines.add(paragraph.substring(i));
                    break;
                } else { // 将尚未添加的字加入到lineToAdd中
                    lineToAdd.append(paragraph.substring(i, i + maxWordNum));
                    start = i;
                    // Skips past the maxWordNum characters just appended unmeasured; with i = 12
                    // and 10 per row, characters 12 to 21 are added, start becomes 12, and the
                    // loop resumes at 22.
                    i += maxWordNum - 1;
                }
            } else {
                lineToAdd.append(paragraph.charAt(i));
            }
        }
        if (lineToAdd.length() > 0) {
            lines.add(lineToAdd.toString());
        }
        // Records this paragraph's last row index so onDraw aligns that row instead of justifying
        // it.
        paragraphEnds.add(lines.size() - 1);
    }

    private void measureLayout(String text, float textSize, int viewWidth) {
        // A throwaway TextView given only the text and pixel size, laid out at exact width and
        // unbounded height, yields the platform's row count and total height.
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);

        lineCount = textView.getLineCount();
        measuredHeight = textView.getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        /*
         * 获取view中设置的文字颜色并用在paint 上
         */
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        viewWidth = getMeasuredWidth(); // 获取控件的测量宽度，用于填充文字

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Subtracts the font's outer padding (top to ascent plus descent to bottom) from the text
        // size to place the first baseline.
        float textHeight = fontMetrics.bottom - fontMetrics.descent + fontMetrics.ascent - fontMetrics.top;
        float baseline = getTextSize() - textHeight;
        // 未设置该gravity位时将基线移到行高中间
        if ((getGravity() & 0x1000) == 0) {
            baseline += (lineHeight - baseline) / 2;
        }
        final int top = getPaddingTop();
        final int left = getPaddingLeft();
        final int right = getPaddingRight();
        // From here viewWidth excludes horizontal padding. onLayout sets it to the same padded
        // width before wrapping.
        viewWidth = viewWidth - left - right;

        for (int index = 0; index < lines.size(); index++) {
            float rowY = baseline + index * lineHeight;

            String line = lines.get(index);

            float startX = left;
            // Leftover width on this row. Spread across the gaps between characters, it makes the
            // row end exactly at viewWidth.
            float extraSpaceWidth = viewWidth - paint.measureText(line);
            float extraWordGap = extraSpaceWidth / (line.length() - 1); // 获取每个字之间的间隔
            float d = 0;
            /* 如果是段落的结尾则不需要排版 */
            if (paragraphEnds.contains(index)) {
                extraWordGap = 0;
                if (align == Align.ALIGN_CENTER) {
                    startX += extraSpaceWidth / 2;
                } else if (align == Align.ALIGN_RIGHT) {
                    startX += extraSpaceWidth;
                }
            }

            for (int wordIndex = 0; wordIndex < line.length(); wordIndex++) {
                String word = line.substring(wordIndex, wordIndex + 1);
                // The x of each character is the measured width of the prefix before it plus one
                // gap per preceding character, so spacing builds up evenly across the row.
                d = paint.measureText(line.substring(0, wordIndex)) + wordIndex * extraWordGap;

                // The y adds top padding, the row offset and extraSpacing once per preceding row.
                canvas.drawText(word, d + startX, top + rowY + extraSpacing * index, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (needsLayout) {
            // Wrapping uses the width inside horizontal padding, matching the width onDraw later
            // draws into.
            viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            String text = getText().toString();
            TextPaint paint = getPaint();

            lines.clear();
            paragraphEnds.clear();
            String[] paragraphs = text.split("\\n");
            for (String paragraph : paragraphs) {
                wrapParagraph(paint, paragraph);
            }

            // 测量原先的布局
            measureLayout(text, paint.getTextSize(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
            // Average row height from the plain layout, for example 120px over 3 rows gives 40.
            lineHeight = measuredHeight * 1.0f / lineCount;
            // For example, multiplier 1.5 and extra 4 give 40 × 0.5 + 4 = 24px added per row when
            // drawing.
            extraSpacing =  lineHeight * (lineSpacingMultiplier - 1) + lineSpacingExtra;

            // 根据原先的布局添加padding
            int paddingBottom = (int) ((extraSpacing + lineHeight) * (lines.size() - lineCount));
            /*
             * 由于setPadding()函数从写之后也会调用，所以在setPadding函数中重新保存bottomPadding， 否则会导致无限制的添加bottomPadding
             */
            paddingPending = true;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom + bottomPadding);
            // Cleared only after the padding change, so this block runs again only when setText
            // sets the flag.
            needsLayout = false;
        }
    }

    public void setAlign(Align align) {
        this.align = align;
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Calls from outside onLayout set the new base; the flag is cleared on every call, so only
        // the call that follows it being set is skipped.
        if (!paddingPending) {
            bottomPadding = bottom;
        }

        paddingPending = false; // 结束等待

        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        needsLayout = true; // 重写布局

        super.setText(text, type);
    }


}
