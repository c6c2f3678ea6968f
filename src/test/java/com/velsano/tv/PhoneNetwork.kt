package com.velsano.tv

/**
 * A phone on the TV's LAN for the phone-input tests and the start command: a network namespace
 * joined to this machine by a veth pair on private addresses (the TV side TV, the phone PHONE),
 * set up as root with ip and torn down after. Requests leave from the phone's address with curl.
 */
object PhoneNetwork {
    const val TV = "192.168.231.1"
    const val PHONE = "192.168.231.2"
    private const val NAMESPACE = "vtphone"

    // The TV side's name begins with eth: the app takes no address of a virtual interface.
    private const val TV_LINK = "ethvt0"
    private const val PHONE_LINK = "vtph0"

    fun available(): Boolean = System.getProperty("user.name") == "root" && runCatching { run("ip", "netns", "list"); true }.getOrDefault(false)

    fun up() {
        down()
        run("ip", "netns", "add", NAMESPACE)
        run("ip", "link", "add", TV_LINK, "type", "veth", "peer", "name", PHONE_LINK)
        run("ip", "link", "set", PHONE_LINK, "netns", NAMESPACE)
        run("ip", "addr", "add", "$TV/24", "dev", TV_LINK)
        run("ip", "link", "set", TV_LINK, "up")
        run("ip", "netns", "exec", NAMESPACE, "ip", "addr", "add", "$PHONE/24", "dev", PHONE_LINK)
        run("ip", "netns", "exec", NAMESPACE, "ip", "link", "set", PHONE_LINK, "up")
        run("ip", "netns", "exec", NAMESPACE, "ip", "link", "set", "lo", "up")
    }

    fun down() {
        runCatching { run("ip", "link", "del", TV_LINK) }
        runCatching { run("ip", "netns", "del", NAMESPACE) }
    }

    /**
     * A form POST from the phone (body already URL-encoded); the response's HTTP status.
     */
    fun post(url: String, body: String, host: String? = null): String {
        val args = mutableListOf("ip", "netns", "exec", NAMESPACE, "curl", "-s", "-o", "/dev/null", "-w", "%{http_code}", "--max-time", "10")
        if (host != null) args += listOf("-H", "Host: $host")
        args += listOf("-H", "Content-Type: application/x-www-form-urlencoded", "--data", body, url)
        return run(*args.toTypedArray()).trim()
    }

    private fun run(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.readBytes().decodeToString()
        check(process.waitFor() == 0) { "${command.joinToString(" ")}: $output" }
        return output
    }
}
