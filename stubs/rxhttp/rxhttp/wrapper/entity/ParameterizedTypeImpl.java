// Stand-in for RxHttp's rxhttp.wrapper.entity.ParameterizedTypeImpl: builds a generic Type such as List<T>.
package rxhttp.wrapper.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class ParameterizedTypeImpl {
    private ParameterizedTypeImpl() {
    }

    public static Type get(Class<?> rawType, Type... actualTypeArguments) {
        return TypeToken.getParameterized(rawType, actualTypeArguments).getType();
    }
}
