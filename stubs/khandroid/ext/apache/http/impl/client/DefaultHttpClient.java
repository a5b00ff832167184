/* Stand-in for khandroid httpclient (khandroid.ext.apache.http), which no registry here serves: a small working replacement over HttpURLConnection with only what this app calls. */
package khandroid.ext.apache.http.impl.client;

import khandroid.ext.apache.http.HttpEntity;
import khandroid.ext.apache.http.HttpResponse;
import khandroid.ext.apache.http.client.ClientProtocolException;
import khandroid.ext.apache.http.client.HttpClient;
import khandroid.ext.apache.http.client.methods.HttpGet;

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
    public HttpResponse execute(HttpGet request) throws IOException, ClientProtocolException {
        URL url;
        try {
            url = new URL(request.getURI());
        } catch (MalformedURLException e) {
            throw new ClientProtocolException(e);
        }
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setInstanceFollowRedirects(true);
        // This stub fixes both timeouts at 30 seconds, while Apache HttpClient's DefaultHttpClient
        // waits without limit unless timeouts are set in its parameters.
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
