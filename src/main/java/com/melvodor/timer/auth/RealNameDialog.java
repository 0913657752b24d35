/*
 * Full-screen dialog that collects a real name and an ID number and reacts to the server's answer.
 * onCreate binds the views by resource name and wires the confirm, description and back listeners.
 * A confirm click leads to RealNameService, which reports back through onSuccess or onFailure. The
 * status passed in decides whether the user can leave: status "1" hides the back image and
 * swallows the back key.
 */
package com.melvodor.timer.auth;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvodor.timer.AppInfoUtil;
import com.melvodor.timer.RealNameLog;
import com.melvodor.timer.auth.util.ResourceUtil;
import com.jallatro.pay.util.RealNameService;

public final class RealNameDialog extends Dialog implements RealNameCallback {

    private static int dialogStyleA;
    private static int dialogStyleB;
    private static int dialogStyleC;

    Activity activity;
    RealNameService payUtil;
    EditText nameEdit ;
    EditText idEdit ;
    private TextView descText;
    private ImageView backImage ;
    private Button confirmButton ;

    DialogListener listener;
    LoadingDialog loadingDialog ;

    /**
     * onCreate sets this to "0" when it is null or empty, and only the value "1" changes
     * behaviour.
     */
    private String realNameStatus = "0";

    public RealNameDialog(Activity activity, String status, DialogListener listener) {
        super(activity, AppInfoUtil.getResourceId(activity, "YS_FullScreenDialog_new", "style"));
        this.activity = activity;
        this.realNameStatus = status;
        this.listener = listener;

        // payUtil is always null at this point, so each dialog builds its own RealNameService with
        // this dialog as its RealNameCallback.
        if(payUtil == null) {
            payUtil = new RealNameService(this.activity,this);
        }
    }

    @Override
    public final void onSuccess(RealNameInfo info) {
        //认证成功的处理.关闭auth
        try{
            if(loadingDialog != null) {loadingDialog.dismiss();}
            // The success work is posted to the UI thread. dismiss below runs on the calling
            // thread whether or not posting failed.
            activity.runOnUiThread(new RealNameSuccessTask(this, info));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dismiss();
    }

    @Override
    public final void onFailure(String failureString) {
        try{
            if(loadingDialog != null) {loadingDialog.dismiss();}
            // Unlike onSuccess, this leaves the dialog open, so the user can correct the input and
            // submit again.
            activity.runOnUiThread(new ToastTask(this, failureString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ResourceUtil throws IllegalArgumentException if this layout or any ID below is missing
        // from the host package. The dialog then fails to open instead of binding null views.
        this.setContentView(ResourceUtil.getLayoutId(activity, "ys_activity_realname"));

        nameEdit = findViewById(ResourceUtil.getIdId(activity, "editName"));
        idEdit = findViewById(ResourceUtil.getIdId(activity, "editId"));
        descText = findViewById(ResourceUtil.getIdId(activity, "txtDesc"));
        backImage = findViewById(ResourceUtil.getIdId(activity, "imgBack"));
        confirmButton = findViewById(ResourceUtil.getIdId(activity, "btnConfirm"));
        loadingDialog = new LoadingDialog(activity);
        // Not cancelable, so the spinner stays up until onSuccess or onFailure dismisses it.
        loadingDialog.setCancelable(false);

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        descText.setOnClickListener(new TextClickListener(this));

        try {
            if(AppInfoUtil.isEmpty(realNameStatus)) {realNameStatus ="0";}
            RealNameLog.logVerbose("isReal:"+realNameStatus);
            if(realNameStatus.equals("1")) {
                backImage.setVisibility(View.GONE);
            }
            backImage.setOnClickListener(new BackClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getRepeatCount() == 0) {

            // Returning false without calling super keeps the default back handling from
            // cancelling the dialog while the status is "1". Other keys and other statuses go to
            // Dialog's own handling.
            if(realNameStatus.equals("1")) {
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
