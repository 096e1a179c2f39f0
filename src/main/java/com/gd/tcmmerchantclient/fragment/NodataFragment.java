/*
 * A placeholder fragment that inflates the no-data layout and keeps a reference to its tv_go text
 * view; newInstance takes no arguments.
 */
package com.gd.tcmmerchantclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.tcmmerchantclient.R;

public class NodataFragment extends BaseFragment {


    private TextView goButton;

    public static NodataFragment newInstance() {
        return new NodataFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against the container without attaching to it, while the sibling fragments call
        // View.inflate with no parent.
        View view = inflater.inflate(R.layout.fragment_nodata, container, false);
        goButton = (TextView) view.findViewById(R.id.tv_go);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


    }


}
