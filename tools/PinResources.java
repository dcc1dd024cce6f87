/*
 * Reads the int constants of ten id classes into a type → name → number table, then empties the
 * output and R folders. It walks the source resource tree, copying each file and collecting the
 * resource names that each type defines. Last, it writes values/public.xml with one public entry
 * for each collected name that also has a number in the table. styleName rescans the source values
 * files to recover dotted style names.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: copies the resource folder and adds values/public.xml, which pins every resource
 * that the folder holds to the number that the first commit's id classes give it, so that R and
 * those classes agree. Usage: java tools/PinResources.java SRC_RES OUT_RES ID_CLASS_DIR R_DIR
 * (R_DIR, where aapt writes R, is made empty).
 */
public class PinResources {
    /**
     * Insertion-ordered map from the public.xml type to the class file read from ID_CLASS_DIR. A
     * type missing here never gets a public entry, because its table lookup returns null.
     */
    static final Map<String, String> CLASSES = new LinkedHashMap<>();
    static {
        CLASSES.put("attr", "AttrResources");
        CLASSES.put("drawable", "DrawableIds");
        CLASSES.put("layout", "MemberLayoutIds");
        CLASSES.put("anim", "AnimResources");
        CLASSES.put("dimen", "Dimens");
        CLASSES.put("style", "StyleIds");
        CLASSES.put("array", "IdResources");
        CLASSES.put("color", "ColorResources");
        CLASSES.put("id", "MemberViewIds");
        CLASSES.put("string", "StringResources");
    }
    /**
     * Matches text such as "int foo = 0x7f010002;" anywhere in the class text, so modifiers before
     * int are ignored; the hex prefix must be a lowercase 0x.
     */
    static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    /**
     * Group 1 is the tag and group 2 its raw attribute text, which NAME and TYPE then search.
     */
    static final Pattern VALUE = Pattern.compile(
            "<(string-array|integer-array|string|color|dimen|style|array|attr|item|declare-styleable)\\b([^>]*)>");
    static final Pattern NAME = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");
    /**
     * Finds inline id creations such as "@+id/button" in any XML file, not only layouts.
     */
    static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), out = Paths.get(args[1]), ids = Paths.get(args[2]);
        Map<String, Map<String, Integer>> table = new TreeMap<>();
        for (Map.Entry<String, String> e : CLASSES.entrySet()) {
            String java = Files.readString(ids.resolve(e.getValue() + ".java"), StandardCharsets.UTF_8);
            Map<String, Integer> m = new TreeMap<>();
            Matcher f = FIELD.matcher(java);
            while (f.find()) {
                // Parses as long before the cast, so a constant above Integer.MAX_VALUE wraps to a
                // negative int, and %08x later prints it back with the same hex digits.
                m.put(f.group(1), (int) Long.parseLong(f.group(2).replace("0x", ""), f.group(2).startsWith("0x") ? 16 : 10));
            }
            table.put(e.getKey(), m);
        }
        for (Path dir : new Path[] {out, Paths.get(args[3])}) {
            if (Files.exists(dir)) {
                try (Stream<Path> s = Files.walk(dir)) {
                    // Reverse path order puts children before their parent directory, so each
                    // directory is already empty when it is deleted.
                    s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
        }
        Files.createDirectories(Paths.get(args[3]));
        Map<String, Set<String>> present = new TreeMap<>();
        Set<String> declaredIds = new TreeSet<>();
        if (Files.exists(src)) {
            try (Stream<Path> s = Files.walk(src)) {
                // Files.walk yields src itself first; its empty relative path makes target equal
                // out, so out is recreated before any file is copied into it.
                for (Path p : (Iterable<Path>) s::iterator) {
                    Path target = out.resolve(src.relativize(p).toString());
                    if (Files.isDirectory(p)) {
                        Files.createDirectories(target);
                        continue;
                    }
                    Files.copy(p, target);
                    String dir = p.getParent().getFileName().toString();
                    // Drops the qualifier suffix, so "drawable-hdpi" gives "drawable" and
                    // "values-night" gives "values".
                    String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
                    String file = p.getFileName().toString();
                    // Non-XML files such as images get empty text and count only by file name.
                    String text = file.endsWith(".xml") ? Files.readString(p, StandardCharsets.UTF_8) : "";
                    if (type.equals("values")) {
                        Matcher v = VALUE.matcher(text);
                        while (v.find()) {
                            Matcher n = NAME.matcher(v.group(2));
                            if (!n.find()) {
                                continue;
                            }
                            String kind = v.group(1);
                            // An item counts under its type attribute and is skipped without one;
                            // an id item is also noted so that no second declaration is written
                            // for it.
                            if (kind.equals("item")) {
                                Matcher t = TYPE.matcher(v.group(2));
                                if (!t.find()) {
                                    continue;
                                }
                                kind = t.group(1);
                                if (kind.equals("id")) {
                                    declaredIds.add(n.group(1));
                                }
                            } else if (kind.endsWith("array")) {
                                // string-array and integer-array are both pinned under the single
                                // type "array".
                                kind = "array";
                            } else if (kind.equals("declare-styleable")) {
                                continue;
                            }
                            // Framework attributes written as android:foo are only referenced
                            // here, so they get no local number.
                            if (kind.equals("attr") && n.group(1).startsWith("android:")) {
                                continue;
                            }
                            // Dots become underscores to match the Java field names, so
                            // "Theme.App" is stored as "Theme_App".
                            present.computeIfAbsent(kind, k -> new TreeSet<>()).add(n.group(1).replace('.', '_'));
                        }
                    } else {
                        int dot = file.indexOf('.');
                        // The name ends at the first dot, so "icon.9.png" gives "icon".
                        present.computeIfAbsent(type, k -> new TreeSet<>()).add(dot < 0 ? file : file.substring(0, dot));
                    }
                    // Also runs on values files, so an @+id inside a style value is collected as
                    // well.
                    Matcher id = NEW_ID.matcher(text);
                    while (id.find()) {
                        present.computeIfAbsent("id", k -> new TreeSet<>()).add(id.group(1));
                    }
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Set<String>> e : present.entrySet()) {
            Map<String, Integer> numbers = table.get(e.getKey());
            if (numbers == null) {
                continue;
            }
            for (String name : e.getValue()) {
                Integer number = numbers.get(name);
                // A name without a number gets no public entry, so aapt numbers it freely.
                if (number == null) {
                    continue;
                }
                // The set holds underscore forms, so styles need their dotted res/ name restored.
                String resName = e.getKey().equals("style") ? styleName(src, name) : name;
                // An id that is only created through @+id is declared here, so public.xml itself
                // defines it before pinning it.
                if (e.getKey().equals("id") && !declaredIds.contains(name)) {
                    xml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                }
                // Pads to eight hex digits: 0x7f010002 stays as it is, and 16 is written as
                // 0x00000010.
                xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", e.getKey(), resName, number));
            }
        }
        xml.append("</resources>\n");
        // Needed when src has no values folder or does not exist.
        Files.createDirectories(out.resolve("values"));
        Files.writeString(out.resolve("values/public.xml"), xml.toString(), StandardCharsets.UTF_8);
    }

    /** A style named A.B in res/ is A_B in StyleIds; finds the name as res/ writes it. */
    static String styleName(Path src, String javaName) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml")
                    && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
                // Only matches when name is the first attribute of the style tag; the first dotted
                // name whose underscore form equals javaName wins.
                Matcher m = Pattern.compile("<style\\s+name=\"([^\"]+)\"").matcher(Files.readString(p, StandardCharsets.UTF_8));
                while (m.find()) {
                    if (m.group(1).replace('.', '_').equals(javaName)) {
                        return m.group(1);
                    }
                }
            }
        }
        // No match leaves the Java name unchanged.
        return javaName;
    }
}
