/*
 * Inflates the float menu layout into a view that sits over the game, and wires the icon and the
 * five menu rows to one click handler. The handler toggles the menu and passes a tapped row's
 * position to the listener. The bind and real-name flags are pushed in from outside, and the bind
 * flag also relabels the third row.
 */
package com.sysaria.sdk.external.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * The SDK's icon over the game. A tap opens or closes its menu: forget password, change password,
 * bind phone (bound phone once bound), switch account, real-name auth; an item reports its index.
 */
public class FloatView extends FrameLayout implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * A row's position here is the index the listener receives: tapping ll_menu_3 reports 2.
     */
    private static final String[] ITEMS = {"ll_menu_1", "ll_menu_2", "ll_menu_3", "ll_menu_4", "ll_menu_5"};

    private final View menu;
    private OnItemClickListener listener;
    private boolean bindPhone;
    private boolean auth;

    public FloatView(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(FloatViewHolder.getLayoutId("rgsdk_view_float_menu"), this);
        menu = findViewById(FloatViewHolder.getId("ll_menu"));
        findViewById(FloatViewHolder.getId("iv_icon")).setOnClickListener(this);
        for (String item : ITEMS) {
            findViewById(FloatViewHolder.getId(item)).setOnClickListener(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Puts the icon on the left edge of the activity's window. */
    public void initFloatView(Activity activity) {
        // The decor view is cast to FrameLayout so that the gravity in these params puts the icon
        // at the start edge, centred vertically.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        ((FrameLayout) activity.getWindow().getDecorView()).addView(this, params);
    }

    @Override
    public void onClick(View v) {
        // Every tap toggles the menu, a row tap included, so choosing an item also hides the menu.
        boolean open = menu.getVisibility() == View.VISIBLE;
        menu.setVisibility(open ? View.GONE : View.VISIBLE);
        for (int i = 0; i < ITEMS.length; i++) {
            // With no listener set, a row tap only toggles the menu.
            if (v.getId() == FloatViewHolder.getId(ITEMS[i]) && listener != null) {
                listener.onItemClick(i);
            }
        }
    }

    public void setIsBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
        ((TextView) findViewById(FloatViewHolder.getId("tv_menu_3")))
                .setText(FloatViewHolder.getString(bindPhone ? "text_cur_bind_phone" : "title_bind_phone"));
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setIsAuth(boolean auth) {
        // The flag is only stored; unlike setIsBindPhone, it changes no label.
        this.auth = auth;
    }

    public boolean isAuth() {
        return auth;
    }
}
