/*
 * Drives the account screens through Robolectric as a user would, typing into fields and clicking
 * buttons: register, login, auto-login, forgotten and changed passwords, phone binding and
 * settings. Each test starts logged out and talks to the per-test ApiServer from AppTestBase.
 * Results are checked through ConstantFlag, SharedPreferences, started intents and toasts. Replies
 * arrive asynchronously, so the helpers poll with waitFor. The server is expected to know the user
 * demo, with password demo123 and mobile 13800138000.
 */
package com.meltevo.gift;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.meltevo.gift.view.activity.AboutUsActivity;
import com.meltevo.gift.view.activity.BindPhoneActivity;
import com.meltevo.gift.view.activity.ChangePwdActivity;
import com.meltevo.gift.view.activity.ForgetPwdActivity;
import com.meltevo.gift.view.activity.LoginActivity;
import com.meltevo.gift.view.activity.RegisterActivity;
import com.meltevo.gift.view.activity.SettingActivity;
import com.meltevo.gift.view.activity.WelcomActivity;
import com.selrevel.framework.utils.PhoneUtil;
import com.selrevel.framework.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs (issue #4), each run from its screen against the API stand-in. */
public class AccountTest extends AppTestBase {

    /**
     * The login state that the screens update; tests read it to see whether a login or
     * registration went through.
     */
    private final ConstantFlag flag = ConstantFlag.getInstance();

    @Before
    public void logOut() {
        // Both fields are cleared because tests wait for getUserInfo() to become non-null, and a
        // value left from an earlier step would satisfy that wait at once.
        flag.setCurrentUser(null);
        flag.setUserInfo(null);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main thread run, which also re-enables ButterKnife's debounced clicks. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String text) {
        // Only the newest toast is compared, and it must match exactly. Successive checks with
        // different texts therefore cannot match a stale toast, but two identical texts in a row
        // would pass the second check at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Activity> T start(Class<T> c) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist and are bound before they are typed into.
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Returns without waiting, so the caller waits on a toast or on the user info to see the
     * outcome.
     */
    private static RegisterActivity register(String name, String pwd, String repwd) {
        RegisterActivity r = start(RegisterActivity.class);
        type(r, R.id.et_username, name);
        type(r, R.id.et_password, pwd);
        type(r, R.id.et_re_password, repwd);
        click(r, R.id.btn_register);
        return r;
    }

    private static LoginActivity login(LoginActivity l, String name, String pwd) {
        type(l, R.id.et_username, name);
        type(l, R.id.et_password, pwd);
        click(l, R.id.btn_login);
        return l;
    }

    /** Logs in through the login screen and waits for the user info. */
    private void loggedIn(String name, String pwd) {
        // Cleared first so the wait below passes only on info from this login; tests that call
        // loggedIn twice rely on this.
        flag.setUserInfo(null);
        LoginActivity l = login(start(LoginActivity.class), name, pwd);
        // The test goes on only when the login screen is closing and the user info is set.
        waitFor(() -> l.isFinishing() && flag.getUserInfo() != null);
    }

    @Test
    public void registerKeepsUserAndOpensMain() {
        // A valid registration is expected to log the new user in, save the name and password in
        // SharedPreferences, open MainActivity and close itself.
        RegisterActivity r = register("newbie", "abc@1234", "abc@1234");
        waitFor(() -> flag.getUserInfo() != null);
        assertEquals("newbie", flag.getCurrentUser().getUsername());
        assertEquals("newbie", SharedPreferencesUtils.getString(r, "username", ""));
        assertEquals("abc@1234", SharedPreferencesUtils.getString(r, "password", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertTrue(r.isFinishing());
    }

    @Test
    public void registerChecksFieldsAndTakenName() {
        // Each call opens a new RegisterActivity. The cases run in order: empty name, mismatched
        // passwords, a five-character password, then a name the server already has. Only the last
        // screen is checked to have set no user and started nothing.
        register("", "abc123", "abc123");
        toast("用户名和密码都不能为空!");
        register("newbie", "abc123", "abc124");
        toast("您两次输入的密码不一致!");
        register("newbie", "abc12", "abc12");
        toast("密码至少是6位哦!");
        RegisterActivity r = register("demo", "abc123", "abc123");
        toast("该用户名已被注册");
        assertNull(flag.getCurrentUser());
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    @Test
    public void loginFromMineTabShowsUser() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        main.tab_mine_page.performClick();
        // Lets the mine tab's pending requests finish before its login button is looked up.
        settle();
        click(main, R.id.me_btn_login);
        LoginActivity l = login(next(main, LoginActivity.class), "demo", "demo123");
        waitFor(() -> l.isFinishing() && flag.getUserInfo() != null);
        assertEquals("demo", flag.getCurrentUser().getUsername());
        assertEquals("13800138000", flag.getUserInfo().getMobile());
        // The name is read after a pause and resume of MainActivity, as happens when the login
        // screen closes over it.
        mc.pause().resume();
        settle();
        assertEquals("demo", ((TextView) main.findViewById(R.id.me_tv_user_name)).getText().toString());
    }

    @Test
    public void loginChecksFieldsAndPassword() {
        // A password of a single space must be rejected the same way as an empty one.
        LoginActivity l = login(start(LoginActivity.class), "demo", " ");
        toast("账号密码不能为空!");
        login(l, "demo", "demo124");
        toast("密码错误");
        // A wrong password keeps the screen open and leaves nobody logged in.
        assertTrue(!l.isFinishing() && !flag.isLogin());
    }

    @Test
    public void autoLoginUsesSavedPassword() {
        register("auto1", "abc@1234", "abc@1234");
        waitFor(() -> flag.getUserInfo() != null);
        // Clearing the login state makes the next login observable; WelcomActivity must then log
        // in with the saved name and password, with no input.
        logOut();
        start(WelcomActivity.class);
        waitFor(() -> flag.getUserInfo() != null);
        assertEquals("auto1", flag.getCurrentUser().getUsername());
    }

    @Test
    public void forgetPwdSendsCodeAndSetsNewPassword() {
        // The code is requested before any name is typed, so the logged-in demo user, whose mobile
        // is bound, must be in place first.
        loggedIn("demo", "demo123");
        LoginActivity l = start(LoginActivity.class);
        click(l, R.id.tv_forget_psw);
        ForgetPwdActivity f = next(l, ForgetPwdActivity.class);
        click(f, R.id.btn_checkCode);
        toast("验证码已发送,请注意查收");
        type(f, R.id.et_username, "demo");
        // The code is read back from the test server instead of a phone.
        type(f, R.id.et_checkCode, server.lastCode("demo"));
        type(f, R.id.et_new_password, "fresh@99");
        click(f, R.id.btn_commit);
        toast("密码重置成功");
        // Logging in with the new password shows the reset reached the server.
        loggedIn("demo", "fresh@99");
    }

    @Test
    public void forgetPwdNeedsBoundMobileAndAllFields() {
        register("nophone", "abc123", "abc123");
        waitFor(() -> flag.getUserInfo() != null);
        ForgetPwdActivity f = start(ForgetPwdActivity.class);
        // nophone has no bound mobile, so the code request is refused and the server issues no
        // code.
        click(f, R.id.btn_checkCode);
        toast("对不起,您还没有绑定手机号码!");
        assertNull(server.lastCode("nophone"));
        type(f, R.id.et_username, "nophone");
        type(f, R.id.et_new_password, "abc456");
        // The commit lacks the code field and must be refused as incomplete.
        click(f, R.id.btn_commit);
        toast("请输入完整的信息.");
    }

    @Test
    public void changePwdFromSettingsOpensLogin() {
        loggedIn("demo", "demo123");
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.setting_change_pwd);
        ChangePwdActivity c = next(s, ChangePwdActivity.class);
        type(c, R.id.change_pwd_edit_text_old, "demo123");
        type(c, R.id.change_pwd_edit_text_new, "newpass1");
        click(c, R.id.change_pwd_btn);
        toast("密码修改成功");
        // The latest dialog is the progress dialog shown during the change; its message is
        // checked, and it must be dismissed by the time the screen closes.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在修改中...", ((ShadowProgressDialog) Shadow.extract(loading)).getMessage());
        assertTrue(c.isFinishing() && !loading.isShowing());
        // After a change the app opens the login screen, where the old password must now fail and
        // the new one succeed.
        LoginActivity l = login(next(c, LoginActivity.class), "demo", "demo123");
        toast("密码错误");
        login(l, "demo", "newpass1");
        waitFor(l::isFinishing);
    }

    @Test
    public void changePwdChecksEmptyAndShort() {
        ChangePwdActivity c = start(ChangePwdActivity.class);
        // First only the old password is filled in, then a five-character new one; each must be
        // rejected with its own toast.
        type(c, R.id.change_pwd_edit_text_old, "demo123");
        click(c, R.id.change_pwd_btn);
        toast("您当前输入的信息不完全.");
        type(c, R.id.change_pwd_edit_text_new, "abc12");
        click(c, R.id.change_pwd_btn);
        toast("密码的长度必须大于6位.");
    }

    @Test
    public void bindPhoneFromSettingsBindsAndCloses() {
        loggedIn("demo", "demo123");
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.setting_bind_phone);
        BindPhoneActivity b = next(s, BindPhoneActivity.class);
        type(b, R.id.bind_phone_edit_text, "13912345678");
        click(b, R.id.bind_phone_btn);
        waitFor(b::isFinishing);
        // Logging in again fetches fresh user info, which must carry the newly bound number.
        loggedIn("demo", "demo123");
        assertEquals("13912345678", flag.getUserInfo().getMobile());
    }

    @Test
    public void mobileNumbersOfEveryPrefixAreValid() {
        // One number for each accepted prefix group; the check below rejects a 12 prefix and a
        // number of only ten digits.
        for (String no : new String[]{"13912345678", "18212345678", "18412345678", "17012345678", "19912345678"}) {
            assertTrue(no, PhoneUtil.isMobileNo(no));
        }
        assertTrue(!PhoneUtil.isMobileNo("12912345678") && !PhoneUtil.isMobileNo("1991234567"));
    }

    @Test
    public void bindPhoneEmptyShowsWhiteSnackbar() {
        BindPhoneActivity b = start(BindPhoneActivity.class);
        click(b, R.id.bind_phone_btn);
        settle();
        // The design library's Snackbar message view, which must show the empty-number message in
        // white.
        TextView text = (TextView) b.findViewById(R.id.snackbar_text);
        assertEquals("手机号码不能为空", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertTrue(!b.isFinishing());
    }

    @Test
    public void settingsOpenItsScreensAndAboutUsGoesBack() {
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.setting_change_pwd);
        // Only the started intents are checked for the first two rows; the about screen is
        // actually started, and its back button must close it.
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        click(s, R.id.setting_bind_phone);
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        click(s, R.id.setting_about);
        AboutUsActivity a = next(s, AboutUsActivity.class);
        assertEquals("关于我们", ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString());
        click(a, R.id.iv_header_back);
        assertTrue(a.isFinishing());
    }
}
