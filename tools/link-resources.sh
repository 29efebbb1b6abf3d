#!/usr/bin/env bash
# Links src/main/res with the resources of the AARs (copied by Maven into target/aar) by Debian's aapt2,
# keeping the ids of the committed R.java, writes the AARs' R classes, puts the AARs' classes beside the
# app's and tells Robolectric where the linked resources lie.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD/target
rm -rf "$top/res-flat" "$top/generated-sources/r" "$top/aar-unpacked"
mkdir -p "$top/res-flat" "$top/generated-sources/r" "$top/classes" "$top/test-classes/com/android/tools"

# The committed R.java stays the app's R: its ids become aapt2's stable ids.
awk '/static final class/ { type = $5 }
     /public static int/ { name = $4; if (type == "style") gsub(/_/, ".", name)
                           printf "top.jaldavik.mobile.tomemory:%s/%s = 0x%08x\n", type, name, $6 }' \
    src/main/java/top/jaldavik/mobile/tomemory/R.java > "$top/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$top/res-flat/app.zip"
libs=() packages=()
for file in "$top"/aar/*.aar; do
    name=$(basename "$file" .aar) aar=$top/aar-unpacked/$name
    mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")")
    if [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$aar/res" -o "$top/res-flat/$name.zip"
        libs+=(-R "$top/res-flat/$name.zip")
    fi
    (cd "$top/classes" && jar xf "$aar/classes.jar" && rm -rf META-INF)
done

aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --stable-ids "$top/stable-ids.txt" --auto-add-overlay "${libs[@]}" "$top/res-flat/app.zip" \
    -o "$top/resources.apk" --java "$top/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$top/generated-sources/r/top/jaldavik/mobile/tomemory/R.java"

cat > "$top/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$top/resources.apk
android_custom_package=top.jaldavik.mobile.tomemory
PROPS
