// Stand-in for the PayHere Android SDK (not served by the registry): holds the checkout base URL
// the app sets; nothing is ever sent to it.
package lk.payhere.androidsdk;

public final class PHConfigs {
    private static String baseUrl;

    private PHConfigs() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
