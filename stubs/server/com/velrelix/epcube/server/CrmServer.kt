// Stand-in for the external CRM's web-to-case form: keeps the cases posted to it and answers, as the form does, with a page sending the browser on to retURL.
package com.velrelix.epcube.server

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class CrmServer {
    val cases = CopyOnWriteArrayList<Map<String, String>>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** What the app's "web_server" setting holds: the form's own URL follows it in the path. */
    val url get() = "http://127.0.0.1:${http.address.port}/"

    fun start() = apply {
        http.createContext("/") { ex ->
            ex.use {
                val form = ex.requestBody.readBytes().toString(Charsets.UTF_8).split('&').filter { it.isNotEmpty() }.associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                }
                val known = ex.requestMethod == "POST" && ex.requestURI.path.endsWith("/servlet/servlet.WebToCase") && form["orgid"].orEmpty().isNotEmpty()
                if (known) cases += form
                val page = if (known) "<html><head><meta http-equiv=\"Refresh\" content=\"0; URL=http://${form["retURL"]}\"></head></html>" else ""
                val bytes = page.toByteArray()
                ex.responseHeaders.add("Content-Type", "text/html; charset=UTF-8")
                ex.sendResponseHeaders(if (known) 200 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.write(bytes)
            }
        }
        http.start()
    }
}
