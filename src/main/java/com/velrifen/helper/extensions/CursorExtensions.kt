package com.velrifen.helper.extensions

import android.database.Cursor

/**
 * Helper method to expose a Cursor object as a sequence that can be mapped
 */
fun Cursor.mapUntilComplete(): Sequence<Cursor> = generateSequence {
    // Each element is this same cursor moved one row on. The sequence ends at the first failed
    // moveToNext, so it can only be walked once.
    if (this.moveToNext()) {
        this
    } else {
        null
    }
}
