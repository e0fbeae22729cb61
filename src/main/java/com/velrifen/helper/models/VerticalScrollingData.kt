package com.velrifen.helper.models

// A row of VerticalScrollingView; its toString() is the label shown in the list.
interface VerticalScrollingData {

    // Drawable shown beside the list while the row is highlighted
    val imageId: Int

    // Set as the image's tag, so the listener can tell which room was picked
    val roomId: String
}
