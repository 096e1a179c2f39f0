/*
 * Calls the captured StopBusiness's saveKeyAndSend for each emitted KeyBean, together with a
 * string fixed at create time.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.KeyBean;

import rx.functions.Action1;

final class StopBusinessKeyAction implements Action1<KeyBean> {
  private final StopBusiness business;

  /**
   * The string is fixed per action, so every KeyBean this action receives is paired with the same
   * string.
   */
  private final String key;

  private StopBusinessKeyAction(StopBusiness business, String key) {
    this.business = business;
    this.key = key;
  }

  public static Action1<KeyBean> create(StopBusiness business, String key) {
    return new StopBusinessKeyAction(business, key);
  }

  @Override
  public void call(KeyBean keyBean) {
    business.saveKeyAndSend(key, keyBean);
  }
}
