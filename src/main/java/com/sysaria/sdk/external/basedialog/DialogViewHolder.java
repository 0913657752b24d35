/*
 * Wraps a layout root; each call looks the view up again with findViewById, and nothing is cached.
 */
package com.sysaria.sdk.external.basedialog;

import android.view.View;
import android.widget.TextView;

/**
 * The views of a dialog's layout, found by id under its root.
 */
public class DialogViewHolder {
    private final View root;

    public DialogViewHolder(View root) {
        this.root = root;
    }

    public View getView(int id) {
        return root.findViewById(id);
    }

    /**
     * The id must name a TextView or a subclass of it, or the cast throws ClassCastException; an
     * id missing from the layout gives a NullPointerException.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
