/*
 * Holds the server root that RxHttp prepends to relative request paths; HttpConfig.init may
 * replace it.
 */
package app.api;

import rxhttp.wrapper.annotation.DefaultDomain;

public class ApiConfig {
    @DefaultDomain
    public static String baseUrl = "https://api.example";
}
