/*
 * Click listener that keeps a Context and, on each click, calls the static NoFoodView.onAddClick
 * with it and the clicked view.
 */
package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.view.View;

final class NoFoodClickListener implements View.OnClickListener {
  private final Context context;

  private NoFoodClickListener(Context context) {
    this.context = context;
  }

  public static View.OnClickListener create(Context context) {
    return new NoFoodClickListener(context);
  }

  @Override public void onClick(View p1) {
    NoFoodView.onAddClick(context, p1);
  }
}
