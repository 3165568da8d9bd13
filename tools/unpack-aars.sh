#!/usr/bin/env bash
# unpack-aars.sh AAR_FILES_DIR AARS_OUT_DIR CLASSES_OUT_DIR
# Unpacks each AAR into AARS_OUT_DIR/<groupId.artifactId-version>/ (res/, AndroidManifest.xml, R.txt...)
# and merges its classes.jar and libs/*.jar into CLASSES_OUT_DIR. Kotlin's META-INF/*.kotlin_module
# files are kept per AAR (renamed if two AARs ship the same name) because kotlinc needs all of them.
set -euo pipefail
src=$1 out=$2 classes=$3
stamp=$(ls "$src" | md5sum | cut -c1-32)
if [ -f "$out/.stamp" ] && [ "$(cat "$out/.stamp")" = "$stamp" ] && [ -f "$classes/.aars-unpacked" ]; then echo "unpack-aars: up to date"; exit 0; fi
rm -rf "$out"; mkdir -p "$out" "$classes/META-INF"
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" || [ $? -eq 1 ]; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }
for aar in "$src"/*.aar; do
  name=$(basename "$aar" .aar); d="$out/$name"
  x "$aar" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    t=$(mktemp -d); x "$j" "$t"
    for m in "$t"/META-INF/*.kotlin_module; do
      [ -f "$m" ] || continue
      b=$(basename "$m"); [ -e "$classes/META-INF/$b" ] && mv "$m" "$t/META-INF/$name-$b"
    done
    cp -a "$t"/. "$classes"/; rm -rf "$t"
  done
done
echo "$stamp" > "$out/.stamp"; touch "$classes/.aars-unpacked"
echo "unpack-aars: $(ls "$out" | wc -l) AARs"
