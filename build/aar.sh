#!/bin/bash
# Runs in generate-sources. Maven puts no AAR on a class path: this unpacks the AARs that the
# dependency plugin copied to target/aar-files, puts their classes on the class path, and has
# Debian's aapt make R (for the app and each library) and the resource package Robolectric loads.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/aar-test-classes $T/generated-sources/r $T/assets $T/test-classes/com/android/tools
res=(); pkgs=()
for f in $T/aar-files/*.aar; do
    n=$(basename "$f" .aar); d=$T/aar/$n
    unzip -q -o "$f" -d "$d"
    case $n in *monitor-*|*espresso-*) out=$T/aar-test-classes ;; *) out=$T/classes ;; esac
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
B=$(pwd)/$T
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$B/assets
android_resource_apk=$B/resources.ap_
android_custom_package=com.meltevo.gift
PROPS
