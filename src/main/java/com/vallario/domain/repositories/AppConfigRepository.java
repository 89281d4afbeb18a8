/*
 * Declares access to app configuration. Two suspending fetches return a Result: one for device
 * configuration items, and one for a version update checked against a given version string. Three
 * plain getters return the loyalty, app and gift card configuration objects.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.config.ConfigurationsItem;
import com.vallario.domain.entities.config.app.AppConfiguration;
import com.vallario.domain.entities.config.giftcard.GiftCardConfiguration;
import com.vallario.domain.entities.config.loyalty.LoyaltyConfiguration;
import com.vallario.domain.entities.config.version.VersionUpdate;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AppConfigRepository {
    Object getDeviceConfiguration(Continuation<? super Result<? extends List<ConfigurationsItem>>> continuation);

    Object getVersionUpdate(String version, Continuation<? super Result<VersionUpdate>> continuation);

    /**
     * These three getters return without suspending and without a Result wrapper, so they give
     * callers no error channel.
     */
    LoyaltyConfiguration getLoyaltyConfiguration();

    AppConfiguration getAppConfiguration();

    GiftCardConfiguration getGiftCardConfig();
}
