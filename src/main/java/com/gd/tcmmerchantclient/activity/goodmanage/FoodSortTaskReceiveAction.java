package com.gd.tcmmerchantclient.activity.goodmanage;

import com.gd.tcmmerchantclient.entity.TaskReceive;

import rx.functions.Action1;

/**
 * Success callback that passes each TaskReceive to activity.onSortFinished as received. It does
 * no checks of its own.
 */
final class FoodSortTaskReceiveAction implements Action1<TaskReceive> {
    private final FoodSortActivity activity;

    private FoodSortTaskReceiveAction(FoodSortActivity activity) {
        this.activity = activity;
    }

    public static Action1<TaskReceive> create(FoodSortActivity activity) {
        return new FoodSortTaskReceiveAction(activity);
    }

    @Override
    public void call(TaskReceive taskReceive) {
        activity.onSortFinished(taskReceive);
    }
}
