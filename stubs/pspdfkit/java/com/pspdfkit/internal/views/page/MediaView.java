package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.MediaContent;

/**
 * Stand-in for the PDF SDK's internal media player view over an annotation. It decodes nothing and
 * keeps the player's state: playing or not, and the position in milliseconds.
 */
public class MediaView extends View {
    public interface PlaybackListener {
        void onPlaybackChanged(MediaView view, boolean playing, int position);
    }

    private MediaContent mediaContent;
    private PlaybackListener listener;
    private boolean playing;
    private int position;

    public MediaView(Context context, PdfDocument document) {
        super(context);
    }

    public void setMediaContent(@Nullable MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    @Nullable
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setOnMediaPlaybackChangeListener(@Nullable PlaybackListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPosition() {
        return position;
    }

    public void play() {
        playing = true;
        notifyListener();
    }

    public void pause() {
        playing = false;
        notifyListener();
    }

    public void stop() {
        playing = false;
        position = 0;
        notifyListener();
    }

    /** A player cannot go before the start, so earlier positions seek to 0. */
    public void seekTo(int position) {
        this.position = Math.max(0, position);
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onPlaybackChanged(this, playing, position);
        }
    }
}
