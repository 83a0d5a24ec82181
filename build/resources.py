#!/usr/bin/env python3
"""Puts the AARs that Maven copied into target/ on the class paths, compiles the app's and the
libraries' resources with Debian's aapt, writes each library's R class and Robolectric's
test_config.properties. Run by Maven in generate-sources, from the project root."""
import glob, os, re, shutil, subprocess, zipfile

T = os.path.abspath("target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar_dir, classes):
    """Unzips each AAR and its jars; returns (name, folder) of each."""
    out = []
    for aar in sorted(glob.glob(os.path.join(T, aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(T, "aar-x", name)
        shutil.rmtree(folder, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(folder)
        for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
        out.append((name, folder))
    return out


def fix_values(text):
    """Rewrites what this aapt refuses: <id> tags, formats on android: attrs, repeated attrs."""
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)

    def dedupe(m):
        seen = set()

        def one(a):
            key = a.group(1)
            if key in seen:
                return ""
            seen.add(key)
            return a.group(0)
        return re.sub(r'<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', one, m.group(0), flags=re.S)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)


def library_res(name, folder):
    res = os.path.join(folder, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        return None
    ids = set()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        ids.update(re.findall(r"@\+id/([\w.]+)", text))
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            with open(path, "w", encoding="utf-8") as f:
                f.write(fix_values(text))
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    with open(os.path.join(res, "values", "forward_ids.xml"), "w") as f:
        f.write("<resources>%s</resources>\n" % "".join('<item type="id" name="%s"/>' % i for i in sorted(ids)))
    return res


def write_r_classes(libs, symbols):
    """One R class a library package, holding the symbols of its own R.txt at the app's values."""
    packages = {}
    for name, folder in libs:
        rtxt = os.path.join(folder, "R.txt")
        if not os.path.exists(rtxt):
            continue
        package = re.search(r'package="([^"]+)"', open(os.path.join(folder, "AndroidManifest.xml")).read()).group(1)
        keys = packages.setdefault(package, set())
        for line in open(rtxt):
            parts = line.split(None, 3)
            if len(parts) >= 3:
                keys.add((parts[1], parts[2]))
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    for package, keys in packages.items():
        types = {}
        for kind, name in sorted(keys):
            if (kind, name) in symbols:
                types.setdefault(kind, []).append(symbols[(kind, name)])
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("package %s;\npublic final class R {\n" % package)
            for kind, lines in types.items():
                f.write("public static final class %s {\n%s}\n" % (kind, "".join(lines)))
            f.write("}\n")


def main():
    libs = unpack("aar", os.path.join(T, "classes"))
    unpack("aar-test", os.path.join(T, "test-classes"))
    res_dirs = [r for r in (library_res(n, f) for n, f in libs) if r]
    os.makedirs(os.path.join(T, "rtxt"), exist_ok=True)
    command = ["aapt", "package", "-f", "--auto-add-overlay", "--no-crunch", "-M", "src/main/AndroidManifest.xml",
               "-S", "src/main/res"]
    for r in res_dirs:
        command += ["-S", r]
    command += ["-I", FRAMEWORK, "--min-sdk-version", "21", "--target-sdk-version", "29",
                "-J", os.path.join(T, "rtxt"), "--output-text-symbols", os.path.join(T, "rtxt"), "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(command, check=True)
    symbols = {}
    for line in open(os.path.join(T, "rtxt", "R.txt")):
        java_type, kind, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(kind, name)] = "public static %s %s = %s;\n" % (
            java_type, name, value.replace("{", "new int[]{") if java_type == "int[]" else value)
    write_r_classes(libs, symbols)
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.quametra\n" % (
            os.path.abspath("src/main/AndroidManifest.xml"), os.path.join(T, "resources.ap_")))


main()
