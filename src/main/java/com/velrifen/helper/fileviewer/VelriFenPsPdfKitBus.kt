package com.velrifen.helper.fileviewer

import com.pspdfkit.document.PdfDocument
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells the open PDF viewer that its document was edited. Signals come from the SDK's form
 * listeners, which already run on the main thread.
 */
object VelriFenPsPdfKitBus {

    /**
     * A PublishSubject gives subscribers only the signals sent after they subscribe; earlier edits
     * are not replayed.
     */
    private val updates = PublishSubject.create<Unit>()

    fun documentUpdated() {
        updates.onNext(Unit)
    }

    // One value per signal: whether the document now differs from its file.
    fun listenForDocumentUpdates(document: PdfDocument): Observable<Boolean> =
        updates.map { document.wasModified() }
}
