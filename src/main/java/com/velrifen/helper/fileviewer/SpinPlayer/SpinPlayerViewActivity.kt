/*
 * Plays a rotating sequence of frame images from a .spn archive and lets the user spin it by
 * dragging, flinging or pinching. onCreate builds the loader, the gesture detectors and the view
 * references, then unpackFiles copies the archive to a .zip, unzips it, reads spin settings from
 * its JSON and sorts the frame paths. setImages then either shows the first frame or starts an
 * automatic spin. Each spin step loads a frame and schedules the next step on a single-thread
 * executor. Any touch clears isSlowingDown, which stops the chain of steps.
 */
package com.velrifen.helper.fileviewer.SpinPlayer

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.ViewSwitcher

import com.velrifen.helper.R
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.myfiles.bookmarks.BookmarkableActivity
import com.velrifen.helper.utilities.HelperUtil
import com.velrifen.helper.utilities.ZipDecompressor

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.channels.FileChannel
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

/**
 * The activity serves as the listener for both the GestureDetector and the ScaleGestureDetector it
 * creates.
 */
class SpinPlayerViewActivity : BookmarkableActivity(), GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    private lateinit var contentFile: ContentFile

    var startWithSpin = false
    /**
     * Last 1-based frame number; unpackFiles sets it from frame_count, then replaces it with the
     * number of images actually unzipped.
     */
    var endIndex = 121
    var zoomEnabled = true
    /**
     * Divisor for the starting spin velocity; any nonzero value read from the JSON turns on the
     * automatic spin.
     */
    var initalSpinScaler = -1
    var infiniteScrollingEnabled: Boolean = true

    /**
     * Position of the latest touch event, set before the detectors see the event, so onScroll
     * reads the current finger position here.
     */
    var currPoint: PointF? = null
    /**
     * Finger position at the previous scroll event, or at touch-down, used as the reference for
     * the scroll direction.
     */
    var last: PointF = PointF()
    var start = PointF()


    var minScale = 1.0f
    /**
     * adjustMaxScale raises this once the size of the first frame is known.
     */
    var maxScale = 2.0f        // Largest allowed scale of image

    private var mScaleFactor = 1.0f    // Current scale factor of the images.

    private var images: MutableList<String> = mutableListOf()

    /**
     * 1-based number of the frame shown, so the frame's path is images[imageIndex - 1].
     */
    var imageIndex = 1
    var startIndex = 1
    var reverseOrder = false
    var stillSpinning: Boolean = true
    /**
     * Gate for spinForAwhile: while false, scheduled steps do nothing, so clearing it ends a spin.
     */
    var isSlowingDown = false
    var previousVelocity = 0.0
    
    lateinit var current: ImageView
    lateinit var next: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var switcher: ViewSwitcher
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    private var mGestureDetector: GestureDetector? = null
    lateinit var spinImageLoader: SpinImageLoader

    /**
     * Runs the delayed spin steps one at a time, in order.
     */
    private var worker: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    companion object {
        // A starting spin of 120 / initalSpinScaler, a per-step divisor of 1.01, and 30 as the
        // speed floor and fling threshold.
        private const val kSS_SPIN_MIN_START_VELOCITY: Float = 120.0F
        private const val kSS_SPIN_MIN_REDUCTION_FACTOR: Float = 1.01F
        private const val kSS_SPIN_MIN_VELOCITY: Float = 30.0F

        const val EXTRA_FILE_ID = "fileID"
        const val EXTRA_ZIP_PATH = "filePath"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        needsActionBar = true
        needsHomeButton = true

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spin_player_view)
        contentFileId = intent.getStringExtra(EXTRA_FILE_ID)!!
        contentFile = ContentFileDAO.getContentFileForID(this, intent.getStringExtra(EXTRA_FILE_ID)!!)!!
        shareFile = contentFile

        // The loader and the views must exist before unpackFiles, which sizes the loader and sets
        // scale types on the views.
        initializeLoaderAndGestureDetectors()

        initializeUIVariables()

        switcher.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Ensuring accessibility
                v.performClick()
            }
            viewSwitcherOnTouchListener(v, event)
        }

        unpackFiles()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the loader memory setting raised in initializeLoaderAndGestureDetectors.
        spinImageLoader.setGlideMemoryCatNormal()
        // Ends a running spin with its thread.
        worker.shutdownNow()
    }

    private fun initializeUIVariables() {
        progressBar = findViewById(R.id.spin_viewer_progressBar)!!
        switcher = findViewById(R.id.spin_viewer_viewSwitcher)!!
        current = switcher.currentView as ImageView
        next = switcher.nextView as ImageView
    }

    private fun initializeLoaderAndGestureDetectors() {
        // 1. Create loader
        spinImageLoader = SpinImageLoader(this@SpinPlayerViewActivity)

        // 2. Set spinImageLoader capacity to a high value
        spinImageLoader.setGlideMemoryCatHigh()

        // 3. Gesture Detectors
        mScaleGestureDetector = ScaleGestureDetector(this@SpinPlayerViewActivity, this@SpinPlayerViewActivity)
        mGestureDetector = GestureDetector(this@SpinPlayerViewActivity, this@SpinPlayerViewActivity)
    }

    /**
     * Every touch stops an ongoing spin. A pinch in progress keeps the event from the gesture
     * detector, so zooming does not also scroll through frames.
     */
    private fun viewSwitcherOnTouchListener(v: View, event: MotionEvent): Boolean {
        currPoint = PointF(event.x, event.y)
        stillSpinning = false
        isSlowingDown = false

        if (zoomEnabled) {
            mScaleGestureDetector!!.onTouchEvent(event)
            if (!mScaleGestureDetector!!.isInProgress) {
                mGestureDetector!!.onTouchEvent(event)
            }
        } else {
            mGestureDetector!!.onTouchEvent(event)
        }
        return true
    }

    /**
     * Unzip, parse file, and eventually set images to display.
     */
    private fun unpackFiles() {
        val filePath = intent.getStringExtra(EXTRA_ZIP_PATH)
        val fileName = File(filePath!!).name
        // The name is cut from the full path to leave its directory; for example, /a/b/x.spn gives
        // /a/b/.
        val directoryPath = File(filePath).path.replace(fileName, "")

        // If the copy fails, the original .spn path goes to the decompressor.
        var zipPath: String = filePath
        try {
            zipPath = copyFile(directoryPath, fileName).path
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val unzipper = ZipDecompressor(this@SpinPlayerViewActivity, zipPath, fileName)
        unzipper.unzip()

        val tempFiles = unzipper.imageFiles
        val jsonFile = unzipper.jsonFile

        // If reading or parsing the JSON fails, the defaults declared above stay in effect.
        try {
            val json = JSONObject(getStringFromFile(jsonFile.path))
            val spinDetails = json.getJSONObject("spin")

            endIndex = spinDetails.getInt("frame_count")
            zoomEnabled = spinDetails.getBoolean("zoom")
            infiniteScrollingEnabled = spinDetails.getBoolean("infinite_scroll")
            initalSpinScaler = spinDetails.getInt("initial_velocity_scaler")
            reverseOrder = spinDetails.getBoolean("reverse_order")

            if (initalSpinScaler != 0) {
                startWithSpin = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // With no frames there is nothing to show, so the activity closes after a toast.
        if (tempFiles.isEmpty()) {
            Toast.makeText(this@SpinPlayerViewActivity,
                    "Error unzipping Spin file. Please contact an administrator.",
                    Toast.LENGTH_LONG).show()
            finish()
        } else {
            val newTempImages: MutableList<String> = mutableListOf()

            tempFiles.forEach { newTempImages.add(it.absolutePath) }

            // Sorting uses plain string order of full paths, so img_10 comes before img_2.
            newTempImages.sort()
            endIndex = newTempImages.size
            if (reverseOrder) {
                newTempImages.reverse()
            }

            current.scaleType = if (zoomEnabled) {
                ImageView.ScaleType.CENTER_INSIDE
            } else {
                ImageView.ScaleType.FIT_CENTER
            }

            next.scaleType = if (zoomEnabled) {
                ImageView.ScaleType.CENTER_INSIDE
            } else {
                ImageView.ScaleType.FIT_CENTER
            }

            // The size of the first frame sets the load size and zoom limit for all frames.
            overrideImageSize(newTempImages[0])

            setImages(newTempImages)
        }
    }

    /**
     * ratio is at most 1 here because overrideHeight is capped by the height itself; a 1000-pixel
     * frame with no tighter cap gives 1, raising maxScale from 2 to 4.
     */
    private fun adjustMaxScale(orgSize: Int) {
        val ratio = spinImageLoader.overrideHeight.toFloat() / orgSize
        maxScale += ratio + 1.0F
    }

    private fun overrideImageSize(image: String) {
        val opts = BitmapFactory.Options()
        // Only the dimensions are read, and no pixels are allocated.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(File(image).absolutePath, opts)

        // The value from getCurrentFreeMemory caps both load dimensions.
        val maxRes = HelperUtil.getCurrentFreeMemory(switcher.context).toInt()
        spinImageLoader.overrideHeight = min(maxRes, opts.outHeight)
        spinImageLoader.overrideWidth = min(maxRes, opts.outWidth)
        adjustMaxScale(opts.outHeight)
    }

    /**
     * Helper method to copy and re-extend a .spn file to a .zip file to provide to ZipDecompressor
     *
     * @param path  Directory containing the .spn file
     * @param name  expected name of .spn file
     *
     * @return  File object of new .zip
     */
    @Throws(IOException::class)
    private fun copyFile(path: String, name: String): File {
        val src = File(path, name)
        // Every ".spn" in the name becomes ".zip"; the copy sits beside the source.
        val dest = File(path, name.replace(".spn", ".zip"))

        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null

        try {
            outChannel = FileOutputStream(dest).channel
            inChannel = FileInputStream(src).channel
            // The whole source is copied in a single transfer; the finally block closes both
            // channels even if it throws.
            inChannel!!.transferTo(0, inChannel!!.size(), outChannel)
            inChannel!!.close()
        } finally {
            inChannel?.close()
            outChannel?.close()
        }
        return dest
    }

    /**
     * Helper method to retrieve and convert text file input to a string
     *
     * @param filePath  Path to the file
     */
    @Throws(Exception::class)
    fun getStringFromFile(filePath: String): String {
        val fl = File(filePath)
        val fin = FileInputStream(fl)
        val ret = convertStreamToString(fin)
        //Make sure you close all streams.
        fin.close()
        return ret
    }

    /**
     * Helper method to [getStringFromFile]
     */
    @Throws(Exception::class)
    fun convertStreamToString(inputStream: InputStream): String {
        val reader = BufferedReader(InputStreamReader(inputStream))
        val sb = StringBuilder()
        var line: String?
        while (true) {
            line = reader.readLine()
            if (line == null) break
            // Every line gets a trailing newline, so the result ends with one, and CRLF line ends
            // become LF.
            sb.append(line).append("\n")
        }
        reader.close()
        return sb.toString()
    }

    fun setImages(images: MutableList<String>) {
        this.images = images

        // Direct user to different entry-points based on experience setting.
        if (startWithSpin) {
            // Without this flag set, spinForAwhile would do nothing.
            isSlowingDown = true
            // For example, a scaler of 2 starts at 60, and a negative scaler spins backward.
            startWithSpin(kSS_SPIN_MIN_START_VELOCITY / initalSpinScaler)
        } else {
            startWithoutSpin()
        }

        progressBar.visibility = View.INVISIBLE

    }

    private fun startWithSpin(velocity: Float) {
        spinForAwhile(velocity)
    }

    private fun startWithoutSpin() {
        // Shows the first frame, matching the initial imageIndex of 1.
        spinImageLoader.loadImage(images[startIndex - 1], switcher)
    }

    /**
     * Each step advances one frame. Above speed 30 it divides the velocity by 1.01, so 120 falls
     * to about 30 after roughly 140 steps. At 30 or below the speed stays constant, and with
     * infinite scrolling the spin goes on until a touch.
     */
    private fun spinForAwhile(velocity: Float) {
        if (isSlowingDown) {
            updateImage(velocity)

            var finalReductionFactor: Float = kSS_SPIN_MIN_REDUCTION_FACTOR

            if (abs(velocity) <= kSS_SPIN_MIN_VELOCITY) {
                finalReductionFactor = 1.0f
            }
            stillSpinning = true

            if (infiniteScrollingEnabled) {
                keepSpinning(velocity, finalReductionFactor)
            } else {
                // Without infinite scrolling, the spin stops once the rounded-up speed is 30 or
                // less, for example 30.2 / 1.01 ≈ 29.9; a slower start stops after one step.
                if (ceil(abs(velocity).toDouble()).toFloat() > ceil(kSS_SPIN_MIN_VELOCITY.toDouble()).toFloat()) {
                    keepSpinning(velocity, finalReductionFactor)
                }
            }
        }
    }


    private fun updateImage(direction: Float) {
        // A negative direction steps back and a zero or positive one steps forward, wrapping at
        // both ends; with 36 frames, forward from 36 gives 1 and back from 1 gives 36.
        imageIndex = if (direction < 0.0f) {
            if (imageIndex == startIndex) {
                endIndex
            } else {
                max(1, imageIndex - 1)
            }
        } else {
            if (imageIndex == endIndex) {
                startIndex
            } else {
                min(endIndex, imageIndex + 1)
            }
        }

        spinImageLoader.loadImage(images[imageIndex - 1], switcher)
    }

    private fun keepSpinning(velocity: Float, finalReductionFactor: Float) {
        val runnable = Runnable {
            spinForAwhile(velocity / finalReductionFactor)
        }
        // A faster velocity gives a shorter delay: 120 waits 8 ms and 30 waits 33 ms.
        val waitTime = abs(1000 / velocity).toLong()
        worker.schedule(runnable, waitTime, TimeUnit.MILLISECONDS)
    }


    /**
     * Each scroll event moves exactly one frame, whatever the distance; only the sign of dx
     * matters.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Without reverse order, dragging right gives a negative dx and steps backward; reverse
        // order flips the sign.
        val dx = if (reverseOrder) {
            currPoint!!.x - last.x
        } else {
            last.x - currPoint!!.x
        }

        last.set(currPoint!!.x, currPoint!!.y)
        updateImage(dx)
        switcher.invalidate()
        return true
    }

    /**
     * Only flings faster than 30 start a spin. Without reverse order, the spin velocity is the
     * negated horizontal fling velocity; with reverse order, it is used as given.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (abs(velocityX) > kSS_SPIN_MIN_VELOCITY) {
            isSlowingDown = true

            if (reverseOrder) {
                spinForAwhile(velocityX)
            } else {
                if (velocityX < 0) {
                    spinForAwhile(velocityX * -1)
                } else {
                    spinForAwhile(velocityX * -1)
                }
            }

            switcher.invalidate()
        }
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        // A new gesture starts from where it touches down, not where the last one ended.
        last.set(e.x, e.y)
        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // The factor builds up across pinch events, then is clamped to the range minScale to
        // maxScale.
        mScaleFactor *= detector.scaleFactor

        mScaleFactor = max(minScale, min(mScaleFactor, maxScale))

        // Both views of the switcher get the same scale, so the zoom holds when the switcher flips
        // between them.
        current.scaleX = mScaleFactor
        current.scaleY = mScaleFactor

        next.scaleX = mScaleFactor
        next.scaleY = mScaleFactor

        return true

    }
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {

    }


}
