#!/usr/bin/env bash
# Puts the Android libraries (AARs) on the class path and builds the app's resources with aapt,
# as the Android build would: R classes for the app and each library, and target/resources.ap_,
# which Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
base="$1"; frameworkRes="$2"
t="$base/target"; pkg=com.jalnobex.tylsinmcwalet
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # $1 aar, $2 class dir
  local name; name=$(basename "$1" .aar); local dir="$t/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    # aapt (v1) reads older resource syntax than some libraries ship: fix the unpacked copies
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<attr name="(android:[A-Za-z]+)" format="[^"]*"#<attr name="\1"#g' -e 's#<attr format="[^"]*" name="(android:[A-Za-z]+)"#<attr name="\1"#g' \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
      find "$dir/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  true
}

resArgs=(); extra=(); extraAssets=()
IFS=: read -r -a aars < "$t/aars.txt" || true
for a in "${aars[@]}"; do
  [ -n "$a" ] || continue
  unpack "$a" "$t/classes"
  d="$t/aar/$(basename "$a" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resArgs+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then extraAssets+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then extra+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
if [ -f "$t/aars-test.txt" ]; then
  IFS=: read -r -a taars < "$t/aars-test.txt" || true
  for a in "${taars[@]}"; do
    [ -n "$a" ] || continue
    grep -qF "$a" "$t/aars.txt" || unpack "$a" "$t/test-classes"
  done
fi

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extraPkgs=$(printf '%s\n' "${extra[@]}" | sort -u | grep -v "^$pkg$" | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${resArgs[@]}" "${assets[@]}" "${extraAssets[@]}" -I "$frameworkRes" -J "$t/generated-sources/r" \
  ${extraPkgs:+--extra-packages "$extraPkgs"} -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS
