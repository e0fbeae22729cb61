/*
 * Gives trending rows their own presenter type; it adds nothing to MyFilesItemPresenter.
 */
package com.velrifen.helper.myfiles.trending

import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.myfiles.MyFilesItemPresenter

class MyFilesTrendingItemPresenter(contentFile: ContentFile) : MyFilesItemPresenter(contentFile)
