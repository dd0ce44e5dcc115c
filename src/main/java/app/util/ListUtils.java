package app.util;

import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    // Same size and equal elements in the same order; two nulls are equal.
    public static boolean isEqual(List<?> a, List<?> b) {
        return a == null ? b == null : a.equals(b);
    }
}
