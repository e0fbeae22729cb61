package com.pspdfkit.configuration.page;

/** Stand-in for the PDF SDK's page layout mode. */
public enum PageLayoutMode {
    SINGLE,
    AUTO
}
