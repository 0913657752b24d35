/*
 * FormPage keeps the view and dialog it gets in setupView, and drops the dialog again in release.
 */
package com.sysaria.sdk.external.dialog;

import android.view.View;

import com.sysaria.sdk.external.basedialog.BaseDialog;

/**
 * One screen of UserCenterDialog: the dialog inflates getLayoutId, then calls setupView and
 * onShown; release drops the page's hold on the dialog when the dialog goes.
 */
public abstract class DialogPage {
    public abstract void setupView(View view, BaseDialog baseDialog);

    public abstract void onShown();

    public abstract int getLayoutId();

    public abstract void release();
}
