/*
 * Builds a fixed information dialog about Share+ with a single OK button.
 */
package com.velrifen.helper.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Shown once, before the first Share+ basket opens.
 */
class ShareTutorialDialogFragment : DialogFragment() {

    /**
     * A null listener on OK just dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_Light_Dialog_Alert)
            .setTitle("Share+")
            .setMessage("Share+ collects the files you pick so you can send them together in one message.")
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        // No arguments are set; the dialog's title and text are fixed.
        @JvmStatic
        fun newInstance(): ShareTutorialDialogFragment = ShareTutorialDialogFragment()
    }
}
