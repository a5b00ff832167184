/* Stand-in for khandroid httpclient (khandroid.ext.apache.http), which no registry here serves: a small working replacement over HttpURLConnection with only what this app calls. */
package khandroid.ext.apache.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * The body of a response.
 */
public interface HttpEntity {

    /** Length in bytes from the Content-Length header, or -1 when the server gave none. */
    long getContentLength();

    /** The body as a stream; the caller closes it. */
    InputStream getContent() throws IOException;
}
