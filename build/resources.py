#!/usr/bin/env python3
"""Resource step: Debian's aapt links src/main/res with the AARs' resources against Debian's
framework-res.apk, and makes:
- target/generated-sources/r: R.java for the app's package, for every package that the selected
  sources take an R from (imported, or their own package), and for each AAR's package;
- target/resources.ap_: the resource apk that Robolectric's binary resource mode reads, named with
  the manifest in com/android/tools/test_config.properties on the test class path.
"""
import os
import re
import subprocess
import sys

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = sys.argv[2] if len(sys.argv) > 2 else os.path.join(root, "target")
sources = os.path.join(target, "generated-sources/app")
r_out = os.path.join(target, "generated-sources/r")
apk = os.path.join(target, "resources.ap_")
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
libraries = os.path.join(root, "prepare/target/aar/libraries.txt")

app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
packages = set()
lib_res = []
for line in open(libraries):
    package, res = line.rstrip("\n").split("\t")
    packages.add(package)
    lib_res.append(res)

import_r = re.compile(r"^import\s+([\w.]+)\.R(?:\.\w+)?(?:\s+as\s+\w+)?\s*;?\s*$", re.M)
package_re = re.compile(r"^\s*package\s+([\w.]+)", re.M)
uses_r = re.compile(r"(?<![\w.])R\.(?:id|layout|string|drawable|color|dimen|style|attr|anim|raw|integer|bool|array|plurals|font|menu|xml|styleable|animator|navigation|mipmap|interpolator|transition)\b")
for dirpath, _, filenames in os.walk(sources):
    for name in filenames:
        text = open(os.path.join(dirpath, name), encoding="utf-8").read()
        imported = import_r.findall(text)
        packages.update(imported)
        if not imported and uses_r.search(text):
            m = package_re.search(text)
            if m:
                packages.add(m.group(1))
packages.discard(app_package)

os.makedirs(r_out, exist_ok=True)
for dirpath, _, filenames in os.walk(r_out):
    for name in filenames:
        os.remove(os.path.join(dirpath, name))
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", r_out, "-F", apk,
           "--extra-packages", ":".join(sorted(packages)),
           "-S", os.path.join(root, "src/main/res")]
for res in lib_res:
    command += ["-S", res]
assets = os.path.join(root, "src/main/assets")
if os.path.isdir(assets):
    command += ["-A", assets]
if subprocess.run(command).returncode != 0:
    sys.exit("aapt failed")

# The AAR step takes android:lStar (0x0101063a, API 31) out of androidx.core's ColorStateListItem, as
# this aapt can't read it; androidx.core's color-state-list inflater reads its index, so it is put
# back in each R, the array kept sorted and the other indices moved with it.
L_STAR = 0x0101063a
array_re = re.compile(r"(int\[\] ColorStateListItem = \{)([^}]*)(\};)")
for dirpath, _, filenames in os.walk(r_out):
    for name in filenames:
        path = os.path.join(dirpath, name)
        text = open(path, encoding="utf-8").read()
        m = array_re.search(text)
        if not m or "ColorStateListItem_android_lStar" in text:
            continue
        old = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        new = sorted(old + [L_STAR])
        text = text[:m.start(2)] + " " + ", ".join("0x%08x" % v for v in new) + " " + text[m.end(2):]
        text = re.sub(r"(int ColorStateListItem_\w+ = )(\d+);",
                      lambda f: f"{f.group(1)}{new.index(old[int(f.group(2))])};", text)
        text = text.replace("public static final int ColorStateListItem_alpha",
                            f"public static final int ColorStateListItem_android_lStar = {new.index(L_STAR)};\n"
                            "        public static final int ColorStateListItem_alpha", 1)
        open(path, "w", encoding="utf-8").write(text)

config_dir = os.path.join(target, "test-classes/com/android/tools")
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={apk}\n")
    f.write(f"android_merged_manifest={manifest}\n")
    f.write(f"android_custom_package={app_package}\n")
print(f"resources: R for {len(packages) + 1} packages")
