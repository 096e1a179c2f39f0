/*
 * Binds honesty-ranking entries into RecyclerView rows showing rank, store name, total score and a
 * round store photo, through BaseRecyclerAdapter's onCreate and onBind hooks.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.entity.HonestyRanking;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.view.CircleImageView;

import java.util.ArrayList;

public class HonestyRankingAdapter extends BaseRecyclerAdapter<HonestyRanking.ObjsBean> {

    public HonestyRankingAdapter(Context context, ArrayList<HonestyRanking.ObjsBean> list) {
        super(context, list);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, HonestyRanking.ObjsBean bean) {
        // Only holders made by onCreate are bound; any other holder is left as it is.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.rankView.setText(bean.rank);
            viewHolder.storeNameView.setText(bean.store_name);
            // The last two characters of totalScore are dropped before 分 is appended, so "85.0"
            // shows as "85分"; totalScore must be non-null and at least two characters long.
            viewHolder.scoreView.setText(bean.totalScore.substring(0, bean.totalScore.length() - 2) + "分");
            // A null or empty photoPath shows the bundled placeholder; otherwise the image is
            // loaded from the path, which needs the adapter's context to be an Activity for this
            // cast.
            if (TextUtils.isEmpty(bean.photoPath)) {
                viewHolder.photoView.setImageResource(R.drawable.picture);
            } else {
                ImageLoader.loadImageView((Activity) context, bean.photoPath, viewHolder.photoView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ranking, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the four row views once per holder so onBind need not search for them again.
     */
    class ViewHolder extends BaseRecyclerAdapter.BaseRecyclerHolder {
        TextView storeNameView;
        TextView scoreView;
        TextView rankView;
        CircleImageView photoView;

        public ViewHolder(View view) {
            super(view);
            storeNameView = (TextView) view.findViewById(R.id.tv_topname);
            scoreView = (TextView) view.findViewById(R.id.tv_grade);
            rankView = (TextView) view.findViewById(R.id.tv_numlist);
            photoView = (CircleImageView) view.findViewById(R.id.iv_toppic);
        }
    }

}
