#!/usr/bin/env bash
# Run by Maven in generate-sources. Unzips the AARs that maven-dependency-plugin copied into
# target/aar (their classes go to target/classes, androidx.test's to target/test-classes), links
# the app's and the AARs' resources with Debian's aapt into R classes and target/resources.ap_,
# and writes the test_config.properties through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res=()
pkgs=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
    dir="$t/aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    out="$t/classes"
    [[ $aar == "$t/aar-test/"* ]] && out="$t/test-classes"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    [[ $aar == "$t/aar-test/"* ]] && continue
    if [ -d "$dir/res" ]; then
        # aapt 1 rejects <id name="x"/>; the same declaration in the form it reads:
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ "$pkg" != androidx.recyclerview ] && pkgs+=("$pkg")
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -F "$t/resources.ap_"
# The app's own R.java and androidx/recyclerview/R.java are kept in src/main/java.
rm "$t/generated-sources/r/com/belvelio/caballos/R.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.belvelio.caballos
PROPS
