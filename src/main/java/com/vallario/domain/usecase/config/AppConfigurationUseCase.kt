/*
 * Suspending invoke returning a Flow whose every emission is a Result of configuration items.
 */
package com.vallario.domain.usecase.config

import com.vallario.domain.common.Result
import com.vallario.domain.entities.config.ConfigurationsItem
import kotlinx.coroutines.flow.Flow

interface AppConfigurationUseCase {
    suspend operator fun invoke(): Flow<Result<List<ConfigurationsItem>>>
}
