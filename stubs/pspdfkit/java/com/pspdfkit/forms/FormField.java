package com.pspdfkit.forms;

/** Stand-in for the PDF SDK's form field. The app only hands it to its listeners, so it keeps no name or value. */
public class FormField {
    public FormField(String name) {
    }
}
