#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aars, puts
# their classes on the class path (the app's in target/classes, the test ones in target/test-classes)
# and compiles their resources with the app's by Debian's aapt into target/resources.ap_ and R.java.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar assets generated-sources/r
mkdir -p aar assets classes test-classes generated-sources/r tmp
res=()
packages=()
for f in aars/compile/*.aar aars/runtime/*.aar; do
    [ -f "$f" ] || continue
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        # aapt 10 refuses <id name="x"/> in values
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$d/res")
    fi
    [ -d "$d/assets" ] && cp -r "$d/assets/." assets/
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for f in aars/test/*.aar; do
    [ -f "$f" ] || continue
    unzip -p "$f" classes.jar > tmp/classes.jar
    unzip -qo tmp/classes.jar -d test-classes
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_
