/*
 * Names the two login modes: by mobile number or by password.
 */
package app.api;

public class LoginTypes {
    public static final String TYPE_MOBILE = "mobile";
    public static final String TYPE_PASSWORD = "password";
}
