/* Stand-in for Apache HttpClient 4.x (org.apache.http), whose client classes android-all 15 here lacks: a small working replacement over HttpURLConnection with only what this app calls. */
package org.apache.http.client.methods;

/**
 * A GET request for one URL.
 */
public class HttpGet {

    private final String uri;

    public HttpGet(String uri) {
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }
}
