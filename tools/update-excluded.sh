#!/bin/bash
# Shrinks or grows app/excluded-sources.txt to the files that don't compile: compiles, adds every file that
# has an error to the list, and repeats until the build compiles. With --all it starts from an empty list.
# Take a file off the list by hand, then run this: it comes back only if it (or what it needs) fails.
# usage (from the repository root): tools/update-excluded.sh [--all]
set -u
list=app/excluded-sources.txt
[ "${1:-}" = "--all" ] && : > "$list"
# android-deps is installed once into the local repository (worktrees sharing it must not rewrite it at once)
ls ~/.m2/repository/yo3tco/renmedor/android-deps/*/android-deps-*.jar >/dev/null 2>&1 ||
  mvn -B -q install -pl android-deps -DskipTests
# a new worktree needs android-deps' unpacked library resources for aapt
[ -d android-deps/target/aar-res ] || mvn -B -q -o process-resources -pl android-deps
for i in $(seq 1 80); do
  mvn -B -o compile -pl app > target-compile.log 2>&1
  if grep -aq "BUILD SUCCESS" target-compile.log; then echo "round $i: compiles; $(wc -l < "$list") files left out"; rm -f target-compile.log; exit 0; fi
  new=$(grep -a "^\[ERROR\]" target-compile.log | grep -oE "app/target/src/[^:]+\.(kt|java)" | sed 's|app/target/src/||' | sort -u)
  [ -n "$new" ] || { echo "round $i: fails with no file named:"; grep -a ERROR target-compile.log | head; exit 1; }
  { cat "$list"; echo "$new"; } | sort -u > "$list.tmp" && mv "$list.tmp" "$list"
  echo "round $i: +$(echo "$new" | wc -l) left out, $(wc -l < "$list") in all"
done
exit 1
