/* Stand-in for khandroid httpclient (khandroid.ext.apache.http), which no registry here serves: a small working replacement over HttpURLConnection with only what this app calls. */
package khandroid.ext.apache.http;

/**
 * The answer to a request.
 */
public interface HttpResponse {

    /** The body (for an error status, the error body). */
    HttpEntity getEntity();
}
