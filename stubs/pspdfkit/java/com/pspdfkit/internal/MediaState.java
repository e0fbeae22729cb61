package com.pspdfkit.internal;

import java.io.Serializable;

/**
 * Stand-in for the PDF SDK's internal saved playback state of one media annotation; serializable so
 * that PdfActivity keeps it in its saved instance state.
 */
public class MediaState implements Serializable {
    private final int pageIndex;
    private final int objectNumber;
    private final boolean playing;
    private final int position;

    public MediaState(int pageIndex, int objectNumber, boolean playing, int position) {
        this.pageIndex = pageIndex;
        this.objectNumber = objectNumber;
        this.playing = playing;
        this.position = position;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getObjectNumber() {
        return objectNumber;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** In milliseconds. */
    public int getPosition() {
        return position;
    }
}
