package com.velrifen.helper.fileviewer

import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.dbagents.DbTestSupport
import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.models.User
import org.junit.Before
import java.io.File

/**
 * A signed-in user (analytics entries need one) and content records with their downloaded files.
 */
abstract class ViewerTestSupport : DbTestSupport() {

    @Before
    fun signIn() {
        // Analytics entries are stored only for a signed-in user.
        User.setLiveUser(context, User("7", "Tester"))
    }

    // The record, and unless download is false its file holding the given bytes.
    fun file(id: String, name: String, link: String? = null, external: String = "false", locked: Boolean = false,
             download: Boolean = true, bytes: ByteArray = name.toByteArray()): ContentFile {
        // The path holds the id, so the same file name under two ids gives two separate files. The
        // id is set again after copy.
        val record = contentFile(id, "/a/b/c/$id/$name", "1")
            .copy(linkPath = link, openExternal = external, passwordProtected = locked).apply { this.id = id }
        ContentFileDAO().store(context, record)
        // The bytes go where getAbsolutePath says the file lives, with its folders created first.
        if (download) File(record.getAbsolutePath(context)).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        return record
    }
}
