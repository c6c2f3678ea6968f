package unnamed

import androidx.compose.foundation.MutatePriority
import com.velsano.tv.catalog.repository.CatalogRepository2
import com.velsano.tv.core.api.ApiService
import com.velsano.tv.core.model.nox.NoxHomeDto
import com.velsano.tv.core.model.nox.NoxHotCategoryRowsDto
import com.velsano.tv.core.model.nox.NoxMediaDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReference

/**
 * Loads the home rows (buildHomeSections) for the repository.
 */
class HomeSectionsLoader(private val repository: CatalogRepository2, private val api: ApiService) {
    suspend fun load(): List<SectionContent> = coroutineScope { buildHomeSections(this, repository, api) }
}

internal suspend fun fetchClockState(api: ApiService): NoxHomeDto = api.fetchHome()

internal suspend fun fetchHomeAction(repository: CatalogRepository2): List<VideoItem> = repository.loadRanking(10)

internal suspend fun fetchListAction(api: ApiService): List<NoxMediaDto> = api.fetch(null, 1)

internal suspend fun fetchHotCategories(api: ApiService): NoxHotCategoryRowsDto? = api.fetchHotCategories()

// The names collectHomeSections uses: it runs a request while holding a mutex, after cancelling a
// running one of lower or equal priority (the shape of Compose's MutatorMutex). Its request type is
// MutateBlock, which HomeSectionsLoader.kt imports as HomeRequest: unnamed.HomeRequest is the search
// screen's next-page load.

typealias HomeDataSource = MutatePriority
typealias DispatcherElement = Job
typealias SectionBuilder = Any

object DispatcherKey {
    @JvmField
    val KEY = Job
}

fun interface MutateBlock {
    suspend fun invoke(builder: SectionBuilder): Any?
}

class CollectionTask(private val priority: HomeDataSource, private val job: Job) {
    fun canInterrupt(other: CollectionTask): Boolean = priority >= other.priority

    fun cancel() = job.cancel(CancellationException("Mutation interrupted"))
}

class HomeCollectionState {
    val holder = AtomicReference<CollectionTask?>(null)
    val job = CollectionLock()

    fun register(task: CollectionTask) {
        while (true) {
            val old = holder.get()
            if (old != null && !task.canInterrupt(old)) throw CancellationException("Current mutation had a higher priority")
            if (holder.compareAndSet(old, task)) {
                old?.cancel()
                return
            }
        }
    }

    class CollectionLock {
        private val mutex = Mutex()

        suspend fun awaitReady() = mutex.lock(null)

        fun cancel(owner: Any?) = mutex.unlock(owner)
    }
}
