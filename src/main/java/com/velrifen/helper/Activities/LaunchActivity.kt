package com.velrifen.helper.Activities

import android.os.Bundle
import android.widget.TextView
import com.velrifen.helper.Activities.mainbar.MainAppBarActivityHelper
import com.velrifen.helper.R
import com.velrifen.helper.signin.StandInSignIn
import com.velrifen.helper.utilities.AuthenticationManager
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent

/**
 * The launcher: signs the user in when nobody is, then opens the first section of the main app
 * bar and gets out of the back stack.
 */
class LaunchActivity : VelriFenBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any state short of LOGIN_CHECKED signs in here, before the analytics calls below need a
        // user.
        if (AuthenticationManager.getLoginState() != AuthenticationManager.LOGIN_STATE.LOGIN_CHECKED) {
            StandInSignIn.signIn(this)
        }
        // Events need a signed-in user, so the previous session is closed only now.
        HomebrewAnalyticsAgent.reportSessionEnd(getTimeAppLeftForeground())
        HomebrewAnalyticsAgent.reportSessionStart()

        // Null when no section is both enabled and a hierarchy. This screen then stays up with a
        // message instead of finishing.
        val section = MainAppBarActivityHelper.tabSections(this).firstOrNull()
        if (section == null) {
            setContentView(TextView(this).apply { setText(R.string.no_content) })
            return
        }
        MainAppBarActivityHelper.openSection(this, section)
        // Finishing keeps the launcher out of the back stack, so back from the section leaves the
        // app.
        finish()
    }
}
