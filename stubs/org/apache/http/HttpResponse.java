/* Stand-in for Apache HttpClient 4.x (org.apache.http), whose client classes android-all 15 here lacks: a small working replacement over HttpURLConnection with only what this app calls. */
package org.apache.http;

/**
 * The answer to a request.
 */
public interface HttpResponse {

    /** The body (for an error status, the error body). */
    HttpEntity getEntity();
}
