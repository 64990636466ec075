// Stand-in for the cloud API's block-puzzle captcha (open/common/captcha/get and check): real images, real check.
package com.velrelix.epcube.server

import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.random.Random

class Puzzle {
    private class Task(val x: Int, val key: String)

    private val tasks = ConcurrentHashMap<String, Task>()
    /** Where the gap of the last puzzle is, as a user sees it on the picture. */
    @Volatile var lastX = -1
        private set

    /** Background with a gap and the piece (full height, transparent elsewhere) as base64 PNGs, the token and the AES key. */
    fun next(): Map<String, String> {
        System.setProperty("java.awt.headless", "true")
        val x = Random.nextInt(60, W - S - 10)
        val y = Random.nextInt(10, H - S - 10)
        val back = BufferedImage(W, H, BufferedImage.TYPE_INT_RGB)
        val g = back.createGraphics()
        repeat(40) {
            g.color = Color(Random.nextInt(0xFFFFFF))
            g.fillOval(Random.nextInt(W), Random.nextInt(H), Random.nextInt(20, 90), Random.nextInt(20, 90))
        }
        g.dispose()
        val piece = BufferedImage(S, H, BufferedImage.TYPE_INT_ARGB)
        for (i in 0 until S) for (j in 0 until S) {
            val rgb = back.getRGB(x + i, y + j)
            piece.setRGB(i, y + j, rgb or (0xFF shl 24))
            back.setRGB(x + i, y + j, Color(rgb).darker().darker().rgb)
        }
        val token = UUID.randomUUID().toString()
        val key = UUID.randomUUID().toString().replace("-", "").take(16)
        tasks[token] = Task(x, key)
        lastX = x
        return mapOf("originalImageBase64" to png(back), "jigsawImageBase64" to png(piece), "token" to token, "secretKey" to key)
    }

    /** One try per puzzle: the piece must land within 5 px of the gap. Returns the verification the app then sends along. */
    fun check(token: String, pointJson: String): String? {
        val task = tasks.remove(token) ?: return null
        val point = runCatching { String(aes(task.key, Cipher.DECRYPT_MODE, Base64.getDecoder().decode(pointJson))) }.getOrNull() ?: return null
        val x = JsonParser.parseString(point).asJsonObject.get("x").asDouble
        if (abs(x - task.x) > 5) return null
        return Base64.getEncoder().encodeToString(aes(task.key, Cipher.ENCRYPT_MODE, "$token---$point".toByteArray()))
    }

    private fun aes(key: String, mode: Int, bytes: ByteArray) =
        Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key.toByteArray(), "AES")) }.doFinal(bytes)

    private fun png(image: BufferedImage) =
        Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())

    private companion object {
        const val W = 310
        const val H = 155
        const val S = 47
    }
}
