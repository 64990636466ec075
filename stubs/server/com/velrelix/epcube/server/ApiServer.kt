// Stand-in for the maker's cloud app API (*.energy-portal.example/app-api/): accounts, devices, messages and help documents kept in memory.
package com.velrelix.epcube.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class ApiServer {
    class User(val id: String, var email: String, var password: String, val type: String, var nickName: String = "") {
        var phone = ""; var avatar = ""; var defDevId: String? = null; var needChangePassword = false
    }
    class Device(val id: String, val sgSn: String, var name: String, var ownerId: String?, val rtuSn: String, val devType: String) {
        val state = ConcurrentHashMap<String, Any>()
    }
    class Message(val id: String, val userId: String, val type: String, val title: String, val content: String,
                  val deviceId: String = "", val reserved2: String = "", var read: Boolean = false,
                  val installType: String = "", val reserved1: String = "") {
        val createTime = System.currentTimeMillis()
    }
    class Code(val email: String, val code: String)
    class Call(val user: User?, val q: Map<String, String>, val body: JsonObject, val rest: String, val raw: ByteArray = ByteArray(0), val type: String = "") {
        fun str(k: String) = q[k] ?: body.get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        /** The files of a multipart/form-data body. */
        fun files(): List<ByteArray> {
            val boundary = type.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyList()
            return String(raw, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
                val head = part.substringBefore("\r\n\r\n", "")
                if (!head.contains("filename=")) null else part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            }
        }
    }
    class Reply(val data: Any?, val status: Int = 200, val message: String = "success")

    private val gson = Gson()
    private val ids = AtomicInteger(1000)
    private val users = CopyOnWriteArrayList<User>()
    private val tokens = ConcurrentHashMap<String, User>()
    private val codes = ConcurrentHashMap<String, Code>()
    private val passes = ConcurrentHashMap.newKeySet<String>()
    val puzzle = Puzzle()
    val devices = CopyOnWriteArrayList<Device>()
    val messages = CopyOnWriteArrayList<Message>()
    val helpDocs = CopyOnWriteArrayList<Map<String, Any>>()
    /**
     * Reference data and settings: "serviceData", "countryCode", "timeZone", "companyList", "app" (latest versionInfo),
     * "firmware" (the latest firmware version of each upgrade type, e.g. "1" RTU/Wi-Fi module, "2" SG/hybrid).
     */
    val tables = ConcurrentHashMap<String, Any>()
    /** Uploaded files by name. An upload answers "files/<name>", a path under the API's URL (as the app loads it), where the file is served. */
    val files = ConcurrentHashMap<String, ByteArray>()
    /** Dictionaries by type: the brands and models of the expansion ports (port 1 generator, port 2 PV inverter); each entry is a model, its remark the brand. */
    val dictionaries = ConcurrentHashMap(mapOf(
        "device_expand_port_1" to listOf(dict("Model G-1", "1", "Generator brand A"), dict("Model G-2", "2", "Generator brand B")),
        "device_expand_port_2" to listOf(dict("Model P-1", "1", "PV brand A"), dict("Model P-2", "2", "PV brand B"))))
    /** The names of the message types (the message centre's titles), by type: 1 weather, 2 device alarm, 3 install review. */
    val messageTypes = ConcurrentHashMap(mapOf("1" to "Weather alerts", "2" to "Device alarms", "3" to "Install reviews"))
    /** Countries with their states/provinces (each with the leading characters of its postal codes) and time zones. */
    val addressTree = CopyOnWriteArrayList(listOf(
        country("233", "United States", "US", listOf(province("3924", "California", "90", "91", "92", "93", "94", "95", "96"),
            province("3930", "Texas", "75", "76", "77", "78", "79"), province("3945", "New York", "10", "11", "12", "13", "14")),
            zone("Pacific Time", "America/Los_Angeles"), zone("Central Time", "America/Chicago"), zone("Eastern Time", "America/New_York")),
        country("39", "Canada", "CA", listOf(province("872", "Ontario", "K", "L", "M", "N", "P"), province("875", "British Columbia", "V")),
            zone("Eastern Time (Toronto)", "America/Toronto"), zone("Pacific Time (Vancouver)", "America/Vancouver")),
        country("82", "Germany", "DE", listOf(province("1290", "Bavaria", "8", "9"), province("1291", "Berlin", "10", "12", "13", "14")),
            zone("Central European Time", "Europe/Berlin"))))
    /** How many times each request ("GET device/getSwitchMode?devId=1002") has been answered, for a test to wait on what a screen asks. */
    val answered = ConcurrentHashMap<String, Int>()
    private val visitor = addUser("visitor@stand-in", UUID.randomUUID().toString(), "2")
    private val routes = HashMap<String, (Call) -> Reply>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The app sends its token only to its own server's URL, so that URL stays in the path. */
    val url get() = "http://127.0.0.1:${http.address.port}/https://us-test.energy-portal.example/app-api/"

    /** A new account; one with the same email is replaced. */
    fun addUser(email: String, password: String, type: String = "2") =
        User("${ids.incrementAndGet()}", email, password, type, email.substringBefore('@')).also { u -> users.removeIf { it.email == email }; users += u }

    fun addDevice(sgSn: String, owner: User?, name: String = sgSn, rtuSn: String = "R$sgSn", devType: String = "0") =
        Device("${ids.incrementAndGet()}", sgSn, name, owner?.id, rtuSn, devType).also { devices += it }

    /** An install review carries [installType] ("1": the install of the device [deviceId]; else the install log [reserved1]). */
    fun addMessage(user: User, type: String, title: String, content: String, deviceId: String = "", reserved2: String = "",
                   installType: String = "", reserved1: String = "") =
        Message("${ids.incrementAndGet()}", user.id, type, title, content, deviceId, reserved2, false, installType, reserved1).also { messages += it }

    private fun country(value: String, label: String, code: String, states: List<Map<String, Any>>, vararg zones: Map<String, Any>) =
        mapOf("value" to value, "label" to label, "code" to code, "children" to states, "zones" to zones.toList())
    private fun province(value: String, label: String, vararg zips: String) = mapOf("value" to value, "label" to label, "zips" to zips.toList())
    private fun zone(name: String, id: String) = mapOf("name" to name, "zoneId" to listOf(id))
    private fun dict(label: String, value: String, remark: String) = mapOf("dictLabel" to label, "dictValue" to value, "remark" to remark)

    fun user(email: String) = users.find { it.email == email }
    fun visitor() = visitor
    /** The last code mailed to [email], as its owner would read it from the mailbox. */
    fun lastCode(email: String) = codes.values.lastOrNull { it.email == email }?.code

    fun start() = apply {
        http.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.substringAfter("/app-api/")
        if (ex.requestMethod == "GET" && path.startsWith("files/")) {
            val file = files[path.removePrefix("files/")]
            ex.sendResponseHeaders(if (file == null) 404 else 200, file?.size?.toLong() ?: -1)
            file?.let { ex.responseBody.write(it) }
            return
        }
        val key = routes.keys.filter { "${ex.requestMethod} $path".startsWith(it) }.maxByOrNull { it.length }
        val user = ex.requestHeaders.getFirst("Authorization")?.let { tokens[it] }
        val raw = ex.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = if (type.contains("json") && text.trimStart().startsWith("{")) JsonParser.parseString(text).asJsonObject else JsonObject()
        val q = params(ex.requestURI.rawQuery) + if (type.contains("urlencoded")) params(text) else emptyMap()
        val reply = when {
            key == null -> Reply(null, 404, "not found: $path")
            user == null && !path.startsWith("open/") -> Reply(null, 403, "token expired")
            else -> runCatching { routes.getValue(key)(Call(user, q, body, "${ex.requestMethod} $path".removePrefix(key), raw, type)) }
                .getOrElse { fail("server error: $it") }
        }
        val bytes = gson.toJson(mapOf("status" to reply.status, "message" to reply.message, "data" to reply.data,
            "timestamp" to "${System.currentTimeMillis()}")).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
        answered.merge("${ex.requestMethod} $path" + ex.requestURI.rawQuery.orEmpty().let { if (it.isEmpty()) "" else "?$it" }, 1, Int::plus)
    }

    private fun params(s: String?) = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun route(spec: String, handler: (Call) -> Reply) = spec.split(',').forEach { routes[it.trim()] = handler }
    private fun ok(data: Any? = null) = Reply(data)
    private fun fail(message: String) = Reply(null, 500, message)
    private fun code(c: Call) = codes[c.str("uuid")]?.takeIf { it.code == c.str("code") }
    private fun mail(email: String): String = UUID.randomUUID().toString().also {
        codes[it] = Code(email, "${100000 + (Math.random() * 900000).toInt()}")
    }
    private fun login(u: User) = UUID.randomUUID().toString().also { tokens[it] = u }
    private fun devicesOf(u: User) = devices.filter { it.ownerId == u.id }
    /** A device of the user, or one not yet bound (an installer sets it up before binding it). */
    private fun device(c: Call) = devices.filter { it.ownerId == c.user!!.id || it.ownerId == null }.let { mine ->
        listOf("sgSn", "devId", "deviceId", "devSn", "id").firstNotNullOfOrNull { k ->
            c.str(k).takeIf { it.isNotEmpty() }?.let { v -> mine.find { it.id == v || it.sgSn == v } }
        } ?: c.rest.trim('/').split('/').firstOrNull()?.let { v -> mine.find { it.id == v } }
    }
    private fun onDevice(c: Call, reply: (Device) -> Reply) = device(c)?.let(reply) ?: fail("device not found")
    private fun upload(c: Call) = c.files().map { bytes -> UUID.randomUUID().toString().also { files[it] = bytes }.let { "files/$it" } }
    private fun place(addressIds: String) = addressIds.split(',').let { ids ->
        addressTree.find { it["value"] == ids[0] }?.let { country -> country to (country["children"] as List<*>).map { it as Map<*, *> }.find { it["value"] == ids.getOrNull(1) } }
    }
    private fun deviceJson(d: Device) = mapOf("id" to d.id, "sgSn" to d.sgSn, "name" to d.name, "rtuSn" to d.rtuSn,
        "devType" to d.devType, "userId" to d.ownerId, "isOnline" to (d.state["isOnline"] ?: "0"), "status" to (d.state["status"] ?: "0"))
    private fun message(m: Message) = mapOf("id" to m.id, "type" to m.type, "title" to m.title, "content" to m.content,
        "ready" to if (m.read) "1" else "0", "deviceId" to m.deviceId, "reserved2" to m.reserved2, "installType" to m.installType, "reserved1" to m.reserved1,
        "createTime" to "${m.createTime}", "createTimestamp" to "${m.createTime}")
    /** A firmware upgrade of one device and type, to [version]; it ends on the second poll of its result. */
    private class Upgrade(val version: String) { var polls = 0; var done = false }
    /** The firmware version of [type] a device runs ("version1", "version2"… in its state, which a test sets). */
    private fun installed(d: Device, type: String) = d.state["version$type"]?.toString().orEmpty()
    @Suppress("UNCHECKED_CAST") private fun latest(type: String) = (tables["firmware"] as Map<String, String>?)?.get(type).orEmpty()
    private fun startUpgrade(d: Device, type: String) = newer(latest(type), installed(d, type)).also { if (it) d.state["upgrade$type"] = Upgrade(latest(type)) }
    private fun newer(a: String, b: String) = a.split('.').map { it.toIntOrNull() ?: 0 }.zip(b.split('.').map { it.toIntOrNull() ?: 0 })
        .firstOrNull { it.first != it.second }?.let { it.first > it.second } ?: false
    /** Readings and settings of a device, as the device reports them or the app stores them. */
    private fun state(vararg keys: String, store: Boolean = false, reply: Any? = null) = { c: Call ->
        onDevice(c) { d -> if (store) d.state[keys[0]] = c.body.apply { c.q.forEach { addProperty(it.key, it.value) } }
            ok(reply ?: keys.firstNotNullOfOrNull { d.state[it] } ?: if (store) true else null) }
    }

    init {
        route("POST open/common/captcha/get") { ok(puzzle.next()) }
        route("POST open/common/captcha/check") { c ->
            puzzle.check(c.str("token"), c.str("pointJson"))?.let { passes += it; ok(mapOf("result" to true, "token" to c.str("token"))) }
                ?: fail("verification failed")
        }
        route("POST open/common/login") { c ->
            val u = user(c.str("userName"))
            when {
                !passes.remove(c.str("captchaVerification")) -> fail("please complete the verification")
                u == null || u.password != c.str("password") -> fail("Incorrect account or password")
                else -> ok(mapOf("name" to u.nickName, "token" to login(u), "needChangePassword" to u.needChangePassword))
            }
        }
        route("POST open/common/visitorsLogin") { ok(mapOf("name" to visitor.nickName, "token" to login(visitor), "needChangePassword" to false)) }
        route("POST open/common/getEmailCode") { c ->
            val email = c.str("email")
            when {
                !passes.remove(c.str("captchaVerification")) -> fail("please complete the verification")
                c.str("type") == "1" && user(email) != null -> fail("This email is already registered")
                c.str("type") != "1" && user(email) == null -> fail("This account does not exist")
                else -> ok(mail(email))
            }
        }
        route("GET open/common/checkEmailCode") { c ->
            if (code(c)?.email == c.str("email")) ok("ok") else fail("Incorrect verification code")
        }
        route("POST open/common/register") { c ->
            val code = code(c)
            when {
                code == null || code.email != c.str("userName") -> fail("Incorrect verification code")
                user(code.email) != null -> fail("This email is already registered")
                else -> { codes.remove(c.str("uuid")); ok(addUser(code.email, c.str("password")).apply { nickName = c.str("nickName") }.id.toInt()) }
            }
        }
        route("POST open/common/resetPwd") { c ->
            val u = code(c)?.takeIf { it.email == c.str("userName") }?.let { user(it.email) }
            if (u == null) fail("Incorrect verification code") else { codes.remove(c.str("uuid")); u.password = c.str("password"); ok("ok") }
        }
        route("GET open/version/update") { c ->
            @Suppress("UNCHECKED_CAST") val app = tables["app"] as Map<String, String>?
            val newer = app != null && newer(app["sysVersionNumber"].orEmpty(), c.str("currentVersionNumber"))
            ok(mapOf("status" to if (newer) "1" else "0", "versionInfo" to (app ?: emptyMap())))
        }
        route("GET user/user/base") { c ->
            val u = c.user!!
            val def = devicesOf(u).let { ds -> ds.find { it.id == u.defDevId } ?: ds.firstOrNull() }
            ok(mapOf("userId" to u.id, "userType" to u.type, "email" to u.email, "emailDec" to u.email, "nickName" to u.nickName,
                "phonenumber" to u.phone, "phonenumberDec" to u.phone, "avatar" to u.avatar, "defDevId" to def?.id, "defDevSgSn" to def?.sgSn))
        }
        route("PUT user/user/editUserInfo") { c ->
            c.user!!.apply { nickName = c.str("nickName"); phone = c.str("phonenumber"); if (c.body.has("avatar")) avatar = c.str("avatar") }
            ok("ok")
        }
        route("POST user/user/changePwdByOld") { c ->
            val u = c.user!!
            when {
                u.password != c.str("oldPassword") -> fail("The old password is incorrect")
                c.str("newPassword") != c.str("confirmPassword") -> fail("The passwords do not match")
                else -> { u.password = c.str("newPassword"); u.needChangePassword = false; ok("ok") }
            }
        }
        route("GET user/user/sendEmailCodeToChangePassword") { c -> ok(mail(c.user!!.email)) }
        route("POST user/user/changePwdByEmailCode") { c ->
            if (code(c)?.email != c.user!!.email) fail("Incorrect verification code")
            else { codes.remove(c.str("uuid")); c.user.password = c.str("newPassword"); ok("ok") }
        }
        route("POST user/user/sendEmailCodeToChangeMail") { c ->
            if (user(c.str("email")) != null) fail("This email is already registered") else ok(mail(c.str("email")))
        }
        route("POST user/user/changeEmailByPassword") { c ->
            val code = code(c)
            when {
                c.user!!.password != c.str("password") -> fail("Incorrect password")
                code == null -> fail("Incorrect verification code")
                else -> { codes.remove(c.str("uuid")); c.user.email = code.email; ok("ok") }
            }
        }
        route("GET user/user/logOff") { c ->
            val u = c.user!!
            users -= u; tokens.values.removeIf { it == u }; messages.removeIf { it.userId == u.id }
            devices.filter { it.ownerId == u.id }.forEach { it.ownerId = null }
            ok(true)
        }
        route("GET user/user/serviceData") { ok(tables["serviceData"] ?: emptyMap<String, Any>()) }
        route("GET common/countryCode/list") { ok(tables["countryCode"] ?: emptyList<Any>()) }
        route("GET common/locationCountryZone/getTimeZoneList") { c -> ok(place(c.str("countryId"))?.first?.get("zones") ?: tables["timeZone"] ?: emptyList<Any>()) }
        route("GET powerCompany/companyList") { ok(tables["companyList"] ?: emptyList<Any>()) }
        route("GET open/common/getOssDownloadLink") { c -> if (files.containsKey(c.str("key"))) ok(url + "files/" + c.str("key")) else fail("file not found") }
        route("POST dict/queryDataInfo") { c ->
            ok(c.body.getAsJsonArray("dictTypes")?.map { it.asString }.orEmpty().map { mapOf("dictType" to it, "dictDatas" to dictionaries[it].orEmpty()) })
        }
        route("POST open/common/uploadImg/") { c -> upload(c).firstOrNull()?.let { ok(it) } ?: fail("no file") }
        route("POST open/common/batchUploadImg/") { c -> upload(c).takeIf { it.isNotEmpty() }?.let { ok(it) } ?: fail("no file") }
        route("POST open/common/checkMailCode") { c ->
            val state = place(c.str("addressIds"))?.second
            val zip = c.str("mailCode").uppercase()
            if (state != null && (state["zips"] as List<*>).any { zip.startsWith(it as String) }) ok(true) else fail("The zip code does not match the state")
        }
        route("GET device/deviceList") { c ->
            val ds = devicesOf(c.user!!); val def = ds.find { it.id == c.user.defDevId } ?: ds.firstOrNull()
            ok(ds.map { deviceJson(it) + ("lastConnect" to if (it == def) "1" else "0") })
        }
        route("GET device/switchDevice") { c -> onDevice(c) { c.user!!.defDevId = it.id; ok(true) } }
        route("GET device/scanSgsn") { c ->
            devices.find { it.sgSn == c.str("sgSn") }?.let { d -> ok(deviceJson(d) + ("userEmail" to users.find { it.id == d.ownerId }?.email)) }
                ?: fail("device not found")
        }
        route("POST device/checkSn") { c ->
            val d = devices.find { it.sgSn == c.str("sgSn") }
            when {
                d == null -> fail("device not found")
                d.ownerId != null && d.ownerId != c.user!!.id -> fail("This device is already bound")
                else -> ok(mapOf("status" to 200, "snItem" to c.body.get("snItems")?.toString()))
            }
        }
        route("POST device/bindDevice") { c ->
            val d = devices.find { it.sgSn == c.str("sgSn") }
            val owner = c.str("userEmail").takeIf { it.isNotEmpty() }?.let { user(it) } ?: c.user!!
            when {
                d == null -> fail("device not found")
                d.ownerId != null && d.ownerId != owner.id -> fail("This device is already bound")
                else -> { d.ownerId = owner.id; d.state["bind"] = c.body; if (c.str("name").isNotEmpty()) d.name = c.str("name"); owner.defDevId = d.id; ok(d.id) }
            }
        }
        route("POST device/deviceBindAddressInfo") { c ->
            onDevice(c) { ok(mapOf("list" to addressTree)) }
        }
        route("GET device/getAddressById", state("address"))
        route("GET device/homeDeviceInfo") { c -> onDevice(c) { ok(it.state["homeDeviceInfo"] ?: mapOf("devId" to it.id)) } }
        route("GET device/homeDeviceInfoWeather", state("homeDeviceInfoWeather"))
        route("POST device/refreshData", state("refreshData", "homeDeviceInfo"))
        // A device without readings yet (newly bound) has zero totals and an empty graph, as the service sends for every device.
        route("GET device/queryDataElectricity") { c -> onDevice(c) { ok(it.state["queryDataElectricity"] ?: emptyMap<String, Any>()) } }
        route("GET device/queryDataGraph") { c -> onDevice(c) { ok(it.state["queryDataGraph"] ?: emptyList<Any>()) } }
        route("GET device/getWarranty", state("warranty"))
        route("GET weatherApi/weather/getWeather", state("weather"))
        route("GET device/netWorkInfo", state("netWorkInfo"))
        route("POST device/switchMode", state("mode", store = true, reply = 1))
        route("GET device/getSwitchMode") { c -> onDevice(c) { ok(it.state["mode"] ?: emptyMap<String, Any>()) } }
        route("POST device/clearTouMode", state("mode", store = true, reply = "ok"))
        route("GET device/getDebugConfig", state("debugConfig"))
        route("POST device/saveDebugConfig") { c ->
            onDevice(c) { d -> d.state["debugConfig"] = ((d.state["debugConfig"] as JsonObject?)?.deepCopy() ?: JsonObject()).apply { c.body.entrySet().forEach { add(it.key, it.value) } }; ok(1) }
        }
        route("GET device/getAlertFaultList/") { c ->
            val type = c.rest.trim('/').split('/').getOrNull(1)
            val size = c.str("pageSize").toIntOrNull() ?: 10
            val page = (c.str("pageNo").toIntOrNull() ?: 1) - 1
            onDevice(c) { d -> ok((d.state["alerts"] as List<*>?).orEmpty().filter { (it as Map<*, *>)["type"] == type }.drop(page * size).take(size)) }
        }
        // The owner's firmware is that of type "1", the RTU, whose version the cube also gives over Bluetooth. The check
        // hands out an upgrade task when a newer version is held; hasNewVersion "1" means there is nothing to upgrade to.
        route("GET device/checkFirmarkVersion") { c ->
            onDevice(c) { d ->
                val (current, new) = installed(d, "1") to latest("1")
                val check = if (newer(new, current)) mapOf("currentVerNum" to current, "newVerNum" to new, "upgradeTaskId" to "${ids.incrementAndGet()}",
                    "hasNewVersion" to "0", "tips" to "Version $new is available (installed: $current)")
                else mapOf("currentVerNum" to current, "hasNewVersion" to "1", "tips" to "Version $current is the latest")
                d.state["firmwareCheck"] = check; ok(check)
            }
        }
        route("GET device/upgrade") { c ->
            onDevice(c) { d ->
                val task = d.state["firmwareCheck"] as Map<*, *>?
                if (task?.get("upgradeTaskId") == null || listOf("currentVerNum", "upgradeTaskId", "newVerNum").any { task[it] != c.str(it) }) fail("no such upgrade task")
                else { d.state.remove("firmwareCheck"); d.state["version1"] = c.str("newVerNum")
                    ok(mapOf("currentVerNum" to c.str("newVerNum"), "hasNewVersion" to "1", "tips" to "Upgrading to ${c.str("newVerNum")}")) }
            }
        }
        route("GET user/user/queryFirmwareInfo") { c -> onDevice(c) { ok(mapOf("firmwareVersion" to installed(it, "1"), "aotuUpdateFirmware" to it.state["aotuUpdateFirmware"])) } }
        route("POST user/user/commitAotuUpdateVersion") { c -> onDevice(c) { it.state["aotuUpdateFirmware"] = c.str("aotuUpdateFirmware"); ok("ok") } }
        route("GET device/checkUpgrade, GET device/debugUpgradeInfo") { c ->
            onDevice(c) { d ->
                val type = c.str("type")
                val status = when {
                    (d.state["upgrade$type"] as Upgrade?)?.done == false -> "2"
                    newer(latest(type), installed(d, type)) -> "1"
                    else -> "0"
                }
                ok(mapOf("status" to status, "version" to installed(d, type), "name" to d.name, "sgSn" to d.sgSn, "rtuSn" to d.rtuSn))
            }
        }
        route("POST device/submitUpgrade") { c -> onDevice(c) { ok(mapOf("status" to if (startUpgrade(it, c.str("type"))) "1" else "0")) } }
        route("POST device/submitDebugUpgrade") { c -> onDevice(c) { ok(startUpgrade(it, c.str("type"))) } }
        route("GET device/checkUpgradeResult") { c ->
            onDevice(c) { d ->
                val type = c.str("type")
                (d.state["upgrade$type"] as Upgrade?)?.let { task ->
                    if (!task.done && ++task.polls >= 2) {
                        d.state["version$type"] = task.version
                        task.done = true
                    }
                    ok(mapOf("status" to if (task.done) "1" else "0"))
                } ?: fail("no upgrade task")
            }
        }
        route("GET installLog/queryInstallLogInfo") { c ->
            val d = c.str("installLogId").takeIf { it.isNotEmpty() }?.let { id -> devices.find { (it.state["installLog"] as Map<*, *>?)?.get("id") == id } } ?: device(c)
            d?.let { ok(it.state["installLog"]) } ?: fail("device not found")
        }
        route("POST installLog/submit") { c ->
            onDevice(c) { d ->
                d.state["installLog"] = mapOf("id" to ((d.state["installLog"] as Map<*, *>?)?.get("id") ?: "${ids.incrementAndGet()}"),
                    "deviceId" to d.id, "deviceSgSn" to d.sgSn, "deviceRtuSn" to d.rtuSn, "installerId" to c.user!!.id, "installerAccount" to c.user.email,
                    "photos" to c.str("photos"), "appUserPhone" to c.str("phone"), "remark" to c.str("remark"), "appUserEmail" to c.str("appUserEmail"),
                    "auditStatus" to "0", "createTime" to "${System.currentTimeMillis()}")
                ok(true)
            }
        }
        route("GET message/messageTypeInfo") { c ->
            ok(messages.filter { it.userId == c.user!!.id }.groupBy { it.type }.map { (type, ms) ->
                mapOf("type" to type, "typeName" to messageTypes[type].orEmpty(), "title" to ms.last().title, "content" to ms.last().content,
                    "createTimeStamp" to "${ms.last().createTime}", "unReadyNum" to ms.count { !it.read })
            })
        }
        route("GET message/messageList") { c ->
            val size = c.str("pageSize").toIntOrNull() ?: 10
            val page = (c.str("pageNo").toIntOrNull() ?: 1) - 1
            ok(messages.filter { it.userId == c.user!!.id && it.type == c.str("type") }.reversed().drop(page * size).take(size).map { message(it) })
        }
        route("GET message/message/") { c -> messages.find { it.userId == c.user!!.id && it.id == c.rest }?.let { ok(message(it)) } ?: fail("message not found") }
        route("GET message/read/") { c -> ok(messages.filter { it.userId == c.user!!.id && it.id == c.rest && !it.read }.onEach { it.read = true }.size) }
        route("GET message/readAll") { c ->
            val type = URLDecoder.decode(c.rest, "UTF-8").trim('/')
            ok(messages.filter { it.userId == c.user!!.id && !it.read && (type.isEmpty() || it.type == type) }.onEach { it.read = true }.size)
        }
        route("GET help/helpList") { ok(helpDocs) }
        route("GET help/helpDetail") { c -> helpDocs.find { it["id"] == c.str("id") }?.let { ok(it) } ?: fail("document not found") }
    }
}
