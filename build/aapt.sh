#!/usr/bin/env bash
# Unpacks the AARs (classes into the output folder, res/ to aapt), then makes R.java for the app and
# the AAR packages and the resource APK that Robolectric reads, with Debian's aapt.
# Arguments: <AARs dir> <R.java output dir> <target dir> <framework-res.apk> <classes dir>
set -euo pipefail
aars=$1 gen=$2 target=$3 framework=$4 classes=$5
cd "$(dirname "$0")/.."
mkdir -p "$gen" "$classes"
res=() pkgs=()
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$aar" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes" -x 'META-INF/*'
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I "$framework" --extra-packages "$extra" \
  -F "$target/resources.ap_"
