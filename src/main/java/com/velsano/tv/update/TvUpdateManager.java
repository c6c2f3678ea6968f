/*
 * Downloads an update APK, checks it, and builds the intent that hands it to the system installer.
 * downloadApk streams the file into the cache directory with progress callbacks and then runs
 * verifyApk. installApk verifies the file again and can demand the unknown-sources permission. It
 * returns an UpdateResult carrying an install intent, a settings intent or a message.
 * canInstallUnknownApps reads the permission state, and getUnknownSourcesIntent and
 * getPermissionSettingsIntent return the first settings screen the device can open.
 */
package com.velsano.tv.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.collections.builders.ListBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.CoroutineUtils;
import unnamed.ErrorLog;
import unnamed.FailureOutcome;
import unnamed.ListUtils;
import unnamed.NodeUtils;
import unnamed.OutcomeUtils;
import unnamed.PermissionBlocked;
import unnamed.PermissionChannel;
import unnamed.StringExt;
import unnamed.UpdateError;
import unnamed.UpdateException;
import unnamed.UpdateResult;
import unnamed.UpdateSuccess;

public final class TvUpdateManager {
  private static final TvUpdateManager$Companion Companion = new TvUpdateManager$Companion(null);
  public final Context context;
  public final OkHttpClient httpClient;

  public TvUpdateManager(Context context, OkHttpClient config) {
    // The application context is kept, so an Activity passed in is not retained.
    this.context = context.getApplicationContext();
    // newBuilder shares the given client's connection pool and dispatcher while overriding the
    // timeouts and redirect rules.
    OkHttpClient.Builder builder = config.newBuilder();
    TimeUnit timeUnit = TimeUnit.SECONDS;
    builder.connectTimeout(30L, timeUnit);
    builder.readTimeout(60L, timeUnit);
    builder.followRedirects(true);
    builder.followSslRedirects(true);
    this.httpClient = builder.build();
  }

  // Bits of defaultsMask select the default for preferLegacy (2) and skip the permission check unless bit 4 is set
  public static UpdateResult installApk(TvUpdateManager manager, File apkFile, boolean preferLegacy, int defaultsMask) {
    if ((defaultsMask & 2) != 0) {
      preferLegacy = false;
    }
    int strategy = (defaultsMask & 4) != 0 ? 0 : 1;
    Context context = manager.context;
    Object result;
    try {
      verifyApk(apkFile);
      // preferLegacy skips the permission check, so the INSTALL_PACKAGE intent is tried even
      // without the unknown-sources grant.
      if (strategy == 0 && !manager.canInstallUnknownApps() && !preferLegacy) {
        Intent unknownSourcesIntent = manager.getUnknownSourcesIntent();
        // With no settings screen available a message is returned; otherwise the caller gets the
        // settings intent inside UpdateError.
        if (unknownSourcesIntent == null) {
          return new PermissionBlocked("当前电视无法打开安装授权页面，可以尝试兼容安装", true);
        }
        return new UpdateError(unknownSourcesIntent);
      }
      // getUriForFile throws if no provider with this authority covers the file; the throw lands
      // in the catch and becomes a message.
      Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
      Intent intent = new Intent(preferLegacy ? "android.intent.action.INSTALL_PACKAGE" : "android.intent.action.VIEW");
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      // 268435456 is FLAG_ACTIVITY_NEW_TASK, required when starting from an application context,
      // and 1 is FLAG_GRANT_READ_URI_PERMISSION, so the installer can read the content URI.
      intent.addFlags(268435456);
      intent.addFlags(1);
      intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
      // The last flag is true only for the VIEW intent; a failed legacy attempt reports false.
      if (intent.resolveActivity(context.getPackageManager()) == null) {
        return new PermissionBlocked(preferLegacy ? "当前电视没有可用的兼容安装程序" : "当前电视没有可用的安装程序", !preferLegacy);
      }
      result = new UpdateSuccess(intent);
    } catch (Throwable th) {
      result = new FailureOutcome(th);
    }
    Throwable error = OutcomeUtils.exceptionOrNull(result);
    if (error != null) {
      String message = error.getMessage();
      // A blank or null message falls back to the generic text, and the flag is false for every
      // thrown error.
      result = new PermissionBlocked((message == null || StringExt.isBlank(message)) ? "更新失败，请稍后重试" : message, false);
    }
    return (UpdateResult) result;
  }

  /**
   * Throws UpdateException for a missing path, a non-file, anything under 64 KiB, or a file whose
   * first two bytes are not the ZIP signature.
   */
  public static void verifyApk(File file) throws IOException {
    if (!file.isFile() || file.length() < 65536L) {
      throw new UpdateException("下载的安装包无效", null);
    }
    FileInputStream stream = new FileInputStream(file);
    try {
      // An APK is a ZIP archive, which starts with "PK"
      int first = stream.read();
      int second = stream.read();
      if (first != 80 || second != 75) {
        throw new UpdateException("下载内容不是有效的 APK", null);
      }
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        NodeUtils.closeFinally(stream, e);
      }
    }
    stream.close();
  }

  public final boolean canInstallUnknownApps() {
    // From API 26 the grant is per app; older releases use the global install_non_market_apps
    // setting.
    if (Build.VERSION.SDK_INT >= 26) {
      return this.context.getPackageManager().canRequestPackageInstalls();
    }
    // Only an explicit "0" counts as blocked, so an unset (null) setting is treated as allowed.
    return !CoroutineUtils.areEqual(Settings.Secure.getString(this.context.getContentResolver(), "install_non_market_apps"), "0");
  }

  public final Intent getPermissionSettingsIntent(PermissionChannel recommendedChannel) {
    Uri parse = Uri.parse("package:" + this.context.getPackageName());
    ListBuilder<Intent> intents = ListUtils.createListBuilder();
    // Ordinal 0 opens this app's details page and ordinal 1 tries the security screen, then
    // general settings; any other value is logged as unreachable and yields null.
    int ordinal = recommendedChannel.ordinal();
    if (ordinal == 0) {
      intents.add(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse));
    } else if (ordinal != 1) {
      ErrorLog.unreachable();
      return null;
    } else {
      intents.add(new Intent("android.settings.SECURITY_SETTINGS"));
      intents.add(new Intent("android.settings.SETTINGS"));
    }
    // The first intent that some activity can handle wins; null if none resolves on this device.
    for (Intent intent : ListUtils.build(intents)) {
      if (intent.resolveActivity(this.context.getPackageManager()) != null) {
        return intent;
      }
    }
    return null;
  }

  /**
   * Receives the bytes read so far and the total (0 when the server sends no length).
   */
  public interface DownloadListener {
    /**
     * Called synchronously on the thread running downloadApk after each chunk is written.
     */
    void onProgress(long bytesRead, long contentLength);
  }

  /**
   * Downloads the APK at url into cacheDir/update/update.apk (replacing an earlier one), reporting
   * progress, and checks the result as verifyApk does.
   */
  public final File downloadApk(String url, DownloadListener listener) throws IOException {
    File dir = new File(this.context.getCacheDir(), "update");
    // Checking isDirectory first means an existing directory is not an error, since mkdirs returns
    // false when it creates nothing.
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new UpdateException("无法创建下载目录", null);
    }
    File target = new File(dir, "update.apk");
    Request request = new Request.Builder().url(url).build();
    // execute blocks on the network, so this must run off the main thread; try-with-resources
    // closes the response on every path, including the throw below.
    try (Response response = this.httpClient.newCall(request).execute()) {
      ResponseBody body = response.body();
      if (!response.isSuccessful() || body == null) {
        throw new UpdateException("下载失败（" + response.code() + "）", null);
      }
      // contentLength is -1 when unknown; clamping passes 0 to the listener in that case.
      long total = Math.max(body.contentLength(), 0L);
      long read = 0L;
      byte[] buffer = new byte[16384];
      // FileOutputStream truncates any earlier update.apk, and both streams close before
      // verification runs.
      try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(target)) {
        int n;
        while ((n = in.read(buffer)) != -1) {
          out.write(buffer, 0, n);
          // Only the bytes actually read are counted, since a read can return fewer than the 16
          // KiB the buffer holds.
          read += n;
          listener.onProgress(read, total);
        }
      }
    }
    // Runs after the output stream is closed, so the whole file is written when its size and
    // header are checked.
    verifyApk(target);
    return target;
  }

  public final Intent getUnknownSourcesIntent() {
    Uri parse = Uri.parse("package:" + this.context.getPackageName());
    ListBuilder<Intent> intents = ListUtils.createListBuilder();
    // The per-app unknown-sources screen exists only from API 26; the remaining entries are
    // fallbacks tried in order.
    if (Build.VERSION.SDK_INT >= 26) {
      intents.add(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", parse));
    }
    intents.add(new Intent("android.settings.SECURITY_SETTINGS"));
    intents.add(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse));
    intents.add(new Intent("android.settings.SETTINGS"));
    // A null result here makes installApk return its blocked-permission message.
    for (Intent intent : ListUtils.build(intents)) {
      if (intent.resolveActivity(this.context.getPackageManager()) != null) {
        return intent;
      }
    }
    return null;
  }
}
