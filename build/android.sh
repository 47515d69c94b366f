#!/usr/bin/env bash
# The part of an Android build that Maven lacks, run in generate-sources with the AARs' paths
# (':'-joined) as its argument: puts each AAR's classes.jar and libs/*.jar on the class path
# (target/classes), runs aapt once over src/main/res and every AAR's res, making R for the app and
# each library, and tells Robolectric where the manifest and the resource table are.
set -e
t=$PWD/target; fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aars"; mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res); pkgs=()
IFS=: read -ra aars <<< "$1"
for n in "${!aars[@]}"; do
    # Numbered, as two AARs may share a file name (android.arch's core and lifecycle runtime).
    d=$t/aars/$n aar=${aars[$n]}
    mkdir "$d"
    (cd "$d" && jar xf "$aar")
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$t/classes" && jar xf "$jar")
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$fw" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
