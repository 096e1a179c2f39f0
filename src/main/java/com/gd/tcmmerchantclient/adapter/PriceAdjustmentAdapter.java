/*
 * Shows goods for price adjustment, each row with a picture, the name with its unit, the current
 * price and an editable final price. The edit field writes every change straight back into the
 * item's final_price, so the list data holds what the merchant typed. A TextWatcher kept in the
 * field's tag is swapped on every bind, so a recycled field writes only to the item it shows now.
 * The watcher limits input to four characters when no dot follows the first character, and to two
 * digits after a dot otherwise. controlColor sets the color of the suggestion label for rows bound
 * afterwards.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.PriceAdjustmentBean;
import com.gd.tcmmerchantclient.util.ImageLoader;

import java.util.List;

public class PriceAdjustmentAdapter extends BaseQuickAdapter<PriceAdjustmentBean.ObjsBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Only the exact string "true" turns the suggestion label red; null or any other value uses
     * the normal color.
     */
    private String suggestionHighlight;

    public PriceAdjustmentAdapter(int layoutResId, List<PriceAdjustmentBean.ObjsBean> data, Activity activity) {
        super(R.layout.price_adjustmemt_item, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, PriceAdjustmentBean.ObjsBean item) {
        // convert is the BaseQuickAdapter bind hook, and all binding happens in bindItem.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final PriceAdjustmentBean.ObjsBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // The first bind seeds final_price with the server suggestion; later binds keep the
        // user's edit, which is the text set into the field below.
        if (item.final_price == null) {
            item.final_price = item.suggested_price;
        }
        ImageLoader.loadImageView(activity, item.goods_url, imageView);
        TextView textView = helper.getView(R.id.tv_spu_name);
        textView.setText(item.goods_name + " " + item.sku_unit_des);
        TextView textView2 = helper.getView(R.id.tv_now_price);
        textView2.setText("现价 : " + "¥" + item.store_price);
        EditText editText = helper.getView(R.id.ev_suggestion_price);
        // The watcher from this field's previous bind is removed first; otherwise the setText
        // below would fire it, writing this row's price into the item the recycled field showed
        // before, and watchers would pile up on the field.
        Object oldWatcher = editText.getTag(R.id.ev_suggestion_price);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Set while no watcher is attached, so loading the stored price does not itself run
        // afterTextChanged.
        editText.setText(item.final_price);
        final EditText suggestionEdit = helper.getView(R.id.ev_suggestion_price);
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // The untrimmed text is stored first; a delete below edits s, which calls
                // afterTextChanged again and stores the shortened text.
                item.final_price = temp;
                // 无小数点时最多4位，有小数点时最多保留2位小数
                int posDot = temp.indexOf(".");
                // posDot is -1 with no dot and 0 for a leading dot, and both take the
                // four-character limit. For "12345" the fifth character goes, leaving "1234";
                // pasted longer text loses one character per pass, and each delete re-enters this
                // method until four remain.
                if (posDot <= 0) {
                    if (temp.length() > 4) {
                        s.delete(4, 5);
                        return;
                    }
                } else if (temp.length() - posDot - 1 > 2) {
                    // More than two characters follow the dot: "12.345" has posDot 2 and three
                    // decimals, so index 5 is deleted, leaving "12.34".
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        };
        suggestionEdit.addTextChangedListener(watcher);
        // Stored under the field's id so the next bind of this view can find and remove it.
        suggestionEdit.setTag(R.id.ev_suggestion_price, watcher);
        suggestionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping shows the cursor, and nothing in this adapter hides it again.
                suggestionEdit.setCursorVisible(true);
            }
        });

        if ("true".equals(suggestionHighlight)) {
            TextView tvSuggestColor = helper.getView(R.id.tv_suggest_color);
            tvSuggestColor.setTextColor(ContextCompat.getColor(activity, R.color.red_color));
        } else {
            TextView tvSuggestColor = helper.getView(R.id.tv_suggest_color);
            tvSuggestColor.setTextColor(ContextCompat.getColor(activity, R.color.auxiliary_222_666));
        }
    }

    /**
     * Only stores the flag; rows already on screen keep their color until they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void controlColor(String suggestionHighlight) {
        this.suggestionHighlight = suggestionHighlight;
    }

}
