package com.pspdfkit.configuration.settings;

/** Stand-in for the PDF SDK's entries of the viewer settings menu. */
public enum SettingsMenuItemType {
    PAGE_TRANSITION,
    PAGE_LAYOUT,
    SCROLL_DIRECTION,
    SCREEN_AWAKE
}
