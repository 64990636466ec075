// Resource ids for build/android-res.sh: "pin" writes public.xml and placeholders, "swap" swaps type ids 1 and 4.
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Any first argument other than "pin" runs swap; pin takes an output directory, a source root and
 * any number of res directories, while swap takes an input archive, an output archive and a
 * generated-source root.
 */
public class AaptIds {
    /**
     * FIELD captures the name and the hex or decimal value of each "int name = value;" field, so
     * int[] fields never match; PLUS_ID captures each name declared inline with @+id.
     */
    static final Pattern FIELD = Pattern.compile("int (\\w+)\\s*=\\s*(0x\\p{XDigit}+|\\d+)\\s*;"), PLUS_ID = Pattern.compile("@\\+id/(\\w+)");
    static final String ANY_ATTR = "reference|string|color|dimension|boolean|integer|float|fraction";
    /**
     * Only scanRes fills this map, and pin calls it before any lookup; the map is static and
     * shared across one run.
     */
    static final Map<String, Map<String, String>> defined = new HashMap<>(); // type -> (name or name with _ for . and :) -> real name

    public static void main(String[] a) throws Exception {
        if (a[0].equals("pin")) pin(Path.of(a[1]), Path.of(a[2]), Arrays.copyOfRange(a, 3, a.length));
        else swap(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
    }

    /**
     * XOR with 5 in the type byte flips type 1 and type 4, but only in package 0x7f: 0x7f010003
     * becomes 0x7f040003 and back again, while 0x01010000 and 0x7f020000 pass unchanged; applying
     * it twice restores the value.
     */
    static int sw(int v) {
        int t = v & 0xffff0000;
        return t == 0x7f010000 || t == 0x7f040000 ? v ^ 0x50000 : v;
    }

    // ---- pin: public.xml with the committed R ids (attr at 0x01, anim at 0x04), placeholders for undefined entries
    static void pin(Path ids, Path srcJava, String[] resDirs) throws Exception {
        // The TreeMap orders every output by "type/name", so public.xml, placeholders.xml and
        // placeholders.txt come out in the same order on each run.
        Map<String, Integer> r = new TreeMap<>(); // "type/name" -> id
        Map<Integer, String> byId = new HashMap<>();
        List<Path> rFiles;
        // Sorting fixes the read order, so a conflict message names the same pair of keys on each
        // run.
        try (Stream<Path> s = Files.walk(srcJava, FileVisitOption.FOLLOW_LINKS)) { rFiles = s.filter(p -> p.endsWith("R.java")).sorted().toList(); }
        for (Path f : rFiles) {
            // Each piece after the first starts with a nested class name such as "attr {", so the
            // text up to the first space is the type; everything up to the next nested class is
            // read as that type.
            String[] parts = Files.readString(f).split("static final class ");
            for (int i = 1; i < parts.length; i++) {
                String type = parts[i].substring(0, parts[i].indexOf(' '));
                // styleable is skipped because its int fields are attribute indexes, not resource
                // ids.
                if (type.equals("styleable")) continue;
                for (Matcher m = FIELD.matcher(parts[i]); m.find(); ) {
                    String key = type + "/" + m.group(1);
                    // Integer.decode reads both forms: "0x7f040002" and "2130968578" give the same
                    // int.
                    int id = Integer.decode(m.group(2));
                    Integer old = r.put(key, id);
                    String other = byId.put(id, key);
                    // A key may repeat with the same id across several R.java files; a key seen
                    // with two ids, or an id claimed by two keys, stops the run.
                    if (old != null && old != id || other != null && !other.equals(key))
                        throw new IllegalStateException("conflicting R entries: " + key + " " + other + " " + Integer.toHexString(id));
                }
            }
        }
        // This must come before the loop below, which looks names up in defined.
        for (String d : resDirs) scanRes(new File(d));
        Path values = ids.resolve("res/values");
        Files.createDirectories(values);
        StringBuilder pub = new StringBuilder("<resources>\n"), ph = new StringBuilder("<resources>\n"), list = new StringBuilder();
        for (var e : r.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/')), name = e.getKey().substring(type.length() + 1);
            // Committed ids pass through sw, so an attr committed at 0x7f04xxxx is pinned at
            // 0x7f01xxxx and an anim the other way; swap later exchanges them back in the built
            // archive and in R.java.
            int id = sw(e.getValue());
            // Only attr and anim are checked: after sw, attr must have type byte 1 and anim type
            // byte 4; for any other type the default is the id's own type byte, so the test
            // passes.
            if ((id >> 16 & 0xff) != Map.of("attr", 1, "anim", 4).getOrDefault(type, id >> 16 & 0xff))
                throw new IllegalStateException("type id of " + e.getKey());
            // The R field name may be the underscore form, and this lookup returns the name as
            // written in the resources, e.g. "Theme_App" gives "Theme.App".
            String real = defined.getOrDefault(type, Map.of()).get(name);
            // Every id is declared in placeholders.xml whether it is defined or not; for an
            // undefined id, placeholder then adds nothing more.
            if (type.equals("id")) ph.append("<item type=\"id\" name=\"").append(name).append("\"/>\n");
            if (real == null) {
                // placeholders.txt lists each undefined key, one "type/name" per line.
                list.append(e.getKey()).append('\n');
                placeholder(ids.resolve("res"), ph, type, name);
            }
            // The id is pinned under the real name when one exists, and otherwise under the R
            // field name that the placeholder was created with.
            pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, real == null ? name : real, id));
        }
        Files.writeString(values.resolve("public.xml"), pub.append("</resources>\n"));
        Files.writeString(values.resolve("placeholders.xml"), ph.append("</resources>\n"));
        Files.writeString(ids.resolve("placeholders.txt"), list);
    }

    /**
     * The exact name is always stored and may overwrite an alias, but the underscore alias is
     * added only when its key is free, so exact names win in either order.
     */
    static void define(String type, String name) {
        Map<String, String> m = defined.computeIfAbsent(type, k -> new HashMap<>());
        m.put(name, name);
        m.putIfAbsent(name.replaceAll("[.:]", "_"), name);
    }

    static void scanRes(File res) throws Exception {
        // Every entry of res must be a directory, because listFiles returns null for a plain file
        // and requireNonNull then throws.
        for (File dir : Objects.requireNonNull(res.listFiles())) {
            // The type is the folder name up to the first hyphen, so "drawable-hdpi" gives
            // "drawable" and "values-zh" gives "values".
            String type = dir.getName().split("-")[0];
            for (File f : Objects.requireNonNull(dir.listFiles())) {
                // Files in values folders hold many resources each and are parsed; any non-XML
                // file there is ignored.
                if (type.equals("values")) { if (f.getName().endsWith(".xml")) scanValues(f); continue; }
                // Any other file defines one resource, named by the file name up to its first dot,
                // e.g. "icon.9.png" gives "icon".
                define(type, f.getName().replaceFirst("\\..*", ""));
                // XML files may declare ids inline with @+id, and these appear in R as ids too.
                if (f.getName().endsWith(".xml")) for (Matcher m = PLUS_ID.matcher(Files.readString(f.toPath())); m.find(); ) define("id", m.group(1));
            }
        }
    }

    static void scanValues(File f) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
        for (Element e : children(root)) {
            String tag = e.getTagName();
            if (tag.equals("declare-styleable")) {
                // Inside declare-styleable, only an attr with a format or with child values is a
                // new definition; a bare attr reuses one defined elsewhere and is skipped.
                for (Element at : children(e)) if (!at.getAttribute("format").isEmpty() || !children(at).isEmpty()) defineAttr(at);
            } else if (tag.equals("attr")) defineAttr(e);
            else define(tag.equals("item") ? e.getAttribute("type") : tag.endsWith("-array") ? "array" : tag, e.getAttribute("name"));
        }
    }

    static void defineAttr(Element at) {
        // Attrs named "android:..." get no entry in this package.
        if (at.getAttribute("name").startsWith("android:")) return;
        define("attr", at.getAttribute("name"));
        // Each child value of an attr, such as an enum or flag, is recorded as an id.
        for (Element v : children(at)) define("id", v.getAttribute("name"));
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        // Only element nodes are kept, in document order, so text, comments and whitespace between
        // tags drop out.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) l.add(c);
        return l;
    }

    static void placeholder(Path res, StringBuilder values, String type, String name) throws IOException {
        // Value types become a line of placeholders.xml built from these templates; null means the
        // type needs a file of its own.
        String v = switch (type) {
            case "id" -> "";
            case "string" -> "<string name=\"N\"></string>";
            case "color", "drawable", "mipmap" -> "<item type=\"T\" name=\"N\">#00000000</item>";
            case "dimen" -> "<dimen name=\"N\">0dp</dimen>";
            case "bool" -> "<bool name=\"N\">false</bool>";
            case "integer" -> "<integer name=\"N\">0</integer>";
            case "fraction" -> "<item type=\"fraction\" name=\"N\">0%</item>";
            case "array" -> "<array name=\"N\"/>";
            case "style" -> "<style name=\"N\"/>";
            case "plurals" -> "<plurals name=\"N\"><item quantity=\"other\"></item></plurals>";
            case "attr" -> "<attr name=\"N\" format=\"" + ANY_ATTR + "\"/>";
            default -> null;
        };
        // T is replaced before N, so capital letters inside the name are left intact; the empty id
        // template adds no line, since pin has already written the id item.
        if (v != null) { values.append(v.replace("T", type).replace("N", name)).append(v.isEmpty() ? "" : "\n"); return; }
        String file = switch (type) {
            case "layout" -> "<View xmlns:android=\"http://schemas.android.com/apk/res/android\"/>";
            case "menu" -> "<menu/>";
            case "anim", "animator" -> "<set/>";
            case "interpolator" -> "<linearInterpolator/>";
            case "transition" -> "<transitionSet/>";
            case "xml" -> "<placeholder/>";
            case "raw" -> "";
            default -> throw new IllegalStateException("no placeholder for " + type + "/" + name);
        };
        // raw files keep the bare name with no extension, and every other type gets name.xml under
        // res/<type>; an unknown type has already thrown before any file is written.
        Path p = res.resolve(type).resolve(type.equals("raw") ? name : name + ".xml");
        Files.createDirectories(p.getParent());
        Files.writeString(p, file);
    }

    // ---- swap: type ids 1 <-> 4 in resources.arsc, every compiled XML and aapt's R.java
    static void swap(Path in, Path out, Path gen) throws IOException {
        // Entries are copied one at a time in archive order; each is read whole, patched in place
        // and written under its old name and method.
        try (ZipFile z = new ZipFile(in.toFile()); ZipOutputStream o = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(z.entries())) {
                byte[] d = z.getInputStream(e).readAllBytes();
                // b wraps d, so the patches below land in the bytes that are written out.
                ByteBuffer b = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) arsc(b);
                else if (d.length > 8 && b.getInt(0) == 0x00080003) xml(b);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // A STORED entry must carry its CRC and sizes before putNextEntry, so they are
                // computed from the patched bytes; deflated entries are recompressed and need none
                // of this.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(d);
                    n.setCrc(crc.getValue());
                    n.setSize(d.length);
                    n.setCompressedSize(d.length);
                }
                o.putNextEntry(n);
                o.write(d);
                o.closeEntry();
            }
        }
        List<Path> rFiles;
        try (Stream<Path> s = Files.walk(gen)) { rFiles = s.filter(p -> p.endsWith("R.java")).toList(); }
        for (Path f : rFiles) {
            String s = Files.readString(f).replaceAll("(?s)[ \\t]*/\\*\\*.*?\\*/\\n", "");
            // A single pass with a replacer swaps both ways at once: 0x7f010005 becomes 0x7f040005
            // and 0x7f040005 becomes 0x7f010005, and no replaced value is seen a second time.
            Files.writeString(f, Pattern.compile("0x7f0([14])").matcher(s).replaceAll(m -> m.group(1).equals("1") ? "0x7f04" : "0x7f01"));
        }
    }

    static void swapInt(ByteBuffer b, int at) { b.putInt(at, sw(b.getInt(at))); }

    static void swapValue(ByteBuffer b, int at) { // Res_value: size, res0, dataType, data
        // The dataType is the byte at offset 3; only data types 1, 2, 7 and 8 have their data word
        // passed through sw, and all other values are kept.
        int t = b.get(at + 3);
        if (t == 1 || t == 2 || t == 7 || t == 8) swapInt(b, at + 4);
    }

    static void arsc(ByteBuffer b) {
        // The walk covers top-level chunks, starting after the table header, whose size is at
        // offset 2, and advancing by each chunk's size at offset 4.
        for (int p = b.getShort(2); p < b.limit(); p += b.getInt(p + 4)) {
            // Only chunks of kind 0x0200 with package id 0x7f are rewritten.
            if (b.getShort(p) != 0x0200 || b.getInt(p + 8) != 0x7f) continue;
            // q is the pool of type names, reached through the offset stored at byte 268 of the
            // package header; qo is the start of its table of string offsets.
            int hs = b.getShort(p + 2), end = p + b.getInt(p + 4), q = p + b.getInt(p + 268), qo = q + b.getShort(q + 2);
            int t0 = b.getInt(qo);
            // Swapping the first and fourth offsets makes the type names at index 0 and 3 trade
            // places along with ids 1 and 4; bit 0 of the flags word at q+16 is cleared because
            // the names now stand out of their former order.
            b.putInt(qo, b.getInt(qo + 12)).putInt(qo + 12, t0).putInt(q + 16, b.getInt(q + 16) & ~1);
            List<int[]> groups = new ArrayList<>(); // {type id, start, end}
            int c = p + hs;
            for (; c < end; c += b.getInt(c + 4)) {
                int type = b.getShort(c);
                if (type == 0x0001) continue;
                // 0x0001 chunks are skipped, and 0x0202 opens a group; 0x0201 must come after one,
                // and any other kind throws.
                if (type != 0x0202 && (type != 0x0201 || groups.isEmpty())) throw new IllegalStateException("unexpected arsc chunk " + type);
                // Both chunk kinds carry the type id at offset 8: 1 becomes 4, 4 becomes 1, and
                // any other id stays.
                int id = b.get(c + 8), nid = id == 1 ? 4 : id == 4 ? 1 : id;
                b.put(c + 8, (byte) nid);
                // A group spans its 0x0202 chunk and every 0x0201 chunk that follows it, and those
                // chunks' entries are patched as they are met.
                if (type == 0x0202) groups.add(new int[]{nid, c, c + b.getInt(c + 4)});
                else { groups.get(groups.size() - 1)[2] = c + b.getInt(c + 4); entries(b, c); }
            }
            // Groups are sorted stably by new id and copied back to back from the first group's
            // start: ids 1,2,3,4 become 4,2,3,1 and are laid out again as 1,2,3,4; the copy
            // expects the groups to fill the span up to the package end.
            int start = groups.get(0)[1];
            ByteBuffer sorted = ByteBuffer.allocate(end - start);
            groups.stream().sorted(Comparator.comparingInt(g -> g[0])).forEach(g -> sorted.put(b.array(), g[1], g[2] - g[1]));
            System.arraycopy(sorted.array(), 0, b.array(), start, end - start);
        }
    }

    static void entries(ByteBuffer b, int c) {
        // Only dense chunks are handled; bit 0 of the flags byte at c+9 marks a sparse one, which
        // throws.
        if ((b.get(c + 9) & 1) != 0) throw new IllegalStateException("sparse type chunk");
        // The entry count is at c+12, the entries start at the offset stored at c+16, and the
        // table of 4-byte offsets follows the chunk header.
        int count = b.getInt(c + 12), data = c + b.getInt(c + 16), offsets = c + b.getShort(c + 2);
        for (int i = 0; i < count; i++) {
            int o = b.getInt(offsets + 4 * i);
            // An offset of -1 marks an entry that is absent.
            if (o == -1) continue;
            int e = data + o, size = b.getShort(e);
            // The entry's header size is at e and its flags at e+2; with bit 0 clear, a single
            // Res_value follows the header.
            if ((b.getShort(e + 2) & 1) == 0) { swapValue(b, e + size); continue; }
            // With bit 0 set, the id at e+8 is swapped and e+12 counts the 12-byte items after the
            // header, each a key id followed by a Res_value; a key of 0x7f010002, for example,
            // becomes 0x7f040002.
            swapInt(b, e + 8);
            for (int k = 0, n = b.getInt(e + 12); k < n; k++) {
                swapInt(b, e + size + 12 * k);
                swapValue(b, e + size + 12 * k + 4);
            }
        }
    }

    static void xml(ByteBuffer b) {
        // The walk starts after the file header, whose size is at offset 2, so the nested chunks
        // are visited at one level.
        for (int p = b.getShort(2); p < b.limit(); p += b.getInt(p + 4)) {
            int type = b.getShort(p), hs = b.getShort(p + 2);
            // A 0x0180 chunk is a run of 4-byte ids filling the chunk after its header, and every
            // word is swapped; a 0x0104 chunk holds one Res_value 4 bytes after its header.
            if (type == 0x0180) for (int i = p + hs; i < p + b.getInt(p + 4); i += 4) swapInt(b, i);
            else if (type == 0x0104) swapValue(b, p + hs + 4);
            else if (type == 0x0102) {
                // Attribute start, size and count are read from the element extension, with the
                // start relative to ext; each attribute's Res_value sits 12 bytes into the
                // attribute.
                int ext = p + hs, start = b.getShort(ext + 8), size = b.getShort(ext + 10), n = b.getShort(ext + 12);
                for (int i = 0; i < n; i++) swapValue(b, ext + start + i * size + 12);
            }
        }
    }
}
