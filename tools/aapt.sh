#!/usr/bin/env bash
# The Android half of the Maven build (pom.xml runs it in generate-sources):
#  - unpacks each AAR that the dependency plugin copied to target/aar/ and puts its classes (classes.jar, libs/*.jar)
#    into target/aar-classes and target/classes, so that they stand on the compile and test class path;
#  - links the app's res/ (and assets/, merged over every AAR's assets/ into target/merged-assets as Android's build
#    merges them) with every AAR's res/ through Debian's aapt against framework-res.apk, writing R for the app's
#    package and for each library package to target/generated-sources/r, and the linked resources to target/resources.ap_;
#  - tells Robolectric where the manifest and the linked resources are (com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$(mkdir -p "${1:-$base/target}" && cd "${1:-$base/target}" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$target/classes" "$target/aar-classes" "$target/generated-sources/r"

res_args=()
packages=()
assets="$target/merged-assets"
rm -rf "$assets" && mkdir -p "$assets"
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit 11: the jar has no META-INF to leave out
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/aar-classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
  # androidx (Glide's and the test runner's) repeats the support library's resources: its classes only
  case "$(basename "$dir")" in androidx.*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

cp -r "$target/aar-classes/." "$target/classes/"
cp -r "$base/src/main/assets/." "$assets/" # the app's own assets win over the libraries'

packages+=(com.belvara.lxlibrary) # the project's own library module, its resources merged into src/main/res
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1)
PROPS
