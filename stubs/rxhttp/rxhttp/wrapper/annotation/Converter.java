// Stand-in for RxHttp's annotation of the same name (read by its code generator; the hand-written rxhttp.RxHttp plays the generated class).
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Converter {
    String name();
}
