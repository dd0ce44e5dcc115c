// Local replacement backend: an error answered as {code, msg, data:null}.
package server;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApiError(String msg) {
        this(1, msg);
    }
}
