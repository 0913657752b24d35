/*
 * Payment-choice dialog that shows the order's price, item and user, then reports the player's
 * choice through PayCallback. newInstance packs the flag, username and order into arguments, and
 * onCreate reads them. setupView either shows the test-payment buttons or fills up to two channel
 * slots from the init info's pay sort. Every click calls dismiss first and then calls the callback
 * if one was set.
 */
package com.sysaria.sdk.external.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.basedialog.BaseDialog;
import com.sysaria.sdk.external.basedialog.DialogViewHolder;
import com.sysaria.sdk.external.utils.FloatViewHolder;

import java.util.List;

public class PayDialog extends BaseDialog implements View.OnClickListener {

    /**
     * When the order is null nothing is rendered or wired, so every button stays inert.
     */
    private SZOrderInfo orderInfo;
    private String username;
    private boolean showClientPay;

    public interface PayCallback {
        void onCancel(SZOrderInfo orderInfo);
        void onChannelSelected(SZOrderInfo orderInfo, int channelIndex);
        void onTestResult(SZOrderInfo orderInfo, boolean isSuccess);
    }

    private PayCallback callback;

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public static PayDialog newInstance(boolean showClientPayLayout, String username, SZOrderInfo orderInfo) {
        Bundle args = new Bundle();
        args.putString("username", username);
        args.putBoolean("isShowClientPay", showClientPayLayout);
        args.putSerializable("orderInfo", orderInfo);
        PayDialog dialog = new PayDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        username = args.getString("username");
        orderInfo = (SZOrderInfo)args.getSerializable("orderInfo");
        showClientPay = args.getBoolean("isShowClientPay");
    }

    @Override
    public int getLayoutId() {
        return FloatViewHolder.getLayoutId("rgsdk_dialog_pay_v1");
    }

    @Override
    public void setupView(DialogViewHolder holder, BaseDialog baseDialog) {
        if (orderInfo!=null){
            // The price is concatenated with the yuan character; for example, a price of 6 shows
            // as 6元.
            holder.setText(FloatViewHolder.getId("tv_pay_price"), orderInfo.getItemPrice() + "元");
            holder.setText( FloatViewHolder.getId("tv_username"), username);
            holder.setText(FloatViewHolder.getId("tv_item_name"), orderInfo.getItemName());

            holder.setOnClickListener(FloatViewHolder.getId("fl_back") ,this);
            holder.setOnClickListener( FloatViewHolder.getId("fl_ali_pay"), this);
            holder.setOnClickListener(FloatViewHolder.getId("fl_wx_pay"), this);

            // In client-pay mode the test layout replaces the normal pay layout, and its two
            // buttons report success or failure straight to onTestResult.
            if (showClientPay){
                //显示测试SDK的支付部分
                holder.getView( FloatViewHolder.getId("ll_test_pay")).setVisibility(View.VISIBLE);
                holder.getView( FloatViewHolder.getId("ll_pay_layout")).setVisibility(View.GONE);
                holder.setOnClickListener(FloatViewHolder.getId("btn_pay_fail"),this);
                holder.setOnClickListener(FloatViewHolder.getId("btn_pay_success"),this);
            }else{
                // Both slots are hidden first and reappear only for the pay-sort entries present,
                // so a list with one code shows one slot and an empty or null list shows none.
                holder.getView(FloatViewHolder.getId("fl_wx_pay")).setVisibility(View.GONE);
                holder.getView( FloatViewHolder.getId("fl_ali_pay")).setVisibility(View.GONE);
                List<Integer> channelCodes = SZSDK.getInstance().getSdkDataManager().getInitInfo().getPaySort();
                if (channelCodes != null && !channelCodes.isEmpty()) {
                    if (channelCodes.size() >= 1){
                        Integer channelCode = channelCodes.get(0);
                        // Slot placement follows list order, not the code: the first code goes in
                        // fl_wx_pay, so a sort of [12, 13] puts the alipay icon there.
                        ViewGroup viewGroup = (ViewGroup) holder.getView(FloatViewHolder.getId("fl_wx_pay"));

                        setChannelIcon(channelCode,viewGroup);
                        viewGroup.setVisibility(View.VISIBLE);
                    }
                    if (channelCodes.size() >= 2){
                        Integer channelCode = channelCodes.get(1);
                        ViewGroup viewGroup = (ViewGroup) holder.getView(FloatViewHolder.getId("fl_ali_pay"));
                        setChannelIcon(channelCode,viewGroup);

                        viewGroup.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * Assumes the slot's first child is the ImageView that holds the channel icon.
     */
    private void setChannelIcon(int channelCode, ViewGroup viewGroup){
        ((ImageView) viewGroup.getChildAt(0)).setImageResource(getChannelIconRes(channelCode));
    }

    /**
     * Maps 13 to the weixin icon and 12 to the alipay icon; any other code yields -1.
     */
    private int getChannelIconRes(int channelCode){
        if (channelCode== 13) {
            return FloatViewHolder.getDrawableId("rgsdk_ic_weixin");
        } else if (channelCode== 12) {
            return FloatViewHolder.getDrawableId("rgsdk_ic_alipay");
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // The reported channelIndex is the slot's position in the pay sort, 1 for fl_ali_pay and 0
        // for fl_wx_pay. With a sort of [12, 13], tapping the first slot reports 0 for code 12.
        if (v.getId()==FloatViewHolder.getId("fl_ali_pay")) {
            dismiss();
            if (callback!=null) callback.onChannelSelected(orderInfo,1);
        }else if (v.getId()==FloatViewHolder.getId("fl_wx_pay")) {
            dismiss();
            if (callback!=null) callback.onChannelSelected(orderInfo,0);
        }else if (v.getId()==FloatViewHolder.getId("fl_back")){
            dismiss();
            if (callback!=null) callback.onCancel(orderInfo);
        }else if (v.getId()==FloatViewHolder.getId("btn_pay_fail")){
            dismiss();
            if (callback!=null) callback.onTestResult(orderInfo,false);
        }else if (v.getId()==FloatViewHolder.getId("btn_pay_success")){
            dismiss();
            if (callback!=null) callback.onTestResult(orderInfo,true);
        }
    }

}
