/* Stand-in for Apache HttpClient 4.x (org.apache.http), whose client classes android-all 15 here lacks: a small working replacement over HttpURLConnection with only what this app calls. */
package org.apache.http.impl.client;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import java.io.IOException;
import java.io.InputStream;

/**
 * HttpClient over HttpURLConnection: follows redirects, and hands back the body of any status
 * (the error body for 4xx/5xx). The request is made by khandroid's DefaultHttpClient (khandroid is
 * Apache HttpClient under another package); this hands its answer on in the org.apache types.
 */
public class DefaultHttpClient implements HttpClient {

    @Override
    public HttpResponse execute(HttpGet request) throws IOException {
        final khandroid.ext.apache.http.HttpEntity body = new khandroid.ext.apache.http.impl.client.DefaultHttpClient()
                .execute(new khandroid.ext.apache.http.client.methods.HttpGet(request.getURI())).getEntity();
        final HttpEntity entity = new HttpEntity() {
            @Override
            public long getContentLength() {
                return body.getContentLength();
            }

            @Override
            public InputStream getContent() throws IOException {
                return body.getContent();
            }
        };
        return new HttpResponse() {
            @Override
            public HttpEntity getEntity() {
                return entity;
            }
        };
    }
}
