package com.talvelio.owner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvelio.standin.FreightServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that run the app against the stand-in server: one server for the test run,
 * on a free port of 127.0.0.1, and the app's host setting pointed at it before the app reads it.
 * HTTP to any host but this machine (the SDKs' own servers) goes to a closed local port, so no
 * test sends traffic off the machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static final FreightServer SERVER = startServer();

    private static FreightServer startServer() {
        try {
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    String host = uri.getHost();
                    if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
            FreightServer server = FreightServer.start(0);
            System.setProperty("freight.api.host", server.url());
            System.setProperty("freight.oss.endpoint", server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Lets the replies to requests an earlier test left in flight land before this test starts:
     * the app posts them to the main looper, which outlives the test, and there they would run in
     * this test on screens of the earlier one that are gone. Waits until the server has been
     * quiet for a moment, then runs what they posted. The test then starts on a new process's
     * state (Screens.newProcess).
     */
    @Before
    public void letEarlierRepliesLand() throws ReflectiveOperationException {
        quiet();
        for (int i = 0; i < 10; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException leftOver) {
                // a reply to a screen of the earlier test, which is gone
            }
        }
        Screens.newProcess();
    }

    /** Waits until the server has answered every request and had none for a moment. */
    private static void quiet() {
        long end = System.currentTimeMillis() + 5000;
        long seen = -2;
        while (System.currentTimeMillis() < end) {
            long now = SERVER.answered();
            if (now >= 0 && now == seen) {
                return;
            }
            seen = now;
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Lets the screens' requests in flight be answered and their replies land, and closes the
     * dialog the home tab opens first (the notification-permission prompt), as a user would: it
     * holds back the app's later queued dialogs. Used before a test leaves the main screen.
     */
    protected static void settle() {
        quiet();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                shown.dismiss();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (the app's network replies land there). The
     * looper's clock moves on with the time waited, so delayed messages the app posts meanwhile
     * come due as they would on a device.
     */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
