/*
 * Turns every upstream refresh pair into one emission of the payloads read from remoteData for the
 * configured types.
 */
package com.urbanairship.remotedata

import kotlinx.coroutines.flow.FlowCollector

internal class PayloadMapCollector(
    private val collector: FlowCollector<List<RemoteDataPayload?>>,
    private val remoteData: RemoteData,
    private val types: List<String>
) : FlowCollector<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>> {

    /**
     * The pair itself is ignored; only its arrival matters.
     */
    override suspend fun emit(value: Pair<RemoteDataSource, RemoteDataProvider.RefreshResult>) {
        collector.emitPayloads(remoteData, types)
    }
}
