/* Stand-in for khandroid httpclient (khandroid.ext.apache.http), which no registry here serves: a small working replacement with only what this app calls. */
package khandroid.ext.apache.http.conn.util;

import java.util.regex.Pattern;

/**
 * Checks on textual IP addresses.
 */
public final class InetAddressUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");

    private InetAddressUtils() {
    }

    /** Whether the text is a dotted-quad IPv4 address such as "192.168.1.20". */
    public static boolean isIPv4Address(String input) {
        return input != null && IPV4.matcher(input).matches();
    }
}
