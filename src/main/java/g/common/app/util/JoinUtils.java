package g.common.app.util;

import java.util.List;

public class JoinUtils {

    /**
     * The items joined by commas, e.g. [12, 13] gives "12,13"; an empty list gives "".
     */
    public static String join(List list) {
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
