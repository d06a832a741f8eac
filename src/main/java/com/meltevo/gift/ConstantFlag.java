/*
 * Lazily created singleton that holds login state for the running process. getInstance is
 * synchronized, so concurrent first calls still share one instance.
 */
package com.meltevo.gift;

import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.model.bean.user.UserData;
import com.selrevel.framework.fragment.BaseFragment;

/**
 * In-memory session state: the logged-in user, their info, and the last main tab asked for.
 * Nothing here is persisted; the saved username/password in SharedPreferences drive auto-login.
 */
public class ConstantFlag {
    private static ConstantFlag instance;

    private RegBeanData currentUser;
    private UserData userInfo;
    /**
     * Stored only; nothing reads these two back.
     */
    private BaseFragment fragment;
    /**
     * 1 gift, 2 classify, 3 mine.
     */
    private int main_flag = 1;

    private ConstantFlag() {
    }

    public static synchronized ConstantFlag getInstance() {
        if (instance == null) {
            instance = new ConstantFlag();
        }
        return instance;
    }

    /**
     * Depends only on currentUser: setCurrentUser(null) logs the user out in memory, and userInfo
     * is not checked here.
     */
    public boolean isLogin() {
        return currentUser != null;
    }

    public RegBeanData getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(RegBeanData currentUser) {
        this.currentUser = currentUser;
    }

    public UserData getUserInfo() {
        return userInfo;
    }

    /**
     * Replaces the stored user info. isLogin does not depend on it.
     */
    public void setUserInfo(UserData userInfo) {
        this.userInfo = userInfo;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setMain_flag(int main_flag) {
        this.main_flag = main_flag;
    }
}
