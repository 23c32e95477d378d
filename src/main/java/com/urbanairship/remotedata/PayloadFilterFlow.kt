/*
 * Wraps an upstream flow of source and refresh-result pairs so that collecting it yields only the
 * NEW_DATA pairs.
 */
package com.urbanairship.remotedata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [PayloadFilterFlow] filters non-new data [Pair]s.
 */
internal class PayloadFilterFlow(private val upstream: Flow<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>>) : Flow<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>> {
    override suspend fun collect(collector: FlowCollector<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>>) {
        // Each collect runs a new upstream collection through the filter.
        upstream.collect(PayloadFilterCollector(collector))
    }
}
