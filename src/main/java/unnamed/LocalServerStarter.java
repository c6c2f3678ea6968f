/*
 * Runs one of eight unrelated coroutine bodies, chosen by stateIndex, using the same three
 * captured slots (owner, target, extra). Their meaning and type change with stateIndex. create
 * builds a fresh instance with the same index and captures for a new continuation. invoke calls
 * create and then runs invokeSuspend, which dispatches on the index. No branch ever returns the
 * suspension marker, so each body runs to completion in one call. The largest body (index 2) picks
 * a private IPv4 address, binds a server socket, makes a random token, starts the server on its
 * own coroutine scope and returns the endpoint, or an error result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Base64;

import androidx.navigation.compose.DialogNavigator;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavBackStackEntry;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class LocalServerStarter extends SuspendLambda implements BinaryFunction {
    /**
     * Selects the body that create, invoke and invokeSuspend run; 7 and any value outside 0 to 6
     * all take the default branch.
     */
    public final int stateIndex;
    /**
     * Not final because create fills it for indexes 5 and 6 with the scope passed to invoke; those
     * instances start with owner null.
     */
    public Object owner;
    public final Object target;
    public final Object extra;

    /**
     * Picked by overload resolution when both trailing captures are typed MutableState, which is
     * the case for index 4 and the default branch.
     */
    public LocalServerStarter(Object target, MutableState owner, MutableState extra, Continuation continuation, int stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.target = target;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Used for indexes 5 and 6, which capture only target and extra; owner stays null until create
     * assigns the scope.
     */
    public LocalServerStarter(Object target, Object extra, Continuation continuation, int stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Used for indexes 0 to 3; each slot holds whatever object that branch casts it back to.
     */
    public LocalServerStarter(Object owner, Object target, Object extra, Continuation continuation, int stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Copies the captures into a new instance with the same index. Only indexes 5 and 6 read obj,
     * storing it as owner so their body sees the coroutine scope.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.stateIndex) {
            case 0:
                return new LocalServerStarter((MutableState) this.owner, (DialogNavigator) this.target, (EntryCollection) this.extra, continuation, 0);
            case 1:
                return new LocalServerStarter((CallContext) this.owner, (CallTarget) this.target, (CallOptions) this.extra, continuation, 1);
            case 2:
                return new LocalServerStarter((com.velsano.tv.searchinput.PhoneInputManager) this.owner, (KeywordCallback) this.target, (SelectionHandler) this.extra, continuation, 2);
            case 3:
                return new LocalServerStarter((ImageState) this.owner, (Context) this.target, (String) this.extra, continuation, 3);
            case 4:
                return new LocalServerStarter((NoArgAction) this.target, (MutableState) this.owner, (MutableState) this.extra, continuation, 4);
            case 5:
                LocalServerStarter localServerStarter = new LocalServerStarter((com.velsano.tv.sync.SyncCallback) this.target, (SyncSnapshot) this.extra, continuation, 5);
                localServerStarter.owner = obj;
                return localServerStarter;
            case 6:
                LocalServerStarter localServerStarter2 = new LocalServerStarter((OverlayState) this.target, (SlotState) this.extra, continuation, 6);
                localServerStarter2.owner = obj;
                return localServerStarter2;
            default:
                return new LocalServerStarter((OverlayController) this.target, (MutableState) this.owner, (MutableState) this.extra, continuation, 7);
        }
    }

    /**
     * Always builds a fresh instance through create before running it, so this instance's captures
     * are never changed by a run. Indexes 1 and 2 return what invokeSuspend produced, a CallHandle
     * or an input-start result. Every other index discards that value and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.stateIndex) {
            case 0:
                LocalServerStarter localServerStarter = (LocalServerStarter) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit defaultKeys = DefaultKeys.INSTANCE;
                localServerStarter.invokeSuspend(defaultKeys);
                return defaultKeys;
            case 1:
                return ((LocalServerStarter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(DefaultKeys.INSTANCE);
            case 2:
                return ((LocalServerStarter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(DefaultKeys.INSTANCE);
            case 3:
                LocalServerStarter localServerStarter2 = (LocalServerStarter) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit defaultKeys2 = DefaultKeys.INSTANCE;
                localServerStarter2.invokeSuspend(defaultKeys2);
                return defaultKeys2;
            case 4:
                LocalServerStarter localServerStarter3 = (LocalServerStarter) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit defaultKeys3 = DefaultKeys.INSTANCE;
                localServerStarter3.invokeSuspend(defaultKeys3);
                return defaultKeys3;
            case 5:
                LocalServerStarter localServerStarter4 = (LocalServerStarter) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit defaultKeys4 = DefaultKeys.INSTANCE;
                localServerStarter4.invokeSuspend(defaultKeys4);
                return defaultKeys4;
            case 6:
                LocalServerStarter localServerStarter5 = (LocalServerStarter) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit defaultKeys5 = DefaultKeys.INSTANCE;
                localServerStarter5.invokeSuspend(defaultKeys5);
                return defaultKeys5;
            default:
                LocalServerStarter localServerStarter6 = (LocalServerStarter) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit defaultKeys6 = DefaultKeys.INSTANCE;
                localServerStarter6.invokeSuspend(defaultKeys6);
                return defaultKeys6;
        }
    }

    /**
     * Each branch first checks obj, the resume value, and throws if it carries a failure. The
     * outer catch passes any throwable out unchanged through rethrow$.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        kotlin.Unit defaultKeys = DefaultKeys.INSTANCE;
        try {
            switch (this.stateIndex) {
                case 0: {
                    ResultUtils.throwOnFailure(obj);
                    Iterable entries = (Iterable) (Set) ((MutableState) this.owner).getValue();
                    DialogNavigator dialogNavigator = (DialogNavigator) this.target;
                    EntryCollection transitioning = (EntryCollection) this.extra;
                    // Completes the transition of each entry in owner's set that is neither on the
                    // navigator's back stack nor in the transitioning collection. Entries still
                    // present in either place are left alone.
                    for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) entries) {
                        if (!((List) dialogNavigator.getBackStack$navigation_compose_release().getValue()).contains(entry) && !transitioning.contains(entry)) {
                            dialogNavigator.onTransitionComplete$navigation_compose_release(entry);
                        }
                    }
                    return defaultKeys;
                }
                case 1:
                    ResultUtils.throwOnFailure(obj);
                    return new CallHandle((CallContext) this.owner, (CallTarget) this.target);
                case 2: {
                    ResultUtils.throwOnFailure(obj);
                    com.velsano.tv.searchinput.PhoneInputManager manager = (com.velsano.tv.searchinput.PhoneInputManager) this.owner;
                    // Any previous server is stopped before a new address is chosen and a socket
                    // bound, so two servers are not kept side by side.
                    manager.stopCurrent();
                    ConnectivityManager connectivityManager = manager.app.context.getSystemService(ConnectivityManager.class);
                    String localIpAddress;
                    if (connectivityManager != null) {
                        Network[] allNetworks = connectivityManager.getAllNetworks();
                        allNetworks.getClass();
                        ValuePair best = null;
                        // Transport 4 is the VPN transport and is skipped, while only Wi-Fi (1) or
                        // Ethernet (3) networks are accepted. Interfaces that isVirtualInterface
                        // flags are dropped next, and only routable private IPv4 addresses are
                        // ranked.
                        for (Network network : allNetworks) {
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                            if (networkCapabilities != null && !networkCapabilities.hasTransport(4)) {
                                if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3)) {
                                    LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                                    if (linkProperties != null) {
                                        String interfaceName = linkProperties.getInterfaceName();
                                        if (interfaceName == null) {
                                            interfaceName = "";
                                        }
                                        if (!UiUtils.isVirtualInterface(interfaceName)) {
                                            for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                                                InetAddress address = linkAddress.getAddress();
                                                Inet4Address address2 = address instanceof Inet4Address ? (Inet4Address) address : null;
                                                if (address2 != null) {
                                                    String hostAddress = address2.getHostAddress();
                                                    if (hostAddress != null && UiUtils.isRoutableAddress(address2) && UiUtils.isPrivateIpv4(hostAddress)) {
                                                        // Lower rank wins: address range first, then wlan before eth before others
                                                        int rank = (UiUtils.ipRangeIndex(hostAddress) * 10) + (NumberParsing.startsWith(interfaceName, "wlan", false) ? 0 : NumberParsing.startsWith(interfaceName, "eth", false) ? 1 : 2);
                                                        // Strict less-than keeps the first address seen on a
                                                        // tie. If ipRangeIndex gives 1 for a wlan0 address
                                                        // (rank 10) and 0 for an eth0 address (rank 1), the
                                                        // eth0 address wins, because the range outweighs the
                                                        // interface kind.
                                                        if (best == null || rank < ((Number) best.first).intValue()) {
                                                            best = new ValuePair(Integer.valueOf(rank), hostAddress);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Null here means no network passed the filters, and that triggers the
                        // interface scan below.
                        localIpAddress = best != null ? (String) best.second : null;
                    } else {
                        localIpAddress = null;
                    }
                    // Fallback that scans raw network interfaces with the same filters and
                    // ranking. A failure listing the interfaces leaves localIpAddress null, with
                    // no exception escaping.
                    if (localIpAddress == null) {
                        Object networkInterfaces;
                        try {
                            Result.Companion companion = Result.Companion;
                            networkInterfaces = NetworkInterface.getNetworkInterfaces();
                        } catch (Throwable th) {
                            Result.Companion companion2 = Result.Companion;
                            networkInterfaces = new Failure(th);
                        }
                        Enumeration enumeration = (Enumeration) (networkInterfaces instanceof Failure ? null : networkInterfaces);
                        if (enumeration != null) {
                            ValuePair bestInterface = null;
                            while (enumeration.hasMoreElements()) {
                                NetworkInterface networkInterface = (NetworkInterface) enumeration.nextElement();
                                Object up;
                                try {
                                    Result.Companion companion3 = Result.Companion;
                                    up = networkInterface.isUp();
                                } catch (Throwable th2) {
                                    Result.Companion companion4 = Result.Companion;
                                    up = new Failure(th2);
                                }
                                // An interface whose state query throws is treated as down and
                                // skipped.
                                if (up instanceof Failure) {
                                    up = Boolean.FALSE;
                                }
                                if ((Boolean) up && !networkInterface.isLoopback() && !networkInterface.isVirtual()) {
                                    String name = networkInterface.getName();
                                    if (name == null) {
                                        name = "";
                                    }
                                    if (!UiUtils.isVirtualInterface(name)) {
                                        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                                        inetAddresses.getClass();
                                        while (inetAddresses.hasMoreElements()) {
                                            InetAddress inetAddress = inetAddresses.nextElement();
                                            Inet4Address inet4Address = inetAddress instanceof Inet4Address ? (Inet4Address) inetAddress : null;
                                            if (inet4Address != null) {
                                                String hostAddress2 = inet4Address.getHostAddress();
                                                if (hostAddress2 != null && UiUtils.isRoutableAddress(inet4Address) && UiUtils.isPrivateIpv4(hostAddress2)) {
                                                    int rank2 = (UiUtils.ipRangeIndex(hostAddress2) * 10) + (NumberParsing.startsWith(name, "wlan", false) ? 0 : NumberParsing.startsWith(name, "eth", false) ? 1 : 2);
                                                    if (bestInterface == null || rank2 < ((Number) bestInterface.first).intValue()) {
                                                        bestInterface = new ValuePair(Integer.valueOf(rank2), hostAddress2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            localIpAddress = bestInterface != null ? (String) bestInterface.second : null;
                        }
                    }
                    // Returned before any socket is opened, so nothing needs closing on this path.
                    if (localIpAddress == null) {
                        return new InputStartError("未检测到局域网地址，请确认电视已连接 WiFi 或网线后重试");
                    }
                    manager.getClass();
                    PortRange portRange = com.velsano.tv.searchinput.PhoneInputManager.PORT_RANGE;
                    // An empty range (first greater than last) skips the loop and goes straight to
                    // the any-port bind.
                    int port = portRange.first;
                    int lastPort = portRange.last;
                    ServerSocket serverSocket = null;
                    // Try each port of the range in turn, then fall back to any free port
                    bind: {
                        if (port <= lastPort) {
                            while (true) {
                                try {
                                    Result.Companion companion5 = Result.Companion;
                                    serverSocket = new ServerSocket();
                                    serverSocket.setReuseAddress(true);
                                    // Binds on every local interface, not only the chosen address,
                                    // with a backlog of 16. Reuse-address lets a port that was
                                    // just released be bound again.
                                    serverSocket.bind(new InetSocketAddress("0.0.0.0", port), 16);
                                    // Leaving the labelled block skips the any-port fallback while
                                    // keeping this bound socket.
                                    break bind;
                                } catch (Throwable th3) {
                                    Result.Companion companion6 = Result.Companion;
                                    // A failed bind closes its socket and moves to the next port.
                                    // After the last port fails, the loop exits to the any-port
                                    // bind.
                                    if (serverSocket != null) {
                                        try {
                                            serverSocket.close();
                                        } catch (IOException closeFailure) {
                                        }
                                    }
                                    if (port != lastPort) {
                                        port++;
                                        continue;
                                    }
                                    break;
                                }
                            }
                        }
                        Object anyPortResult;
                        try {
                            Result.Companion companion7 = Result.Companion;
                            ServerSocket anyPortSocket = new ServerSocket();
                            anyPortResult = anyPortSocket;
                            anyPortSocket.setReuseAddress(true);
                            // Port 0 asks the system for any free port. A failure here leaves
                            // serverSocket null, which produces the error result below.
                            anyPortSocket.bind(new InetSocketAddress("0.0.0.0", 0), 16);
                        } catch (Throwable th4) {
                            Result.Companion companion8 = Result.Companion;
                            anyPortResult = new Failure(th4);
                        }
                        serverSocket = (ServerSocket) (anyPortResult instanceof Failure ? null : anyPortResult);
                    }
                    if (serverSocket == null) {
                        return new InputStartError("无法启动手机输入服务，请重试");
                    }
                    manager.getClass();
                    // 16 random bytes become a 22-character token: Base64 flags 11 combine
                    // URL-safe, no-wrap and no-padding, and 128 bits need 22 six-bit characters
                    // once the padding is dropped.
                    byte[] tokenBytes = new byte[16];
                    new SecureRandom().nextBytes(tokenBytes);
                    String token = Base64.encodeToString(tokenBytes, 11);
                    token.getClass();
                    // Read from the socket because the any-port fallback makes the bound port
                    // differ from the range start.
                    int localPort = serverSocket.getLocalPort();
                    CastServer castServer = new CastServer(serverSocket, localIpAddress, token, (KeywordCallback) this.target, (SelectionHandler) this.extra);
                    // The new server is published under the manager's lock, which is shared with
                    // whoever reads or stops the current server.
                    synchronized (manager.lock) {
                        manager.server = castServer;
                    }
                    CoroutineScopeRef scope = castServer.scope;
                    // Both jobs run on the server's own scope. Only the first is kept in
                    // castServer.job, and the ServerRunner job is not stored.
                    castServer.job = CoroutineBuilders.launch(scope, null, null, new SuspendTask(castServer, null, 20), 3);
                    CoroutineBuilders.launch(scope, null, null, new ServerRunner(castServer, null), 3);
                    // The URL combines the chosen address, the bound port and the token under the
                    // /t/ path, and the same three values are also returned separately.
                    return new InputStartSuccess(new InputEndpoint(StringBuilderUtils.appendWithSuffix(new StringBuilder("http://").append(localIpAddress).append(':').append(localPort).append("/t/"), token, '/'), localPort, localIpAddress, token));
                }
                case 3:
                    ResultUtils.throwOnFailure(obj);
                    // Loads a bitmap for each image that has none. A data URL whose "base64,"
                    // marker comes after position 0 is decoded from the text after its first
                    // comma. If that leaves the bitmap null and an asset folder is given, the
                    // asset file is read instead.
                    for (ImageAsset asset : (Collection<ImageAsset>) ((ImageState) this.owner).images.values()) {
                        asset.getClass();
                        String fileName = asset.fileName;
                        if (asset.bitmap == null && NumberParsing.startsWith(fileName, "data:", false) && StringBlankCheck.indexOf(fileName, "base64,", 0, false, 6) > 0) {
                            try {
                                byte[] bytes = Base64.decode(fileName.substring(StringBlankCheck.indexOf(fileName, ',', 0, 6) + 1), 0);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inScaled = true;
                                options.inDensity = 160;
                                asset.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                            } catch (IllegalArgumentException e) {
                                // Bad base64 only logs a warning, so the asset lookup below still
                                // gets a try.
                                Logger.warning("data URL did not have correct base64 format.", e);
                            }
                        }
                        Context context = (Context) this.target;
                        String assetFolder = (String) this.extra;
                        // The path is the folder and file name joined directly, so the folder
                        // needs its own trailing separator.
                        if (asset.bitmap == null && assetFolder != null) {
                            InputStream inputStream;
                            try {
                                inputStream = context.getAssets().open(assetFolder + fileName);
                            } catch (IOException e2) {
                                Logger.warning("Unable to open asset.", e2);
                                // A missing asset skips the rest of this image and moves on to the
                                // next one.
                                continue;
                            }
                            inputStream.getClass();
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inScaled = true;
                                options.inDensity = 160;
                                // The decoded image is scaled to the asset's declared width and
                                // height, and the finally block closes the stream on success or
                                // failure.
                                asset.bitmap = BitmapScaler.scale(BitmapFactory.decodeStream(inputStream, null, options), asset.width, asset.height);
                            } catch (IllegalArgumentException e3) {
                                Logger.warning("Unable to decode image.", e3);
                            } finally {
                                try {
                                    inputStream.close();
                                } catch (IOException closeFailure) {
                                }
                            }
                        }
                    }
                    return defaultKeys;
                case 4: {
                    ResultUtils.throwOnFailure(obj);
                    MutableState mutableState = (MutableState) this.owner;
                    // Acts only while owner's flag is false and extra's value equals IdleState.
                    // The flag is set before the action runs, so later runs do nothing until
                    // something clears it.
                    if (!((Boolean) mutableState.getValue()).booleanValue() && CoroutineBuilders.areEqual(((StateValue) ((MutableState) this.extra).getValue()).value, IdleState.INSTANCE)) {
                        mutableState.setValue(Boolean.TRUE);
                        ((NoArgAction) this.target).invoke();
                    }
                    return defaultKeys;
                }
                case 5: {
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwOnFailure(obj);
                    com.velsano.tv.sync.SyncCallback syncCallback = (com.velsano.tv.sync.SyncCallback) this.target;
                    SyncSnapshot snapshot = (SyncSnapshot) this.extra;
                    try {
                        Result.Companion companion9 = Result.Companion;
                        SharedPreferences.Editor editor = syncCallback.prefs.edit();
                        kotlinx.serialization.json.Json json = syncCallback.json;
                        json.getClass();
                        // The snapshot is stored as JSON under "sync_snapshot" with an
                        // asynchronous apply. Any serialization or editor failure is caught and
                        // dropped, so the body always returns Unit.
                        editor.putString("sync_snapshot", json.encodeToString((kotlinx.serialization.KSerializer) SyncSnapshot.Companion.serializer(), snapshot)).apply();
                    } catch (Throwable th5) {
                        Result.Companion companion10 = Result.Companion;
                    }
                    return defaultKeys;
                }
                case 6: {
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    ResultUtils.throwOnFailure(obj);
                    // The slot is released only for the main overlay, and a failing release is
                    // caught and ignored.
                    if (((OverlayState) this.target) == OverlayState.MainOverlay) {
                        SlotState slotState = (SlotState) this.extra;
                        try {
                            Result.Companion companion11 = Result.Companion;
                            SlotState.release(slotState);
                        } catch (Throwable th6) {
                            Result.Companion companion12 = Result.Companion;
                        }
                    }
                    return defaultKeys;
                }
                default:
                    ResultUtils.throwOnFailure(obj);
                    // While the controller is in any state other than the transport overlay, owner
                    // is cleared and extra's index is reset to 0.
                    if (((OverlayController) this.target).getState() != OverlayState.TransportOverlay) {
                        MutableState mutableState = (MutableState) this.owner;
                        List items = PlayerScreenKt.ITEMS;
                        mutableState.setValue(null);
                        PlayerScreenKt.updateIndex((MutableState) this.extra, 0);
                    }
                    return defaultKeys;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Rethrows any throwable without wrapping, checked ones included
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
