package com.velrifen.helper.trends.models

import com.google.gson.JsonObject

/**
 * The trend items of one trends answer, kept as the server sent them.
 */
data class TrendItemsContainer(val items: List<JsonObject>)
