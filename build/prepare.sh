#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths and makes R with aapt,
# packing the AARs' resources and assets into the resources the app runs with.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
if [ ! -d $t/jetified ]; then
    mvn -q -f build/jetify-pom.xml -DoutDir="$PWD/$t/jetify" package
    mkdir -p $t/jetified
    java -cp "$(cat $t/jetify/classpath.txt)" build/Jetify.java $t/jetify/in $t/jetified
fi
res=(-S src/main/res)
packages=()
assets=()
unpack() { # archive, classes dir
    local dir=$t/unpacked/$(basename "$1")
    if [ "$1" != "${1%.jar}" ]; then
        unzip -qo "$1" -d "$2" -x 'META-INF/*' >/dev/null 2>&1
        return
    fi
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' >/dev/null 2>&1
    done
    if [ "$2" = $t/classes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
    if [ "$2" = $t/classes ] && [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ]; then
        assets+=(-A "$dir/assets")
    fi
}
mkdir -p $t/classes $t/test-classes
for a in $t/aar/main/*.aar $t/jetified/*; do unpack "$a" $t/classes; done
for a in $t/aar/test/*.aar; do unpack "$a" $t/test-classes; done
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $framework \
    "${res[@]}" "${assets[@]}" --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
