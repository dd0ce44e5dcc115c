/*
 * Keeps a raw class and its type arguments in the order they were added, then makes them one
 * java.lang.reflect.Type for Gson. endTypeParams locks the list, but build does not require it to
 * have been called.
 */
package app.util.gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a generic Type for Gson: newInstance(List.class).addTypeParam(Foo.class).endTypeParams()
 * .build() gives List<Foo>; with no type parameters build() gives the raw class.
 */
public class GsonTypeBuilder {
    public final Class<?> rawType;
    public final List<Type> typeParams = new ArrayList<>();
    /**
     * Set by endTypeParams; after that every addTypeParam throws IllegalStateException, and
     * nothing sets it back.
     */
    public boolean closed;

    private GsonTypeBuilder(Class<?> rawType) {
        this.rawType = rawType;
    }

    public static GsonTypeBuilder newInstance(Class<?> rawType) {
        return new GsonTypeBuilder(rawType);
    }

    public GsonTypeBuilder addTypeParam(Type type) {
        if (closed) {
            throw new IllegalStateException("type parameters of " + rawType.getName() + " already ended");
        }
        typeParams.add(type);
        return this;
    }

    public GsonTypeBuilder endTypeParams() {
        closed = true;
        return this;
    }

    public Type build() {
        if (typeParams.isEmpty()) {
            return rawType;
        }
        // Arguments keep their order, e.g. Map.class with String then Integer gives Map<String,
        // Integer>.
        return TypeToken.getParameterized(rawType, typeParams.toArray(new Type[0])).getType();
    }
}
