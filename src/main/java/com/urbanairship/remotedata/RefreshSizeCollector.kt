package com.urbanairship.remotedata

import kotlinx.coroutines.flow.FlowCollector

/**
* A [RefreshSizeCollector] collects refresh status Lists whenever there are equivalent number of
* emissions as there are providers.
*/
internal class RefreshSizeCollector(private val collector: FlowCollector<List<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult?>>>, private val providerSources: Set<RemoteDataSource>) : FlowCollector<List<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult?>>> {
    override suspend fun emit(value: List<Pair<RemoteDataSource, RemoteDataProvider.RefreshResult?>>) {
        // Only the length is compared; which sources appear and null results are not checked.
        // Example: three provider sources pass three-entry lists.
        if (value.size == providerSources.size) {
            collector.emit(value)
        }
    }
}
