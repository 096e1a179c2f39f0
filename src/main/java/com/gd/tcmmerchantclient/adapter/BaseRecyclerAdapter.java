package com.gd.tcmmerchantclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * RecyclerView基础适配器
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<T> items;
    public Context context;
    private OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context, ArrayList<T> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * 分发Item点击事件
     *
     * @param pos
     * @param itemView
     */
    void dispatchItemClick(int pos, View itemView) {
        if (listener != null) {
            listener.OnItemClick(itemView, pos);
        }
    }

    /**
     * This notifies only the appended range, starting at the old size. For example, 10 items plus
     * 5 new ones notify positions 10 to 14. The items field must be non-null here.
     */
    public void addList(ArrayList<T> items) {
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        T item = items.get(position);
        // The click handler is attached only if a listener exists when the row binds. A listener
        // set later affects only rows bound after that. The position is read when the row is
        // clicked, so rows below a removed one report their current index.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    dispatchItemClick(pos, v);
                }
            });
        }
        onBind(holder, position, item);
    }


    /**
     * pos must be within range. Only the removed row is notified, so later rows are not rebound.
     */
    public void remove(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, final int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

        public BaseRecyclerHolder(View itemView) {
            super(itemView);
        }
    }

    //点击事件接口
    public interface OnItemClickListener {
        void OnItemClick(View itemView, int pos);
    }
}
