/*
 * Runs one of two app startup tasks as a coroutine body, chosen by value: task 0 configures the
 * UMCrash and UMConfigure SDKs and installs a crash guard as the default uncaught exception
 * handler, and task 1 enqueues StartupPrewarmWorker through WorkManager. invoke builds a fresh
 * instance through create with the given continuation and runs invokeSuspend on it directly,
 * returning the unit value; neither branch suspends.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.NetworkRequestCompat;

import com.velsano.tv.MyApp;
import com.velsano.tv.worker.StartupPrewarmWorker;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

// Value 0 sets up crash reporting; any other value schedules the startup prewarm worker.
public final class StartupInitializer extends SuspendBlock implements BinaryFunction {
  /**
   * Context for the SDK init, the crash guard and the WorkManager lookup.
   */
  public final MyApp app;
  /**
   * Selects the task; create keeps 0 and turns every other value into 1, so only the 0 and default
   * branches matter.
   */
  public final int value;

  public StartupInitializer(MyApp app, Continuation continuation,
      int value) {
    super(2, continuation);
    this.value = value;
    this.app = app;
  }

  @Override
  public final Continuation create(Object receiver,
      Continuation continuation) {
    switch (this.value) {
      case 0:
        StartupInitializer initializer = new StartupInitializer(this.app, continuation, 0);
        return initializer;
      default:
        initializer = new StartupInitializer(this.app, continuation, 1);
        return initializer;
    }
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    Object unit = DefaultKeys.INSTANCE;
    switch (this.value) {
      case 0:
        ((StartupInitializer) this.create((CoroutineScope) scope,
            (Continuation) continuation)).invokeSuspend(unit);
        return unit;
      default:
        ((StartupInitializer) this.create((CoroutineScope) scope,
            (Continuation) continuation)).invokeSuspend(unit);
        return unit;
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object unit = DefaultKeys.INSTANCE;
    MyApp app = this.app;
    Object suspended = SuspendState.COROUTINE_SUSPENDED;
    switch (this.value) {
      case 0:
        ResultUtils.throwIfFailure(result);
        int initState = MyApp.initState;
        Bundle bundle3;
        boolean isBlank3 = StringBlankCheck.isBlank("");
        if (!isBlank3) {
          // The bundle enables Java, native and ANR crash logs and disables the other log kinds;
          // it is handed to UMCrash before UMConfigure.init runs with the app as context.
          bundle3 = new Bundle();
          bundle3.putBoolean("enableJavaLog", true);
          bundle3.putBoolean("enableNativeLog", true);
          bundle3.putBoolean("enableANRLog", true);
          bundle3.putBoolean("enableUnexpLog", false);
          bundle3.putBoolean("enablePaLog", false);
          bundle3.putBoolean("enableLaunchLog", false);
          bundle3.putBoolean("enableMemLog", false);
          bundle3.putBoolean("enableNetLog", false);
          bundle3.putBoolean("enableH5PageLog", false);
          bundle3.putBoolean("enablePageLog", false);
          bundle3.putBoolean("enableCodeLog", false);
          bundle3.putBoolean("enablePowerLog", false);
          bundle3.putBoolean("enableFlutterLog", false);
          bundle3.putBoolean("enableMemLeakLog", false);
          UMCrash.initConfig(bundle3);
          UMConfigure.setLogEnabled(false);
          UMConfigure.init(app, "", "", 2, null);
        }

        // The current handler is wrapped only when it is not already a CrashGuardHandler, so
        // running task 0 again does not nest guards.
        Thread.UncaughtExceptionHandler crashProtect = Thread.getDefaultUncaughtExceptionHandler();
        if (!(crashProtect instanceof CrashGuardHandler)) {
          Thread.setDefaultUncaughtExceptionHandler(new CrashGuardHandler(app, crashProtect));
        }
        return unit;
      default:
        ResultUtils.throwIfFailure(result);
        WorkManager workManager = WorkManager.Companion.getInstance(app);
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(StartupPrewarmWorker.class);
        Object networkCompanion = NetworkRequestCompat.Companion;
        Set triggerSet = new LinkedHashSet();
        NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
        Set contentTriggers;
        // On API 24 and later the empty trigger set becomes the content URI triggers; earlier
        // releases get EmptyValues.INSTANCE.
        if (Build.VERSION.SDK_INT >= 24) {
          contentTriggers = ListLimiter.toSet(triggerSet);
        } else {
          contentTriggers = EmptyValues.INSTANCE;
        }

        // The only requirement is a connected network: the charging, idle, battery and storage
        // flags are false and both content trigger delays are -1.
        Constraints constraints = new Constraints(networkRequest, NetworkType.CONNECTED, false, false, false, false, -1L, -1L, contentTriggers);
        requestBuilder.setConstraints(constraints);
        TimeUnit.SECONDS.getClass();
        BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
        WorkSpec.Companion specCompanion = WorkSpec.Companion;
        // Failed runs retry with exponential backoff starting from 30000 ms, passed through
        // ImageComposables.clamp with the bounds 10000 and 18000000 ms.
        requestBuilder.setBackoffCriteria(backoffPolicy, ImageComposables.clamp(30000L, 10000L, 18000000L), TimeUnit.MILLISECONDS);
        OneTimeWorkRequest request = requestBuilder.build();
        workManager.getClass();
        List requests = ArithmeticHelper.listOf(request);
        // The cast requires the WorkManager instance to be a WorkManagerImpl; otherwise a
        // ClassCastException is thrown before anything is enqueued.
        WorkManagerImpl runner = (WorkManagerImpl) workManager;
        // The request is enqueued as a one-item chain under the name startup_prewarm; KEEP leaves
        // a pending one in place.
        new WorkContinuationImpl(runner, "startup_prewarm", ExistingWorkPolicy.KEEP, requests).enqueue();
        return unit;
    }
  }

}
