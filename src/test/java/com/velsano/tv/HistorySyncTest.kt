package com.velsano.tv

import com.velsano.tv.sync.TvHistoryRealtimeSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistorySyncTest : StandInTest() {
    private val realtime get() = component.tvHistoryRealtimeSync.get() as TvHistoryRealtimeSync

    @Test
    fun uploadsRunAtMostOnceAMinuteUnlessForced() {
        val sync = realtime
        awaitMain { sync.started && !sync.refreshing }
        sync.requestThrottledSync(false)
        val first = sync.lastSyncTime
        // A second request within the minute waits for the rest of it.
        sync.requestThrottledSync(false)
        assertEquals(first, sync.lastSyncTime)
        assertTrue(sync.throttleJob!!.isActive())
        // A forced one runs now and drops the waiting one.
        sync.requestThrottledSync(true)
        assertNull(sync.throttleJob)
    }

    @Test
    fun aFailedFetchIsRetriedWithDoublingDelaysUntilItWorks() {
        val sync = realtime
        awaitMain { sync.started && !sync.refreshing }
        backend.setFailing(true)
        sync.restartSession()
        // Retries after 1 s, then 2 s.
        awaitMain { sync.retryCount == 2 }
        backend.setFailing(false)
        awaitMain { sync.retryCount == 0 }
    }
}
