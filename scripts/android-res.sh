#!/usr/bin/env bash
# Does what the Android build would do before javac: unpacks the AndroidX aars (classes for the
# compiler, resources for aapt), makes R for the app and every library package, and tells
# Robolectric where the merged resources are. Usage: scripts/android-res.sh <build dir>
set -euo pipefail
cd "$(dirname "$0")/.."
B=$1
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/aar" "$B/aar-res" "$B/generated-sources/r" "$B/assets"

packages=()
res_dirs=()
for scope in main test; do
  out=$B/classes; [ "$scope" = test ] && out=$B/test-classes
  for aar in "$B"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    # The test folder repeats the main aars; only the test-only ones go to test-classes.
    [ "$scope" = test ] && [ -e "$B/aars/main/$name.aar" ] && continue
    dir=$B/aar/$name
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
    fi
    # META-INF stays: kotlinc needs the .kotlin_module files.
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res=$B/aar-res/$name
      if [ ! -d "$res" ]; then
        cp -r "$dir/res" "$res"
        # aapt v1 rejects <id name="x"/> and a format on attrs of the android namespace.
        find "$res" -name '*.xml' -path '*/values*' -print0 | xargs -0 sed -i -E \
          -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g'
      fi
      res_dirs+=(-S "$res")
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
stub_res=()
for d in stubs/*/res; do [ -d "$d" ] && stub_res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${stub_res[@]}" "${res_dirs[@]}" \
  -J "$B/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$B/resources.ap_"

root=$(pwd)
case "$B" in /*) abs=$B ;; *) abs=$root/$B ;; esac
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$abs/resources.ap_
android_merged_assets=$abs/assets
android_custom_package=com.velrifen.helper
EOF
