#!/usr/bin/env python3
"""Compiles the whole tree (src/main/java, stubs/, the generated R) and tells what doesn't compile yet.

  tools/excludes.py                 errors of the whole tree, by part (shared/parts/*.txt), first pass
  tools/excludes.py --part home     the same, for one part's files only, with every error line
  tools/excludes.py --write         drops each failing file and compiles again until the rest compiles,
                                    then writes what was dropped into pom.xml's <excludes> list; the same for
                                    src/test/java against what compiles, into <testExcludes>
  --out DIR                         the build folder (default target/; give one's own beside others' work)

It runs the build up to aapt (mvn generate-sources) into that folder first, so R follows res/.
"""
import argparse, os, re, shutil, subprocess, sys, tempfile, collections

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(TOP, "src/main/java")
TEST = os.path.join(TOP, "src/test/java")
ROOTS = [SRC, os.path.join(TOP, "stubs")]
PARTS = os.path.join(TOP, "../shared/parts")
ERR = re.compile(r"^(/\S+\.java):(\d+): error: (.*)$")


def classpath(out):
    cp_file = os.path.join(out, "cp.txt")
    subprocess.run(["mvn", "-q", "-B", "-Dbuild.dir=" + out, "generate-sources", "dependency:build-classpath",
                    "-Dmdep.outputFile=" + cp_file], cwd=TOP, check=True)
    return open(cp_file).read().strip() + os.pathsep + os.path.join(out, "aar-classes")


def sources(roots):
    found = []
    for root in roots:
        for d, _, names in os.walk(root):
            found += [os.path.join(d, n) for n in names if n.endswith(".java")]
    return sorted(found)


def compile_once(files, cp, dest=None):
    with tempfile.TemporaryDirectory() as tmp:
        out = dest or tmp
        args = os.path.join(out, "args")
        with open(args, "w") as f:
            f.write("\n".join(files))
        r = subprocess.run(["javac", "-J-Xmx6g", "-d", out, "-cp", cp, "-encoding", "UTF-8", "-nowarn",
                            "-proc:none", "-Xmaxerrs", "1000000", "-implicit:none", "@" + args],
                           capture_output=True, text=True)
    errors = collections.defaultdict(list)
    for line in r.stdout.splitlines() + r.stderr.splitlines():
        m = ERR.match(line)
        if m:
            errors[m.group(1)].append(f"{m.group(2)}: {m.group(3)}")
    if r.returncode and not errors:
        sys.exit(r.stdout + r.stderr)
    return errors


def fixpoint(files, cp, dest=None):
    """Drops the files that fail and compiles the rest again until it compiles; (kept, dropped)."""
    kept, dropped = list(files), []
    while kept:
        if dest:
            shutil.rmtree(dest, ignore_errors=True)
            os.makedirs(dest)
        errors = compile_once(kept, cp, dest)
        if not errors:
            break
        dropped += [f for f in kept if f in errors]
        kept = [f for f in kept if f not in errors]
        print(f"dropped {len(errors)}, {len(kept)} left", file=sys.stderr)
    return kept, dropped


def part_of():
    owner = {}
    if os.path.isdir(PARTS):
        for name in os.listdir(PARTS):
            part, listing = name[:-4], False
            for line in open(os.path.join(PARTS, name)):
                if line.startswith("## Its files"):
                    listing = True
                elif line.startswith("##"):
                    listing = False
                elif listing and line.strip():
                    owner[os.path.join(SRC, line.strip())] = part
    return owner


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--part")
    ap.add_argument("--write", action="store_true")
    ap.add_argument("--out", default=os.path.join(TOP, "target"))
    a = ap.parse_args()
    out = os.path.abspath(a.out)
    cp, owner = classpath(out), part_of()
    files = sources(ROOTS + [os.path.join(out, "generated-sources/r")])
    if not a.write:
        errors = compile_once(files, cp)
        by_part = collections.Counter(owner.get(f, "other") for f in errors)
        for f in sorted(errors):
            p = owner.get(f, "other")
            if a.part in (None, p):
                if a.part:
                    for e in errors[f]:
                        print(f"{os.path.relpath(f, TOP)}:{e}")
        if not a.part:
            for p, n in sorted(by_part.items()):
                print(f"{p:12} {n} files with errors")
        return
    main_classes = os.path.join(out, "excludes-main-classes")
    kept, dropped = fixpoint(files, cp, main_classes)
    test_kept, test_dropped = fixpoint(sources([TEST]), cp + os.pathsep + main_classes)
    excl = sorted(os.path.relpath(f, SRC) for f in dropped if f.startswith(SRC + os.sep))
    test_excl = sorted(os.path.relpath(f, TEST) for f in test_dropped)
    pom = open(os.path.join(TOP, "pom.xml")).read()
    for marker, names in (("EXCLUDES", excl), ("TEST-EXCLUDES", test_excl)):
        body = "".join(f"            <exclude>{e}</exclude>\n" for e in names)
        pom = re.sub(rf"(<!--{marker}-BEGIN-->\n).*?(<!--{marker}-END-->)", lambda m: m.group(1) + body + m.group(2),
                     pom, flags=re.S)
    open(os.path.join(TOP, "pom.xml"), "w").write(pom)
    stub_fail = [os.path.relpath(f, TOP) for f in dropped if not f.startswith(SRC + os.sep)]
    print(f"{len(excl)} files excluded, {len(kept)} compile; tests: {len(test_excl)} excluded, {len(test_kept)} compile")
    if stub_fail:
        print("not compiling outside src/main/java (mend these):", *stub_fail, sep="\n  ")


if __name__ == "__main__":
    main()
