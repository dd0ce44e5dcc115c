package app.api;

import o.d0.b.b;

public class ApiConfig {
    @b
    public static String baseUrl = "https://api.example";
}
