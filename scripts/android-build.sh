#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin has copied the AARs into target/aar-files): unpacks them, puts each
# AAR's classes on the class path, makes R for the app and for every library package with Debian's
# aapt, and tells Robolectric where the resources are.
set -euo pipefail
base="$1"
target="$base/target"
aars="$target/aars"
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$aars" "$target/classes" "$target/aapt-r" "$target/generated-sources/aapt" "$target/test-classes/com/android/tools"
for aar in "$target"/aar-files/*.aar; do
    dir="$aars/$(basename "$aar" .aar)/"
    [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    # javac can't read an .aar: its classes.jar (and libs/*.jar) go into the class output.
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    # aapt v1 wants <item type="id" name="x"/> where aapt2 libraries write <id name="x"/>.
    [ -d "${dir}res" ] && find "${dir}res" -path '*/values*' -name '*.xml' \
        -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
done
res_args=()
packages=()
for dir in "$aars"/*/; do
    [ -d "${dir}res" ] && res_args+=(-S "${dir}res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" 2>/dev/null | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$target/aapt-r" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"

# R files are copied only when they changed, so that an unchanged R doesn't recompile the app.
(cd "$target/aapt-r" && find . -name R.java) | while read -r r; do
    cmp -s "$target/aapt-r/$r" "$target/generated-sources/aapt/$r" || \
        { mkdir -p "$(dirname "$target/generated-sources/aapt/$r")"; cp "$target/aapt-r/$r" "$target/generated-sources/aapt/$r"; }
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.Zenlelia.s3dmedimagicapp
EOF
