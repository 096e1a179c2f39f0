package com.gd.tcmmerchantclient.activity.goodmanage;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.functions.Action1;

/**
 * Text-change callback that passes each emitted text-change event to activity.onTextChanged. No filtering or
 * debouncing happens here.
 */
final class FindFoodTextChangeAction implements Action1<TextViewTextChangeEvent> {
    private final FindFoodActivity activity;

    private FindFoodTextChangeAction(FindFoodActivity activity) {
        this.activity = activity;
    }

    public static Action1<TextViewTextChangeEvent> create(FindFoodActivity activity) {
        return new FindFoodTextChangeAction(activity);
    }

    @Override
    public void call(TextViewTextChangeEvent onTextChangeEvent) {
        activity.onTextChanged(onTextChangeEvent);
    }
}
