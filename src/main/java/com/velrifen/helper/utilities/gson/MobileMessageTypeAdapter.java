package com.velrifen.helper.utilities.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a mobile message field by field as the server sends it.
 */
public class MobileMessageTypeAdapter<T> implements JsonDeserializer<T> {

    // A plain Gson, because the context would call this adapter again.
    private final Gson gson = new Gson();

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Nested fields are read with Gson's defaults; adapters registered on the calling Gson are
        // not applied here.
        return gson.fromJson(json, typeOfT);
    }
}
