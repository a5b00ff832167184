/* Stand-in for khandroid httpclient (khandroid.ext.apache.http), which no registry here serves: a small working replacement over HttpURLConnection with only what this app calls. */
package khandroid.ext.apache.http.client;

import khandroid.ext.apache.http.HttpResponse;
import khandroid.ext.apache.http.client.methods.HttpGet;

import java.io.IOException;

/**
 * Runs requests.
 */
public interface HttpClient {

    /** Sends the request and returns the response, whose body is read from its entity. */
    HttpResponse execute(HttpGet request) throws IOException, ClientProtocolException;
}
