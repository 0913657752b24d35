/*
 * Page shown inside UserCenterDialog that displays the bound phone number and offers unbinding.
 * setupView keeps the host dialog, fills the phone text from the login plugin's BindInfo, and
 * wires the close and unbind clicks to onClick, which either dismisses the host or switches it to
 * the UNBIND_PHONE page. release drops the host reference when the host's onDestroy releases its
 * cached pages.
 */
package com.sysaria.sdk.external.dialog;

import android.view.View;
import android.widget.TextView;

import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.basedialog.BaseDialog;
import com.sysaria.sdk.external.model.BindInfo;
import com.sysaria.sdk.external.utils.FloatViewHolder;

/**
 * 绑定手机信息界面
 */
public class BindPhoneInfoPage extends DialogPage implements View.OnClickListener {
    private TextView phoneText;
    private TextView unbindText;
    UserCenterDialog userCenterDialog;

    @Override
    public void setupView(View view, BaseDialog baseDialog) {
        userCenterDialog = (UserCenterDialog) baseDialog;
        phoneText = view.findViewById(FloatViewHolder.getId("tv_phone"));
        unbindText = view.findViewById(FloatViewHolder.getId("tv_unbind"));

        View closeView = view.findViewById(FloatViewHolder.getId("fl_close"));

        BindInfo bindInfo = SZSDK.getInstance().getLoginPlugin().getBindInfo();
        // With no BindInfo the phone text keeps whatever the layout defines.
        if (bindInfo!=null)
            phoneText.setText(bindInfo.getPhone());


        closeView.setOnClickListener(this);
        unbindText.setOnClickListener(this);

    }

    @Override
    public void onShown() {

    }

    @Override
    public int getLayoutId() {
        return FloatViewHolder.getLayoutId("rgsdk_dialog_bind_info");
    }

    @Override
    public void release() {
        userCenterDialog = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FloatViewHolder.getId("fl_close")) {
            userCenterDialog.dismiss();
        } else if (v.getId() == FloatViewHolder.getId("tv_unbind")) {
            userCenterDialog.switchPage(DialogTemplateType.UNBIND_PHONE);

        }
    }
}
