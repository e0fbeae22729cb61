/*
 * Models a section as it arrives in Gson-mapped JSON and as it is stored in a local table, with
 * most flag fields kept as strings. Rows are written through SectionDAO and read back by
 * fromDatabaseCursor, which also fills the inherited id. getAllSections then orders the sections
 * by their numeric order text. That id is what links a section to navigation tabs, which are
 * matched by turning each tab's sectionID into a string.
 */
package com.velrifen.helper.models

import android.content.Context
import android.database.Cursor
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velrifen.helper.dbagents.SectionDAO
import com.velrifen.helper.utilities.VelriFenMainAppBar

data class Section(
        @SerializedName("application_id") @Expose val applicationId: String?=null,
        @SerializedName("associated_object_id") @Expose val associatedObjectId: String?=null,
        @SerializedName("web_address") @Expose val webAddress: String?=null,
        @SerializedName("is_web") @Expose val isWeb: String?=null,
        @SerializedName("is_hierarchy") @Expose val isHierarchy: String?=null,
        @SerializedName("is_map") @Expose val isMap: String?=null,
        @SerializedName("is_email") @Expose val isEmail: String?=null,
        @SerializedName("is_spin") @Expose val isSpin: String?,
        @SerializedName("is_password_protected") @Expose val isPasswordProtected: Boolean,
        val sectionName: String?=null,
        val sectionDescription: String?=null,
        val selected:String?=null,
        val order: String?=null) : SSBaseModel(){


    // "selected" is stored either as "true"/"false" or as "1"
    val isEnabled : Boolean
        get() = selected.toBoolean() || selected.equals("1",true)

    /**
     * Context must be non-null, because the !! throws before the DAO is reached.
     */
    fun writeToDataBase(context: Context?) {
        SectionDAO().store(context!!,this)
    }

    fun isInTabList(customTabs: List<VelriFenMainAppBar.NavigationTab>?): Boolean {

        // A null list means there are no tabs, so the section cannot be in it.
        if(customTabs == null)
            return false

        customTabs.forEach {
            // Tab IDs are compared as text, so a sectionID of 7 matches only an id of exactly "7",
            // not "07".
            if(""+it.sectionID == this.id) return true
        }
        return false
    }

    fun getRelatedNavTab(navigationTabs: List<VelriFenMainAppBar.NavigationTab>): VelriFenMainAppBar.NavigationTab? {
        // Returns the first tab whose sectionID text equals id, or null if none does.
        navigationTabs.forEach { if(""+it.sectionID == id) return it }
        return null
    }

    companion object {
        @JvmStatic
        fun getAllSections(context: Context): List<Section> {

            val sections = SectionDAO.getAllSections(context)
            // Every order must be non-null digits: null fails the !!, and text such as "a" throws
            // NumberFormatException. Orders "2" and "10" sort as 2 before 10, not by text.
            return sections.sortedWith(Comparator { section1, section2 -> Integer.parseInt(section1.order!!) - Integer.parseInt(section2.order!!) })
        }

        fun getListOfSectionIDs(context: Context?): List<String> {
            return SectionDAO().getListOfStoredIDs(context!!)
        }

        fun deleteUnwantedEntries(context: Context?, unwantedIDlist: MutableList<String>?) {
            // The cast needs a non-null list, so a null list throws rather than deleting nothing.
            SectionDAO().deleteEntriesFromList(context!!,unwantedIDlist as List<String>)
        }

        @JvmStatic
        fun fromDatabaseCursor(cursor: Cursor): Section {
            val name = cursor.getString(cursor.getColumnIndex("name"))
            val desc = cursor.getString(cursor.getColumnIndex("desc"))
            val selected = cursor.getString(cursor.getColumnIndex("selected"))
            val appID = cursor.getString(cursor.getColumnIndex("app_id"))
            val order = cursor.getString(cursor.getColumnIndex("_order"))
            val assocObjID = cursor.getString(cursor.getColumnIndex("associated_obj_id"))
            val webAddress = cursor.getString(cursor.getColumnIndex("web_address"))
            val isWeb = cursor.getString(cursor.getColumnIndex("is_web"))
            val isSpin = cursor.getString(cursor.getColumnIndex("is_spin"))
            val isEmail = cursor.getString(cursor.getColumnIndex("is_email"))
            val isMap = cursor.getString(cursor.getColumnIndex("is_map"))
            val isHierarchy = cursor.getString(cursor.getColumnIndex("is_hierarchy"))
            val passwordProtectedText = cursor.getString(cursor.getColumnIndex("is_password_protected"))
            // A missing value reads as false; parseBoolean takes "true" in any letter case as true
            // and anything else, including "1", as false.
            val isPasswordProtected = if (passwordProtectedText != null) java.lang.Boolean.parseBoolean(passwordProtectedText) else false

            // Arguments are positional, so their order must match the constructor's parameter
            // order.
            val sect = Section(appID,assocObjID,webAddress,isWeb,isHierarchy,
                    isMap,isEmail,isSpin,isPasswordProtected,name,desc,selected, order)

            // id is not a constructor parameter, so it is set after construction from the _id
            // column.
            sect.id = cursor.getString(cursor.getColumnIndex("_id"))
            return sect
        }

    }
}
