package com.pspdfkit.forms;

/** Stand-in for the PDF SDK's form listener types. */
public final class FormListeners {
    private FormListeners() {
    }

    public interface OnFormFieldUpdatedListener {
        void onFormFieldUpdated(FormField formField);

        void onFormFieldReset(FormField formField, FormElement formElement);
    }
}
