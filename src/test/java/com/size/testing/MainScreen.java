package com.size.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.onboarding.OnboardingUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config2.FasciaConfig;

/** The main screen as the launcher opens it once onboarding has chosen the store (GB), for tests under ShopApi.Runner. */
public final class MainScreen {
    private MainScreen() {}

    public static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    public static MainActivity launch(Intent intent) {
        return launch("GB", intent);
    }

    /** The main screen of the store of another country (IE ...). */
    public static MainActivity launch(String country, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        chooseStore(country);
        OnboardingUtils.INSTANCE.setOnboarded(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The store country that onboarding saves, loaded as onboarding loads it; tests on another store end on GB's. */
    public static void chooseStore(String country) {
        FasciaConfig.getInstance().saveStoreCountryCode(country, RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    /** Lets the app's calls to the shop API stand-in come back to the main looper. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
