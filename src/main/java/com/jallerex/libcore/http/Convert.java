/*
 * Routes JSON conversion through one shared Gson instance: the fromJson overloads parse a string,
 * Reader or JsonReader into a class or generic Type, and the toJson overloads serialize objects
 * back. The two formatJson methods parse JSON into a tree and re-serialize it through
 * JsonConvertor for display; they differ only in what they return on failure.
 */
package com.jallerex.libcore.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * @description json解析器
 */
public class Convert {

    /**
     * The nested holder class is first initialized on the first call here, so Gson is built lazily
     * and once, with JVM class initialization covering concurrent first calls.
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * Holds the shared Gson instance
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * 格式化json字符串
     */
    public static String formatJson(String json) {
        // Starts as the input, so any parse or formatting exception, swallowed below, returns the
        // original text unchanged.
        String result = json;
        try {
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(json);
            result = JsonConvertor.getInstance().toJson(je);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 格式化json对象
     */
    public static String formatJson(Object json) {
        // Serializes the object with the shared Gson, then parses and re-serializes that text; on
        // failure the exception message is returned in place of JSON.
        try {
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(toJson(json));
            return JsonConvertor.getInstance().toJson(je);
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
