/*
 * Shows one downloaded video, found by its content id, in a VideoView with standard media
 * controls, and starts playback as soon as the screen is created.
 */
package com.velrifen.helper.fileviewer

import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import com.velrifen.helper.R
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.myfiles.bookmarks.BookmarkableActivity

/**
 * Plays a downloaded video content file.
 */
class VideoViewerActivity : BookmarkableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are set before super.onCreate, so they are already in place while the base
        // activity's onCreate runs.
        needsActionBar = true
        needsHomeButton = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_viewer)

        // The intent must carry EXTRA_FILE_ID; without it this throws NullPointerException.
        val id = intent.getStringExtra(EXTRA_FILE_ID)!!
        contentFileId = id
        shareFile = ContentFileDAO.getContentFileForID(this, id)
        // The title is null when no stored content file matches the id.
        title = shareFile?.readableName

        val videoView = findViewById<VideoView>(R.id.video_view)!!
        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        videoView.setVideoPath(ContentFileViewer.getFileForContentId(this, id).absolutePath)
        videoView.start()
    }

    companion object {
        const val EXTRA_FILE_ID = "fileID"
    }
}
