#!/usr/bin/env python3
"""Walks the dependency closure of Android libraries (AAR or jar) through mvn, highest version wins.
Use: python3 build/aar_closure.py G:A:V ... (prints "aar|jar G:A:V" lines for prepare/pom.xml and pom.xml)."""
import os, subprocess, sys, re, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
M2 = os.path.expanduser("~/.m2/repository")
def path(g, a, v, ext):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    if os.path.exists(p): return True
    r = subprocess.run(["mvn", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}", "-Dtransitive=false"], capture_output=True)
    return os.path.exists(p)
def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.-]', v)]
def cmpv(a, b):
    ka, kb = vkey(a), vkey(b)
    for x, y in zip(ka, kb):
        if x == y: continue
        if isinstance(x, int) and isinstance(y, int): return x - y
        if isinstance(x, int): return 1
        if isinstance(y, int): return -1
        return -1 if x < y else 1
    return len(ka) - len(kb)
NS = "{http://maven.apache.org/POM/4.0.0}"
def deps(g, a, v):
    if not fetch(g, a, v, "pom"): return None, []
    root = ET.parse(path(g, a, v, "pom")).getroot()
    pk = root.find(NS + "packaging"); pk = pk.text if pk is not None else "jar"
    out = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        sc = d.find(NS + "scope"); sc = sc.text if sc is not None else "compile"
        opt = d.find(NS + "optional")
        if sc not in ("compile", "runtime") or (opt is not None and opt.text == "true"): continue
        dv = d.find(NS + "version")
        if dv is None: continue
        ver = dv.text.replace('${project.version}', v).strip("[]()").split(",")[0]
        out.append((d.find(NS + "groupId").text, d.find(NS + "artifactId").text, ver))
    return pk, out
best = {}; kind = {}
todo = [tuple(x.split(":")) for x in sys.argv[1:]]
while todo:
    nxt = []
    batch = []
    for g, a, v in todo:
        k = (g, a)
        if k in best and cmpv(best[k], v) >= 0: continue
        best[k] = v; batch.append((g, a, v))
    def work(item):
        g, a, v = item
        pk, ds = deps(g, a, v)
        if pk is None: return item, "missing", []
        if fetch(g, a, v, "aar"): kd = "aar"
        elif fetch(g, a, v, "jar"): kd = "jar"
        else: kd = "none"
        extra = []
        if kd == "none":
            for suf in ("-android", "-jvm"):
                if fetch(g, a + suf, v, "pom"): extra.append((g, a + suf, v)); break
        return item, kd, ds + extra
    with ThreadPoolExecutor(8) as ex:
        for (g, a, v), kd, ds in ex.map(work, batch):
            if best.get((g, a)) == v: kind[(g, a)] = kd
            nxt.extend(ds)
    todo = nxt
for (g, a), v in sorted(best.items()):
    print(kind.get((g, a), "?"), f"{g}:{a}:{v}")
