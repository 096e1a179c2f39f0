package com.gd.tcmmerchantclient.activity.goodmanage;

import android.view.View;

/**
 * Each listener fixes two strings and a position when created, so a delete confirmation refers to
 * the item it was built for.
 */
final class AddGoodClickListener2 implements View.OnClickListener {
    private final AddGoodActivity activity;
    private final String firstText;
    private final String secondText;
    private final int position;

    private AddGoodClickListener2(AddGoodActivity addGoodActivity, String str, String str2, int i) {
        this.activity = addGoodActivity;
        this.firstText = str;
        this.secondText = str2;
        this.position = i;
    }

    public static View.OnClickListener create(AddGoodActivity addGoodActivity, String str, String str2, int i) {
        AddGoodClickListener2 addGoodClickListener2 = new AddGoodClickListener2(addGoodActivity, str, str2, i);
        return addGoodClickListener2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The position is the one captured at creation, not looked up at click time.
        this.activity.confirmDelete(this.firstText, this.secondText, this.position, view);
    }
}
