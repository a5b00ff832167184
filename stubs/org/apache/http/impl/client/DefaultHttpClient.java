/* Stand-in for Apache HttpClient 4.x (org.apache.http), whose client classes android-all 15 here lacks: a small working replacement over HttpURLConnection with only what this app calls. */
package org.apache.http.impl.client;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * HttpClient over HttpURLConnection: follows redirects, and hands back the body of any status
 * (the error body for 4xx/5xx).
 */
public class DefaultHttpClient implements HttpClient {

    @Override
    public HttpResponse execute(HttpGet request) throws IOException {
        URL url;
        try {
            url = new URL(request.getURI());
        } catch (MalformedURLException e) {
            throw new IOException(e);
        }
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        final int status = connection.getResponseCode();
        final long length = contentLength(connection);
        final HttpEntity entity = new HttpEntity() {
            @Override
            public long getContentLength() {
                return length;
            }

            @Override
            public InputStream getContent() throws IOException {
                return status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            }
        };
        return new HttpResponse() {
            @Override
            public HttpEntity getEntity() {
                return entity;
            }
        };
    }

    private static long contentLength(HttpURLConnection connection) {
        String value = connection.getHeaderField("Content-Length");
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
