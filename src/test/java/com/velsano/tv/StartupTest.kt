/*
 * Checks startup's background work and crash handling. The first test waits for the unique work
 * named startup_prewarm and reads its WorkSpec from WorkManager's database to check the worker
 * class, the backoff and the network constraint. The second builds StartupPrewarmWorker by hand
 * from the app's WorkManager configuration and calls doWork directly. The third runs
 * StartupInitializer once, then passes a crash to the default uncaught-exception handler that is
 * installed afterwards.
 */
package com.velsano.tv

import android.content.Context
import android.content.ContextWrapper
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.velsano.tv.worker.StartupPrewarmWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CrashGuardHandler
import unnamed.StartupInitializer
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class StartupTest : StandInTest() {

    @Test
    fun startEnqueuesThePrewarmWork() = runBlocking {
        val manager = WorkManager.getInstance(app)
        // Polled until at least one WorkInfo exists; single() below then also fails if more than
        // one was enqueued under the name.
        awaitMain { manager.getWorkInfosForUniqueWork("startup_prewarm").get().isNotEmpty() }
        val info = manager.getWorkInfosForUniqueWork("startup_prewarm").get().single()
        assertEquals(NetworkType.CONNECTED, info.constraints.requiredNetworkType)
        // The DAO read runs on Dispatchers.IO inside runBlocking, and !! fails the test if no spec
        // has that id.
        val spec = withContext(Dispatchers.IO) {
            (manager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
        }
        assertEquals(StartupPrewarmWorker::class.java.name, spec.workerClassName)
        assertEquals(BackoffPolicy.EXPONENTIAL, spec.backoffPolicy)
        assertEquals(30_000L, spec.backoffDelayDuration)
    }

    @Test
    fun prewarmSucceedsWithTheBackendAndRetriesOnAnException() = runBlocking {
        assertEquals(ListenableWorker.Result.success(), worker(app).doWork())
        // A context that is not the app leaves the worker without its component.
        assertEquals(ListenableWorker.Result.retry(), worker(ContextWrapper(app)).doWork())
    }

    @Test
    fun crashGuardWritesTheCrashAndHandsItOn() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val received = mutableListOf<Throwable>()
        // This recording handler is installed before the initializer runs. The test expects the
        // crash guard to pass each crash on to it, so received should end up holding the same
        // exception.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> received += e }
        try {
            // Runs the initializer's body directly with Unit. After this, the default handler read
            // on the next lines is expected to be the crash guard.
            runBlocking { StartupInitializer(app, null, 0).invokeSuspend(Unit) }
            val crash = IllegalStateException("test crash")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            // Exactly one file is expected in files/crash-logs, and it must hold the exception's
            // toString line followed by a tab-indented stack frame.
            val files = File(app.filesDir, "crash-logs").listFiles()!!
            assertEquals(1, files.size)
            assertTrue(files[0].readText().contains("java.lang.IllegalStateException: test crash\n\tat "))
            assertEquals(listOf<Throwable>(crash), received)
        } finally {
            // Restored in finally because the default handler is global to the JVM and would
            // otherwise catch crashes in later tests.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    private fun worker(context: Context): StartupPrewarmWorker {
        val config = app.workManagerConfiguration
        // The executors, coroutine context and factory come from the app's configuration. The two
        // updater lambdas throw if doWork ever calls them.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            config.executor, config.workerCoroutineContext, WorkManagerTaskExecutor(config.taskExecutor),
            config.workerFactory, { _, _, _ -> error("unused") }, { _, _, _ -> error("unused") },
        )
        // The context passed in decides the outcome in the test above: the app gives success, and
        // a ContextWrapper around it gives retry.
        return StartupPrewarmWorker(context, params)
    }
}
