package com.pspdfkit.configuration;

/** Stand-in for the PDF SDK's document view configuration; only video playback is read. */
public class PdfConfiguration {
    private final boolean videoPlaybackEnabled;

    public PdfConfiguration(boolean videoPlaybackEnabled) {
        this.videoPlaybackEnabled = videoPlaybackEnabled;
    }

    public boolean isVideoPlaybackEnabled() {
        return videoPlaybackEnabled;
    }
}
