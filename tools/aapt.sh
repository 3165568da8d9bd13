#!/usr/bin/env bash
# aapt.sh PROJECT_DIR AARS_DIR OUT_DIR TEST_CLASSES_DIR [LIB_CLASSES_DIR]
# Links the app's res/ plus every unpacked AAR's res/ with Debian's aapt (aapt1) against API 29's
# framework-res.apk, writes R.java for the app package and for every AAR package (same ids, one
# R per package, --extra-packages), the resource APK Robolectric loads, and
# com/android/tools/test_config.properties pointing Robolectric at both.
set -euo pipefail
app=$1 aars=$2 out=$3 testcls=$4 libcls=${5:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Debian's framework-res.apk is API 29: resources of API 30+ (values-v31, color-v31, values-v34 of
# material: dynamic colours) can't link, so those dirs are dropped, and androidx.core's
# <attr name="android:lStar"/> (API 31) is removed, its R index aliased to the app:lStar one.
# With ANDROID_FRAMEWORK_RES pointing at an API 34 framework (resources.arsc + AndroidManifest.xml
# taken from android-all 14) none of that is needed.
api29=; [ -z "${ANDROID_FRAMEWORK_RES:-}" ] && api29=--api29 && AAPT_DROP_DIRS=${AAPT_DROP_DIRS-"*-v30 *-v31 *-v32 *-v33 *-v34 *-v35 *-v36"}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$out/r" "$out/aapt-res"; mkdir -p "$out/r" "$out/aapt-res" "$testcls/com/android/tools"
res_args=() pkgs=()
# material first, then appcompat, then the rest: with aapt1 the first -S that defines a resource wins.
for d in $(ls -d "$aars"/com.google.android.material.* "$aars"/androidx.appcompat.* 2>/dev/null; ls -d "$aars"/*/ | grep -v -e '/com.google.android.material.' -e '/androidx.appcompat.'); do
  d=${d%/}
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r="$out/aapt-res/$(basename "$d")"; cp -r "$d/res" "$r"
    # hook for workarounds: drop qualifier dirs aapt 10 / API 29 can't link (see README)
    for q in ${AAPT_DROP_DIRS:-}; do rm -rf "$r"/$q; done
    res_args+=(-S "$r")
  fi
done
python3 "$(dirname "$0")/fix-res.py" $api29 "$out"/aapt-res/*
app_pkg=$(tr '\n' ' ' < "$app/src/main/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
# An R class only for AAR packages whose classes use one (20 of 69 here): each R.java is ~3 MB of source.
if [ -n "$libcls" ]; then
  used=$(grep -rhoa --include='*.class' -E '[A-Za-z0-9_/]+/R\$[a-z]+' "$libcls" | sed 's#/R\$.*##' | sort -u | tr / .)
  pkgs=($(printf '%s\n' "${pkgs[@]}" | sort -u | grep -Fxf <(echo "$used") || true))
fi
# the project's own libraries and sdp/ssp (resource-only AARs) read their own R too
pkgs+=(com.fast.adhelper com.fast.billingclient com.ixvilia.speedview com.belrivio.firebase com.intuit.sdp com.intuit.ssp)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$app_pkg" | paste -sd: -)
assets=(); [ -d "$app/src/main/assets" ] && assets=(-A "$app/src/main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$app/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$app/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$out/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"
if [ -n "$api29" ]; then   # alias the index of android:lStar (gone) to app:lStar in every R
  find "$out/r" -name R.java -exec sed -i -E 's/^(\s*public static int )ColorStateListItem_lStar( ?= ?)([0-9]+);/&\n\1ColorStateListItem_android_lStar\2\3;/' {} +
fi
cat > "$testcls/com/android/tools/test_config.properties" <<P
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
P
echo "aapt: linked $((${#res_args[@]}/2)) AAR res dirs, R for $app_pkg + $(echo "$extra" | tr ':' '\n' | wc -l) packages"
