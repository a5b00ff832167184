/*
 * Wraps Gson to convert between JSON text and objects or lists of a given class.
 */
package com.talvelio.owner.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUitl {
    /**
     * One Gson instance is created when the class loads and is shared by stringToObject and
     * objectToString.
     */
    private static Gson mGson;

    static {
        mGson = new Gson();
    }

    /**
     * Returns the object as classOfT, so callers need no cast.
     */
    public static <T> T stringToObject(String jsonStr, Class<T> classOfT) {
        return mGson.fromJson(jsonStr, classOfT);
    }

    public static <T> String objectToString(T t) {
        return mGson.toJson(t);
    }

    public static <T> List<T> stringToList(String jsonStr, Class<T> clas) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // The input must be a JSON array, or getAsJsonArray throws. Each element is converted on
        // its own, keeping the array order.
        JsonArray array = new JsonParser().parse(jsonStr).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clas));
        }
        return list;
    }


}
