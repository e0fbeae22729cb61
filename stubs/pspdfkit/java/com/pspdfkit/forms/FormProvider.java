package com.pspdfkit.forms;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF SDK's form access of a document: edits mark the document modified, then tell
 * the listeners; the values themselves are not kept.
 */
public class FormProvider {
    private final Runnable onEdit;
    private final List<FormListeners.OnFormFieldUpdatedListener> listeners = new ArrayList<>();

    /** onEdit marks the owning document modified. */
    public FormProvider(Runnable onEdit) {
        this.onEdit = onEdit;
    }

    public void addOnFormFieldUpdatedListener(FormListeners.OnFormFieldUpdatedListener listener) {
        listeners.add(listener);
    }

    public void setFieldValue(FormField formField, String value) {
        // Modified first, so listeners asking the document see the edit.
        onEdit.run();
        for (FormListeners.OnFormFieldUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onFormFieldUpdated(formField);
        }
    }
}
