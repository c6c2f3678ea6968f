/*
 * Serves a one-shot HTTP page on the local network that lets a phone send a search keyword.
 * handleClient reads one request per socket, refuses clients that are not private IPv4 addresses
 * or that name a different Host, and then routes the request: GET returns the form page and POST
 * to the submit path takes the keyword. The first valid POST sets submitted, sends a confirmation
 * page, closes the connection, hands the keyword to onKeyword and calls close(). close() runs
 * once, guarded by closed: it cancels job, closes the listening socket and every socket in
 * openSockets, and cancels scope. All routes live under "/t/" plus basePath.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CastServer {
    public final ServerSocket serverSocket;
    public final String hostName;
    public final String basePath;
    public final KeywordCallback onKeyword;
    public final SelectionHandler listener;
    /**
     * Pairs a supervisor job with the IO dispatcher, so a failing child does not cancel its
     * siblings; close() cancels the whole scope at the end.
     */
    public final CoroutineScopeRef scope;
    public final ConnectionPermits pool;
    /**
     * Tracked connections; close() closes each one and then empties the set.
     */
    public final ConcurrentHashMap.KeySetView openSockets;
    /**
     * One-shot flag: the first valid POST sets it, and every later POST gets 410 Gone, so each
     * server delivers at most one keyword.
     */
    public final AtomicBoolean submitted;
    /**
     * Lets close() run its teardown once, even when it is called from several threads.
     */
    public final AtomicBoolean closed;
    /**
     * May be null; it is cancelled both when a keyword is accepted and in close().
     */
    public LaunchedJob job;

    public CastServer(ServerSocket serverSocket, String hostName, String basePath, KeywordCallback onKeyword, SelectionHandler listener) {
        this.serverSocket = serverSocket;
        this.hostName = hostName;
        this.basePath = basePath;
        this.onKeyword = onKeyword;
        this.listener = listener;
        this.scope = CoroutineUtils.createScope(ContextUtils.plus(RuntimeHelpers.supervisorJob(), IoDispatcher.INSTANCE));
        this.pool = new ConnectionPermits(4);
        this.openSockets = ConcurrentHashMap.newKeySet();
        this.submitted = new AtomicBoolean(false);
        this.closed = new AtomicBoolean(false);
    }

    /**
     * Handles exactly one request on the socket and writes exactly one response. Every branch
     * returns after writing its response, and there is no keep-alive loop. IOException from socket
     * setup or from reads propagates to the caller.
     */
    public static final void handleClient(CastServer server, Socket socket) throws IOException {
        // The 5 second read timeout stops a silent client from holding the connection; the body
        // read below throws SocketTimeoutException when it expires.
        socket.setSoTimeout(5000);
        socket.setTcpNoDelay(true);
        BufferedInputStream input = new BufferedInputStream(socket.getInputStream());
        BufferedOutputStream output = new BufferedOutputStream(socket.getOutputStream());
        InetAddress inetAddress = socket.getInetAddress();
        // IPv6 peers become null here and are refused with 403.
        Inet4Address address = inetAddress instanceof Inet4Address ? (Inet4Address) inetAddress : null;
        // Only clients on the local network are served
        boolean allowed;
        String hostAddress;
        if (address != null && UiUtils.isLanAddress(address) && (hostAddress = address.getHostAddress()) != null) {
            allowed = UiUtils.isPrivateIpv4(hostAddress);
        } else {
            allowed = false;
        }
        if (!allowed) {
            TextRenderer.writeResponse(output, 403, "Forbidden", "text/plain; charset=utf-8", "Forbidden");
            return;
        }
        String requestLine = TextRenderer.readAscii(input, 2048);
        if (requestLine == null) {
            TextRenderer.writeResponse(output, 400, "Bad Request", "text/plain; charset=utf-8", "Bad Request");
            return;
        }
        // Example: "GET /t/abc/?x=1 HTTP/1.1" gives method GET and path /t/abc/?x=1. A line with
        // fewer than three parts gets 400.
        List parts = StringOps.split(requestLine, new char[]{' '});
        if (parts.size() < 3) {
            TextRenderer.writeResponse(output, 400, "Bad Request", "text/plain; charset=utf-8", "Bad Request");
            return;
        }
        String method = (String) parts.get(0);
        String path = (String) parts.get(1);
        Map headers = new LinkedHashMap();
        // Running byte total of the header lines, each counted with 2 extra for its CRLF. The
        // total may not exceed 8192.
        int headersBytes = 0;
        // Each pass reads one header line. Only an accepted header continues the loop, and the
        // blank line breaks out with headers intact. Every other outcome sets headers to null: a
        // null line, a total over 8192, no colon after the first character, or a repeated Host or
        // Content-Length.
        while (true) {
            String line = TextRenderer.readAscii(input, 8192);
            if (line != null) {
                if (line.length() == 0) {
                    break;
                }
                headersBytes += line.length() + 2;
                if (headersBytes <= 8192) {
                    int colon = StringOps.indexOf(line, ':', 0, 6);
                    if (colon > 0) {
                        // Names are lower-cased with Locale.ROOT, so the lookups below can use
                        // fixed lower-case keys. For any other name, a later duplicate replaces
                        // the earlier value.
                        String name = StringOps.trim(line.substring(0, colon)).toString().toLowerCase(Locale.ROOT);
                        String value = StringOps.trim(line.substring(colon + 1)).toString();
                        // a repeated Host or Content-Length header rejects the request
                        if (!(name.equals("host") || name.equals("content-length")) || !headers.containsKey(name)) {
                            headers.put(name, value);
                            continue;
                        }
                    }
                }
            }
            headers = null;
            break;
        }
        if (headers == null) {
            // Every header failure shares this 431 reply, including a malformed or truncated
            // header line.
            TextRenderer.writeResponse(output, 431, "Request Header Fields Too Large", "text/plain; charset=utf-8", "Bad Request");
            return;
        }
        String host2 = (String) headers.get("host");
        String host = host2 != null ? StringOps.trim(StringOps.substringBefore(host2, ':')).toString() : null;
        if (!CoroutineBuilders.areEqual(host, server.hostName)) {
            TextRenderer.writeResponse(output, 421, "Misdirected Request", "text/plain; charset=utf-8", "Misdirected Request");
            return;
        }
        // The query string is ignored for routing, so /t/abc/?from=qr still reaches the form page.
        path = StringOps.substringBefore(path, '?');
        // With basePath "abc", base is /t/abc. The form is served at both /t/abc and /t/abc/, and
        // it posts to /t/abc/submit.
        String base = "/t/".concat(server.basePath);
        String submitPath = base.concat("/submit");
        String indexPath = base.concat("/");
        if (CoroutineBuilders.areEqual(method, "GET") && (path.equals(indexPath) || path.equals(base))) {
            // The form page has one keyword input capped at 40 characters in the browser. Its
            // action is built from the same basePath, so it matches submitPath.
            TextRenderer.writeResponse(output, 200, "OK", "text/html; charset=utf-8",
                    TextBlocks.trimIndent("\n<!doctype html>\n<html lang=\"zh-CN\">\n<head>\n<meta charset=\"utf-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, viewport-fit=cover\">\n<meta name=\"robots\" content=\"noindex, nofollow\">\n<meta name=\"theme-color\" content=\"#0d1117\">\n<title>发送到电视</title>\n<style>\n*{box-sizing:border-box}\nhtml,body{height:100%}\nbody{margin:0;padding:24px 20px calc(24px + env(safe-area-inset-bottom));display:flex;align-items:center;justify-content:center;background:#0d1117;color:#e8eaed;font-family:-apple-system,BlinkMacSystemFont,\"PingFang SC\",\"Hiragino Sans GB\",\"Microsoft YaHei\",sans-serif;-webkit-text-size-adjust:100%}\nmain{width:100%;max-width:480px}\nh1{margin:0 0 8px;font-size:22px;font-weight:600}\n.hint{margin:0 0 20px;color:#9aa0a6;font-size:14px;line-height:1.6}\ninput{width:100%;padding:15px 16px;border:1px solid #2d333b;border-radius:12px;background:#16191f;color:#e8eaed;font-size:17px;line-height:1.5;outline:none;-webkit-appearance:none}\ninput:focus{border-color:#3b82f6;box-shadow:0 0 0 3px rgba(59,130,246,.25)}\ninput::placeholder{color:#6b7280}\nbutton{width:100%;margin-top:16px;padding:15px 16px;border:none;border-radius:12px;background:#3b82f6;color:#fff;font-size:17px;font-weight:600;-webkit-tap-highlight-color:transparent}\nbutton:active{background:#2563eb}\n.tip{margin:14px 0 0;color:#6b7280;font-size:13px;line-height:1.6}\n</style>\n</head>\n<body>\n<main>\n<h1>发送到电视</h1>\n<p class=\"hint\">手机与电视连接同一个 WiFi。输入片名后电视会自动开始搜索。</p>\n<form method=\"post\" action=\"" + LayoutSetters.concat("/t/", server.basePath, "/submit") + "\">\n<input name=\"keyword\" maxlength=\"40\" required autofocus enterkeyhint=\"search\"\n       autocomplete=\"off\" autocapitalize=\"off\" spellcheck=\"false\" placeholder=\"例如：庆余年\">\n<button type=\"submit\">发送到电视</button>\n</form>\n<p class=\"tip\">如果微信打不开这个页面，请点右上角选择「在浏览器打开」。</p>\n</main>\n</body>\n</html>\n"));
            return;
        }
        if (CoroutineBuilders.areEqual(method, "POST") && path.equals(submitPath)) {
            String contentType = (String) headers.get("content-type");
            if (contentType == null) {
                contentType = "";
            }
            // A prefix match lets a media type followed by parameters, such as a charset suffix,
            // pass.
            if (!NumberParsing.startsWith(contentType, "application/x-www-form-urlencoded", false)) {
                TextRenderer.writeResponse(output, 415, "Unsupported Media Type", "text/plain; charset=utf-8", "Unsupported Media Type");
                return;
            }
            String contentLengthText = (String) headers.get("content-length");
            // A missing or non-numeric length leaves null and gets 411.
            Integer contentLength = contentLengthText != null ? NumberParsing.toIntOrNull(10, contentLengthText) : null;
            if (contentLength == null) {
                TextRenderer.writeResponse(output, 411, "Length Required", "text/plain; charset=utf-8", "Length Required");
                return;
            }
            // The accepted range is 1 to 4096 bytes, so 0 or 4097 gets 413.
            if (contentLength < 1 || contentLength >= 4097) {
                TextRenderer.writeResponse(output, 413, "Payload Too Large", "text/plain; charset=utf-8", "Payload Too Large");
                return;
            }
            byte[] body = new byte[contentLength];
            boolean ok = true;
            int read;
            // Loops until exactly contentLength bytes have arrived, since one read may return
            // fewer. End of stream (-1) or a zero-byte read stops with 400. For example, 30 bytes
            // arriving as 20 and then 10 take two passes.
            for (int offset = 0; offset < contentLength; offset += read) {
                read = input.read(body, offset, contentLength - offset);
                if (read <= 0) {
                    ok = false;
                    break;
                }
            }
            if (!ok) {
                TextRenderer.writeResponse(output, 400, "Bad Request", "text/plain; charset=utf-8", "Bad Request");
                return;
            }
            // The body is decoded as UTF-8 and split on '&'. The first pair named exactly
            // "keyword" wins, so "a=1&keyword=x&keyword=y" yields x.
            Iterator it = StringOps.split(new String(body, CharsetConstants.UTF_8), new char[]{'&'}).iterator();
            String pair = null;
            while (it.hasNext()) {
                String next = (String) it.next();
                if (StringOps.substringBefore(next, '=').equals("keyword")) {
                    pair = next;
                    break;
                }
            }
            String keyword;
            if (pair != null) {
                String encoded = StringOps.substringAfter('=', pair, "");
                String decoded;
                try {
                    // Decoding turns '+' into a space and %XX escapes into UTF-8 text. A malformed
                    // escape throws, leaves decoded null and leads to 400.
                    decoded = URLDecoder.decode(encoded, "UTF-8");
                } catch (Throwable ignored) {
                    decoded = null;
                }
                if (decoded != null) {
                    // drop control characters, then require 2 to 40 code points
                    StringBuilder builder = new StringBuilder();
                    String trimmed = StringOps.trim(decoded).toString();
                    int length = trimmed.length();
                    for (int index = 0; index < length; index++) {
                        char c = trimmed.charAt(index);
                        // Keeps characters from space upward, except DEL (0x7F) and the C1 range
                        // 0x80 to 0x9F.
                        if (c >= ' ' && c != '\u007f' && ('\u0080' > c || c >= '\u00a0')) {
                            builder.append(c);
                        }
                    }
                    keyword = StringOps.trim(builder.toString()).toString();
                    // Counting code points makes a surrogate-pair emoji count once. The second
                    // trim removes spaces that filtering left at the edges; "a" or 41 code points
                    // gets 400.
                    int codePointCount = keyword.codePointCount(0, keyword.length());
                    if (2 > codePointCount || codePointCount >= 41) {
                        keyword = null;
                    }
                } else {
                    keyword = null;
                }
            } else {
                keyword = null;
            }
            if (keyword == null) {
                TextRenderer.writeResponse(output, 400, "Bad Request", "text/html; charset=utf-8",
                        HtmlPages.errorPage("搜索内容需要在 2-40 个字符之间"));
                return;
            }
            // The atomic check-and-set stops two concurrent submissions from both passing; the
            // loser gets 410.
            if (!server.submitted.compareAndSet(false, true)) {
                TextRenderer.writeResponse(output, 410, "Gone", "text/html; charset=utf-8",
                        HtmlPages.errorPage("二维码已过期，请在电视端重新生成"));
                return;
            }
            CancellableJob pendingJob = server.job;
            if (pendingJob != null) {
                // The pending job is cancelled as soon as this request has claimed the keyword,
                // before the reply and the callback.
                pendingJob.cancel(null);
            }
            // failures while replying or closing do not stop the keyword from being delivered
            try {
                // The keyword is HTML-escaped before it is placed in the confirmation page.
                TextRenderer.writeResponse(output, 200, "OK", "text/html; charset=utf-8",
                        TextBlocks.trimIndent("\n<!doctype html>\n<html lang=\"zh-CN\">\n<head>\n<meta charset=\"utf-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, viewport-fit=cover\">\n<meta name=\"robots\" content=\"noindex, nofollow\">\n<meta name=\"theme-color\" content=\"#0d1117\">\n<title>已发送</title>\n<style>\n*{box-sizing:border-box}\nhtml,body{height:100%}\nbody{margin:0;padding:24px 20px;display:flex;align-items:center;justify-content:center;background:#0d1117;color:#e8eaed;font-family:-apple-system,BlinkMacSystemFont,\"PingFang SC\",\"Hiragino Sans GB\",\"Microsoft YaHei\",sans-serif;-webkit-text-size-adjust:100%}\nmain{width:100%;max-width:480px;text-align:center}\n.mark{width:64px;height:64px;margin:0 auto 18px;border-radius:50%;background:#0f2e1f;color:#34d399;display:flex;align-items:center;justify-content:center;font-size:32px;font-weight:700}\nh1{margin:0 0 10px;font-size:22px;font-weight:600}\np{margin:0;color:#9aa0a6;font-size:15px;line-height:1.7}\nstrong{color:#e8eaed}\n</style>\n</head>\n<body>\n<main>\n<div class=\"mark\">✓</div>\n<h1>已发送到电视</h1>\n<p>电视已经开始搜索 <strong>" + HtmlPages.escapeHtml(keyword) + "</strong>，可以回到电视继续操作。</p>\n</main>\n</body>\n</html>\n"));
            } catch (Throwable ignored) {
            }
            try {
                // Output is shut down and the socket closed before onKeyword runs, so the phone
                // already has the full page even if the callback is slow or throws.
                socket.shutdownOutput();
            } catch (Throwable ignored) {
            }
            try {
                socket.close();
            } catch (Throwable ignored) {
            }
            try {
                // Exceptions from the callback are swallowed, so the close() below still runs.
                server.onKeyword.invoke(keyword);
            } catch (Throwable ignored) {
            }
            // Tears the whole server down after the one accepted keyword.
            server.close();
            return;
        }
        // The browser's automatic icon request gets an empty 204 instead of 404.
        if (path.equals("/favicon.ico")) {
            TextRenderer.writeBytesResponse(output, 204, "No Content", "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        // This is a plain text prefix test: any path starting with base that matched no route
        // above, such as a GET to /t/abc/submit, gets 405.
        if (NumberParsing.startsWith(path, base, false)) {
            TextRenderer.writeResponse(output, 405, "Method Not Allowed", "text/plain; charset=utf-8", "Method Not Allowed");
            return;
        }
        TextRenderer.writeResponse(output, 404, "Not Found", "text/plain; charset=utf-8", "Not Found");
    }

    /**
     * Only the first caller passes the compareAndSet. Each close is wrapped separately, so a
     * socket that fails to close does not stop the rest.
     */
    public final void close() {
        if (!this.closed.compareAndSet(false, true)) {
            return;
        }
        CancellableJob pendingJob = this.job;
        if (pendingJob != null) {
            pendingJob.cancel(null);
        }
        // closing is best effort
        try {
            this.serverSocket.close();
        } catch (Throwable ignored) {
        }
        Iterator it = this.openSockets.iterator();
        while (it.hasNext()) {
            Socket socket = (Socket) it.next();
            try {
                socket.close();
            } catch (Throwable ignored) {
            }
        }
        this.openSockets.clear();
        // Cancelling the scope last stops any coroutines still running under it.
        CoroutineBuilders.cancelScope(this.scope, null);
    }
}
