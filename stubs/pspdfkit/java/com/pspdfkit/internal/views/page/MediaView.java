package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.MediaContent;

/**
 * Stand-in for the PDF SDK's internal media player view over an annotation. It decodes nothing and
 * keeps the player's state: playing or not, and the position in milliseconds. It shows as a solid
 * box whose colour tells playing from stopped.
 */
public class MediaView extends View {
    public static final int PLAYING_COLOR = 0xFF2E7D32;
    public static final int STOPPED_COLOR = Color.DKGRAY;

    public interface PlaybackListener {
        void onPlaybackChanged(MediaView view, boolean playing, int position);
    }

    private MediaContent mediaContent;
    private PlaybackListener listener;
    private boolean playing;
    private int position;

    public MediaView(Context context, PdfDocument document) {
        super(context);
        setBackgroundColor(STOPPED_COLOR);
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
        stateChanged();
    }

    public void pause() {
        playing = false;
        stateChanged();
    }

    public void stop() {
        playing = false;
        position = 0;
        stateChanged();
    }

    /** A player cannot go before the start, so earlier positions seek to 0. */
    public void seekTo(int position) {
        this.position = Math.max(0, position);
        stateChanged();
    }

    private void stateChanged() {
        setBackgroundColor(playing ? PLAYING_COLOR : STOPPED_COLOR);
        if (listener != null) {
            listener.onPlaybackChanged(this, playing, position);
        }
    }
}
