/*
 * Shows up to three picked photos for an ApplySkuView, followed by an add tile while fewer than
 * three are present. items and descriptions are parallel lists owned by the caller: the
 * constructor may append to both, and removeItem deletes from both at the same index. Tapping the
 * add tile posts the ApplySkuView's index within its parent to RxBus, and whoever listens does the
 * photo picking.
 */
package com.gd.tcmmerchantclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.util.ImageLoader;
import com.gd.tcmmerchantclient.util.RxBus;
import com.gd.tcmmerchantclient.view.ApplySkuView;

import java.util.List;

public class SkuPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> items;
    private Context context;
    private List<String> descriptions;
    private ApplySkuView skuView;
    private String newPhotoPath;
    /**
     * Set by getItemCount and read by onBindViewHolder to tell which position is the add tile.
     */
    private int itemCount;

    public SkuPhotoAdapter(List<String> items, Context context, ApplySkuView skuView, List<String> descriptions, String newPhotoPath, String skuDesc) {
        this.items = items;
        this.newPhotoPath = newPhotoPath;
        // A non-empty newPhotoPath and its skuDesc are appended to the caller's lists before they
        // are stored, so both lists grow by one together.
        if (!TextUtils.isEmpty(newPhotoPath) && newPhotoPath != null) {
            items.add(newPhotoPath);
            descriptions.add(skuDesc);
        }
        this.context = context;
        this.skuView = skuView;
        this.descriptions = descriptions;
    }

    void removeItem(int position, View view) {
        // Removing at the same index keeps the two lists aligned. notifyDataSetChanged rebinds
        // every row, so the position captured by each delete lambda is refreshed.
        items.remove(position);
        descriptions.remove(position);
        notifyDataSetChanged();
    }

    void onAddPhotoClicked(View view) {
        ViewGroup parent = (ViewGroup) skuView.getParent();
        // Only the ApplySkuView's position among its parent's children is posted, so the receiver
        // tells several such views apart by that index.
        int index = parent.indexOfChild(skuView);
        RxBus.getInstance().post(index);
    }

    @Override
    public int getItemCount() {
        itemCount = items.size();
        // Two photos give 3 rows, the last one being the add tile; three photos give 3 rows and no
        // add tile.
        return itemCount < 3 ? itemCount + 1 : itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            //图片不足3张时，最后一项显示加号图片
            //position != itemCount的时候 为已经添加的显示图片
            if (position == itemCount && itemCount < 3) {
                //showaddPhoto
                photoViewHolder.deleteButton.setVisibility(View.GONE);
                // On the add tile the delete button is hidden and a tap on the image starts the
                // add flow.
                photoViewHolder.photoView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.store_photo));
                photoViewHolder.photoView.setOnClickListener(v -> onAddPhotoClicked(v));
            } else {
                photoViewHolder.deleteButton.setVisibility(View.VISIBLE);
                // The image's click handler is cleared because this holder may have served as the
                // add tile before.
                photoViewHolder.photoView.setOnClickListener(null);
                // Entries are loaded as local image paths, and the context must be an Activity.
                ImageLoader.loadLocationImage(((Activity) context), items.get(position), photoViewHolder.photoView);
                photoViewHolder.deleteButton.setOnClickListener(v -> removeItem(position, v));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_skuphotoview, parent, false);
        return new PhotoViewHolder(view);
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        ImageView deleteButton;

        public PhotoViewHolder(View v) {
            super(v);
            photoView = (ImageView) v.findViewById(R.id.iv_photo);
            deleteButton = (ImageView) v.findViewById(R.id.iv_delete);
        }
    }

}
