#!/usr/bin/env bash
# Unpacks the AARs Maven resolved, puts their classes on the class path, and links
# all resources with aapt v1 into one resource apk plus final R classes.
# Usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE
# Inputs : BUILDDIR/aars-main.txt, BUILDDIR/aars-test.txt (written by dependency:build-classpath,
#          one path per line, class-path order = dependents before their dependencies)
# Outputs: BUILDDIR/classes/...            classes of every main-scope AAR (classes.jar + libs/*.jar)
#          BUILDDIR/test-classes/...       classes of test-only AARs (androidx.test:monitor, ...)
#          BUILDDIR/generated-sources/r    R.java for the app and for every AAR package with resources
#          BUILDDIR/resources.ap_          binary resources + binary manifest
#          BUILDDIR/test-classes/com/android/tools/test_config.properties (read by Robolectric)
set -euo pipefail
shopt -s inherit_errexit nullglob
BASE=$1; OUT=$2; APP_PKG=$3
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RDIR=$OUT/generated-sources/r
AARS=$OUT/aars

rm -rf "$AARS" "$RDIR"
mkdir -p "$AARS" "$RDIR" "$OUT/classes" "$OUT/test-classes/com/android/tools"

read_list() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
mapfile -t MAIN < <(read_list "$OUT/aars-main.txt")
mapfile -t ALL  < <(read_list "$OUT/aars-test.txt")

res_args=(-S "$BASE/src/main/res")
pkgs=()

unpack() { # aar, class destination; sets $d to the unpacked directory
    local aar=$1 dest=$2 j
    d=$AARS/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    # aapt2-only syntax in AAR values files that aapt v1 rejects:
    #  <id name="x"/>                         -> <item type="id" name="x"/>
    #  <attr format="..." name="android:x"/>  -> <attr name="android:x"/>  (framework attrs get no new format)
    if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
            -e '/<attr name="android:lStar"\/>/d' \
            {} +
        # aapt v1 cannot resolve @id/x in a layout before some file has created x with @+id/x:
        # declare every id of the library (its R.txt) in values.
        if [ -s "$d/R.txt" ]; then
            mkdir -p "$d/res/values"
            { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
              awk '$2 == "id" { printf "    <item type=\"id\" name=\"%s\"/>\n", $3 }' "$d/R.txt"
              echo '</resources>'; } > "$d/res/values/aapt1-ids.xml"
        fi
    fi
}

for aar in "${MAIN[@]}"; do
    unpack "$aar" "$OUT/classes"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
        if [ -n "$p" ]; then pkgs+=("$p"); fi
    fi
done
for aar in "${ALL[@]}"; do
    case " ${MAIN[*]} " in *" $aar "*) continue ;; esac
    unpack "$aar" "$OUT/test-classes"
done

extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi

set -x
"$AAPT" package -f -m --auto-add-overlay \
    -M "$MANIFEST" \
    -I "$FRAMEWORK_RES" \
    "${res_args[@]}" \
    -J "$RDIR" \
    -F "$OUT/resources.ap_" \
    --output-text-symbols "$OUT" \
    "${extra[@]}"
{ set +x; } 2>/dev/null
# android:lStar (API 31) is unknown to the API 29 framework-res: core's ColorStateListItem keeps only
# its own lStar attr, and the field core's classes read for android:lStar points at that one.
find "$RDIR" -name R.java -exec sed -i -E \
    's#^( *public static (final )?int )ColorStateListItem_lStar( *= *[0-9]+;)#&\n\1ColorStateListItem_android_lStar\3#' {} +

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
PROPS
