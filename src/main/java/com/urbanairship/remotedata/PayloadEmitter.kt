package com.urbanairship.remotedata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits payloads.
 *
 * @param remoteData The remote data.
 * @param types The payload types.
 */
internal suspend fun FlowCollector<List<RemoteDataPayload?>>.emitPayloads(remoteData: RemoteData, types: List<String>) {
    // Each call emits exactly one list for the requested types.
    emit(remoteData.payloads(types))
}
