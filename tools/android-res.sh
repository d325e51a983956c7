#!/usr/bin/env bash
# Run by Maven (maven-antrun-plugin, phase generate-sources, after tools/Jetify.java) once
# maven-dependency-plugin has copied every AAR of the build to target/aar-files/<groupId>.<artifactId>.aar:
#  0. unzips each AAR to target/aar/<groupId>.<artifactId>/ and patches its res for aapt v1;
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so javac and
#     Robolectric see them (Maven puts no AAR on a class path);
#  2. links the app's res/ plus every AAR's res/ with aapt (v1, Debian) against the API-29
#     framework-res.apk: writes R.java for the app and for each library package, and the
#     binary resource package target/resources.ap_ that Robolectric loads.
set -euo pipefail

BASEDIR=${1:?usage: android-res.sh BASEDIR BUILDDIR}
OUT=${2:?usage: android-res.sh BASEDIR BUILDDIR}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR_DIR="$OUT/aar"
GEN="$OUT/generated-sources/r"
APK="$OUT/resources.ap_"

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

shopt -s nullglob
# 0. unpack the AARs that maven-dependency-plugin copied to target/aar-files
rm -rf "$AAR_DIR"; mkdir -p "$AAR_DIR"
for aar in "$OUT"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$AAR_DIR/$name"
done
# aapt v1 predates two forms that newer AARs use in res/values*/*.xml:
#  <id name="x"/>                          (lifecycle 2.3, savedstate 1.1) -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/>   (constraintlayout 2.1)          -> <attr name="android:x"/>
for xml in "$AAR_DIR"/*/res/values*/*.xml; do
  sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    "$xml"
done
#  @id/x used above its @+id/x in the same layout (material 1.4): aapt v1 needs the id declared first
for xml in "$AAR_DIR"/*/res/layout*/*.xml; do
  sed -i -e 's#"@id/#"@+id/#g' "$xml"
done

# 1. AAR classes -> target/classes
mkdir -p "$OUT/classes"
for jar in "$AAR_DIR"/*/classes.jar "$AAR_DIR"/*/libs/*.jar; do
  unzip -qo "$jar" -d "$OUT/classes"
done

# 2. aapt: app res first (it wins), then each AAR's res as an overlay
res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for dir in "$AAR_DIR"/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # An R class for this library's package only if its classes use one (AARs ship no R class;
  # each R that aapt writes holds every resource, so skipping unused ones saves compile time;
  # "|| true": grep -q stops reading early, and pipefail would count unzip's SIGPIPE).
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && { unzip -p "$dir/classes.jar" '*.class' || true; } | grep -aqF "${pkg//.//}/R\$"; then
    pkgs+=("$pkg")
  fi
done
pkgs+=(com.jallerex.libcore)   # the maker's core library module, merged into this app
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$GEN"; mkdir -p "$GEN"
asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"

# ButterKnife's gradle plugin would write R2, the final-field copy of a library module's R, for @BindView
sed -e 's/public final class R {/public final class R2 {/' "$GEN/com/jallerex/libcore/R.java" > "$GEN/com/jallerex/libcore/R2.java"
