/* Stand-in for Apache HttpClient 4.x (org.apache.http), whose client classes android-all 15 here lacks: a small working replacement over HttpURLConnection with only what this app calls. */
package org.apache.http.client;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.IOException;

/**
 * Runs requests.
 */
public interface HttpClient {

    /** Sends the request and returns the response, whose body is read from its entity. */
    HttpResponse execute(HttpGet request) throws IOException;
}
