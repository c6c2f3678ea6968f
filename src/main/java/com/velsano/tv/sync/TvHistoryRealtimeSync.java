/*
 * Coordinates a repeating history refresh plus throttled and retried sync requests, each run as a
 * coroutine on a private IO scope. Every access to a mutable field in this class happens under
 * lock. Each request is tied to the sessionId current when it was launched, so clearPendingRequest
 * and scheduleRetry ignore work from a session that restartSession has since replaced. start
 * launches the background watcher and then begins a session. scheduleRefresh, launchSync and
 * requestThrottledSync act only after start, and triggerSync refuses to launch while a request is
 * already marked in flight.
 */
package com.velsano.tv.sync;

import android.os.SystemClock;

import com.velsano.tv.core.auth.TvAuthRepository;
import com.velsano.tv.core.network.NetworkClient2;

import unnamed.ActiveRequest;
import unnamed.CancellableJob;
import unnamed.ContextUtils;
import unnamed.CoroutineScopeRef;
import unnamed.CoroutineUtils;
import unnamed.DefaultValueProvider;
import unnamed.DelayedCallTask;
import unnamed.DelayedRetryTask;
import unnamed.IoDispatcher;
import unnamed.KeyFormatter;
import unnamed.LaunchedJob;
import unnamed.LazyValue;
import unnamed.RuntimeHelpers;
import unnamed.SharedSuspendLambda;
import unnamed.SyncRequestTask;
import unnamed.SyncTriggerTask;
import unnamed.SyncWatchTask;

import okhttp3.OkHttpClient;

public final class TvHistoryRealtimeSync {
  private static final TvHistoryRealtimeSync$Companion Companion = new TvHistoryRealtimeSync$Companion(null);
  public LaunchedJob backgroundJob;
  public ActiveRequest pendingRequest;
  public LaunchedJob refreshJob;
  public LaunchedJob retryJob;
  public LaunchedJob syncJob;
  public LaunchedJob throttleJob;
  /**
   * Bumped by restartSession; requests carry the value they started with, so stale ones can be
   * recognised.
   */
  public long sessionId;
  public boolean stopped;
  /**
   * Number of retries scheduled in this session; it is the backoff exponent and is reset to 0 by
   * restartSession.
   */
  public int retryCount;
  /**
   * Long.MIN_VALUE means no throttled sync has run yet, so the first requestThrottledSync call
   * goes through at once.
   */
  public long lastSyncTime = Long.MIN_VALUE;
  public final OkHttpClient client;
  public final NetworkClient2 networkClient;
  public final TvAuthRepository authRepository;
  public final SyncCallback callback;
  public final CoroutineScopeRef scope;
  public final LazyValue lazyValue = KeyFormatter.createLazy(new DefaultValueProvider(17));
  /**
   * Every read and write of the mutable fields in this class happens while holding this lock.
   */
  public final Object lock = new Object();
  public boolean started;
  public boolean refreshing;

  public TvHistoryRealtimeSync(OkHttpClient client, NetworkClient2 networkClient, TvAuthRepository authRepository, SyncCallback callback) {
    this.client = client;
    this.networkClient = networkClient;
    this.authRepository = authRepository;
    this.callback = callback;
    // A supervisor job keeps one failing child coroutine from cancelling the scope and its other
    // jobs.
    this.scope = CoroutineUtils.createScope(ContextUtils.plus(RuntimeHelpers.supervisorJob(), IoDispatcher.INSTANCE));
  }

  /**
   * Starts a new session: the history is fetched now and then again after each refresh delay. The
   * background job starts a new session when the account changes and asks for a throttled upload
   * when one failed.
   */
  public final void start() {
    synchronized (this.lock) {
      // Calling start again while running does nothing; after a stop it re-arms the flags and
      // launches a new watcher.
      if (this.started && !this.stopped) {
        return;
      }
      this.started = true;
      this.stopped = false;
      this.backgroundJob = CoroutineUtils.launchJob(this.scope, null, null, new SyncWatchTask(this), 3);
    }
    // Runs outside the lock because restartSession takes the lock itself.
    restartSession();
  }

  /**
   * A new session: what the old one still has in flight is dropped, the backoff starts over, and
   * the history is fetched now.
   */
  public final void restartSession() {
    synchronized (this.lock) {
      // Changing the id makes clearPendingRequest and scheduleRetry ignore calls for requests
      // launched in the previous session.
      this.sessionId++;
      this.retryCount = 0;
      this.pendingRequest = null;
      // Clearing both guards lets triggerSync start a fresh request at once, even if an old one is
      // still running.
      this.refreshing = false;
    }
    scheduleRefresh(true);
  }

  /**
   * The pending slot is cleared only if it still holds this request, and refreshing only if the
   * request belongs to the current session, so a late finish from an old session can't unlock the
   * new one.
   */
  public static final void clearPendingRequest(TvHistoryRealtimeSync sync, ActiveRequest request, long requestSessionId) {
    synchronized (sync.lock) {
      if (sync.pendingRequest == request) {
        sync.pendingRequest = null;
      }
      if (requestSessionId == sync.sessionId) {
        sync.refreshing = false;
      }
    }
  }

  /**
   * Cancels any earlier trigger job before launching the new one, so only one is kept; does
   * nothing unless started and not stopped.
   */
  public static final void launchSync(TvHistoryRealtimeSync sync, boolean immediate) {
    synchronized (sync.lock) {
      if (sync.started && !sync.stopped) {
        CancellableJob job = sync.syncJob;
        if (job != null) {
          job.cancel(null);
        }
        sync.syncJob = CoroutineUtils.launchJob(sync.scope, null, null, new SyncTriggerTask(immediate, sync, null, 1), 3);
      }
    }
  }

  /**
   * Ignores retries for an old session and returns while a retry is still waiting, so failures in
   * a row don't stack timers.
   */
  public static final void scheduleRetry(TvHistoryRealtimeSync sync, long requestSessionId) {
    synchronized (sync.lock) {
      if (requestSessionId == sync.sessionId && sync.started && !sync.stopped) {
        CancellableJob job = sync.retryJob;
        if (job != null && job.isActive()) {
          return;
        }
        // Exponential backoff, doubling from one second up to 32 seconds
        long delayMillis = (1L << RuntimeHelpers.coerceIn(sync.retryCount, 0, 5)) * 1000L;
        // Example: retryCount 0, 1 and 2 give 1, 2 and 4 seconds; from 5 on the exponent is
        // clamped, so the sixth and later retries all wait 32 seconds.
        sync.retryCount++;
        sync.retryJob = CoroutineUtils.launchJob(sync.scope, null, null, new DelayedRetryTask(delayMillis, sync, requestSessionId, null), 3);
      }
    }
  }

  public final void requestThrottledSync(boolean force) {
    // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes can't shorten or
    // stretch the window.
    long now = SystemClock.elapsedRealtime();
    synchronized (this.lock) {
      if (!this.started) {
        return;
      }
      long lastSync = this.lastSyncTime;
      long elapsed = now - lastSync;
      // Unless forced, sync at most once a minute and defer the rest
      if (!force && lastSync != Long.MIN_VALUE && elapsed < 60000L) {
        CancellableJob job = this.throttleJob;
        // While a deferred call is pending, further requests inside the window are dropped rather
        // than queued.
        if (job != null && job.isActive()) {
          return;
        }
        // Example: a last sync at 10000 ms and now at 40000 ms give elapsed 30000, under 60000, so
        // a DelayedCallTask is launched with 30000.
        this.throttleJob = CoroutineUtils.launchJob(this.scope, null, null, new DelayedCallTask(elapsed, this, null, 2), 3);
        return;
      }
      CancellableJob pendingJob = this.throttleJob;
      if (pendingJob != null) {
        pendingJob.cancel(null);
      }
      // A forced or out-of-window sync supersedes any deferred call, and stamping now starts the
      // next one-minute window.
      this.throttleJob = null;
      this.lastSyncTime = now;
      CoroutineUtils.launchJob(this.scope, null, null, new SharedSuspendLambda(this, null, 20), 3);
    }
  }

  /**
   * Works like launchSync but on refreshJob; restartSession passes true for immediate.
   */
  public final void scheduleRefresh(boolean immediate) {
    synchronized (this.lock) {
      if (this.started && !this.stopped) {
        CancellableJob job = this.refreshJob;
        if (job != null) {
          job.cancel(null);
        }
        this.refreshJob = CoroutineUtils.launchJob(this.scope, null, null, new SyncTriggerTask(immediate, this, null, 0), 3);
      }
    }
  }

  public final void triggerSync() {
    long currentSessionId;
    synchronized (this.lock) {
      // refreshing is set under the same lock, so two callers can't both pass this check.
      if (!this.started || this.stopped || this.refreshing || this.pendingRequest != null) {
        return;
      }
      this.refreshing = true;
      currentSessionId = this.sessionId;
    }
    // Launched outside the lock, with the session id captured above rather than the live field.
    CoroutineUtils.launchJob(this.scope, null, null, new SyncRequestTask(this, currentSessionId, null), 3);
  }
}
