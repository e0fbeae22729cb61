/*
 * Runs launch at once for files that are not password protected, and otherwise asks first for the
 * application's content password in a dialog, calling launch only on an exact match.
 */
package com.velrifen.helper.fileviewer

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.velrifen.helper.models.ApplicationModel
import com.velrifen.helper.models.ContentFile

/**
 * Gates opening a password-protected content file behind the application's content password.
 */
class ContentFilePermissionsCheck {

    fun checkContentPermissions(activity: AppCompatActivity, contentFile: ContentFile, launch: (ContentFile) -> Unit) {
        if (!contentFile.passwordProtected) {
            launch(contentFile)
            return
        }

        val input = EditText(activity)
        // Masks the typed characters.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
            .setTitle("Password Required")
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val password = ApplicationModel.getCurrentApplication().contentPassword
                // Case-sensitive exact comparison; if the application has no content password,
                // every attempt fails.
                if (password != null && input.text.toString() == password) {
                    launch(contentFile)
                } else {
                    // The dialog still closes, so another try means calling
                    // checkContentPermissions again; Cancel never calls launch.
                    Toast.makeText(activity, "Incorrect password.", Toast.LENGTH_LONG).show()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
