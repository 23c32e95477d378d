/*
 * Wraps an upstream flow of refresh pairs so that collecting it yields only the pairs whose source
 * is in providerSources, in upstream order.
 */
package com.urbanairship.remotedata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [RefreshSourceFlow] filters irrelevant refresh sources from refresh status [Pair]s.
 */
internal class RefreshSourceFlow(private val upstream: Flow<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>>, private val providerSources: Set<RemoteDataSource>) : Flow<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>> {
    override suspend fun collect(collector: FlowCollector<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>>) {
        // Each collect wraps the downstream collector in a new RefreshSourceCollector over the
        // same source set.
        upstream.collect(RefreshSourceCollector(collector, providerSources))
    }
}
