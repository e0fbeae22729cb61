package com.pspdfkit.forms;

/** Stand-in for the PDF SDK's form field: a named field and its current value. */
public class FormField {
    private final String name;
    private String value;

    public FormField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }
}
