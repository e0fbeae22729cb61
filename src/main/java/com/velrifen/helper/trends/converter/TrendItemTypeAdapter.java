/*
 * A Gson deserializer that copies each element of the answer's top-level array into a
 * TrendItemsContainer, unchanged.
 */
package com.velrifen.helper.trends.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.velrifen.helper.trends.models.TrendItemsContainer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The server sends trend items as a bare array; they are gathered into one container.
 */
public class TrendItemTypeAdapter implements JsonDeserializer<TrendItemsContainer> {

    @Override
    public TrendItemsContainer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<JsonObject> items = new ArrayList<>();
        // getAsJsonArray and getAsJsonObject throw when the answer is not an array or an element
        // is not an object, so one such element fails the whole answer; an empty array gives an
        // empty container.
        for (JsonElement item : json.getAsJsonArray()) {
            items.add(item.getAsJsonObject());
        }
        return new TrendItemsContainer(items);
    }
}
