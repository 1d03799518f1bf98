#!/usr/bin/env python3
"""Unpacks the AARs that prepare/pom.xml copied into <target>/aar.

- Their classes.jar (and libs/*.jar) are merged into <target>/aar-classes.jar, the one jar that the
  root pom puts on the compile and test class paths.
- Their resources are copied to <target>/aar/<name>/res for aapt, less what Debian's aapt
  (framework API 29) can't read: the android:lStar attribute, and <macro> values, which are put in
  place of their @macro/ references.
  It also spells <id name=".."/> as <item type="id" ..>, and gives no format to android: attributes,
  as that aapt wants, keeps percent dimens as fractions and unitless ones as floats, lets layouts name an id before it stands (@+id/); resource folders for API 30 and up are left out.
- <target>/aar/libraries.txt lists "package<TAB>res dir" for each AAR that has resources; the
  resource step links them with the app's and makes their R classes (--extra-packages).
"""
import os
import re
import shutil
import sys
import zipfile

target = sys.argv[1]
aar_dir = os.path.join(target, "aar")
merged = os.path.join(target, "aar-classes.jar")
aars = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar"))

stamp = os.path.join(target, "aar-classes.stamp")
if os.path.exists(stamp) and open(stamp).read() == "\n".join(aars) and os.path.exists(merged):
    sys.exit(0)

NEWER = re.compile(r"-v(3\d|[4-9]\d)$")  # configurations for API 30 and up, which that aapt lacks
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
libraries = []
macros = {}
value_files = []
seen = set()
with zipfile.ZipFile(merged + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
    for aar in aars:
        name = aar[:-4]
        dest = os.path.join(aar_dir, name)
        shutil.rmtree(dest, ignore_errors=True)
        os.makedirs(dest)
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            package = None
            if "AndroidManifest.xml" in z.namelist():
                m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8"))
                package = m.group(1) if m else None
            has_res = False
            for entry in z.namelist():
                if entry.endswith("/"):
                    continue
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar_data:
                        jar_path = os.path.join(dest, entry.replace("/", "_"))
                        with open(jar_path, "wb") as f:
                            shutil.copyfileobj(jar_data, f)
                    with zipfile.ZipFile(jar_path) as jar:
                        for item in jar.infolist():
                            if item.filename in seen or item.is_dir():
                                continue
                            seen.add(item.filename)
                            out.writestr(item, jar.read(item.filename))
                elif entry.startswith("res/") and not NEWER.search(entry.split("/")[1]):
                    has_res = True
                    path = os.path.join(dest, entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith(".xml"):
                        text = data.decode("utf-8")
                        text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                        text = re.sub(r'<item\s+name="android:lStar"[^>]*>[^<]*</item>', "", text)
                        text = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", text)
                        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                        text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
                        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', text)
                        if "/values" not in entry:
                            text = text.replace('="@id/', '="@+id/')
                        for key, value in MACRO.findall(text):
                            macros[key] = value.strip()
                        text = MACRO.sub("", text)
                        data = text.encode("utf-8")
                        if "@macro/" in text:
                            value_files.append(path)
                    with open(path, "wb") as f:
                        f.write(data)
            if has_res and package:
                libraries.append((package, os.path.join(dest, "res")))

# A macro may name another; resolve them before putting them in place.
for _ in range(5):
    for key, value in macros.items():
        macros[key] = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), value)
for path in value_files:
    text = open(path, encoding="utf-8").read()
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), "@null"), text)
    open(path, "w", encoding="utf-8").write(text)

os.replace(merged + ".tmp", merged)
with open(os.path.join(aar_dir, "libraries.txt"), "w") as f:
    for package, res in libraries:
        f.write(f"{package}\t{res}\n")
open(stamp, "w").write("\n".join(aars))
