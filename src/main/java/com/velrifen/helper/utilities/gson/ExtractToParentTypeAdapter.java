package com.velrifen.helper.utilities.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads an object that the server wraps under a single key ({"Translation": {...}}) as the
 * wrapped object itself; an unwrapped object is read as it is.
 */
public class ExtractToParentTypeAdapter<T> implements JsonDeserializer<T> {

    // A plain Gson, because the context would hand the inner object back to this adapter.
    private final Gson gson = new Gson();

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonElement target = json;
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            // Only a single key holding an object is unwrapped; {"a": 1} and objects with two or
            // more keys are read as they are. A model whose JSON has exactly one object-valued
            // field is unwrapped too.
            if (object.size() == 1) {
                Map.Entry<String, JsonElement> only = object.entrySet().iterator().next();
                if (only.getValue().isJsonObject()) {
                    target = only.getValue();
                }
            }
        }
        // The plain Gson has none of the app's registered adapters, so nested fields are read with
        // Gson's defaults.
        return gson.fromJson(target, typeOfT);
    }
}
