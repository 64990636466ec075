// Stand-in for the device on the far side of FastBle (not a FastBle class), written for this project.
package com.clj.fastble;

import org.json.*;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * The one BLE device in range: it advertises under a name (none: nothing in range) and answers
 * Modbus RTU frames sent as {"RawModbus":"<hex>"} to slave 0x64 with a CRC16-Modbus (low byte
 * first). 0x03 reads its register map (unset registers read 0), 0x06 and 0x10 write into it;
 * other functions and bad counts get a Modbus exception reply, frames with a wrong slave or CRC
 * get none. A JSON set command is kept in its status fields and answered {"code":"0"} (the
 * power-company link, setCA/setTimeSyn/setID, {"code":"10"}; setCA fetches its certificate): setwifi
 * takes the SSID and joins that network when it is the one in reach and PWD its password; other
 * JSON commands ({"get":X}…) are answered with its status fields as one JSON object.
 * A run or a test sets the name, registers, status fields and the Wi-Fi network in reach.
 */
public final class SimulatedDevice {
    public static final String MAC = "A4:C1:38:64:00:01";
    private static final int SLAVE = 0x64;
    private static String sName;
    private static final Map<Integer, Integer> sRegisters = new HashMap<>();
    private static final Map<String, Object> sStatus = new LinkedHashMap<>();
    private static String sNetwork, sNetworkPassword;
    private static byte[] sCertificate;

    private SimulatedDevice() { }

    /** The advertised name, e.g. "EPCUBE-" + the RTU serial number; null: out of range. */
    public static synchronized void setName(String name) { sName = name; }
    public static synchronized String getName() { return sName; }

    public static synchronized void setRegister(int address, int value) {
        sRegisters.put(address & 0xFFFF, value & 0xFFFF);
    }

    public static synchronized int getRegister(int address) {
        Integer value = sRegisters.get(address & 0xFFFF);
        return value == null ? 0 : value;
    }

    /** A field of the JSON status reply; a Map value becomes a nested object. */
    public static synchronized void setStatus(String key, Object value) { sStatus.put(key, value); }
    public static synchronized Object getStatus(String key) { return sStatus.get(key); }

    /** The Wi-Fi network in reach of the device and its password. */
    public static synchronized void setNetwork(String ssid, String password) {
        sNetwork = ssid;
        sNetworkPassword = password;
    }

    public static synchronized void reset() {
        sName = null;
        sRegisters.clear();
        sStatus.clear();
        sNetwork = sNetworkPassword = null;
        sCertificate = null;
    }

    /** The device's answer to one written packet, or null when it gives none. */
    static synchronized byte[] answer(byte[] packet) {
        JSONObject request;
        try {
            request = new JSONObject(new String(packet, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
        if (!request.has("RawModbus")) return command(request).toString().getBytes(StandardCharsets.UTF_8);
        byte[] frame = decodeHex(request.optString("RawModbus"));
        byte[] reply = frame == null ? null : modbus(frame);
        if (reply == null) return null;
        StringBuilder hex = new StringBuilder();
        for (byte b : reply) hex.append(String.format("%02X", b & 0xFF));
        return ("{\"RawModbus\":\"" + hex + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject command(JSONObject request) {
        String name = request.keys().hasNext() ? request.keys().next() : "";
        if (!name.startsWith("set")) return new JSONObject(sStatus);
        if (name.equals("setCA") || name.equals("setTimeSyn") || name.equals("setID")) return powerCompany(name, request);
        JSONObject given = request.optJSONObject(name);
        if (name.equals("setwifi") && given != null) {
            String ssid = given.optString("SSID");
            sStatus.put("SSID", ssid);
            sStatus.put("wifi", !ssid.equals(sNetwork) ? "ap_not_found"
                    : given.optString("PWD").equals(sNetworkPassword) ? "connected" : "auth_failed");
        } else if (given != null) {
            for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                String key = keys.next();
                sStatus.put(key, given.opt(key));
            }
        } else {
            sStatus.put(name.substring(3), request.opt(name));
        }
        try {
            return new JSONObject().put("code", "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The link to the power company: setCA fetches the certificate from its URL, setTimeSyn keeps the
     * server and time URLs, setID the company ID (status fields "CA", "TimeSyn", "ID"). Each is answered
     * with code "10" ("11": the certificate could not be fetched); once all three are held, the
     * PowerStation status reads ST "1".
     */
    private static JSONObject powerCompany(String name, JSONObject request) {
        String code = "10";
        if (name.equals("setCA")) {
            JSONObject given = request.optJSONObject(name);
            try (java.io.InputStream in = new java.net.URL(given == null ? "" : given.optString("URL")).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                sCertificate = out.toByteArray();
            } catch (java.io.IOException e) {
                sCertificate = null;
                code = "11";
            }
        }
        sStatus.put(name.substring(3), request.opt(name));
        if (sCertificate != null && sStatus.containsKey("TimeSyn") && sStatus.containsKey("ID")) {
            sStatus.put("PowerStation", Collections.singletonMap("ST", "1"));
        }
        try {
            return new JSONObject().put("code", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] modbus(byte[] f) {
        int n = f.length;
        if (n < 4 || (f[0] & 0xFF) != SLAVE || crc(f, n - 2) != ((f[n - 2] & 0xFF) | (f[n - 1] & 0xFF) << 8)) return null;
        int function = f[1] & 0xFF;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(SLAVE);
        int address = n >= 6 ? u16(f, 2) : 0;
        int count = n >= 8 ? u16(f, 4) : 0;
        if (function == 0x03 && n == 8 && count >= 1 && count <= 125) {
            out.write(0x03);
            out.write(count * 2);
            for (int i = 0; i < count; i++) put16(out, getRegister(address + i));
        } else if (function == 0x06 && n == 8) {
            setRegister(address, count);
            return f.clone();
        } else if (function == 0x10 && n >= 9 && count >= 1 && (f[6] & 0xFF) == count * 2 && n == 9 + count * 2) {
            for (int i = 0; i < count; i++) setRegister(address + i, u16(f, 7 + 2 * i));
            out.write(0x10);
            put16(out, address);
            put16(out, count);
        } else {
            out.write(function | 0x80);
            out.write(function == 0x03 || function == 0x06 || function == 0x10 ? 0x03 : 0x01);
        }
        int crc = crc(out.toByteArray(), out.size());
        out.write(crc & 0xFF);
        out.write(crc >> 8);
        return out.toByteArray();
    }

    private static int u16(byte[] b, int i) { return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF); }

    private static void put16(ByteArrayOutputStream out, int value) {
        out.write(value >> 8 & 0xFF);
        out.write(value & 0xFF);
    }

    static int crc(byte[] b, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }

    private static byte[] decodeHex(String hex) {
        if (hex == null || hex.length() % 2 != 0) return null;
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) return null;
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }
}
