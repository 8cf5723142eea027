#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin) after the library AARs are copied to target/aars.
# Maven cannot use AARs, so this unpacks them, puts their classes into target/classes, compiles
# each library's resources and the app's with aapt2 and links them against the framework
# resources: that writes the R classes (target/generated-sources/r) for the app and for every
# library package, and target/resources.ap_, the resource apk (with the assets) that Robolectric
# reads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar" "$out/aapt"
mkdir -p "$out/aar" "$out/aapt" "$out/classes" "$out/generated-sources/r"
resources=()
packages=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$out/classes"
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$out/aapt/$name.zip"
        resources+=(-R "$out/aapt/$name.zip")
    fi
done
# Test-scoped AARs (Robolectric's androidx.test) only give classes to the test classpath.
mkdir -p "$out/test-classes"
for aar in "$out"/test-aars/*.aar; do
    unzip -qo -p "$aar" classes.jar > "$out/aapt/test.jar"
    unzip -qo "$out/aapt/test.jar" -d "$out/test-classes"
done
aapt2 compile --dir src/main/res -o "$out/aapt/app.zip"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml \
    "${resources[@]}" -R "$out/aapt/app.zip" --auto-add-overlay \
    --java "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -A src/main/assets -o "$out/resources.ap_"
