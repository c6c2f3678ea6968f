/*
 * Runs one of ten small coroutine bodies, chosen by label. The bodies do these jobs: clamp a
 * selected index to a list, hand a Callable's outcome to a pending continuation, compare entry
 * versions, export a debug report with logcat output, run an interruptible blocking block, load a
 * media request into a player, trigger an update check, run a callback while a state is true,
 * refresh startup media, and start login once. create copies the task with the same label and
 * captured objects. invoke calls create and then runs the copy's invokeSuspend with Unit. value
 * and arg carry each body's two inputs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.velsano.tv.core.crypto.NativeCrypto;
import com.velsano.tv.viewmodel.TvLoginViewModel;
import com.velsano.tv.viewmodel.TvManualUpdateViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import androidx.compose.runtime.MutableState;

import com.velsano.tv.viewmodel.CategoryState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class BackgroundTask extends SuspendLambda implements BinaryFunction {
    /**
     * Selects the body in create, invoke and invokeSuspend; 0 to 8 have their own cases, and every
     * other value goes to the default case, which starts login.
     */
    public final int label;
    /**
     * First captured object; for labels 2, 4 and 8 it is instead the receiver passed to create,
     * which is why it is not final.
     */
    public Object value;
    /**
     * Second captured object, cast per label, for example the IntState for label 0 or the list of
     * titled sections for label 3.
     */
    public final Object arg;

    /**
     * Used for labels whose body captures two objects; the 2 given to super matches the two
     * parameters of invoke.
     */
    public BackgroundTask(Object value, Object obj, Continuation completion, int i) {
        super(2, completion);
        this.label = i;
        this.value = value;
        this.arg = obj;
    }

    /**
     * Builds a fresh task bound to completion, with the same label and captured objects, so each
     * run starts from a new instance; obj is used only for labels 2, 4 and 8, where it becomes
     * value.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int i = this.label;
        Object arg = this.arg;
        switch (i) {
            case 0:
                BackgroundTask bgTask =
                        new BackgroundTask((CategoryState) this.value, (IntState) arg, completion, 0);
                return bgTask;

            case 1:
                BackgroundTask task =
                        new BackgroundTask((Callable) this.value, (PendingContinuation) arg, completion, 1);
                return task;

            case 2:
                // The three-argument constructor leaves value unset until the next line stores the
                // receiver.
                BackgroundTask bgTask2 = new BackgroundTask((StateEntry) arg, completion, 2);
                bgTask2.value = obj;
                return bgTask2;

            case 3:
                BackgroundTask bgTask3 =
                        new BackgroundTask((Context) this.value, (List) arg, completion, 3);
                return bgTask3;

            case 4:
                BackgroundTask bgTask4 = new BackgroundTask((InterruptibleBlock) arg, completion, 4);
                bgTask4.value = obj;
                return bgTask4;

            case 5:
                BackgroundTask bgTask5 =
                        new BackgroundTask((MediaRequest) this.value, (RequestPlayer) arg, completion, 5);
                return bgTask5;

            case 6:
                BackgroundTask task2 =
                        new BackgroundTask((String) this.value, (TvManualUpdateViewModel) arg, completion, 6);
                return task2;

            case 7:
                BackgroundTask task3 =
                        new BackgroundTask((ZeroArgFunction) this.value, (ReadableState) arg, completion, 7);
                return task3;

            case 8:
                BackgroundTask bgTask6 = new BackgroundTask((StartupMediaLoader) arg, completion, 8);
                bgTask6.value = obj;
                return bgTask6;

            default:
                // Any label outside 0 to 8 lands here and the copy gets label 9, which
                // invokeSuspend also sends to its default case.
                BackgroundTask bgTask7 =
                        new BackgroundTask((TvLoginViewModel) this.value, (MutableState) arg, completion, 9);
                return bgTask7;
        }
    }

    /**
     * Creates a copy for the given receiver and completion, then runs its body with Unit as the
     * resume value; labels 2, 3 and 4 return the body's result, and all other labels return Unit
     * whatever the body produced.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.label;
        Object unitInstance = UnitInstance.INSTANCE;
        switch (i) {
            case 0:
                ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unitInstance);
                break;

            case 1:
                ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unitInstance);
                break;

            case 2:
                // Label 2 casts the receiver to StateEntry rather than CoroutineScope, because the
                // receiver is the entry being compared.
                return ((BackgroundTask) create((StateEntry) obj, (Continuation) obj2)).invokeSuspend(unitInstance);

            case 3:
                return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unitInstance);

            case 4:
                return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unitInstance);

            case 5:
                ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unitInstance);
                break;

            case 6:
                ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unitInstance);
                break;

            case 7:
                ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unitInstance);
                break;

            case 8:
                ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unitInstance);
                break;

            default:
                ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unitInstance);
                break;
        }
        return unitInstance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any throwable from a body leaves through the outer catch unchanged, checked exceptions
        // included.
        try {
            int i6 = this.label;
            Object empty = "";
            Uri uri = null;
            Object object2 = null;
            Object unitInstance = UnitInstance.INSTANCE;
            Object context2 = this.arg;
            switch (i6) {
                case 0: {
                    Object state = SuspendState.COROUTINE_SUSPENDED;
                    // Rethrows if the resume value is a failure, before the body does any work.
                    ResultUtils.throwOnFailure(obj);
                    CategoryState state2 = (CategoryState) this.value;
                    // An empty list has no valid index, so the value is left alone; otherwise
                    // coerceIn bounds it by 0 and the last index, so with 5 items a value of 7
                    // becomes 4 and -2 becomes 0.
                    if (!state2.items.isEmpty()) {
                        IntState intState = (IntState) context2;
                        int h = intState.getIntValue();
                        List list2 = state2.items;
                        intState.setIntValue(ImageComposables.coerceIn(h, 0, ListUtils.getLastIndex(list2)));
                    }
                    return unitInstance;
                }

                case 1: {
                    PendingContinuation continuation = (PendingContinuation) context2;
                    Object state3 = SuspendState.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    try {
                        // The result of call goes to the waiting continuation as a plain value,
                        // and a throwable goes wrapped in Failure, so an exception from call is
                        // not rethrown here.
                        Object success = ((Callable) this.value).call();
                        Result$Companion companion = Result.Companion;
                        continuation.resumeWith(success);
                    } catch (Throwable t) {
                        Result$Companion companion2 = Result.Companion;
                        continuation.resumeWith(new Failure(t));
                    }
                    return unitInstance;
                }

                case 2: {
                    Object snapshotCompletion = SuspendState.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    StateEntry entry = (StateEntry) this.value;
                    // True only for a versioned entry that is not newer than the other one
                    boolean notNewer = !(entry instanceof VersionedEntry)
                            || ((VersionedEntry) entry).version > ((VersionedEntry) (StateEntry) context2).version ? false : true;
                    return notNewer;
                }

                case 3: {
                    Object state4 = SuspendState.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    Context appContext = ((Context) this.value).getApplicationContext();
                    File extDir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                    // Falls back to the cache directory when getExternalFilesDir gives no
                    // Documents directory.
                    File docDir = extDir == null ? appContext.getCacheDir() : extDir;
                    File newFile = new File(docDir, "debug-logs");
                    // If the directory is missing and cannot be created, the error is logged and
                    // the body returns null instead of an ExportResult.
                    if (!newFile.exists() && !newFile.mkdirs()) {
                        String logPath = newFile.getAbsolutePath();
                        DebugLog.logError(logPath, "无法创建日志目录: ");
                        return object2;
                    }
                    StringBuilder logBuilder = new StringBuilder();
                    String appName = AppInfo.getAppLabel(appContext);
                    int nameLen = appName.length();
                    ArrayList nameChars = new ArrayList(nameLen);
                    int iIndex = 0;
                    // Replaces every character that is not a letter, digit, '-' or '_' with '_'
                    while (true) {
                        int rawLen = appName.length();
                        char c2 = '_';
                        if (iIndex >= rawLen) break;
                        char ch = appName.charAt(iIndex);
                        if (Character.isLetterOrDigit(ch) || ch == '-' || ch == '_') {
                            c2 = ch;
                        }
                        nameChars.add(Character.valueOf(c2));
                        iIndex++;
                    }
                    // For example, a label of "My TV!" becomes "My_TV_".
                    String sanitizedAppChars = CollectionUtils.joinToString(nameChars, "", null, null, null, 62);

                    // Trims leading and trailing underscores
                    char[] charsToTrim = {'_'};
                    int endIdx = sanitizedAppChars.length() - 1;
                    int startIdx = 0;
                    int iPhase = 0;
                    // Phase 0 moves startIdx right past underscores, and at the first other
                    // character it switches to phase 1, which moves endIdx left the same way. For
                    // "__a_b__" this stops at 2 and 4 and keeps "a_b". A name made only of
                    // underscores ends with startIdx past endIdx and an empty range.
                    while (startIdx <= endIdx) {
                        char c = sanitizedAppChars.charAt(iPhase == 0 ? startIdx : endIdx);
                        int idx = 0;
                        // Scans the one-element charsToTrim, leaving idx at the match or at -1.
                        while (true) {
                            if (idx >= 1) {
                                idx = -1;
                                break;
                            }
                            if (c == charsToTrim[idx]) {
                                break;
                            }
                            idx++;
                        }
                        int matches;
                        if (idx >= 0) {
                            matches = 1;
                        } else {
                            matches = 0;
                        }
                        if (iPhase == 0) {
                            if (matches == 0) {
                                iPhase = 1;
                                continue;
                            }
                            startIdx++;
                            continue;
                        }
                        if (matches == 0) {
                            break;
                        }
                        endIdx--;
                    }
                    // The trimmed name goes through StringExt.truncate with 48, and a blank result
                    // is replaced by "tv-app", so "My_TV" gives a file named
                    // "My_TV-debug-<yyyyMMdd-HHmmss>.txt".
                    String ranged = StringExt.truncate(48, sanitizedAppChars.subSequence(startIdx, endIdx + 1).toString());
                    StringBuilder fileNameBuilder = logBuilder.append(StringExt.isBlank(ranged) ? "tv-app" : ranged).append("-debug-");
                    Locale locale = Locale.US;
                    // Locale.US keeps the timestamp digits and format the same whatever the device
                    // locale is.
                    String format2 = new SimpleDateFormat("yyyyMMdd-HHmmss", locale).format(new Date());
                    String s2 = fileNameBuilder.append(format2).append(".txt").toString();
                    File file2 = new File(newFile, s2);
                    // -d dumps the buffer and exits, -v threadtime sets the line format, and -t
                    // 3000 limits the output to the last 3000 lines.
                    List logcatArgs = ListUtils.listOf(new String[]{"logcat", "-d", "-v", "threadtime", "-t", "3000"});
                    Object logcatResult;
                    try {
                        Result$Companion companion3 = Result.Companion;
                        // stderr is merged into stdout so a single reader sees both streams.
                        // Output is collected on another thread while this one waits for the
                        // process to exit. The reader's executor is shut down once the text is
                        // taken, so its thread ends when the reader does.
                        Process process = new ProcessBuilder(logcatArgs).redirectErrorStream(true).start();
                        ExecutorService readerExecutor = Executors.newSingleThreadExecutor();
                        Future future = readerExecutor.submit(new ProcessOutputReader(0, process));
                        TimeUnit timeout = TimeUnit.SECONDS;
                        // If awaitExit reports that the process has not exited, the process is
                        // destroyed, and its exit code is later reported as null.
                        boolean finished = ProcessUtils.awaitExit(process);
                        if (!finished) {
                            ProcessUtils.destroy(process);
                        }
                        Object output;
                        try {
                            // The reader gets up to two seconds; a timeout or a read failure
                            // leaves the output empty instead of failing the export.
                            output = (String) future.get(2L, timeout);
                        } catch (Throwable t) {
                            Result$Companion companion4 = Result.Companion;
                            output = new Failure(t);
                        }
                        readerExecutor.shutdown();
                        String outputText = (String) (!(output instanceof Failure) ? output : empty);
                        String str6 = CollectionUtils.joinToString(logcatArgs, " ", null, null, null, 62);
                        Integer valueOf;
                        if (finished) {
                            Object exitVal;
                            try {
                                // exitValue is read only after a confirmed exit; if it still
                                // throws, the exit code becomes null.
                                exitVal = process.exitValue();
                            } catch (Throwable t2) {
                                Result$Companion companion6 = Result.Companion;
                                exitVal = new Failure(t2);
                            }
                            valueOf = (Integer) (exitVal instanceof Failure ? null : exitVal);
                        } else {
                            valueOf = null;
                        }
                        logcatResult = new LogcatOutput(str6, outputText, valueOf);
                    } catch (Throwable t3) {
                        Result$Companion companion5 = Result.Companion;
                        logcatResult = new Failure(t3);
                    }
                    Throwable e3 = Result.exceptionOrNull(logcatResult);
                    if (e3 != null) {
                        String argStr = CollectionUtils.joinToString(logcatArgs, " ", null, null, null, 62);
                        String throwMessage = e3.getMessage();
                        // The exception's message, or its simple class name when the message is
                        // null, becomes the logcat text, for example "logcat unavailable:
                        // IOException".
                        String errorMessage = "logcat unavailable: "
                                .concat(throwMessage == null ? e3.getClass().getSimpleName() : throwMessage);
                        logcatResult = new LogcatOutput(argStr, errorMessage, null);
                    }
                    LogcatOutput logOutput2 = (LogcatOutput) logcatResult;
                    Iterable list3 = (List) context2;
                    String appLabel = AppInfo.getAppLabel(appContext);
                    Object packageInfoResult;
                    try {
                        // API 33 and later use the overload that takes PackageFlags.emptyFlags(),
                        // and older releases pass the int 0.
                        if (Build.VERSION.SDK_INT >= 33) {
                            packageInfoResult = appContext.getPackageManager()
                                    .getPackageInfo(appContext.getPackageName(), PackageFlags.emptyFlags());
                        } else {
                            packageInfoResult = appContext.getPackageManager()
                                    .getPackageInfo(appContext.getPackageName(), 0);
                        }
                    } catch (Throwable t4) {
                        Result$Companion companion8 = Result.Companion;
                        packageInfoResult = new Failure(t4);
                    }
                    // A failed lookup leaves info null, so both version fields fall back to
                    // "unknown".
                    PackageInfo info = (PackageInfo) (packageInfoResult instanceof Failure ? null : packageInfoResult);
                    Object version124 = "unknown";
                    String versionName;
                    if (info == null || (versionName = info.versionName) == null) {
                        versionName = "unknown";
                    }
                    String versionCode;
                    // getLongVersionCode exists from API 28; earlier releases read the int
                    // versionCode field.
                    if (info == null || (versionCode = String.valueOf(Build.VERSION.SDK_INT >= 28
                            ? info.getLongVersionCode() : info.versionCode)) == null) {
                        versionCode = "unknown";
                    }
                    String logContent = logOutput2.output;
                    // A blank logcat text is replaced by a placeholder line, so the LOGCAT section
                    // is never left empty.
                    if (StringExt.isBlank(logContent)) {
                        logContent = "logcat output is empty";
                    }
                    StringBuilder completionBuilder = new StringBuilder();
                    char delimiter = '\n';
                    // Header block, one item per line: label, timestamp, package, version, Android
                    // release, device, product, ABIs, logcat command and exit code.
                    completionBuilder.append(appLabel.concat(" Debug Log"));
                    completionBuilder.append(delimiter);
                    Locale english = Locale.US;
                    String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", english).format(new Date());
                    completionBuilder.append("Generated at: ".concat(timestamp));
                    completionBuilder.append(delimiter);
                    completionBuilder.append("Package: " + appContext.getPackageName());
                    completionBuilder.append(delimiter);
                    completionBuilder.append("Version: " + versionName + " (" + versionCode + ")");
                    completionBuilder.append(delimiter);
                    completionBuilder.append("Android: " + Build.VERSION.RELEASE + " / SDK " + Build.VERSION.SDK_INT);
                    completionBuilder.append(delimiter);
                    completionBuilder.append("Device: " + Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL);
                    completionBuilder.append(delimiter);
                    completionBuilder.append("Product: " + Build.PRODUCT);
                    completionBuilder.append(delimiter);
                    String[] abis = Build.SUPPORTED_ABIS;
                    completionBuilder.append("Supported ABIs: ".concat(ArrayUtils.joinToString(63, abis)));
                    completionBuilder.append(delimiter);
                    String logcatCmd = logOutput2.command;
                    completionBuilder.append("Logcat command: ".concat(logcatCmd));
                    completionBuilder.append(delimiter);
                    StringBuilder exitCodeBuilder = new StringBuilder("Logcat exit code: ");
                    Integer iVal = logOutput2.exitCode;
                    // A missing exit code, from a timeout, a start failure or a failed exitValue,
                    // is printed as "unknown".
                    completionBuilder.append(exitCodeBuilder.append(iVal != null ? iVal : version124).toString());
                    completionBuilder.append("\nNote: Android only allows apps to export logs visible to their own process. Full system logs still require ADB.\n\n");

                    // Each entry of arg adds a section titled by its first value, with a blank
                    // body shown as "(empty)"; sections keep the list order and come before the
                    // logcat text.
                    for (KeyValue entry : (Iterable<KeyValue>) list3) {
                        String title = (String) entry.first;
                        String body = (String) entry.second;
                        completionBuilder.append("----- " + title + " -----");
                        completionBuilder.append(delimiter);
                        if (StringExt.isBlank(body)) {
                            body = "(empty)";
                        }
                        completionBuilder.append(body);
                        completionBuilder.append("\n\n");
                    }
                    completionBuilder.append("----- LOGCAT -----\n");
                    completionBuilder.append(logContent);
                    // Makes the report end with a newline even when the logcat text does not.
                    if (!StringExt.endsWith(logContent, delimiter)) {
                        completionBuilder.append(delimiter);
                    }
                    String report = completionBuilder.toString();
                    // The report is written before old files are pruned, so the new file is
                    // already on disk when the directory is listed.
                    FilesKt.writeText(file2, report);
                    Object[] logFiles = newFile.listFiles(new LogFileFilter());
                    // listFiles returns null when the directory cannot be read, which is treated
                    // as no files.
                    if (logFiles == null) {
                        logFiles = new File[0];
                    }
                    SortComparator sorter = new SortComparator(9);
                    if (logFiles.length != 0) {
                        // Sorting works on a copy of the array, and a single file is not sorted.
                        logFiles = Arrays.copyOf(logFiles, logFiles.length);
                        if (logFiles.length > 1) {
                            Arrays.sort(logFiles, sorter);
                        }
                    }
                    List sortedLogFiles = Arrays.asList(logFiles);
                    // Deletes every log file after the first eight in sorted order
                    for (File file3 : (List<File>) CollectionUtils.drop(sortedLogFiles, 8)) {
                        try {
                            Result$Companion companion9 = Result.Companion;
                            // A false return from delete or any exception is ignored, so a file
                            // that cannot be removed stays and the export still succeeds.
                            file3.delete();
                        } catch (Throwable t9) {
                            Result$Companion companion10 = Result.Companion;
                        }
                    }
                    // The size is read from disk after the write, in bytes.
                    long len = file2.length();
                    LineIterator lineIter = new LineIterator(report);
                    int countedLines = 0;
                    // Counts the report's lines with LineIterator; the check throws if the count
                    // wraps past Integer.MAX_VALUE to a negative value.
                    while (lineIter.hasNext()) {
                        lineIter.next();
                        if (++countedLines < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                    Integer iVal2 = logOutput2.exitCode;
                    // Bundles the file, its size, the line count, the logcat exit code (null if
                    // unknown) and the command string for the caller.
                    ExportResult exportResult2 = new ExportResult(file2, len, countedLines, iVal2, logcatCmd);
                    return exportResult2;
                }

                case 4: {
                    Object blockingCompletion = SuspendState.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    // Runs the block on the current thread, while the job from the scope's context
                    // can cancel it.
                    CoroutineContext blockingContext = ((CoroutineScope) this.value).getCoroutineContext();
                    InterruptibleBlock blockingBlock = (InterruptibleBlock) context2;
                    try {
                        // Lets the compiler accept the InterruptedException handler below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptibleThreadState eventLoop = new InterruptibleThreadState();
                        // eventLoop itself is registered as the completion handler on the
                        // context's job before the block starts, and the returned handle is kept
                        // on eventLoop.
                        eventLoop.cancelHandle = ResultUtils.invokeOnCompletion(ResultUtils.getJob(blockingContext), true, eventLoop);
                        AtomicIntegerFieldUpdater stateUpdater = InterruptibleThreadState.STATE;
                        // State 0 is compare-and-set to itself and retried if it changed in the
                        // meantime; states 2 and 3 also go on to run the block, and any other
                        // value throws through invalidState.
                        while (true) {
                            int value = stateUpdater.get(eventLoop);
                            if (value != 0) {
                                if (value != 2 && value != 3) {
                                    InterruptibleThreadState.invalidState(value);
                                    throw null;
                                }
                            } else if (!stateUpdater.compareAndSet(eventLoop, value, 0)) {
                                continue;
                            }
                            try {
                                // The block's result becomes this body's result, and
                                // clearInterrupt runs afterwards even when the block throws.
                                return blockingBlock.invoke();
                            } finally {
                                eventLoop.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException errorText) {
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(errorText);
                    }
                }

                case 5: {
                    Object begin = SuspendState.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    MediaRequest request = (MediaRequest) this.value;
                    // A null request does nothing.
                    if (request != null) {
                        RequestPlayer cf2Controller = (RequestPlayer) context2;
                        PlayerEngine privatePlayer = cf2Controller.player;
                        String uid = request.url;
                        Map headers = request.headers;
                        KeyValue requestPair = new KeyValue(uid, headers);
                        // A request with the same url and headers as the current one returns
                        // early, so repeating it does not restart playback.
                        if (CoroutineUtils.areEqual(cf2Controller.currentRequest, requestPair)) {
                            return unitInstance;
                        }
                        // The new pair is recorded before loading, so the next identical request
                        // is skipped.
                        cf2Controller.currentRequest = requestPair;
                        cf2Controller.loadingState.setValue(Boolean.TRUE);
                        // The player is stopped and emptied before the new headers and sources are
                        // applied.
                        privatePlayer.stop();
                        privatePlayer.clearMediaItems();
                        cf2Controller.headerSource.setHeaders(headers);
                        int suffix2 = MediaEntry.classInit;
                        ClippingConfigBuilder loaderHolder = new ClippingConfigBuilder();
                        FixedListIterator fullUrl = FixedList.EMPTY_ITERATOR;
                        ArrayFixedList private2 = ArrayFixedList.EMPTY;
                        List type2 = Collections.EMPTY_LIST;
                        ArrayFixedList emptyTracks = ArrayFixedList.EMPTY;
                        LiveConfigBuilder loaderFactory = new LiveConfigBuilder();
                        RequestInfo appObject = RequestInfo.EMPTY;
                        // A null url leaves uri null, so the media entry gets no LocalConfig.
                        if (uid != null) {
                            uri = Uri.parse(uid);
                            object2 = uri;
                        }
                        LocalConfig subtitles = uri != null
                                ? new LocalConfig(uri, null, null, type2, emptyTracks, -9223372036854775807L) : null;
                        ClippingConfig wrappedLoader = new ClippingConfig(loaderHolder);
                        LiveConfig wrappedFactory = new LiveConfig(loaderFactory);
                        MediaInfo mode = MediaInfo.EMPTY;
                        // The request becomes a one-item list holding a MediaEntry built from the
                        // defaults above and the LocalConfig.
                        ArrayFixedList asTrackGroup = FixedList.of(new MediaEntry("", wrappedLoader, subtitles, wrappedFactory, mode, appObject));
                        // The player's thread is checked before the sources are built and again
                        // before they are set.
                        privatePlayer.verifyThread();
                        ArrayList mediaList = privatePlayer.createMediaSources(asTrackGroup);
                        privatePlayer.verifyThread();
                        // Sources are set with index -1 and the same long constant used for
                        // LocalConfig, then prepare and setPlayWhenReady(true) follow in that
                        // order.
                        privatePlayer.setMediaSources(mediaList, -1, -9223372036854775807L, true);
                        privatePlayer.prepare();
                        privatePlayer.setPlayWhenReady(true);
                    }
                    return unitInstance;
                }

                case 6: {
                    Object trigger = SuspendState.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    // Only the value "account" acts, and the check is skipped while one is running
                    // or once a result is stored.
                    if (((String) this.value).equals("account")) {
                        TvManualUpdateViewModel viewModel = (TvManualUpdateViewModel) context2;
                        UpdateState state5 = (UpdateState) viewModel.uiState.getValue();
                        if (!state5.isChecking && state5.result == null) {
                            viewModel.checkForUpdate(false);
                        }
                    }
                    return unitInstance;
                }

                case 7: {
                    Object begin2 = SuspendState.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    ReadableState snapshot = (ReadableState) context2;
                    // The callback runs only while the state reads true.
                    if ((Boolean) snapshot.getValue()) {
                        ZeroArgFunction callback = (ZeroArgFunction) this.value;
                        callback.invoke();
                    }
                    return unitInstance;
                }

                case 8: {
                    CoroutineScope coroutineScope = (CoroutineScope) this.value;
                    Object state6 = SuspendState.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    StartupMediaLoader mediaState = (StartupMediaLoader) context2;
                    String startupUrl = mediaState.mediaUrl;
                    // A blank media URL falls back to the splash URL from NativeCrypto; if that
                    // call throws, the URL becomes empty and nothing is refreshed.
                    if (StringExt.isBlank(startupUrl)) {
                        Object splash;
                        try {
                            Result$Companion companion11 = Result.Companion;
                            splash = NativeCrypto.INSTANCE.getSplashImageUrl();
                        } catch (Throwable t10) {
                            Result$Companion companion12 = Result.Companion;
                            splash = new Failure(t10);
                        }
                        startupUrl = (String) (!(splash instanceof Failure) ? splash : empty);
                    }
                    if (!StringExt.isBlank(startupUrl)) {
                        Object refreshResult;
                        // A refresh failure is logged as a warning under the tag StartupMedia and
                        // is not rethrown, so the body still returns Unit.
                        try {
                            Result$Companion companion13 = Result.Companion;
                            StartupMediaLoader.refresh(mediaState, startupUrl);
                            refreshResult = unitInstance;
                        } catch (Throwable t11) {
                            Result$Companion companion14 = Result.Companion;
                            refreshResult = new Failure(t11);
                        }
                        Throwable e = Result.exceptionOrNull(refreshResult);
                        if (e != null) {
                            Log.w("StartupMedia", "Unable to refresh startup media", e);
                        }
                    }
                    return unitInstance;
                }

                default: {
                    Object begin3 = SuspendState.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    MutableState started = (MutableState) context2;
                    // The flag is set before start is called, so a later run with the same state
                    // skips start even if this start throws.
                    if (!(Boolean) started.getValue()) {
                        started.setValue(Boolean.TRUE);
                        TvLoginViewModel loginViewModel = (TvLoginViewModel) this.value;
                        loginViewModel.start();
                    }
                    return unitInstance;
                }
            }
        } catch (Throwable t12) {
            throw rethrow(t12);
        }
    }

    /**
     * Used for labels 2, 4 and 8, whose value is assigned in create from the receiver.
     */
    public BackgroundTask(Object obj, Continuation completion, int i) {
        super(2, completion);
        this.label = i;
        this.arg = obj;
    }

    /**
     * Throws the given throwable unchanged; the unchecked cast lets checked exceptions pass
     * without being declared, and the RuntimeException return type is never actually produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
