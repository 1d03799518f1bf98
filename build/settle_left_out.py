#!/usr/bin/env python3
"""Rewrites left-out.txt so that the build compiles: it compiles, puts each file with an error and
each file that names one of those into the list, and compiles again, until the build passes.

Run from the project's root: python3 build/settle_left_out.py [--from-current] [--keep FILE ...]
With --reinclude it then tries to take files back: each listed file whose own dependencies all build
is put back in; those that fail go out again, until no new file can come back.
Files given with --keep stay in unless they have errors themselves (then the run stops). Lines of
left-out.txt after a line '# kept by hand' are carried over as they are.
"""
import os
import re
import subprocess
import sys

root = os.getcwd()
src = os.path.join(root, "src/main/java")
build_dir = os.environ.get("BUILD_DIR", os.path.join(root, "target"))
keep = set(sys.argv[sys.argv.index("--keep") + 1:]) if "--keep" in sys.argv else set()

package_re = re.compile(r"^\s*package\s+([\w.]+)", re.M)
import_re = re.compile(r"^\s*import\s+(?:static\s+)?([\w.]+)", re.M)
declared_re = re.compile(r"^\s*(?:[a-z]+\s+)*(?:class|interface|object|typealias|enum|@interface|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)", re.M)
# A bare name (not a member after '.') may be a declaration of the same package.
word_re = re.compile(r"(?<![.\w])([A-Za-z_]\w*)\b")

files = {}
by_name = {}
users = {}


def depends_on(rel):
    """Files whose declarations rel imports, or names in its own package."""
    package, text = files[rel]
    found = set()
    for imp in import_re.findall(text):
        parts = imp.split(".")
        for i in range(len(parts) - 1, 0, -1):
            hit = by_name.get((".".join(parts[:i]), parts[i]))
            if hit:
                found |= hit
                break
    for name in set(word_re.findall(text)):
        hit = by_name.get((package, name))
        if hit:
            found |= hit
    found.discard(rel)
    return found


def index():
    """Reads the tree anew (it may change between rounds): declarations and who uses them."""
    files.clear()
    by_name.clear()
    users.clear()
    for dirpath, _, names in os.walk(src):
        for name in names:
            if name.endswith((".kt", ".java")):
                rel = os.path.relpath(os.path.join(dirpath, name), src)
                text = open(os.path.join(dirpath, name), encoding="utf-8", errors="replace").read()
                m = package_re.search(text)
                package = m.group(1) if m else ""
                files[rel] = (package, text)
                for declared in set(declared_re.findall(text)) | {name.rsplit(".", 1)[0]}:
                    by_name.setdefault((package, declared), set()).add(rel)
    for rel in files:
        for dep in depends_on(rel):
            users.setdefault(dep, set()).add(rel)


def users_of(out):
    """Every file that, directly or through others, depends on a file in out."""
    result = set()
    todo = list(out)
    while todo:
        for user in users.get(todo.pop(), ()):
            if user not in result and user not in out:
                result.add(user)
                todo.append(user)
    return result


def write_left_out(out, manual):
    # Whole directories where nothing in them is built, else single files.
    dirs_all = {}
    for rel in files:
        parts = rel.split("/")
        for i in range(1, len(parts)):
            d = "/".join(parts[:i])
            dirs_all.setdefault(d, [0, 0])
            dirs_all[d][0] += 1
            dirs_all[d][1] += rel in out
    lines = []
    for rel in sorted(out):
        parts = rel.split("/")
        chosen = rel
        for i in range(1, len(parts)):
            d = "/".join(parts[:i])
            if dirs_all[d][0] == dirs_all[d][1]:
                chosen = d + "/"
                break
        if chosen not in lines:
            lines.append(chosen)
    with open("left-out.txt", "w") as f:
        f.write("# Files of src/main/java that the build leaves out: they don't compile yet (see README).\n")
        f.write("\n".join(lines) + "\n")
        if manual:
            f.write("# kept by hand\n" + "".join(manual))


manual = []
current = set()
if os.path.exists("left-out.txt"):
    text = open("left-out.txt").read()
    if "# kept by hand\n" in text:
        manual = text.split("# kept by hand\n", 1)[1].splitlines(True)
out = set()
err_re = re.compile(r"(?:file://)?" + re.escape(os.path.join(build_dir, "generated-sources/app")) + r"/([^:\s\[]+\.(?:kt|java))")
if "--from-current" in sys.argv and os.path.exists("left-out.txt"):
    # Start from the current list instead of from nothing (quicker, but never takes a file back in).
    index()
    listed = [l.split("#", 1)[0].strip().rstrip("/") for l in open("left-out.txt")]
    listed = [l for l in listed if l]
    out = {rel for rel in files if any(rel == p or rel.startswith(p + "/") for p in listed)}


def settle(out, only=None):
    """Compiles until the build passes; leaves out what fails (and, with only, just its users there)."""
    for round_ in range(40):
        index()
        write_left_out(out, manual)
        run = subprocess.run(["mvn", "-q", "-B", "-o", "compile", f"-Dbuild.dir={build_dir}"], capture_output=True, text=True)
        log = run.stdout + run.stderr
        bad = {m for m in err_re.findall(log) if m in files} - out
        if run.returncode == 0:
            print(f"round {round_}: build passes with {len(out)} files left out")
            return out
        if not bad:
            print(log[-3000:])
            sys.exit("the build fails outside src/main/java")
        grown = users_of(bad)
        if only is not None:
            grown &= only
        grown = (grown | bad) - out
        grown -= keep - bad  # a kept file stays in unless it has errors itself
        lost = grown & keep
        print(f"round {round_}: {len(bad)} files with errors, {len(grown)} left out with their users")
        if lost:
            print("would leave out kept files:", sorted(lost))
            print("\n".join(l for l in log.splitlines() if any(k in l for k in lost))[:5000])
            sys.exit(1)
        out |= grown
    sys.exit("no settled build after 40 rounds")


out = settle(out)
tried = set()
while "--reinclude" in sys.argv:
    candidates = {rel for rel in out - tried if not (depends_on(rel) & out)}
    if not candidates:
        break
    tried |= candidates
    print(f"trying {len(candidates)} files back in")
    out = settle(out - candidates, only=candidates)
