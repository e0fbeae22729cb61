package com.pspdfkit.internal;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

/**
 * Stand-in for the PDF SDK's internal description of the media an annotation plays. Equality is
 * identity: PageMediaManager keys its views by content object.
 */
public class MediaContent {
    /** When the media gets its player: NONE only when playback is asked for. */
    public enum Activation {
        NONE,
        PAGE_OPEN
    }

    private final Annotation annotation;

    private MediaContent(Annotation annotation) {
        this.annotation = annotation;
    }

    /** Null for an annotation without media. */
    @Nullable
    public static MediaContent from(Annotation annotation) {
        return annotation.getMediaActivation() == null ? null : new MediaContent(annotation);
    }

    public Annotation getAnnotation() {
        return annotation;
    }

    /** The annotation the media was found on; the stand-in keeps the media on that same annotation. */
    public Annotation getSourceAnnotation() {
        return annotation;
    }

    public Activation getActivation() {
        return annotation.getMediaActivation();
    }

    public boolean isPlayOnLoad() {
        return annotation.isMediaPlayOnLoad();
    }

    public boolean isDisabled() {
        return annotation.isMediaDisabled();
    }
}
