/*
 * Gives last accessed rows their own presenter type; it adds nothing to MyFilesItemPresenter.
 */
package com.velrifen.helper.myfiles.accessed

import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.myfiles.MyFilesItemPresenter

class MyFilesLastAccessedItemPresenter(contentFile: ContentFile) : MyFilesItemPresenter(contentFile)
