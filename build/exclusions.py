#!/usr/bin/env python3
"""Recomputes build-excluded.txt from the compilers' errors: compile, leave out every file with an error, repeat
until both compilers pass (Kotlin first; javac runs once Kotlin is green, and what it leaves out can break Kotlin
files again, so it goes round until nothing fails).

    python3 build/exclusions.py              # from nothing left out
    python3 build/exclusions.py --from-list  # from the current list (faster; files that now compile stay listed)

Run from the repository root. target/classes is cleared before each round, so no class of a file that a later
round leaves out lingers. Each round's compiler output is kept in target/exclusions-N.log.
"""
import os
import re
import subprocess
import sys
import time

SRC = "src/main/java/"
ERROR_PATH = re.compile(r"(?:file://|\[ERROR\] |While analysing )(/[^\s:\[]+\.(?:kt|java))")
ROOTS = ((os.path.abspath("target/staged-src") + "/", ""), (os.path.abspath(SRC) + "/", ""),
         (os.path.abspath("target/staged-stubs") + "/", "stubs/"), (os.path.abspath("stubs") + "/", "stubs/"))


def sources():
    found = set()
    for top, prefix in ((SRC, ""), ("stubs", "stubs/")):
        for root, _, files in os.walk(top):
            for f in files:
                if f.endswith((".java", ".kt")):
                    found.add(prefix + os.path.relpath(os.path.join(root, f), top))
    return found


def main():
    every = sources()
    excluded = set()
    if "--from-list" in sys.argv and os.path.exists("build-excluded.txt"):
        excluded = {line.strip() for line in open("build-excluded.txt") if line.strip()} & every
    round_no = 0
    while True:
        round_no += 1
        with open("build-excluded.txt", "w") as f:
            f.write("".join(p + "\n" for p in sorted(excluded)))
        started = time.time()
        subprocess.run(["rm", "-rf", "target/classes"])
        run = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], capture_output=True, text=True)
        out = run.stdout + run.stderr
        os.makedirs("target", exist_ok=True)
        with open("target/exclusions-%d.log" % round_no, "w") as f:
            f.write(out)
        if run.returncode == 0:
            print("round %d: both compilers pass, %d files left out (%.0fs)" % (round_no, len(excluded),
                                                                              time.time() - started))
            return 0
        failing = set()
        for m in ERROR_PATH.finditer(out):
            for root, prefix in ROOTS:
                if m.group(1).startswith(root):
                    failing.add(prefix + m.group(1)[len(root):])
        new = (failing & every) - excluded
        print("round %d: %d more files left out (%.0fs)" % (round_no, len(new), time.time() - started), flush=True)
        if not new:
            print("the build fails outside the listed sources: see target/exclusions-%d.log" % round_no)
            return 1
        excluded |= new


if __name__ == "__main__":
    sys.exit(main())
