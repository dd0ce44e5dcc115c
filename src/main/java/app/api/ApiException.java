package app.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import rxhttp.wrapper.exception.ParseException;

/**
 * The error every request callback receives: the server's code and msg when it answered with a
 * non-zero code, otherwise code -1 and a network or local message.
 */
public class ApiException extends Exception {
    private final Throwable throwable;
    private final int code;

    public ApiException(Throwable t) {
        super(messageOf(cause(t)), cause(t));
        throwable = cause(t);
        code = codeOf(throwable);
    }

    /** An ApiException handed in again keeps the original failure. */
    private static Throwable cause(Throwable t) {
        return t instanceof ApiException ? ((ApiException) t).throwable : t;
    }

    private static String messageOf(Throwable t) {
        if (t instanceof ParseException) {
            return t.getMessage();
        }
        return t instanceof IOException ? "网络连接失败，请稍后重试" : String.valueOf(t.getMessage());
    }

    private static int codeOf(Throwable t) {
        if (t instanceof ParseException) {
            try {
                return Integer.parseInt(((ParseException) t).getErrorCode());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return getMessage();
    }

    /** Toasts the message. */
    public void show() {
        ToastUtils.showText(getMessage());
    }

    public void show(Context context) {
        Toast.makeText(context, getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void log() {
        Log.e("ApiException", "code=" + code + " msg=" + getMessage(), throwable);
    }
}
