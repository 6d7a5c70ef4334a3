/*
 * Parses JSON text into the given class through one shared Gson instance.
 */
package net.mirerex.afanti.util;

public class JsonUtil {
    private static com.google.gson.Gson gson = new com.google.gson.Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
