package com.velrifen.helper.models

import android.content.Context
import com.velrifen.helper.utilities.HelperUtil

/**
 * The signed-in user, kept in preferences until the next sign-in replaces it. The id is numeric,
 * as analytics entries keep it as an int.
 */
data class User(val id: String, val displayName: String) {

    companion object {

        private const val PREFERENCES = "LiveUser"
        private const val KEY_ID = "id"
        private const val KEY_DISPLAY_NAME = "display_name"

        /**
         * MODE_PRIVATE: only this app can read the stored user.
         */
        private fun preferences(context: Context) =
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

        /**
         * Throws when nobody is signed in; code that can run before the sign-in checks
         * currentUserExists() first.
         */
        @JvmStatic
        fun getLiveUser(): User {
            val prefs = preferences(HelperUtil.appContext)
            // Only the id decides whether someone is signed in, the same key currentUserExists
            // checks.
            val id = prefs.getString(KEY_ID, null) ?: throw IllegalStateException("No user is signed in")
            // A missing display name reads as "", never null.
            return User(id, prefs.getString(KEY_DISPLAY_NAME, "")!!)
        }

        @JvmStatic
        fun currentUserExists(): Boolean = preferences(HelperUtil.appContext).contains(KEY_ID)

        @JvmStatic
        fun setLiveUser(context: Context, user: User) {
            // apply() updates the in-memory preferences at once and writes to disk later, so
            // getLiveUser right after sees the new user.
            preferences(context).edit()
                .putString(KEY_ID, user.id)
                .putString(KEY_DISPLAY_NAME, user.displayName)
                .apply()
        }
    }
}
