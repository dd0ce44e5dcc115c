/*
 * Parses JSON with a new Gson for each call, using GsonTypeBuilder to build the target Type.
 */
package app.util;

import com.google.gson.Gson;

import app.util.gson.GsonTypeBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {

    /**
     * The Type is List<clazz>, so parseList(json, Foo.class) gives Foo elements instead of generic
     * maps.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz){
        Gson gson = new Gson();
        Type statusListType = GsonTypeBuilder.newInstance(List.class).addTypeParam(clazz).endTypeParams().build();
        return gson.fromJson(json, statusListType);
    }

    public static <T> T parseObject(String json, Class<T> clazz){
        Gson gson = new Gson();
        Type statusListType = GsonTypeBuilder.newInstance(clazz).build();
        return gson.fromJson(json, statusListType);
    }
}
