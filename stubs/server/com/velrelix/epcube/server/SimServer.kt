// Stand-in for the outside 4G SIM-card service (simcard-service.example): keeps each card inactive until "active", and answers its status from that state.
package com.velrelix.epcube.server

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class SimServer {
    class Card(val sn: String, val iccid: String) {
        var activated: String? = null
    }

    /** The cards shipped in the devices, by device SN. */
    val cards = ConcurrentHashMap<String, Card>()
    private val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** What the app's "web_server" setting holds: the service's own URL follows it in the path. */
    val url get() = "http://127.0.0.1:${http.address.port}/"

    fun addCard(sn: String, iccid: String) = Card(sn, iccid).also { cards[sn] = it }

    private fun detail(sn: String) = cards[sn]?.let {
        mapOf("sn" to it.sn, "iccid" to it.iccid, "msg" to if (it.activated != null) "success" else "inactive",
            "actived" to it.activated)
    } ?: mapOf("sn" to sn, "msg" to "not found")

    fun start() = apply {
        http.createContext("/") { ex ->
            ex.use {
                val path = ex.requestURI.rawPath
                val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val signed = ex.requestHeaders.getFirst("Authorization")?.startsWith("Basic ") == true
                val details = when {
                    !signed -> null
                    ex.requestMethod == "POST" && path.endsWith("/active") -> JsonParser.parseString(text).asJsonArray.map { it.asJsonObject }.map { item ->
                        val card = cards[item.get("sn").asString]?.takeIf { it.iccid == item.get("iccid").asString }
                        card?.apply { activated = activated ?: "${System.currentTimeMillis()}" }
                        mapOf("sn" to item.get("sn").asString, "msg" to if (card != null) "success" else "card not found")
                    }
                    ex.requestMethod == "POST" && path.endsWith("/querystatus") ->
                        JsonParser.parseString(text).asJsonObject.getAsJsonArray("devices").map { detail(it.asString) }
                    else -> null
                }
                val bytes = gson.toJson(mapOf("code" to 0, "details" to details)).toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                ex.sendResponseHeaders(if (!signed) 401 else if (details == null) 404 else 200, bytes.size.toLong())
                ex.responseBody.write(bytes)
            }
        }
        http.start()
    }
}
