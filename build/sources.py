#!/usr/bin/env python3
"""Selects the sources that the build compiles: src/main/java less what left-out.txt names.

left-out.txt holds one path or pattern a line, relative to src/main/java ('#' starts a comment):
a directory ("dir/" or "dir"), a file, or a glob ("dir/*.kt"). The selected files are linked
(hard links, else copies) into target/generated-sources/app, which Kotlin and javac compile.
"""
import fnmatch
import os
import shutil
import sys

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
src = os.path.join(root, "src/main/java")
out = os.path.join(sys.argv[2] if len(sys.argv) > 2 else os.path.join(root, "target"), "generated-sources/app")

# Classes of files that are left out now must not linger from an earlier build.
for folder in ("classes", "test-classes"):
    shutil.rmtree(os.path.join(os.path.dirname(out), "..", folder), ignore_errors=True)

patterns = []
# LEFT_OUT=none compiles every file, to see what each still lacks; LEFT_OUT=FILE reads another list.
left_out = os.environ.get("LEFT_OUT") or os.path.join(root, "left-out.txt")
with open(os.devnull if left_out == "none" else left_out) as f:
    for line in f:
        line = line.split("#", 1)[0].strip()
        if line:
            patterns.append(line.rstrip("/"))


def left_out(rel):
    for p in patterns:
        if rel == p or rel.startswith(p + "/") or fnmatch.fnmatchcase(rel, p):
            return True
    return False


wanted = set()
for dirpath, dirnames, filenames in os.walk(src):
    rel_dir = os.path.relpath(dirpath, src)
    rel_dir = "" if rel_dir == "." else rel_dir
    dirnames[:] = [d for d in dirnames if not left_out(os.path.join(rel_dir, d))]
    for name in filenames:
        rel = os.path.join(rel_dir, name)
        if name.endswith((".kt", ".java")) and not left_out(rel):
            wanted.add(rel)

# Keep the output in step with the list: drop what is no longer wanted, link what is new.
for dirpath, _, filenames in os.walk(out):
    for name in filenames:
        rel = os.path.relpath(os.path.join(dirpath, name), out)
        if rel not in wanted:
            os.remove(os.path.join(dirpath, name))
for rel in wanted:
    target = os.path.join(out, rel)
    source = os.path.join(src, rel)
    if not os.path.exists(source):
        continue
    if os.path.exists(target) and os.path.samefile(target, source):
        continue
    if os.path.exists(target):
        os.remove(target)
    os.makedirs(os.path.dirname(target), exist_ok=True)
    try:
        os.link(source, target)
    except OSError:
        shutil.copy2(source, target)
print(f"sources: {len(wanted)} files selected")
