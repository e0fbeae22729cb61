package com.velrifen.helper.storysmarts;

/**
 * The StorySmarts screens are not part of this code; only the flag the viewers read is kept.
 */
public class SmartsActivityHelper {

    // True while a file opened from StorySmarts is shown; the PDF viewer clears it.
    public static boolean fromStorySmarts = false;
}
