package com.velrifen.helper.fileviewer.SpinPlayer

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ViewSwitcher
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

/**
 * Loads Spin frames with Glide into the switcher's hidden view and swaps it in once decoded, so
 * frames change without flicker.
 */
class SpinImageLoader(private val activity: Activity) {

    // Decode size of every frame.
    var overrideWidth = 0
    /**
     * Set these before loading; a change applies only to later loads.
     */
    var overrideHeight = 0

    /**
     * HIGH lets Glide's caches grow past normal while frames play. Reset with
     * setGlideMemoryCatNormal when done.
     */
    fun setGlideMemoryCatHigh() {
        Glide.get(activity).setMemoryCategory(MemoryCategory.HIGH)
    }

    fun setGlideMemoryCatNormal() {
        Glide.get(activity).setMemoryCategory(MemoryCategory.NORMAL)
    }

    // Spin steps call this from a worker thread; Glide must be started on the main thread.
    fun loadImage(path: String, switcher: ViewSwitcher) {
        activity.runOnUiThread {
            // Scheduled steps may still arrive after the screen is gone.
            if (activity.isDestroyed) return@runOnUiThread
            Glide.with(activity)
                .load(File(path))
                .override(overrideWidth, overrideHeight)
                .dontAnimate()
                .listener(object : RequestListener<Drawable> {
                    // Returning false leaves the failure to Glide's default handling; the current
                    // frame stays shown.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // The swap happens only after decoding, so the old frame stays visible
                        // until the new one is ready.
                        switcher.showNext()
                        return false
                    }
                })
                .into(switcher.nextView as ImageView)
        }
    }
}
