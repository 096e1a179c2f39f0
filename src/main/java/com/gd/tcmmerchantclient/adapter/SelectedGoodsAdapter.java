/*
 * Shows goods in a RecyclerView with tap-to-toggle selection and an edit action that sends a goods
 * change to the server. onBind fills each row and wires two listeners. Tapping the row flips the
 * radio button and the item's isSecelted flag, and keeps the shared selectedGoods list in step.
 * Tapping the change view opens GoodsActivityEditDialog and, on confirm, calls
 * commitActivityGoods, which runs on the IO scheduler, reports on the main thread and notifies the
 * CommitListener on success. Call setChangePriceAndInventory first so the dialog flags and
 * activityId are set.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gd.tcmmerchantclient.BaseActivity;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.dialog.GoodsActivityEditDialog;
import com.gd.tcmmerchantclient.entity.AcceptOrderList;
import com.gd.tcmmerchantclient.entity.Greens;
import com.gd.tcmmerchantclient.http.MySubscriber;
import com.gd.tcmmerchantclient.http.Network;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.TextDateUtils;
import com.gd.tcmmerchantclient.util.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectedGoodsAdapter extends BaseRecyclerAdapter {
    /**
     * Passed to the edit dialog as strings; both start as "true" until setChangePriceAndInventory
     * replaces them.
     */
    private String changePriceFlag = "true";
    private String changeInventoryFlag = "true";
    /**
     * May be null. When it is, selection changes touch only the items' flags, and submissions send
     * type "2" instead of "1".
     */
    private ArrayList<Greens> selectedGoods;
    private String activityId;
    private CommitListener commitListener;

    public SelectedGoodsAdapter(Context context, ArrayList list, ArrayList<Greens> selectedGoods) {
        super(context, list);
        this.selectedGoods = selectedGoods;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_goods, parent, false);
        return new SelectedGoodsHolder(itemView);
    }

    /**
     * Sends the edited inventory and price for one goods id as a JSON map. The request is bound to
     * the hosting BaseActivity's lifecycle, so context must be a BaseActivity or the cast throws.
     * It subscribes on the IO scheduler and delivers on the main thread, so the toast and listener
     * run on the UI thread.
     */
    private void commitActivityGoods(String activityPrice, String weight, String goodId) {
        HashMap paramsMap = new HashMap();
        paramsMap.put("goods_inventory", weight);
        paramsMap.put("store_price", activityPrice);
        paramsMap.put("goods_id", goodId);
        paramsMap.put("activityId", activityId);

        // The type field reflects only whether a selectedGoods list was supplied, not what it
        // contains.
        if (selectedGoods == null) {
            paramsMap.put("type", "2");
        } else {
            paramsMap.put("type", "1");
        }

        Network.getObserve().modifyActivityGoods(new Gson().toJson(paramsMap))
                .compose(((BaseActivity) context).<AcceptOrderList>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AcceptOrderList>((Activity) context) {
                    @Override
                    public void onNext(AcceptOrderList acceptOrderList) {
                        // Only a response that isSuccessCode accepts shows the toast and fires the
                        // listener; any other result does nothing here.
                        if (TextDateUtils.isSuccessCode(acceptOrderList.getOp_flag(), acceptOrderList.getInfo())) {
                            ViewUtils.showToast("提交成功");
                            if (commitListener != null) {
                                commitListener.sccess();
                            }
                        }

                    }
                });
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
        if (holder instanceof SelectedGoodsHolder) {
            // Final so the listeners created below capture this row's item. Each bind replaces
            // those listeners, and the checked state is reset from isSecelted every time. As a
            // result, a recycled holder neither acts on nor shows its previous item.
            final Greens greens = (Greens) data;
            ((SelectedGoodsHolder) holder).nameView.setText("[特价]" + greens.goods_name + greens.goods_inventory + "g");
            ImageLoader.loadImageView((Activity) context, greens.goods_photo, ((SelectedGoodsHolder) holder).iconView);
            ((SelectedGoodsHolder) holder).presentPriceView.setText(greens.store_price);
            ((SelectedGoodsHolder) holder).activityPriceView.setText(greens.activity_price);
            ((SelectedGoodsHolder) holder).weightView.setText(greens.goods_inventory);
            //选中
            if (greens.isSecelted) {
                ((SelectedGoodsHolder) holder).selectBox.setChecked(true);
            } else {
                ((SelectedGoodsHolder) holder).selectBox.setChecked(false);
            }
            //选中回调
            ((SelectedGoodsHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The radio button's current state decides which way the toggle goes, and the
                    // item flag is written to match.
                    if (((SelectedGoodsHolder) holder).selectBox.isChecked()) {
                        ((SelectedGoodsHolder) holder).selectBox.setChecked(false);
                        greens.isSecelted = false;
                        // The contains checks keep selectedGoods free of duplicates and skip
                        // removing an item that was never added.
                        if (selectedGoods != null && selectedGoods.contains(greens)) {
                            selectedGoods.remove(greens);
                        }
                    } else {
                        ((SelectedGoodsHolder) holder).selectBox.setChecked(true);
                        greens.isSecelted = true;
                        if (selectedGoods != null && !selectedGoods.contains(greens)) {
                            selectedGoods.add(greens);
                        }
                    }
                }
            });
            ((SelectedGoodsHolder) holder).changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These values come from the row's TextViews, which hold what onBind last
                    // displayed, not from the Greens fields directly.
                    String goodPrice = ((SelectedGoodsHolder) holder).presentPriceView.getText().toString();
                    String activityPrice = ((SelectedGoodsHolder) holder).activityPriceView.getText().toString();
                    String weight = ((SelectedGoodsHolder) holder).weightView.getText().toString();

                    GoodsActivityEditDialog dialog = new GoodsActivityEditDialog(context, goodPrice,
                            activityPrice, weight, changePriceFlag, changeInventoryFlag);
                    dialog.show();
                    dialog.setClickListener(new GoodsActivityEditDialog.GoodsActivityEditListener() {
                        @Override
                        public void clickOk(String goodPrice, String activityPrice, String weight) {
                            // Only the confirmed activity price and weight are submitted, together
                            // with this row's goods id.
                            commitActivityGoods(activityPrice, weight, greens.goods_id);
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores the edit permissions and the activity id used by later dialogs and submissions. The
     * flags are read at click time, so rows that are already bound use the new values on their
     * next click.
     */
    public void setChangePriceAndInventory(String isChangePrice, String isChangeInventory, String activityId) {
        changePriceFlag = isChangePrice;
        changeInventoryFlag = isChangeInventory;
        this.activityId = activityId;
    }

    /**
     * Registers the single callback that fires after a successful submission. A later call
     * replaces it, and null turns it off.
     */
    public void setHttpCommitSuccess(CommitListener listener) {
        this.commitListener = listener;
    }

    class SelectedGoodsHolder extends BaseRecyclerHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView presentPriceView;
        private TextView activityPriceView;
        private TextView weightView;
        private TextView changeView;
        private RadioButton selectBox;
        private LinearLayout itemLayout;

        public SelectedGoodsHolder(View itemView) {
            super(itemView);
            selectBox = (RadioButton) itemView.findViewById(R.id.rb_select);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            presentPriceView = (TextView) itemView.findViewById(R.id.tv_present_price);
            activityPriceView = (TextView) itemView.findViewById(R.id.tv_activity_price);
            weightView = (TextView) itemView.findViewById(R.id.tv_weight);
            changeView = (TextView) itemView.findViewById(R.id.tv_change);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    public interface CommitListener {
        void sccess();
    }
}
