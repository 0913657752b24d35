/*
 * A DialogFragment base: the subclass names its layout and fills its views through a
 * DialogViewHolder in onCreateView, and the four flags are applied in onStart each time the dialog
 * becomes visible, so a setter called while it is showing takes effect only at the next onStart.
 * show(FragmentManager) tags the fragment with the subclass's simple name.
 */
package com.sysaria.sdk.external.basedialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * The SDK's dialogs: a layout by name, set up by the subclass, in an untitled dialog. The close
 * button (fl_close), touches outside, the dim behind and the back key follow the setters.
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Defaults: close button shown, touches outside do not cancel, dim behind on, back key works.
     */
    private boolean closeVisible = true;
    private boolean cancelOnTouchOutside;
    private boolean dimBehind = true;
    private boolean backEnabled = true;

    public abstract int getLayoutId();

    public abstract void setupView(DialogViewHolder holder, BaseDialog baseDialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        setupView(new DialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (!dimBehind) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // A layout without fl_close is accepted, and the close setting is then ignored.
        View close = dialog.findViewById(FloatViewHolder.getId("fl_close"));
        if (close != null) {
            close.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog stays; false leaves it to the
                // dialog, which cancels as usual, and other keys are never consumed.
                return keyCode == KeyEvent.KEYCODE_BACK && !backEnabled;
            }
        });
    }

    /** Shows the dialog at once, so that isAdded is true on return. */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        // Runs the commit now instead of on a later pass of the main loop.
        manager.executePendingTransactions();
    }

    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }
}
