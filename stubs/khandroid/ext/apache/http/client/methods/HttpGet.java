/* Stand-in for khandroid httpclient (khandroid.ext.apache.http), which no registry here serves: a small working replacement over HttpURLConnection with only what this app calls. */
package khandroid.ext.apache.http.client.methods;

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
