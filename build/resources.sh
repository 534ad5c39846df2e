#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes; Robolectric's test-only AARs in target/test-classes) and runs Debian's aapt
# to make R.java and the resource package (target/resources.ap_) that Robolectric reads.
set -euo pipefail
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case "$name" in monitor|espresso-idling-resource|*test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
    done
  fi
done
res=()
for lib in appcompat-v7 design recyclerview-v7 transition; do
  [ -d $T/aar/$lib/res ] && res+=(-S $T/aar/$lib/res)
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition \
  -F $T/resources.ap_
# aapt writes com.dz.qiangwan.Manifest for the JPush permission; the project keeps its own.
rm -f $T/generated-sources/r/com/dz/qiangwan/Manifest.java
