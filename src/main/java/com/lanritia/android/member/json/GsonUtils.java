/*
 * Static helpers that convert between JSON text and objects with Gson, building a new Gson on
 * every call. fromJsonType and toJson2 map every field, while fromJsonClass and toJsonExposed go
 * through buildExposeGson, so those two read or write only fields marked with Gson's @Expose
 * annotation.
 */
package com.lanritia.android.member.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtils {
	
	public static Object fromJsonType(final String json, final Type type){
		Gson gson = new Gson();
		return gson.fromJson(json, type);
	}

	public static String toJson2(final Object o){
		Gson gson = new Gson();
		return gson.toJson(o);
	}
	
	public static <T> T fromJsonClass( final String json, Class<T> clazz) { 
		Gson gson = buildExposeGson();
        return gson.fromJson(json, clazz);
    }

    public static String toJsonExposed(final Object bean) { 
    	Gson gson = buildExposeGson();
        return gson.toJson(bean);
    }

	private static Gson buildExposeGson() {
		GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        return gson;
	}
}
