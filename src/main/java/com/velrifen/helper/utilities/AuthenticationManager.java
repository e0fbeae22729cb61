package com.velrifen.helper.utilities;

import android.content.Context;

/**
 * The sign-in state. It is kept in preferences beside the stored user, so a signed-in user stays
 * signed in across restarts.
 */
public class AuthenticationManager {

    public enum LOGIN_STATE {
        NOT_LOGGED_IN,
        LOGIN_CHECKED
    }

    private static final String PREFERENCES = "Authentication";
    private static final String KEY_LOGIN_STATE = "login_state";

    /**
     * Reads through HelperUtil.appContext. A stored name that no longer matches a constant makes
     * valueOf throw IllegalArgumentException.
     */
    public static LOGIN_STATE getLoginState() {
        String state = HelperUtil.appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_LOGIN_STATE, LOGIN_STATE.NOT_LOGGED_IN.name());
        return LOGIN_STATE.valueOf(state);
    }

    public static void setLoginState(Context context, LOGIN_STATE state) {
        // The constant's name is stored, so renaming a constant breaks states already saved.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_LOGIN_STATE, state.name())
                .apply();
    }
}
