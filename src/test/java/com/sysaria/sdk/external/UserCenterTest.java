/*
 * Takes one logged-in account through the welcome and last-login tips and then each float-menu
 * page. The page order matters: the phone bound on page 3 is used by the forgotten-password flow
 * on page 1, and the password set there is the old password on page 2. The phone is unbound again
 * before the real-name and switch-account pages. Each step types into the dialog's fields by
 * resource name, clicks, and waits for the toast or menu label that the SDK shows once the server
 * has answered.
 */
package com.sysaria.sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.TestSteps.await;
import static testsupport.TestSteps.play;

import android.app.Dialog;
import android.widget.TextView;

import com.sysaria.sdk.external.utils.FloatViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Welcome and last-time tips, the float menu and the user-center pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends SdkTestBase {

    @Test
    public void tipsAndFloatMenuPagesChangeTheAccount() throws Exception {
        LoginTest.login(this);
        SdkFloatManager floatManager = SZSDK.getInstance().getSdkInitHelper();
        floatManager.showWelcomeTip(activity, "player12345678", false, false);
        TextView welcome = activity.findViewById(FloatViewHolder.getId("tv_msg"));
        // The name is cut to its first 10 characters plus "...", so player12345678 shows as
        // player1234....
        assertEquals("账号 player1234...，欢迎回来", welcome.getText().toString());
        // After 4 s of looper time the tip has removed itself.
        play(4);
        assertNull(activity.findViewById(FloatViewHolder.getId("tv_msg")));
        // A new 139 number on each run, so the server never finds it already bound.
        String phone = String.valueOf(13900000000L + System.nanoTime() % 100000000L);

        Dialog bind = menu(3);
        view(bind, "edt_username").setText(phone);
        click(bind, "tv_send_code");
        toast("text_send_code_success");
        view(bind, "edt_code").setText("123456");
        click(bind, "btn_confirm");
        toast("msg_bind_phone_success");
        // Once the phone is bound, menu item 3 takes the text_cur_bind_phone label.
        await(() -> FloatViewHolder.getString("text_cur_bind_phone").equals(decorText("tv_menu_3")));

        Dialog forget = menu(1);
        click(forget, "btn_confirm");
        view(forget, "edt_username").setText(phone);
        click(forget, "tv_send_code");
        toast("text_send_code_success");
        view(forget, "edt_code").setText("123456");
        click(forget, "btn_confirm");
        // The new-password fields appear only after the code is accepted, so the test waits for
        // edt_re_password to exist.
        await(() -> view(forget, "edt_re_password") != null);
        view(forget, "edt_new_password").setText("abc123");
        // A second password that differs gets msg_password_is_fail and the page stays open, so the
        // same page is then confirmed with matching passwords.
        view(forget, "edt_re_password").setText("abc124");
        click(forget, "btn_confirm");
        toast("msg_password_is_fail");
        view(forget, "edt_re_password").setText("abc123");
        click(forget, "btn_confirm");
        toast("msg_change_pwd_success");

        Dialog change = menu(2);
        view(change, "edt_old_password").setText("wrong1");
        view(change, "edt_new_password").setText("abc456");
        view(change, "edt_renew_password").setText("abc456");
        click(change, "btn_confirm");
        // A wrong old password gets the server's own message, 原密码错误, not a named string.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // abc123 is the password just set on the forget page.
        view(change, "edt_old_password").setText("abc123");
        click(change, "btn_confirm");
        toast("msg_change_pwd_success");

        Dialog info = menu(3);
        assertEquals(phone, view(info, "tv_phone").getText().toString());
        click(info, "tv_unbind");
        click(info, "tv_send_code");
        toast("text_send_code_success");
        // The server accepts only 123456 in these tests, and 000000 is refused with 验证码错误.
        view(info, "edt_code").setText("000000");
        click(info, "btn_confirm");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        view(info, "edt_code").setText("123456");
        click(info, "btn_confirm");
        toast("msg_unbind_phone_success");
        // After the unbind, item 3's label goes back to title_bind_phone.
        await(() -> FloatViewHolder.getString("title_bind_phone").equals(decorText("tv_menu_3")));

        Dialog auth = menu(5);
        view(auth, "tv_name").setText("张三");
        view(auth, "tv_card_no").setText("110101199001011237");
        click(auth, "btn_confirm");
        toast("msg_real_auth_success");
        // The test waits until the login plugin itself reports real-name done, not only for the
        // toast.
        await(() -> SZSDK.getInstance().getLoginPlugin().isRealNameAuthenticated());
        // The number is shown masked: the first 3 and last 4 of its 18 characters stay, with 11
        // stars between.
        assertEquals("110***********1237", view(menu(5), "tv_card_no").getText().toString());

        Dialog switchAccount = menu(4);
        // Item 4 is the switch-account page. Its fl_close closes the whole user center, so no
        // UserCenterDialog fragment remains.
        assertEquals(FloatViewHolder.getString("text_change_user"), view(switchAccount, "btn_confirm").getText().toString());
        click(switchAccount, "fl_close");
        assertNull(shown("UserCenterDialog"));

        floatManager.showLastTimeTip(activity, "游客");
        // The last-time tip shows the login method it was given. After closing it and 2 s of play,
        // no tv_msg is left.
        assertEquals("上次登录方式：游客", ((TextView) activity.findViewById(FloatViewHolder.getId("tv_msg"))).getText());
        activity.findViewById(FloatViewHolder.getId("fl_close")).performClick();
        play(2);
        assertNull(activity.findViewById(FloatViewHolder.getId("tv_msg")));
    }

    private String decorText(String id) {
        return ((TextView) decor(id)).getText().toString();
    }
}
