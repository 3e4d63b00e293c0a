#!/usr/bin/env python3
"""The Android steps of the Maven build (generate-sources), run by exec-maven-plugin.

1. Stages src/main/java and stubs/ less the files listed in build-excluded.txt (paths below src/main/java,
   or stubs/…) into target/staged-src and target/staged-stubs, so that neither compiler sees a file the
   build leaves out.
2. Unpacks each AAR (copied to target/aar-files by maven-dependency-plugin) and puts its classes.jar (and libs/*.jar) into target/classes.
3. Copies each AAR's res into target/aar-res, rewriting what Debian's aapt v1 (API 29 framework)
   can't read, then runs aapt over the app's res and them: R.java for the app and for every
   library package, and target/resources.ap_ for Robolectric (through test_config.properties).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base = os.path.abspath(sys.argv[1])
framework = sys.argv[2]
android_all = sys.argv[3]
target = os.path.join(base, "target")
app_pkg = "com.bralenor.srilanka"


def excluded_files():
    excluded = set()
    listing = os.path.join(base, "build-excluded.txt")
    if os.path.exists(listing):
        for line in open(listing, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    return excluded


def stage(src_dir, out_dir, prefix, excluded):
    """Copies src_dir's sources less the listed ones (prefix + path below src_dir) into out_dir."""
    src = os.path.join(base, src_dir)
    out = os.path.join(target, out_dir)
    wanted = set()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if prefix + rel in excluded or not f.endswith((".java", ".kt")):
                continue
            wanted.add(rel)
            dst = os.path.join(out, rel)
            s = os.path.join(src, rel)
            if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(s):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(s, dst)
    if os.path.isdir(out):
        for root, _, files in os.walk(out):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), out)
                if rel not in wanted:
                    os.remove(os.path.join(root, f))


def aar_dirs():
    files = os.path.join(target, "aar-files")
    d = os.path.join(target, "aars")
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        out = os.path.join(d, f[:-4])
        if f.endswith(".aar") and not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(out)
    return sorted(os.path.join(d, x) for x in os.listdir(d)) if os.path.isdir(d) else []


def unpack_classes():
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in aar_dirs():
        stamp = os.path.join(classes, ".unpacked-" + os.path.basename(aar))
        if os.path.exists(stamp):
            continue
        jars = [os.path.join(aar, "classes.jar")]
        libs = os.path.join(aar, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not n.startswith("META-INF/") or n.endswith(".kotlin_module"):
                            z.extract(n, classes)
        open(stamp, "w").close()


# aapt v1 against the API 29 framework: framework attrs newer than it are dropped from the AAR copies
def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


KNOWN = framework_attrs()


def newer_than_29(name):
    return name not in KNOWN


DROPPED = {}  # styleable -> framework attrs newer than API 29 taken out of it; R gets them back by id


def drop_newer_styleable_attrs(block):
    name = re.search(r'name="([^"]+)"', block.group(0)).group(1)

    def drop(m):
        if newer_than_29(m.group(1)):
            DROPPED.setdefault(name, set()).add(m.group(1))
            return ""
        return m.group(0)
    return re.sub(r'<attr name="android:(\w+)"[^>]*/>', drop, block.group(0))


def fix_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'<declare-styleable name="[^"]+">.*?</declare-styleable>', drop_newer_styleable_attrs, text, flags=re.S)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                  lambda m: "" if newer_than_29(m.group(1)) else m.group(0), text)
    text = re.sub(r'<attr name="android:(\w+)" format="[^"]*"\s*/>', r'<attr name="android:\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="android:(\w+)"\s*/>', r'<attr name="android:\1"/>', text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: "" if newer_than_29(m.group(1)) else m.group(0), text)
    return text, macros


def copy_res(aar, macros):
    res = os.path.join(aar, "res")
    out = os.path.join(target, "aar-res", os.path.basename(aar))
    if not os.path.isdir(res):
        return None
    for root, _, files in os.walk(res):
        rel = os.path.relpath(root, res)
        api = re.search(r"-v(\d+)", rel)
        if api and int(api.group(1)) > 29:
            continue
        os.makedirs(os.path.join(out, rel), exist_ok=True)
        for f in files:
            s = os.path.join(root, f)
            d = os.path.join(out, rel, f)
            if f.endswith(".xml"):
                text = open(s, encoding="utf-8").read()
                if rel.startswith("values"):
                    text, m = fix_values(text)
                    macros.update(m)
                else:
                    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                                  lambda m: "" if newer_than_29(m.group(1)) else m.group(0), text)
                    text = text.replace('"@id/', '"@+id/')
                open(d, "w", encoding="utf-8").write(text)
            else:
                shutil.copy2(s, d)
    return out


def resolve_macros(dirs, macros):
    if not macros:
        return
    for d in dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(root, f)
                text = open(p, encoding="utf-8").read()
                if "@macro/" in text:
                    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), "@null"), text)
                    open(p, "w", encoding="utf-8").write(text)


def restore_dropped_attrs(gen):
    """Puts the framework attrs newer than API 29 back into the R styleables that name them (sorted by id, indexes
    renumbered), with their ids from android-all's android.R.attr, so library code that reads them finds its fields."""
    if not DROPPED:
        return
    javap = subprocess.run(["javap", "-classpath", android_all, "-constants", "android.R$attr"],
                           capture_output=True, text=True).stdout
    ids = {n: int(v) for n, v in re.findall(r"public static final int (\w+) = (-?\d+);", javap)}
    for root, _, files in os.walk(gen):
        for f in files:
            if f != "R.java":
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            for styleable, attrs in DROPPED.items():
                m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % styleable, text)
                if not m:
                    continue
                old = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
                new = sorted(set(old) | {ids[a] for a in attrs if a in ids})
                moved = {i: new.index(v) for i, v in enumerate(old)}
                body = ", ".join("0x%08x" % v for v in new)
                text = text[:m.start(1)] + "\n            " + body + "\n        " + text[m.end(1):]
                text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable,
                              lambda x: "%s%d;" % (x.group(1), moved[int(x.group(2))]), text)
                extra = "".join("        public static final int %s_android_%s = %d;\n" % (styleable, a, new.index(ids[a]))
                                for a in sorted(attrs) if a in ids)
                i = text.index("public static final int[] %s = {" % styleable)
                text = text[:i] + extra.lstrip() + "        " + text[i:]
            open(path, "w", encoding="utf-8").write(text)


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def aapt():
    shutil.rmtree(os.path.join(target, "aar-res"), ignore_errors=True)
    res_dirs, packages, macros = [], [], {}
    for aar in aar_dirs():
        d = copy_res(aar, macros)
        manifest = os.path.join(aar, "AndroidManifest.xml")
        pkg = package_of(manifest) if os.path.exists(manifest) else None
        if d:
            res_dirs.append(d)
            if pkg and pkg != app_pkg and pkg not in packages:
                packages.append(pkg)
    # the code reads com.facebook.R, a package no Facebook AAR's manifest names
    packages.append("com.facebook")
    resolve_macros(res_dirs, macros)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ap = os.path.join(target, "resources.ap_")
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", manifest, "-I", framework, "-F", ap,
           "-S", os.path.join(base, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    # the app's assets (fonts read through Typeface.createFromAsset) go into the apk's assets/
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    restore_dropped_attrs(gen)
    test_classes = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(test_classes, exist_ok=True)
    with open(os.path.join(test_classes, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % ap)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_custom_package=%s\n" % app_pkg)


excluded = excluded_files()
stage("src/main/java", "staged-src", "", excluded)
stage("stubs", "staged-stubs", "stubs/", excluded)
unpack_classes()
aapt()
