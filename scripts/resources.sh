#!/bin/bash
# Unpacks the AAR dependencies (their classes onto the class path) and runs aapt over the app's,
# the stand-ins' and the AARs' resources: R.java for every package and the resource apk Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
GEN=${GEN:-$T/generated-sources/r}
APK=${APK:-$T/resources.ap_}
mkdir -p $T/classes $T/test-classes/com/android/tools $GEN $T/aar
RES=(-S src/main/res -S stubs/res)
PKGS=com.jiarui.base
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        out=$T/aar-classes
        case "$name" in androidx.*) out=$T/aar-test-classes ;; esac
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
    fi
    case "$name" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES+=(-S "$dir/res")
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
cp -r $T/aar-classes/. $T/classes/
cp -r $T/aar-test-classes/. $T/test-classes/
aapt package -f -m --auto-add-overlay --no-version-vectors -J $GEN -M src/main/AndroidManifest.xml \
    "${RES[@]}" --extra-packages "$PKGS" -I /usr/share/android-framework-res/framework-res.apk -F $APK
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$APK
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.alvinor.smart_canteen_sh
PROPS
