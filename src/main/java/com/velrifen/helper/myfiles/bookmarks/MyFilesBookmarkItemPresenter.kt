/*
 * Gives bookmark rows their own presenter type; it adds nothing to MyFilesItemPresenter.
 */
package com.velrifen.helper.myfiles.bookmarks

import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.myfiles.MyFilesItemPresenter

class MyFilesBookmarkItemPresenter(contentFile: ContentFile) : MyFilesItemPresenter(contentFile)
