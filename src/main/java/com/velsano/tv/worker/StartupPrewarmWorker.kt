package com.velsano.tv.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velsano.tv.MyApp
import com.velsano.tv.catalog.repository.CatalogRepository2

/**
 * Loads the home sections and the categories once after start, so that the home screen finds them
 * in the repository's caches. Any exception asks WorkManager for a retry.
 */
class StartupPrewarmWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = try {
        val repository = (applicationContext as MyApp).component.catalogRepository2.get() as CatalogRepository2
        repository.loadHomeSections()
        repository.loadCategories()
        Result.success()
    } catch (e: Exception) {
        Result.retry()
    }
}
