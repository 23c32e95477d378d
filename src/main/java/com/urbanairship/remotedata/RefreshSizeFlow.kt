package com.urbanairship.remotedata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [RefreshSizeFlow] collects refresh status Lists whenever there are equivalent number of
 * emissions as there are providers.
 */
internal class RefreshSizeFlow(private val upstream: Flow<List<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult?>>>, private val providerSources: Set<RemoteDataSource>) : Flow<List<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult?>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult?>>>) {
        // Lists of any other size are discarded rather than held, so downstream sees only lists
        // sized exactly to providerSources.
        upstream.collect(RefreshSizeCollector(collector, providerSources))
    }
}
