#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs' classes onto the class path, makes R and the
# resources package with Debian's aapt, the binder interfaces with Debian's aidl, and the file
# that tells Robolectric where the resources package is.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r" "$out/generated-sources/aidl"
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$out/aar-classes.jar"
  unzip -qo "$out/aar-classes.jar" -d "$out/classes"
done
rm -f "$out/aar-classes.jar"
# aapt takes one assets folder: src/main/assets plus the plugin apk built from build/plugin.
rm -rf "$out/assets" && mkdir -p "$out/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$out/assets/"
aapt package -f -M build/plugin/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/assets/com.selnorio.sdk.apk"
assets=(-A "$out/assets")
aapt package -f -m -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_" \
  --extra-packages com.garlara.sdkwrapper:com.valtevio.ad.ydadlib:com.Neronsbrother.StickmanProjectRebirth
if [ -d src/main/aidl ]; then
  find src/main/aidl -name '*.aidl' -print0 |
    xargs -0 -r -n1 aidl -Isrc/main/aidl -o"$out/generated-sources/aidl"
fi
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=$package
PROPS
