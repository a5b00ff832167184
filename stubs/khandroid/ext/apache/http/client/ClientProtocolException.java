/* Stand-in for khandroid httpclient (khandroid.ext.apache.http), which no registry here serves: a small working replacement over HttpURLConnection with only what this app calls. */
package khandroid.ext.apache.http.client;

import java.io.IOException;

/**
 * The request could not be made as asked, e.g. its URL is not a valid http(s) URL.
 */
public class ClientProtocolException extends IOException {

    public ClientProtocolException(Throwable cause) {
        super(cause);
    }
}
