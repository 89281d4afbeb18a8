/*
 * Starts the app after Hilt has injected both repositories. super.onCreate must run first, because
 * the config load and the initializer read customerRepository and cartRepository.
 */
package com.jd.vallario;

import com.jd.vallario.ui.AppInitializer;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import javax.inject.Inject;

import app.config2.FasciaConfig;
import app.debug.DebugChecker;
import app.log.Diagnostics;
import app.commerce.AppLogger;

public class JDApplication extends HiltApplicationBase {
    @Inject
    public CustomerRepository customerRepository;
    @Inject
    public CartRepository cartRepository;

    private static void logError(Exception exception, boolean isDebug) {
        Diagnostics.recordException2(exception, isDebug);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // When DebugChecker reports the package as debuggable, the process exits before any config
        // is loaded.
        if (DebugChecker.isDebuggable(getPackageManager())) {
            System.exit(0);
        }

        FasciaConfig.getInstance().loadConfig(this, customerRepository, cartRepository);

        String storeCountryCode = FasciaConfig.getInstance().getStoreCountryCode(this);
        // AppInitializer starts only when a non-empty store country code is configured; the error
        // handler is installed either way.
        if (storeCountryCode != null && !storeCountryCode.isEmpty()) {
            AppInitializer.Companion.start(getApplicationContext(), cartRepository, customerRepository);
        }
        AppLogger.setErrorHandler((exception, isDebug) -> logError(exception, isDebug));
    }
}
