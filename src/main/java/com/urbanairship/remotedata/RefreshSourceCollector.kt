/*
 * Forwards a refresh pair to the wrapped collector only if its source is in providerSources; pairs
 * from other sources are dropped.
 */
package com.urbanairship.remotedata

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [RefreshSourceCollector] filters irrelevant refresh sources from refresh status [Pair]s.
 */
internal class RefreshSourceCollector(private val collector: FlowCollector<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>>, private val providerSources: Set<RemoteDataSource>) : FlowCollector<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>> {
    override suspend fun emit(value: Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>) {
        // An empty providerSources set drops every pair.
        if (providerSources.contains(value.first)) {
            collector.emit(value)
        }
    }
}
