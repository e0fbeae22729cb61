package com.velrifen.helper.signin;

import android.content.Context;

import com.velrifen.helper.R;
import com.velrifen.helper.models.User;
import com.velrifen.helper.utilities.AuthenticationManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stands in for the sign-in screen and its identity provider, which are not part of this code.
 * It signs in the one user of res/raw/signin_user.properties and hands it over as a sign-in does:
 * the user stored, the login state LOGIN_CHECKED.
 */
public class StandInSignIn {

    public static void signIn(Context context) {
        Properties settings = new Properties();
        try (InputStream in = context.getResources().openRawResource(R.raw.signin_user)) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the stand-in user", e);
        }
        User.setLiveUser(context, new User(settings.getProperty("id"), settings.getProperty("display_name")));
        AuthenticationManager.setLoginState(context, AuthenticationManager.LOGIN_STATE.LOGIN_CHECKED);
    }
}
