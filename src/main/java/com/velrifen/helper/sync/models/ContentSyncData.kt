/*
 * Holds one content sync payload as a single Gson-deserialized object: one application record plus
 * one list per entity kind and per link kind, each bound to its JSON key by @SerializedName rather
 * than by the Kotlin property name. The class only carries the data: it does no validation and no
 * cross-referencing between the lists, so readers get each list exactly as delivered.
 */
package com.velrifen.helper.sync.models

import com.google.gson.annotations.SerializedName
import com.velrifen.helper.models.ApplicationLanguage
import com.velrifen.helper.models.ApplicationModel
import com.velrifen.helper.models.ContentCategory
import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.models.ContentFileCategory
import com.velrifen.helper.models.ContentFileLanguage
import com.velrifen.helper.models.ContentFileTag
import com.velrifen.helper.models.ContentProduct
import com.velrifen.helper.models.Hierarchy
import com.velrifen.helper.models.HierarchyProduct
import com.velrifen.helper.models.Product
import com.velrifen.helper.models.ProductRoom
import com.velrifen.helper.models.ProductTag
import com.velrifen.helper.models.Profile
import com.velrifen.helper.models.Room
import com.velrifen.helper.models.Section
import com.velrifen.helper.models.Tag
import com.velrifen.helper.models.TagGroup
import com.velrifen.helper.models.Translation

/**
 * Gson fills these properties by reflection, so a key missing from the JSON leaves its property
 * null even though the Kotlin types are non-null. Keys must match exactly, including
 * "ContentCategory", which is singular although it feeds the list contentCategories. The four
 * translation lists share the Translation type and differ only by their key, so a wrong key would
 * load translations into the wrong list.
 */
data class ContentSyncData (
        @SerializedName("Application") val application: ApplicationModel,
        @SerializedName("Hierarchies")val hierarchies: List<Hierarchy>,
        @SerializedName("Profiles")val profiles: List<Profile>,
        @SerializedName("ContentFiles")val contentFiles: List<ContentFile>,
        @SerializedName("Products")val products: List<Product>,
        @SerializedName("Rooms")val rooms: List<Room>,
        @SerializedName("Sections")val sections: List<Section>,
        @SerializedName("ContentCategory")val contentCategories: List<ContentCategory>,
        @SerializedName("ContentFileCategories") val contentFileCategories: List<ContentFileCategory>,
        @SerializedName("ContentProducts")val contentProducts: List<ContentProduct>,
        @SerializedName("HierarchyProducts")val hierarchyProducts: List<HierarchyProduct>,
        @SerializedName("ProductRooms")val productRooms: List<ProductRoom>,
        @SerializedName("Tags")val tags: List<Tag>,
        @SerializedName("TagGroups")val tagGroups: List<TagGroup>,
        @SerializedName("ContentFileTags")val contentFileTags: List<ContentFileTag>,
        @SerializedName("ApplicationLanguages")val applicationLanguages: List<ApplicationLanguage>,
        @SerializedName("ContentCategoryTranslations")val contentCategoryTranslations: List<Translation>,
        @SerializedName("RoomTranslations")val roomTranslations: List<Translation>,
        @SerializedName("ProductTranslations")val productTranslations: List<Translation>,
        @SerializedName("TagTranslations")val tagTranslations: List<Translation>,
        @SerializedName("ContentFileLanguages")val contentFileLanguages: List<ContentFileLanguage>,
        @SerializedName("ProductTags") val productTags: List<ProductTag>
)
