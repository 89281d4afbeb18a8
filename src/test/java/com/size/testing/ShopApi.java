package com.size.testing;

import android.content.Context;

import com.size.shopapi.ShopApiServer;
import com.vallario.data.repositories.ShopClients;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;

import cart.CartManager;
import customer.CustomerRepositoryImpl;

/**
 * The tests' way to the shop API stand-in: one server per class loader (so one per Robolectric sandbox), on a free
 * loopback port, with the system property shop.api.url pointed at it and the certificate of its web site trusted.
 * Tests use the server for their own calls (ShopApiServer.markPaid ...). A test class that runs with {@link Runner}
 * has the server before the Application is created, so that the app reads the setting from its first call, and the
 * manifest's content providers started before the Application as on a device, and the app's process-wide customer and
 * cart cleared, as a new process starts with neither (see {@link #startAfresh}).
 */
public final class ShopApi {
    private static ShopApiServer server;

    private ShopApi() {}

    /** The server of this class loader, started on first use; sets shop.api.url to its base URL. */
    public static synchronized ShopApiServer server() {
        if (server == null) {
            try {
                server = ShopApiServer.start(0);
                // The clients of its web site (the app's page lookup) trust its certificate.
                System.setProperty("javax.net.ssl.trustStore", ShopApiServer.trustStore());
                System.setProperty("javax.net.ssl.trustStorePassword", "shopapi");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("shop.api.url", server.baseUrl());
        return server;
    }

    /** The server's base URL. This and the calls below are for Kotlin tests, whose compiler does not see ShopApiServer. */
    public static String baseUrl() {
        return server().baseUrl();
    }

    /** ShopApiServer.markPaid: marks a payment, or every payment of a cart, paid. */
    public static boolean markPaid(String paymentOrCartId) {
        return server().markPaid(paymentOrCartId);
    }

    /** ShopApiServer.markLoyaltyPaid: marks a customer's loyalty subscription paid. */
    public static boolean markLoyaltyPaid(String customerIdOrEmail) {
        return server().markLoyaltyPaid(customerIdOrEmail);
    }

    /**
     * The app as a new process starts it: no customer signed in and no cart. The app keeps one customer repository and
     * one cart manager for the process, so each would otherwise keep an earlier test's customer and cart.
     */
    public static void startAfresh() {
        Context app = RuntimeEnvironment.getApplication();
        CustomerRepositoryImpl.getInstance(new ShopClients(app).customerRepository()).logout(app);
        if (CartManager.current() != null) CartManager.current().reset();
    }

    /** Robolectric's runner, which starts the stand-in in the test's sandbox before the Application of each test. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Class.forName(ShopApi.class.getName(), true, sandbox.getRobolectricClassLoader()).getMethod("server").invoke(null);
            // As the platform does, the manifest's content providers start before the Application (FirebaseApp ...).
            Object environment = ((org.robolectric.internal.AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrappedMethod);
            Class.forName(ShopApi.class.getName(), true, sandbox.getRobolectricClassLoader()).getMethod("startAfresh").invoke(null);
        }
    }
}
