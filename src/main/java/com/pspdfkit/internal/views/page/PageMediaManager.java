/*
 * Keeps the media overlay views of one page in step with that page's screen, rich-media and link
 * annotations. A load fetches those annotations asynchronously and registers one MediaContent per
 * annotation in mediaViews, with no view yet. Views are inflated lazily through
 * getOrCreateMediaView, which also adds them to the page layout. Saved playback states from
 * setPendingStates are applied by applyPendingStates, which runs from attach and from load
 * completion while attached. It does nothing until a state has been received, the load has
 * completed and a sync is still due. Taps arrive through the nested gesture handler and document
 * actions through the two action handlers, and both paths end in getOrCreateMediaView before play,
 * pause, stop or seek.
 */
package com.pspdfkit.internal.views.page;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.AbstractTouchHandler;
import com.pspdfkit.internal.AnnotationSelector;
import com.pspdfkit.internal.MediaContent;
import com.pspdfkit.internal.MediaState;
import com.pspdfkit.internal.PageDocument;
import com.pspdfkit.internal.Recyclable;
import com.pspdfkit.internal.SelectionSource;
import com.pspdfkit.internal.TouchHandler;
import com.pspdfkit.internal.TouchUtils;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Manages the media overlays of a page. */
public final class PageMediaManager implements Recyclable {
    /**
     * Types requested by the page load and let through by addAnnotations.
     */
    private static final EnumSet<AnnotationType> MEDIA_ANNOTATION_TYPES = EnumSet.of(AnnotationType.SCREEN, AnnotationType.RICHMEDIA, AnnotationType.LINK);

    /**
     * Returns the page index of the current {@link PageLayout} state.
     */
    public int getPageState() {
        return pageLayout.getState().getPageIndex();
    }

    /**
     * Needs onDown before onTap: onDown fills pdfToViewMatrix from the page layout and records
     * tapHit, and onTap reuses that matrix without refreshing it.
     */
    private class MediaGestureHandler extends AbstractTouchHandler {
        private final Matrix pdfToViewMatrix = new Matrix();

        /**
         * Result of the last onDown hit test, returned as is by shouldConsume.
         */
        private boolean tapHit;

        /**
         * Executes the action of a tapped widget annotation, or starts the playback
         * of the media belonging to any other tapped annotation.
         *
         * @return true if a widget action was executed.
         */
        @Override
        public boolean onTap(final MotionEvent motionEvent) {
            // Uses the transformation stored by the preceding onDown.
            Annotation foundAnnotation = annotationSelector.findAnnotationAt(motionEvent, pdfToViewMatrix, true);
            if (foundAnnotation instanceof WidgetAnnotation) {
                final Action action = ((WidgetAnnotation) foundAnnotation).getAction();
                if (action != null) {
                    actionResolver.executeAction(action);
                    return true;
                }
            } else if (foundAnnotation != null) {
                // Reuses registered content or builds new content; new content gets a map entry
                // only once startPlayback inflates a view for it.
                final MediaContent mediaContent = resolveContent(foundAnnotation);
                if (mediaContent != null) {
                    startPlayback(mediaContent);
                }
            }
            // Starting media playback still returns false, so only an executed widget action
            // reports the tap as handled.
            return false;
        }

        /**
         * @param motionEvent {@link MotionEvent}.
         * @return true if the last down event hit an annotation.
         */
        @Override
        public boolean shouldConsume(final MotionEvent motionEvent) {
            return tapHit;
        }

        /**
         * Remembers whether the down event hit an annotation.
         *
         * @param motionEvent {@link MotionEvent}.
         */
        @Override
        public void onDown(final MotionEvent motionEvent) {
            // Fills pdfToViewMatrix here so the following onTap hit test uses the same view
            // transformation.
            final Annotation foundAnnotation = annotationSelector.findAnnotationAt(motionEvent, pageLayout.getPdfToViewTransformation(pdfToViewMatrix), true);
            tapHit = foundAnnotation != null;
        }

    }

    private final PageLayout pageLayout;
    private final PdfConfiguration configuration;
    private final ActionResolver actionResolver;
    private final AnnotationSelector annotationSelector;
    private TouchHandler touchHandler;

    private PdfDocument document;

    /**
     * Every registered content maps to its inflated view, or to null until one is created. Keys
     * survive releaseMediaViews, which only nulls the values, and are dropped by recycle or a new
     * load.
     */
    private Map<MediaContent, MediaView> mediaViews = new HashMap<>();
    /**
     * Set by attach and cleared by detach; load completion applies pending states only while this
     * is true.
     */
    private boolean attached = false;
    /**
     * True once the current load has completed; reset when a load starts or an unfinished load is
     * cancelled, so applyPendingStates waits for the next completion.
     */
    private boolean annotationsLoaded = false;
    /**
     * Set by any setPendingStates call, even one with an empty list; applyPendingStates does
     * nothing before that.
     */
    private boolean stateReceived = false;
    // True while the pending media states still have to be applied to the media views.
    private boolean needsSync = true;
    /**
     * Listener handed to each view created later; setPlaybackListener also pushes it to existing
     * views.
     */
    private MediaView.PlaybackListener playbackListener;
    /**
     * Saved states to restore; null or empty means play-on-load content is started instead.
     */
    private List<MediaState> pendingStates = null;
    /**
     * Subscription of the running annotation load, disposed when views are released, which also
     * happens when a new load begins.
     */
    private Disposable loadDisposable;
    /**
     * Only stores collaborators and builds the gesture handler and selector; no annotations are
     * loaded until loadAnnotations is called.
     */
    PageMediaManager(final PageLayout pageLayout, final PageDocument document, final PdfConfiguration configuration, final ActionResolver actionResolver,
                     final SelectionSource selectionSource) {
        this.pageLayout = pageLayout;
        this.configuration = configuration;
        this.actionResolver = actionResolver;

        // Touch handler that executes widget actions or starts media playback on tap.
        touchHandler = new MediaGestureHandler();
        annotationSelector = new AnnotationSelector(selectionSource);
        // Installs a predicate matching link annotations on the selector that onDown and onTap
        // query.
        annotationSelector.setFilter((annotation) -> annotation instanceof LinkAnnotation);
        this.document = document;
    }

    /**
     * annotationsLoaded is reset only when the subscription was not yet disposed; the reference is
     * cleared in every case.
     */
    private void cancelPendingLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            annotationsLoaded = false;
        }

        loadDisposable = null;
    }

    /**
     * Stops and detaches every inflated view but keeps all content keys with null values, so
     * content can be inflated again later. Replacing the value of an existing key is not a
     * structural change, so the keySet iteration is not disturbed. It also cancels any running
     * load, leaving annotationsLoaded false if that load had not finished.
     */
    private void releaseMediaViews() {
        cancelPendingLoad();
        for (MediaContent mediaContent : mediaViews.keySet()) {
            MediaView currentMediaView = mediaViews.get(mediaContent);
            if (currentMediaView != null) {
                currentMediaView.stop();
                currentMediaView.setMediaContent(null);
                mediaViews.put(mediaContent, null);
                pageLayout.removeView(currentMediaView);
            }
        }
    }

    /**
     * Runs once per sync: all three flags must allow it, and needsSync is cleared at the end, so
     * later calls return at once until detach sets it again.
     */
    private void applyPendingStates() {
        if (!stateReceived || !needsSync || !annotationsLoaded) {
            return;
        }
        // Without pending states, media that is set up to play on load has to be inflated.
        if (pendingStates == null || pendingStates.isEmpty()) {
            for (MediaContent mediaContent : mediaViews.keySet()) {
                // We have to inflate the media view, and start the playback.
                if (mediaContent.isPlayOnLoad()) {
                    MediaView mediaView = getOrCreateMediaView(mediaContent);
                    if (mediaView != null && !mediaView.isPlaying()) {
                        mediaView.play();
                    }
                }
            }
        } else if (pendingStates != null && !pendingStates.isEmpty()) {
            // Each state is matched to content by page index and object number; a match sets play
            // or pause, then seeks to the saved position. Inflating here only replaces values of
            // existing keys, so iterating keySet at the same time does not throw.
            for (MediaState state : pendingStates) {
                for (MediaContent mediaContent : mediaViews.keySet()) {
                    Annotation annotation = mediaContent.getAnnotation();
                    if (annotation.getPageIndex() == state.getPageIndex() && annotation.getObjectNumber() == state.getObjectNumber()) {
                        // Restore the playback state of the matching annotation.
                        if (state.isPlaying()) {
                            MediaView currentMediaView = getOrCreateMediaView(mediaContent);
                            if (currentMediaView != null && !currentMediaView.isPlaying()) {
                                currentMediaView.play();
                            }
                        } else {
                            MediaView currentMediaView = getOrCreateMediaView(mediaContent);
                            if (currentMediaView != null && currentMediaView.isPlaying()) {
                                currentMediaView.pause();
                            }
                        }

                        int position = state.getPosition();
                        MediaView currentMediaView = getOrCreateMediaView(mediaContent);
                        if (currentMediaView != null) {
                            currentMediaView.seekTo(position);
                        }
                        // The outer loop keeps iterating the list it started with; clearing the
                        // field means a later sync falls back to play-on-load unless
                        // setPendingStates supplies new states.
                        pendingStates = null;
                    }
                }
            }
        }


        // Inflate media views for all enabled content that has an activation.
        for (MediaContent mediaContent : mediaViews.keySet()) {
            // This pass also runs after states were restored, so content with an activation gets a
            // view even when not playing, while disabled content is left without one.
            if (mediaContent.getActivation() != MediaContent.Activation.NONE && !mediaContent.isDisabled()) {
                if (mediaContent.getActivation() != MediaContent.Activation.NONE) {
                    getOrCreateMediaView(mediaContent);
                }
            }
        }
        // Clearing this lets addAnnotations, which ignores annotations while a sync is due, start
        // accepting them.
        needsSync = false;

    }

    @Override
    public void recycle() {
        // Unlike detach, this also drops all content keys and leaves attached and needsSync
        // untouched.
        releaseMediaViews();
        mediaViews.clear();
    }

    void detach() {
        // needsSync is set so the next attach restores states again. If the load was still
        // running, it is cancelled and annotationsLoaded stays false until a new loadAnnotations
        // completes.
        if (attached) {
            releaseMediaViews();
            attached = false;
            needsSync = true;
        }
    }

    void attach() {
        attached = true;
        // Returns early inside applyPendingStates if the load has not completed yet; load
        // completion then performs the sync.
        applyPendingStates();
    }

    public void loadAnnotations(final PageLayout.PageState pageState) {
        // Loads from the document given to the constructor, for the page index held in pageState.
        loadAnnotationsFrom(document, pageState);
    }

    void addAnnotations(final List<Annotation> annotations) {
        // Runs on the main thread and, for each media annotation, registers content and inflates
        // or starts it. Annotations are ignored while a sync is due, so they only take effect
        // after applyPendingStates has run.
        Observable.fromIterable(annotations)
                .filter(annotation -> MEDIA_ANNOTATION_TYPES.contains(annotation.getType()) )
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(annotation -> {
                            // Nothing is done while the state still has to be synced, or if content for the annotation already exists.
                            if (needsSync || findContentForAnnotation(annotation) != null) {
                                return;
                            }

                            // Search if we are already holding a MediaContent for the selected Annotation.
                            // If it does not exist, then we create it.
                            MediaContent mediaContent = findContentForAnnotation(annotation);
                            if (mediaContent == null) {
                                // MediaContent.from may return null, in which case the annotation
                                // is skipped.
                                mediaContent = MediaContent.from(annotation);

                                // The content is registered even if it has no activation.
                                if (mediaContent != null) {
                                    mediaViews.put(mediaContent, null);
                                }
                            }

                            if (mediaContent != null) {
                                if (mediaContent.isPlayOnLoad()) {
                                    // We have to inflate the media view, and start the playback.
                                    MediaView mediaView = getOrCreateMediaView(mediaContent);
                                    if (mediaView != null && !mediaView.isPlaying()) {
                                        mediaView.play();
                                    }
                                } else {
                                    // Content with an activation gets its view at once without
                                    // playback; content with activation NONE stays registered
                                    // without a view.
                                    if (mediaContent.getActivation() != MediaContent.Activation.NONE) {
                                        getOrCreateMediaView(mediaContent);
                                    }
                                }
                            }
                        });
    }

    /**
     * Looks up the view by key identity rather than equals; content not yet in the map is added
     * when a view is created for it. Returns null and creates nothing when there is no document or
     * video playback is disabled in the configuration, so each caller checks for null.
     */
    private MediaView getOrCreateMediaView(MediaContent mediaContent) {
        for (MediaContent content : mediaViews.keySet()) {
            if (content == mediaContent) {
                MediaView mediaView = mediaViews.get(content);
                if (mediaView != null) {
                    return mediaView;
                }
            }
        }

        if (document == null || !configuration.isVideoPlaybackEnabled()) {
            return null;
        }

        MediaView mediaView = new MediaView(pageLayout.getContext(), document);
        // Places the view over the annotation's bounding box through overlay layout params.
        mediaView.setLayoutParams(new OverlayLayoutParams(mediaContent.getAnnotation().getBoundingBox(), OverlayLayoutParams.SizingMode.LAYOUT));

        // Uses the listener current at creation; later changes reach the view through
        // setPlaybackListener.
        mediaView.setOnMediaPlaybackChangeListener(playbackListener);

        mediaView.setMediaContent(mediaContent);
        mediaViews.put(mediaContent, mediaView);

        pageLayout.addView(mediaView);
        return mediaView;
    }

    public void setPlaybackListener(MediaView.PlaybackListener listener) {
        playbackListener = listener;

        for (MediaView mediaView : mediaViews.values()) {
            if (mediaView != null) {
                mediaView.setOnMediaPlaybackChangeListener(listener);
            }
        }
    }


    /**
     * For content whose activation is NONE, removes its view but keeps the key; content with NONE
     * that is not in the map is ignored. Otherwise it ensures a view exists, creating one if
     * needed, and stops it.
     */
    public void updateMediaView(final MediaContent mediaContent) {
        if (mediaContent.getActivation() == MediaContent.Activation.NONE) {
            for (MediaContent content : mediaViews.keySet()) {
                if (content == mediaContent) {
                    MediaView mediaView = mediaViews.get(mediaContent);
                    if (mediaView != null) {
                        mediaView.stop();
                        mediaView.setMediaContent(null);
                        mediaViews.put(mediaContent, null);
                        pageLayout.removeView(mediaView);
                    }
                    return;
                }
            }
            return;
        }
        MediaView mediaView = getOrCreateMediaView(mediaContent);
        if (mediaView != null) {
            mediaView.stop();
        }
    }

    /**
     * Inflates the view on demand and calls play only when it is not already playing.
     */
    public void startPlayback(final MediaContent mediaContent) {
        MediaView mediaView = getOrCreateMediaView(mediaContent);
        if (mediaView != null && !mediaView.isPlaying()) {
            mediaView.play();
        }
    }

    @SuppressWarnings("CheckResult")
    private void loadAnnotationsFrom(final PdfDocument document, final PageLayout.PageState pageState) {
        // A new load discards all views and content of the previous one before fetching.
        releaseMediaViews();
        mediaViews.clear();
        // An earlier completed load no longer counts, so an attach before this load completes
        // leaves the sync to it.
        annotationsLoaded = false;

        // Each emitted annotation is registered through getOrCreateContent on the main thread, and
        // completion marks the load done and syncs if attached. On error only a log entry is
        // written and doOnComplete does not run, so annotationsLoaded stays false.
        loadDisposable = document.getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(MEDIA_ANNOTATION_TYPES, pageState.getPageIndex(), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    annotationsLoaded = true;
                    if (attached) {
                        applyPendingStates();
                    }
                })
                .subscribe(
                        this::getOrCreateContent,
                        err -> PdfLog.e("PSPDFKit.MediaAnnotation", err, "Error while retrieving video annotations.")
                );
    }

    /**
     * Matches by equals on the content's source annotation, unlike resolveContent, which compares
     * getAnnotation by identity.
     */
    private MediaContent findContentForAnnotation(final Annotation annotation) {
        for (Map.Entry<MediaContent, MediaView> entry : mediaViews.entrySet()) {
            MediaContent currentContent = entry.getKey();
            if (currentContent.getSourceAnnotation().equals(annotation)) {
                return currentContent;
            }
        }
        return null;
    }

    /**
     * Content created here is not put into the map; it is registered only once a view is inflated
     * for it.
     */
    private MediaContent resolveContent(Annotation annotation) {
        // Obtain the content that has already been created for the given annotation.
        // Otherwise, create content for the given annotation.
        for (MediaContent content : mediaViews.keySet()) {
            if (content != null && content.getAnnotation() == annotation) {
                return content;
            }
        }
        return MediaContent.from(annotation);
    }

    /**
     * An empty list marks the state as received but keeps any earlier pending states. Nothing is
     * applied here; the next attach or load completion does that.
     */
    public void setPendingStates(List<MediaState> currentPendingStates) {
        stateReceived = true;
        if (!currentPendingStates.isEmpty()) {
            pendingStates = currentPendingStates;
        }
    }

    /**
     * Executes the given rendition action on the media of its screen annotation.
     *
     * @param renditionAction the action to execute.
     */
    public void handleRenditionAction(final RenditionAction renditionAction) {
        if (document == null) {
            return;
        }
        // Resolves the screen annotation asynchronously and handles it on the main thread.
        renditionAction.getScreenAnnotationAsync(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        annotation -> {
                            MediaContent mediaContent = resolveContent(annotation);
                            if (mediaContent == null) {
                                return;
                            }
                            switch (renditionAction.getRenditionActionType()) {
                                case PLAY_STOP: {
                                    // Toggles the playback.
                                    MediaView mediaView = getOrCreateMediaView(mediaContent);
                                    if (mediaView != null) {
                                        if (mediaView.isPlaying()) {
                                            // Stopping goes through updateMediaView, which for
                                            // activation NONE also removes the view.
                                            updateMediaView(mediaContent);
                                        } else {
                                            MediaView mediaView2 = getOrCreateMediaView(mediaContent);
                                            if (mediaView2 != null && !mediaView2.isPlaying()) {
                                                mediaView2.play();
                                            }
                                        }
                                    }
                                }
                                break;
                                case STOP:
                                    updateMediaView(mediaContent);
                                    break;
                                case PAUSE: {
                                    // Inflates a view if needed, but pauses only one that is
                                    // playing.
                                    MediaView mediaView = getOrCreateMediaView(mediaContent);
                                    if (mediaView != null && mediaView.isPlaying()) {
                                        mediaView.pause();
                                    }
                                    break;
                                }
                                // RESUME and PLAY both start playback if it is not already
                                // running.
                                case RESUME:
                                case PLAY: {
                                    MediaView mediaView = getOrCreateMediaView(mediaContent);
                                    if (mediaView != null && !mediaView.isPlaying()) {
                                        mediaView.play();
                                    }
                                    break;
                                }
                            }
                        });
    }


    public void handleRichMediaAction(final RichMediaExecuteAction richMediaExecuteAction) {
        if (document == null) {
            return;
        }
        // Resolves the rich-media annotation asynchronously and handles it on the main thread;
        // seek steps are a fixed 5000 ms from the view's current position.
        richMediaExecuteAction.getRichMediaAnnotationAsync(document).observeOn(AndroidSchedulers.mainThread()).subscribe(annotation -> {
            MediaContent content = resolveContent(annotation);
            if (content == null) {
                return;
            }
            switch (richMediaExecuteAction.getRichMediaExecuteActionType()) {
                // PLAY and any unlisted type fall through to the default, which starts
                // playback.
                case PAUSE: {
                    MediaView mediaView = getOrCreateMediaView(content);
                    if (mediaView != null && mediaView.isPlaying()) {
                        mediaView.pause();
                    }
                }
                break;
                case SEEK_FORWARD: {
                    int position = 0;
                    MediaView mediaView = getOrCreateMediaView(content);
                    if (mediaView != null) {
                        position = mediaView.getPosition();
                    }

                    // For example, a position of 12000 ms becomes 17000 ms.
                    int timeToForwardInMilliseconds = 5000;
                    // Proceed to forward 5 seconds in this video.
                    position += timeToForwardInMilliseconds;
                    MediaView mediaView2 = getOrCreateMediaView(content);
                    if (mediaView2 != null) {
                        mediaView2.seekTo(position);
                    }
                }
                break;
                case SEEK_BACKWARD: {
                    int position = 0;
                    MediaView mediaView = getOrCreateMediaView(content);
                    if (mediaView != null) {
                        position = mediaView.getPosition();
                    }

                    // For example, 3000 ms becomes -2000, which is passed to seekTo as is, with no
                    // lower bound applied here.
                    int timeToRewindMilliseconds = 5000;
                    // Proceed to rewind 5 seconds in this video.
                    position -= timeToRewindMilliseconds;
                    MediaView mediaView2 = getOrCreateMediaView(content);
                    if (mediaView2 != null) {
                        mediaView2.seekTo(position);
                    }
                }
                break;

                default: {
                    MediaView mediaView = getOrCreateMediaView(content);
                    if (mediaView != null && !mediaView.isPlaying()) {
                        mediaView.play();
                    }
                }
            }
        });
    }

    /**
     * Called for each annotation of a load; it registers new content with a null view and never
     * inflates, leaving that to applyPendingStates.
     */
    private MediaContent getOrCreateContent(Annotation annotation) {
        MediaContent mediaContent = findContentForAnnotation(annotation);
        if (mediaContent == null) {
            mediaContent = MediaContent.from(annotation);
            if (mediaContent != null) {
                mediaViews.put(mediaContent, null);
            }
        }

        return mediaContent;
    }

    /**
     * Inflates a view as a side effect if none exists, and returns 0 when no view can be created.
     */
    public int getPlaybackPosition(MediaContent content) {
        MediaView mediaView = getOrCreateMediaView(content);
        int position = 0;
        if (mediaView != null) {
            position = mediaView.getPosition();
        }
        return position;
    }

    TouchHandler getTouchHandler() {
        return touchHandler;
    }

    /**
     * True when any inflated view both contains the event within its bounds and reports a hit;
     * once set, the flag stays true for the remaining views.
     */
    boolean isTouchConsumed(MotionEvent event) {
        boolean isTouchConsumed = false;
        for (MediaView mediaView : mediaViews.values()) {
            if (mediaView != null) {
                if (isTouchConsumed || (TouchUtils.isInsideViewBounds(mediaView, event) && TouchUtils.isHitOnView(mediaView, event))) {
                    isTouchConsumed = true;
                }
            }
        }
        return isTouchConsumed;
    }

}
