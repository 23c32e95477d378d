/*
 * Maps an upstream flow of refresh pairs into a flow of payload lists, reading remoteData again
 * for the same types on every upstream emission.
 */
package com.urbanairship.remotedata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [PayloadMapFlow] maps refresh results to payloads.
 */
internal class PayloadMapFlow(
    private val upstream: Flow<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>>,
    private val remoteData: RemoteData,
    private val types: List<String>
    ) : Flow<List<RemoteDataPayload?>> {
    override suspend fun collect(collector: FlowCollector<List<RemoteDataPayload?>>) {
        // One payload list is emitted for each upstream pair.
        upstream.collect(PayloadMapCollector(collector, remoteData, types))
    }
}
