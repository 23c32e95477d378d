/*
 * Passes a source and refresh-result pair on to the wrapped collector only when the result is
 * NEW_DATA; every other result is dropped and nothing is emitted.
 */
package com.urbanairship.remotedata

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [PayloadFilterCollector] filters out non-new data [Pair].
 */
internal class PayloadFilterCollector(private val collector: FlowCollector<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>>) : FlowCollector<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>> {
    override suspend fun emit(value: Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>) {
        // Pairs that pass keep their upstream order.
        if (value.second == RemoteDataProvider.RefreshResult.NEW_DATA) {
            collector.emit(value)
        }
    }
    
}
