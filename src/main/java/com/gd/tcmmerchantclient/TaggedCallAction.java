/*
 * Action0 bound to a BaseActivity and a tag that, each time it is called, asks the activity to
 * show its progress dialog for that tag; HideProgressAction makes the matching hide call.
 */
package com.gd.tcmmerchantclient;


import rx.functions.Action0;

final class TaggedCallAction implements Action0 {
    private final BaseActivity activity;
    private final String tag;

    private TaggedCallAction(BaseActivity i_activity, String i_tag) {
        this.activity = i_activity;
        this.tag = i_tag;
    }

    public static Action0 create(BaseActivity activity, String tag) {
        return new TaggedCallAction(activity, tag);
    }

    @Override
    public void call() {
        this.activity.showProgressDialog(this.tag);
    }
}
