/*
 * Hands each CustomerServiceTime emitted by an RxJava stream to the captured HomeActivity's
 * startCustomerService, so on this path customer service starts only once the time data arrives.
 * Each create call wraps one activity.
 */
package com.gd.tcmmerchantclient.activity.home;

import com.gd.tcmmerchantclient.entity.CustomerServiceTime;

import rx.functions.Action1;

final class HomeCustomerServiceTimeAction implements Action1<CustomerServiceTime> {
  private final HomeActivity activity;

  private HomeCustomerServiceTimeAction(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action1<CustomerServiceTime> create(HomeActivity activity) {
    return new HomeCustomerServiceTimeAction(activity);
  }

  @Override
  public void call(CustomerServiceTime customerServiceTime) {
    activity.startCustomerService(customerServiceTime);
  }
}
