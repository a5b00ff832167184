package com.talvelio.owner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Runs a service the app has started: Robolectric records the start (from any thread) but does
 * not run the service, so a test waits for the record and then runs the service as the system
 * would, with the intent the app gave.
 */
final class StartedServices {

    private StartedServices() {
    }

    /**
     * Waits until the app has started the service, creates it and delivers the start
     * (onStartCommand). The record of started services is cleared.
     */
    static <T extends Service> T run(Class<T> service) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ServerTest.await(service.getSimpleName() + " started", () -> last(app, service) != null);
        Intent intent = last(app, service);
        app.clearStartedServices();
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }

    /** Whether the app has started the service since the record was last cleared. */
    static boolean started(Class<? extends Service> service) {
        return last(shadowOf(RuntimeEnvironment.getApplication()), service) != null;
    }

    private static Intent last(ShadowApplication app, Class<? extends Service> service) {
        Intent found = null;
        for (Intent intent : app.getAllStartedServices()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
                found = intent;
            }
        }
        return found;
    }
}
