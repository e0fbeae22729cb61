/*
 * Models a content category that Gson fills from JSON, ContentCategoryDAO stores, and Android
 * passes between components as a Parcelable. Sorting goes by the numeric order string first and
 * then by name. The thumbnail is decoded from a file under the app's external files directory on
 * first request and cached on the instance. childFiles and the cached bitmap are left out of
 * equality, hashing, parcelling and toString.
 */
package com.velrifen.helper.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.velrifen.helper.dbagents.ContentCategoryDAO
import com.velrifen.helper.utilities.S3Item
import java.io.File

data class ContentCategory(
    @SerializedName("application_id") val applicationId: String,
    val categoryDescription: String? = null,
    val categoryName: String,
    val categoryThumb: String? = null,
    val updated : String? = null,
    val type: String? = null,
    val order: String? = null) : SSBaseModel(), Parcelable, Comparable<ContentCategory> {

    // cached thumbnail, loaded lazily from external storage
    private var bitmapThumb: Bitmap? = null


    /**
     * This list is not parcelled or compared, so every new instance starts with it empty,
     * including copies rebuilt from a parcel.
     */
    val childFiles: MutableList<ContentFile> = mutableListOf()


    companion object {


        // Takes category ids and hands them to a new DAO, which does the deleting.
        @JvmStatic
        fun deleteUnwantedEntries(context: Context, unwantedIDlist: MutableList<String>) {
            ContentCategoryDAO().deleteEntriesFromList(context, unwantedIDlist)
        }

        // The field has to be a static field named CREATOR so the Android parcel machinery can
        // find it, which is why JvmField is used.
        @JvmField
        val CREATOR: Parcelable.Creator<ContentCategory> = Creator()
    }

    class Creator : Parcelable.Creator<ContentCategory> {

        override fun createFromParcel(parcel: Parcel): ContentCategory {
            return ContentCategory(parcel)
        }

        override fun newArray(size: Int): Array<ContentCategory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The numeric order is used only when both values parse as integers and differ. For example,
     * "2" against "10" gives -8, so 2 sorts first. "2" against "abc", or "5" against "5", falls
     * back to comparing names as strings.
     */
    override fun compareTo(other: ContentCategory): Int {

        val thisOrder = order?.toIntOrNull()
        val otherOrder = other.order?.toIntOrNull()
        if (thisOrder != null && otherOrder != null && thisOrder != otherOrder) {
            return thisOrder - otherOrder
        } else {
            // names may still be null when the object was created by Gson
            return (this.categoryName ?: "").compareTo(other.categoryName ?: "")
        }

    }


    fun writeToDataBase(context: Context) {
        ContentCategoryDAO().store(context, this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the seven constructor fields and matches hashCode field for field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentCategory) return false
        if (applicationId != other.applicationId) return false
        if (categoryDescription != other.categoryDescription) return false
        if (categoryName != other.categoryName) return false
        if (categoryThumb != other.categoryThumb) return false
        if (updated != other.updated) return false
        if (type != other.type) return false
        if (order != other.order) return false
        return true
    }

    override fun hashCode(): Int {
        var result = applicationId.hashCode()
        result = 31 * result + (categoryDescription?.hashCode() ?: 0)
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + (categoryThumb?.hashCode() ?: 0)
        result = 31 * result + (updated?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentCategory(applicationId=$applicationId, categoryDescription=$categoryDescription, categoryName=$categoryName, categoryThumb=$categoryThumb, updated=$updated, type=$type, order=$order)"
    }

    /**
     * The write order here must match the read order in the private Parcel constructor, or the
     * fields will be swapped on the other side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(applicationId)
            writeString(categoryDescription)
            writeString(categoryName)
            writeString(categoryThumb)
            writeString(updated)
            writeString(type)
            writeString(order)
        }
    }

    /**
     * Maps categoryThumb through S3Item.S3URL to a directory and file name under the external
     * files directory. The file is decoded only if it already exists. Otherwise null is returned
     * and the lookup runs again on the next call.
     */
    fun getBitmapThumb(context: Context): Bitmap?{

        try {
            if (bitmapThumb == null && categoryThumb != null && categoryThumb.isNotEmpty() ) {
                val thumb = S3Item.S3URL(categoryThumb)

                // If external storage is unavailable, the !! throws here, and the catch below
                // swallows it, so the method returns null.
                val externalBasePath: File = context.getExternalFilesDir(null)!!
                // The directory string is joined to the base path by plain concatenation, not by
                // File path joining.
                val path = externalBasePath.toString() + thumb.dir
                val file = File(path, thumb.fileName)
                if(file.exists())
                {bitmapThumb =  BitmapFactory.decodeFile(file.absolutePath)}
                else{
                    Log.d("yet to download","thumb")
                }
            }
        }catch (e:Exception){
            Log.d("NullpointerReported","thumb")
        }

        return bitmapThumb
    }


    /**
     * Reads the values in the order writeToParcel writes them. A null applicationId or
     * categoryName in the parcel throws at the !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        )


}
