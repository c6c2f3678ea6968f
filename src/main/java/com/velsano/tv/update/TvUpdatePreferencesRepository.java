/*
 * Persists update-related flags in private SharedPreferences and mirrors them in an observable
 * state cell. The constructor seeds the cell from the stored values. saveState writes a changed
 * value and then publishes it, and recordInstallFailure builds its new value from the current one
 * and goes through saveState.
 */
package com.velsano.tv.update;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.ReadOnlyStateView;
import unnamed.SideEffects;
import unnamed.StateCell;
import unnamed.UpdateProgress;

public final class TvUpdatePreferencesRepository {
  private static final TvUpdatePreferencesRepository$Companion Companion = new TvUpdatePreferencesRepository$Companion(null);
  public final SharedPreferences prefs;
  public final StateCell stateFlow;
  public final ReadOnlyStateView stateHolder;

  public TvUpdatePreferencesRepository(Context context) {
    // Mode 0 is MODE_PRIVATE; missing keys default to false and 0.
    this.prefs = context.getApplicationContext().getSharedPreferences("nox_tv_update_state", 0);
    boolean autoInstallBlocked = this.prefs.getBoolean("auto_install_blocked", false);
    long ignoredVersionCode = this.prefs.getLong("ignored_version_code", 0L);
    long lastInstallFailureAt = this.prefs.getLong("last_install_failure_at", 0L);
    this.stateFlow = SideEffects.createState(new UpdateProgress(ignoredVersionCode, lastInstallFailureAt, autoInstallBlocked));
    this.stateHolder = new ReadOnlyStateView(this.stateFlow);
  }

  public final void saveState(UpdateProgress updateProgress) {
    // An equal value skips both the disk write and a redundant state emission.
    if (updateProgress.equals(this.stateFlow.getValue())) {
      return;
    }
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putBoolean("auto_install_blocked", updateProgress.autoInstallBlocked);
    editor.putLong("ignored_version_code", updateProgress.ignoredVersionCode);
    editor.putLong("last_install_failure_at", updateProgress.lastInstallFailureAt);
    // apply queues the write asynchronously; the state cell is updated right after, without
    // waiting for the disk write.
    editor.apply();
    this.stateFlow.updateState(null, updateProgress);
  }

  public final void recordInstallFailure() {
    // Starts from the current state, so fields not set here keep their values.
    UpdateProgress updateProgress = (UpdateProgress) this.stateFlow.getValue();
    // Mask 2 keeps the current ignored version code
    saveState(UpdateProgress.copy(updateProgress, true, 0L, System.currentTimeMillis(), 2));
  }
}
