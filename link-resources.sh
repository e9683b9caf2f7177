#!/usr/bin/env bash
# Run by Maven in generate-sources, after the dependency plugin copied the AARs to target/aars
# (test-aars for the tests'). Unzips each AAR, puts its classes beside the app's, and links the
# app's res with the AARs' res through Debian's aapt: R.java for the app and every AAR package
# that has resources, and the resource APK that Robolectric reads.
set -euo pipefail
target=$1
res=()
packages=()
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
    rm -rf "${aar%.aar}"
    unzip -qo "$aar" -d "${aar%.aar}"
done
for dir in "$target"/test-aars/*/; do
    unzip -qo "$dir/classes.jar" -d "$target/test-classes"
done
for dir in "$target"/aars/*/; do
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
