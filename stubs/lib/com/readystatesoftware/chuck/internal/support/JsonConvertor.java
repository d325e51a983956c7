// Stand-in for Chuck 1.1.0 (com.readystatesoftware.chuck): the shared Gson that pretty-prints JSON, with
// lower-case-underscore field names and the Date adapter.
package com.readystatesoftware.chuck.internal.support;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;

import java.util.Date;

public class JsonConvertor {

    private static Gson gson = null;

    private JsonConvertor() {
    }

    public static synchronized Gson getInstance() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setPrettyPrinting()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Date.class, new DateTypeAdapter())
                    .create();
        }
        return gson;
    }
}
