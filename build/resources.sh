#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (their classes onto the class path) and runs
# Debian's aapt once over the app's and the AARs' resources: it writes com.belvaren.yangqu.R, each
# AAR package's R with the same ids, and target/yangqu.ap_, the resources package Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
RES=() PKGS=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then unzip -q -o "$aar" -d "$dir"; fi
  dest=$T/classes
  case "$name" in androidx.test.monitor-*) dest=$T/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d $dest
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  "${ASSETS[@]}" -I $FRAMEWORK -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/yangqu.ap_
# The project's own com.belvaren.yangqu.Manifest holds the permission constant aapt would write again.
rm -f $T/generated-sources/r/com/belvaren/yangqu/Manifest.java
