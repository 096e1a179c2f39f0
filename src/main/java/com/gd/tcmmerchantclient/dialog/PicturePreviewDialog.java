/*
 * Shows a vertical, scrolling list of seven fixed remote images in a RecyclerView. show() sizes it
 * to full width and 70% of screen height. onCreate sets up the layout manager, appends the image
 * addresses and gives the list to ImageRecyclerAdapter for the RecyclerView to display.
 */
package com.gd.tcmmerchantclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.LinearLayout;

import com.gd.tcmmerchantclient.MyApplication;
import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.adapter.ImageRecyclerAdapter;

import java.util.ArrayList;

public class PicturePreviewDialog extends Dialog {
    /**
     * Filled in onCreate, and the adapter receives this same list object.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private RecyclerView recyclerView;
    private  Context context;
    public PicturePreviewDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected android.view.WindowManager.LayoutParams applyWindowParams(android.view.WindowManager.LayoutParams params) {

        // Height is 70% of screenHeight from MyApplication and width fills the parent; show()
        // applies these after super.show().
        params.height = (int) (MyApplication.getSingleInstance().screenHeight * 0.7);
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.recyclerview_list);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Vertical orientation with reverseLayout false lists the images from top to bottom in the
        // order they are added.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        imageUrls.add("https://static.example/webResources/seller/pic_01.jpg");
        imageUrls.add("https://static.example/webResources/seller/pic_02.jpg");
        imageUrls.add("https://static.example/webResources/seller/pic_03.jpg");
        imageUrls.add("https://static.example/webResources/seller/pic_04.jpg");
        imageUrls.add("https://static.example/webResources/seller/pic_05.jpg");
        imageUrls.add("https://static.example/webResources/seller/pic_06.jpg");
        imageUrls.add("https://static.example/webResources/seller/pic_07.jpg");

        ImageRecyclerAdapter imageRecyclerAdapter = new ImageRecyclerAdapter(context,imageUrls);
        recyclerView.setAdapter(imageRecyclerAdapter);
    }
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        attributes = applyWindowParams(attributes);
        window.setAttributes(attributes);
    }
}
