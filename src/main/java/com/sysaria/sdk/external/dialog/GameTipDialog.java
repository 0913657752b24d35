/*
 * Tip dialog for a player blocked by play-time, login or payment limits, with a confirm button and
 * a logout button whose labels and actions depend on the GameUserStatus. newInstance packs the
 * texts and the status into arguments and onCreate unpacks them. setupView first lets
 * applyStatusTexts fill blank texts with status defaults and toggle the logout button, then writes
 * the texts to the views. onClick dismisses and, depending on the status, logs out through
 * SysaRiaSDK or opens the real-name auth dialog through the login plugin.
 */
package com.sysaria.sdk.external.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sysaria.sdk.SysaRiaSDK;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.basedialog.BaseDialog;
import com.sysaria.sdk.external.basedialog.DialogViewHolder;
import com.sysaria.sdk.external.utils.FloatViewHolder;
import com.sysaria.sdk.external.model.GameUserStatus;

public class GameTipDialog extends BaseDialog implements View.OnClickListener {

    GameUserStatus userStatus;
    String title;
    String message;
    String confirmText;
    String exitText;

    public static GameTipDialog newInstance(String title, String text, String confirmText, GameUserStatus userStatus) {
        Bundle args = new Bundle();
        GameTipDialog dialog = new GameTipDialog();
        args.putString("title", title);
        args.putString("text", text);
        args.putString("confirmText", confirmText);
        args.putSerializable("gameUserStatus", userStatus);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        userStatus = (GameUserStatus) bundle.getSerializable("gameUserStatus");
        title = bundle.getString("title");
        message = bundle.getString("text");
        confirmText = bundle.getString("confirmText");
        // Whatever is read here is replaced by applyStatusTexts whenever a status is present.
        exitText = bundle.getString("exitText");
    }

    @Override
    public int getLayoutId() {
        return FloatViewHolder.getLayoutId("rgsdk_dialog_game_tip");
    }

    @Override
    public void setupView(DialogViewHolder holder, BaseDialog baseDialog) {

        // Must run before the setText calls below so that the defaults it picks are what the views
        // show.
        applyStatusTexts(holder);
        holder.setOnClickListener(FloatViewHolder.getId("btn_confirm"), this);
        holder.setOnClickListener(FloatViewHolder.getId("btn_logout"), this);
        holder.setText(FloatViewHolder.getId("tv_title"), title);
        holder.setText(FloatViewHolder.getId("tv_text"), message);
        holder.setText(FloatViewHolder.getId("btn_confirm"), confirmText);
        holder.setText(FloatViewHolder.getId("btn_logout"), exitText);
        // An already authenticated player gets no auth button for the three blocking statuses: the
        // logout button takes the confirm styling and the confirm button is hidden, leaving logout
        // as the only action.
        if (SZSDK.getInstance().getLoginPlugin().isRealNameAuthenticated() && (userStatus == GameUserStatus.OVER_PLAY_TIME || userStatus == GameUserStatus.LOGIN_FORBIDDEN || userStatus == GameUserStatus.PAY_FORBIDDEN)){
            TextView logoutButton = (TextView) holder.getView(FloatViewHolder.getId("btn_logout"));
            logoutButton.setTextColor(Color.WHITE);
            logoutButton.setBackgroundDrawable(getResources().getDrawable(FloatViewHolder.getDrawableId("rgsdk_button_confirm_selector")));
            holder.getView(FloatViewHolder.getId("btn_confirm")).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no status was passed, leaving the caller's texts as they are.
     */
    private void applyStatusTexts(DialogViewHolder holder) {
        if (userStatus != null) {
            String defaultTitle = "";
            String defaultMessage = "";
            String defaultConfirmText = "";
            String defaultExitText = "";

            switch (userStatus) {
                case PAY_FORBIDDEN:
                    defaultTitle = FloatViewHolder.getString("title_pay_forbidden");
                    defaultMessage = FloatViewHolder.getString("text_pay_forbidden");
                    defaultConfirmText = FloatViewHolder.getString("text_auth");
                    defaultExitText = FloatViewHolder.getString("text_back_game");
                    // Only the three blocking statuses make the logout button visible; PAY_EXCEED
                    // leaves it as the layout defines.
                    holder.getView(FloatViewHolder.getId("btn_logout")).setVisibility(View.VISIBLE);
                    break;
                case OVER_PLAY_TIME:
                    defaultTitle = FloatViewHolder.getString("title_time_out");
                    defaultMessage = FloatViewHolder.getString("text_time_out");
                    defaultConfirmText = FloatViewHolder.getString("text_auth");
                    defaultExitText = FloatViewHolder.getString("text_exit_game");
                    holder.getView(FloatViewHolder.getId("btn_logout")).setVisibility(View.VISIBLE);
                    break;
                case LOGIN_FORBIDDEN:
                    defaultTitle = FloatViewHolder.getString("title_login_forbidden");
                    defaultMessage = FloatViewHolder.getString("text_login_forbidden");
                    defaultConfirmText = FloatViewHolder.getString("text_auth");
                    defaultExitText = FloatViewHolder.getString("text_exit_game");
                    holder.getView(FloatViewHolder.getId("btn_logout")).setVisibility(View.VISIBLE);
                    break;
                case PAY_EXCEED:
                    defaultTitle = FloatViewHolder.getString("title_pay_exceed");
                    defaultMessage = FloatViewHolder.getString("text_pay_exceed");
                    defaultConfirmText = FloatViewHolder.getString("text_confirm");
                    break;
            }

            // Caller texts take precedence over the defaults; for example, with OVER_PLAY_TIME a
            // non-empty title is kept while an empty message becomes text_time_out.
            if (TextUtils.isEmpty(title)) {
                title = defaultTitle;
            }
            if (TextUtils.isEmpty(message)) {
                message = defaultMessage;
            }
            if (TextUtils.isEmpty(confirmText)) {
                confirmText = defaultConfirmText;
            }
            // exitText is replaced unconditionally, so for PAY_EXCEED it becomes the empty
            // default.
            exitText = defaultExitText;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FloatViewHolder.getId("fl_close")) {
            dismiss();
        } else if (v.getId() == FloatViewHolder.getId("btn_logout")) {
            // For PAY_FORBIDDEN the logout button carries the back-to-game text and only
            // dismisses; only LOGIN_FORBIDDEN and OVER_PLAY_TIME also log out.
            dismiss();
            if (userStatus != null) {
                switch (userStatus) {
                    case LOGIN_FORBIDDEN:
                    case OVER_PLAY_TIME:
                        logoutGame();
                        break;
                }
            }
        } else if (v.getId() == FloatViewHolder.getId("btn_confirm")) {
            dismiss();

            if (userStatus != null) {
                switch (userStatus) {
                    case PAY_FORBIDDEN:
                    case LOGIN_FORBIDDEN:
                    case OVER_PLAY_TIME: {
                        Bundle bundle = new Bundle();
                        // The auth dialog is requested as not closable and with back disabled;
                        // PAY_EXCEED takes no branch here and only dismisses.
                        bundle.putBoolean(DialogArgs.KEY_CLOSABLE, false);
                        bundle.putBoolean(DialogArgs.KEY_BACK_ENABLED, false);
                        SZSDK.getInstance().getLoginPlugin().showDialog(DialogTemplateType.REAL_NAME_AUTH, bundle);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Logs out through SysaRiaSDK, passing the activity this dialog is attached to.
     */
    private void logoutGame() {
        SysaRiaSDK.getInstance().logout(getActivity());
    }


}
