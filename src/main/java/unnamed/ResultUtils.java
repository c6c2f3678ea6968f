package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Kotlin's Result helpers under the names the code calls.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /**
     * Rethrows the exception of a failed resume result; any other value passes.
     */
    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * A Spacer with modifier (the composer comes first here).
     */
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * The Job of a coroutine context (it must have one).
     */
    public static Job getJob(CoroutineContext context) {
        return JobKt.getJob(context);
    }

    /**
     * Job.invokeOnCompletion(onCancelling, invokeImmediately = true, handler).
     */
    @SuppressWarnings("deprecation")
    public static DisposableHandle invokeOnCompletion(Job job, boolean onCancelling, Function1<? super Throwable, Unit> handler) {
        return job.invokeOnCompletion(onCancelling, true, handler);
    }
}
