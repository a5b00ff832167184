#!/bin/bash
# Unpacks the library AARs onto the class paths and makes R and the resource apk with aapt.
# Called by the pom (antrun, generate-sources) from the project root: build/resources.sh FRAMEWORK_RES_APK
set -e
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aars/unpacked $t/generated-sources/r
mkdir -p $t/aars/unpacked $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res_args=()
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
packages=com.wildma.idcardcamera
unpack() { # aar, class folder
    local aar=$1 out=$t/aars/unpacked/$(basename "$1" .aar)
    mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$out"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; done
    true
}
for aar in $t/aars/main/*.aar; do
    unpack "$aar" $t/classes
    out=$t/aars/unpacked/$(basename "$aar" .aar)
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    case "$package" in androidx.*) continue ;; esac
    [ -n "$package" ] && packages="$packages:$package"
    [ -d "$out/res" ] && res_args+=(-S "$out/res")
done
for aar in $t/aars/test/*.aar; do unpack "$aar" $t/test-classes; done
aapt package -f -m --auto-add-overlay --min-sdk-version 19 \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$packages"
here=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$here/$t/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_custom_package=com.talvelio.owner
PROPS
