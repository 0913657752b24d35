/*
 * Spinner dialog with no arguments: setupView loads the loading animation resource and starts it
 * on the iv_loading image with a linear interpolator.
 */
package com.sysaria.sdk.external.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sysaria.sdk.external.basedialog.BaseDialog;
import com.sysaria.sdk.external.basedialog.DialogViewHolder;
import com.sysaria.sdk.external.utils.FloatViewHolder;

public class LoadingDialog extends BaseDialog {

    /**
     * An empty argument bundle is set, and onCreate reads nothing back from it.
     */
    public static LoadingDialog newInstance() {
        Bundle args = new Bundle();
        LoadingDialog dialog = new LoadingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return FloatViewHolder.getLayoutId("rgsdk_dialog_loading");
    }

    @Override
    public void setupView(DialogViewHolder holder, BaseDialog baseDialog) {
        ImageView ivLoading = (ImageView) holder.getView(FloatViewHolder.getId("iv_loading"));
        // The animation is loaded against the host activity, so setupView needs the dialog to be
        // attached.
        Animation loadingAnim = AnimationUtils.loadAnimation(getActivity(), FloatViewHolder.getAnimId("rgsdk_dialog_loading_anim"));
        loadingAnim.setInterpolator(new LinearInterpolator());//匀速
        ivLoading.clearAnimation();//清除动画
        ivLoading.startAnimation(loadingAnim);//开始动画
    }
}
