/*
 * Declares two suspend-style lookups for app configuration, both wrapped in Result: the full list
 * of configuration items, and a version-update check keyed by the app version string.
 */
package com.vallario.data.repositories.configuration;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.config.ConfigurationsItem;
import com.vallario.domain.entities.config.version.VersionUpdate;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AppConfigDataSource {
    Object getConfigurations(Continuation<? super Result<? extends List<ConfigurationsItem>>> continuation);

    Object getVersionUpdate(String appVersion, Continuation<? super Result<VersionUpdate>> continuation);
}
