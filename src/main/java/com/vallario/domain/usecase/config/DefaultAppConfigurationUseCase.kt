package com.vallario.domain.usecase.config

import com.vallario.domain.common.Result
import com.vallario.domain.entities.config.ConfigurationsItem
import com.vallario.domain.repositories.AppConfigRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Default implementation of the `AppConfigurationUseCase` use case.
 *
 * This class retrieves the configuration items from the `AppConfigRepository` on a background thread using
 * Kotlin Coroutines' `flow` to return the result asynchronously.
 *
 * @property appConfigRepository The repository responsible for fetching the application's configuration data.
 */
class DefaultAppConfigurationUseCase(
    val appConfigRepository: AppConfigRepository,
) : AppConfigurationUseCase {

    /**
     * Invokes the use case to fetch the application's configuration items.
     *
     * This suspends function runs on the IO dispatcher and returns a `Flow` containing the result of the
     * configuration retrieval operation. The flow emits either a success or error `Result`.
     *
     * @return A `Flow<Result<List<ConfigurationsItem>>>` containing the list of configuration items or an error.
     */
    override suspend fun invoke(): Flow<Result<List<ConfigurationsItem>>> {
        // The repository call runs only when the flow is collected, once per collection, so each
        // collector triggers a fresh fetch.
        return flow {
            // flowOn below moves this call onto the IO dispatcher while collectors keep their own
            // context.
            emit(appConfigRepository.getDeviceConfiguration())
        }.flowOn(Dispatchers.IO)
    }
}
