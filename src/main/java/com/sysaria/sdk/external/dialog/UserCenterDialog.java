/*
 * Host dialog that shows one DialogPage at a time and swaps pages in place inside the same window.
 * onCreate builds the page cache and picks the starting page from the dialogType argument.
 * onCreateView inflates that page's layout and calls its setupView and onShown, and switchPage
 * repeats those steps for a new type by replacing the dialog's content view. getPage creates pages
 * lazily and caches them per type, and onDestroy releases each cached page before clearing the
 * cache.
 */
package com.sysaria.sdk.external.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.external.SZSDK;
import com.sysaria.sdk.external.basedialog.BaseDialog;
import com.sysaria.sdk.external.basedialog.DialogViewHolder;

import java.util.HashMap;
import java.util.Map;

public class UserCenterDialog extends BaseDialog implements View.OnClickListener {

    private DialogPage currentPage;
    private DialogTemplateType dialogType;

    private String phoneNumber;
    private boolean isLogin;
    private boolean isRegister;

    /**
     * Keyed by DialogTemplateType.getType(); it is created in onCreate and nulled in onDestroy, so
     * getPage works only between those calls.
     */
    private Map<Integer, DialogPage> pageCache = null;


    public static UserCenterDialog newInstance(DialogTemplateType type) {
        Bundle args = new Bundle();
        args.putSerializable("dialogType", type);
        UserCenterDialog dialog = new UserCenterDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Puts the type into the caller's bundle, so that same bundle is modified and becomes the
     * dialog's arguments.
     */
    public static UserCenterDialog newInstance(DialogTemplateType type, Bundle args) {
        args.putSerializable("dialogType", type);
        UserCenterDialog dialog = new UserCenterDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogType = (DialogTemplateType) getArguments().getSerializable("dialogType");
        isLogin = dialogType == DialogTemplateType.LOGIN_LAYOUT;

        // The cache has to exist before the getPage call below.
        pageCache = new HashMap<Integer, DialogPage>();

        currentPage = getPage(dialogType);

        if (dialogType==DialogTemplateType.REGISTER_LAYOUT){
            isRegister = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from the current page rather than from getLayoutId, which returns -1
        // here.
        View view = LayoutInflater.from(getActivity()).inflate(currentPage.getLayoutId(), null);
        currentPage.setupView(view, this);
        currentPage.onShown();
        return view;
    }

    public void switchPage(DialogTemplateType newType) {
        // Switching to the page already shown, or while there is no activity or no dialog window,
        // does nothing.
        if (dialogType != newType && getActivity() != null && getDialog() != null) {
            // isRegister is set when leaving the register page, because dialogType still holds the
            // old type at this point.
            if (dialogType==DialogTemplateType.REGISTER_LAYOUT){
                isRegister = true;
            }
            dialogType = newType;
            // A cached page is reused, so its setupView runs again against a freshly inflated
            // view.
            currentPage = getPage(dialogType);
            View view = LayoutInflater.from(getActivity()).inflate(currentPage.getLayoutId(), null);
            getDialog().setContentView(view);
            currentPage.setupView(view, this);
            currentPage.onShown();
        }
    }

    public void showLoading() {
        SZSDK.getInstance().showLoadingDialog(getActivity());
    }

    public void hideLoading(){
        SZSDK.getInstance().dismissLoadingDialog();
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void setupView(DialogViewHolder holder, BaseDialog baseDialog) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {

        currentPage = null;
        dialogType = null;

        SGameLog.i("UserCenterDialog onDestroy");

        // Each cached page gets release(), which lets it drop its reference to this dialog, as
        // BindPhoneInfoPage does.
        for (Integer i:pageCache.keySet()){
            DialogPage page = pageCache.get(i);
            page.release();
        }
        pageCache.clear();
        pageCache = null;

        super.onDestroy();
    }

    public DialogPage getPage(DialogTemplateType type) {
        DialogPage page = pageCache.get(type.getType());

        // Each type is built once and later calls return the same instance; for example, switching
        // from LOGIN to REGISTER and back reuses the first LoginPage.
        if (page == null) {
            switch (type) {
                case USER_CENTER_LAYOUT:
                    page = new UserCenterLayoutPage();
                    break;
                case FORGET_PASSWORD_LAYOUT:
                    page = new ForgetPasswordPage();
                    break;
                case LOGIN_LAYOUT:
                    page = new LoginPage();
                    break;
                case REGISTER_LAYOUT:
                    page = new RegisterPage();
                    break;
                case CHANGE_PASSWORD_LAYOUT:
                    page = new ChangePasswordPage();
                    break;
                case BIND_PHONE:
                    page = new BindPhonePage();
                    break;
                case BIND_PHONE_INFO:
                    page = new BindPhoneInfoPage();
                    break;
                case SET_SMS_PWD:
                    page = new SetSmsPwdPage();
                    break;
                case UNBIND_PHONE:
                    page = new UnbindPhonePage();
                    break;
                case GET_SMS_PWD:
                    page = new GetSmsPwdPage();
                    break;
                case SWITCH_ACCOUNT:
                    page = new SwitchAccountPage();
                    break;
                case REAL_NAME_AUTH:
                    page = new DialogArgs();
                    break;
                case REAL_NAME_AUTH_INFO:
                    page = new RealNameAuthInfoPage();
                    break;
            }
            pageCache.put(type.getType(), page);
        }

        return page;
    }


    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * True only when the dialog was created with LOGIN_LAYOUT; switchPage does not update it.
     */
    public boolean isLoginLayout() {
        return isLogin;
    }
}
