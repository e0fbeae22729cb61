/*
 * Keeps one process-wide basket of content files in the companion object and lets the user send
 * them together. The dialog lists the basket plus an optionally offered file as check boxes, each
 * tap adds or removes that file at once, and the Share button hands the whole basket to
 * shareFiles. Every change sends a local broadcast, and onStart and onDismiss keep a flag that
 * isOpen reports, so other screens can follow the basket without holding the dialog.
 */
package com.velrifen.helper.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velrifen.helper.R
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent
import java.io.File

/**
 * Share+: a basket of content files that are sent together through the share sheet.
 */
class ShareDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null when the fileID argument is missing, as newInstance(null) leaves it, or when no
        // stored content file has that id; the dialog then lists only the basket.
        val offered = arguments?.getString(ARG_FILE_ID)?.let { ContentFileDAO.getContentFileForID(requireContext(), it) }
        // The basket, plus the offered file unchecked when it is not in it yet; checking adds a
        // file, unchecking removes it.
        val shown = files.toMutableList()
        if (offered != null && files.none { it.id == offered.id }) shown.add(offered)
        // Each label falls back from readableName to fileName to the id.
        val names = shown.map { it.readableName ?: it.fileName ?: it.id }.toTypedArray()
        // Basket files start checked; the offered file added above is the only unchecked row.
        val checked = shown.map { file -> files.any { it.id == file.id } }.toBooleanArray()

        // shown is a copy, so a tap that changes the basket does not move the rows that which
        // indexes into.
        return AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_Light_Dialog_Alert)
            .setTitle("Share+")
            .setMultiChoiceItems(names, checked) { _, which, isChecked ->
                if (isChecked) addFile(requireContext(), shown[which]) else removeFile(requireContext(), shown[which])
            }
            .setPositiveButton(R.string.share) { _, _ -> shareFiles(requireContext()) }
            .setNegativeButton("Close", null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // open stays true from onStart until onDismiss; isOpen reads it.
        open = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        open = false
        super.onDismiss(dialog)
    }

    companion object {
        private const val FILES_CHANGED = "multi_file_share_files_changed"
        private const val ARG_FILE_ID = "fileID"

        /**
         * Lives as long as the process and is shared by every dialog instance; files are matched
         * by id, not by object.
         */
        private val files = mutableListOf<ContentFile>()
        private var open = false

        @JvmStatic
        fun addFile(context: Context, file: ContentFile) {
            // A file already in the basket is ignored and no broadcast is sent.
            if (files.any { it.id == file.id }) return
            files.add(file)
            filesChanged(context)
        }

        fun fileCount(): Int = files.size

        fun isOpen(): Boolean = open

        fun newInstance(file: ContentFile?): ShareDialogFragment = ShareDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_FILE_ID, file?.id) }
        }

        private fun removeFile(context: Context, file: ContentFile) {
            // Removes every entry with that id and broadcasts even when none was there.
            files.removeAll { it.id == file.id }
            filesChanged(context)
        }

        private fun filesChanged(context: Context) {
            // A LocalBroadcastManager broadcast stays inside this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(FILES_CHANGED))
        }

        // Downloaded files go as attachments, links as text; the basket is emptied afterwards.
        private fun shareFiles(context: Context) {
            // With an empty basket nothing is sent and no chooser opens.
            if (files.isEmpty()) return
            val uris = ArrayList<Uri>()
            val links = mutableListOf<String>()
            for (file in files) {
                if (file.isLinkPath()) {
                    file.linkPath?.let { links.add(it) }
                } else {
                    // A stored file that no longer exists on disk is left out without notice.
                    val local = File(file.getAbsolutePath(context))
                    if (local.exists()) {
                        // getUriForFile throws IllegalArgumentException if the file lies outside
                        // the paths configured for that provider authority.
                        uris.add(FileProvider.getUriForFile(context, context.packageName + ".fileProvider", local))
                    }
                }
                // Every basket file is reported, whether it went as an attachment, as a link or
                // not at all.
                HomebrewAnalyticsAgent.reportContentShare(file.id)
            }
            val send = Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Links go as one text extra, one per line; with only links, EXTRA_STREAM is an empty
            // list.
            if (links.isNotEmpty()) send.putExtra(Intent.EXTRA_TEXT, links.joinToString("\n"))

            // The basket is emptied and listeners are told before the chooser opens; the intent
            // already holds the URIs and text, so the share itself is unaffected.
            files.clear()
            filesChanged(context)
            context.startActivity(Intent.createChooser(send, "Share+"))
        }
    }
}
