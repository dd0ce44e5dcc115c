/*
 * Reads a byte stream fully into a String decoded with a given charset.
 */
package app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtil {

    /**
     * Reads 1024 chars at a time until read returns -1, so an empty stream gives "". The readers
     * are closed in finally, which also closes in, so the caller can't reuse the stream.
     */
    public static String readStream(InputStream in, String charset) throws IOException {
        //需要设置文本默认显示编码
        InputStreamReader inputStreamReader = new InputStreamReader(in, charset);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        int len = 1024;
        char[] buf = new char[len];
        try {
            while ((len = reader.read(buf, 0, buf.length)) != -1) {
                sb.append(buf, 0, len);
            }
        } finally {
            reader.close();
            inputStreamReader.close();
        }
        return sb.toString();
    }

}
