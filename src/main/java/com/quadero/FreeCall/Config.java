package com.quadero.FreeCall;

public class Config {
    public static final String GA_API_KEY;
    public static final String FLURRY_API_KEY;
    public static final String BUGSENSE_API_KEY;
    public static final String SERVER_URL;
    public static final String REST_SERVER_URL;

    static {
        // Holds the search page URL and the REST base URL, plus the analytics and crash-report
        // keys, all fixed once when the class loads. The system property SERVER_URL points the
        // search at another site.
        SERVER_URL = System.getProperty("SERVER_URL", "http://www.saynoto0870.com/companysearch.php");
        REST_SERVER_URL = "http://api.example/get/json/";
        GA_API_KEY = "YOUR_GA_TRACKING_ID";
        FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
        BUGSENSE_API_KEY = "YOUR_BUGSENSE_API_KEY";
    }
}
