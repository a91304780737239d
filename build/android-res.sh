#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aar-files/{main,all} into
#  - their classes (classes.jar + libs/*.jar) unpacked into target/classes (main scope) or
#    target/test-classes (test-only AARs such as androidx.test:monitor),
#  - R.java for the app package and for every library package (target/generated-sources/aapt),
#  - a binary resource package target/resources.ap_ (aapt1, linked against framework-res API 29),
#  - com/android/tools/test_config.properties on the test classpath, for Robolectric.
# Usage: android-res.sh <project basedir> <project build dir> <app package>
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$T/aar; GEN=$T/generated-sources/aapt; EXTRA=$T/aapt-extra-res
rm -rf "$AARS" "$GEN" "$EXTRA"
mkdir -p "$AARS" "$GEN" "$EXTRA/values" "$T/classes" "$T/test-classes/com/android/tools"

RES=(); PKGS=()
for f in "$T"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar); d=$AARS/$n
  unzip -q -o "$f" -d "$d"
  out=$T/test-classes
  if [ -e "$T/aar-files/main/$n.aar" ]; then out=$T/classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then RES+=(-S "$d/res"); fi
  # a library needs its own R class when its R.txt is not empty
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# aapt2-only syntax in AAR values that aapt1 rejects:
#  <id name="x"/>                       -> <item type="id" name="x"/>
#  <attr format="float" name="android:alpha"/> inside declare-styleable -> no format
find "$AARS" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' {} +

# aapt1 does not allow @id/x before the @+id/x that creates it (aapt2 does): declare all ids up front
{ echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_]+' "$BASE/src/main/res" "$AARS"/*/res 2>/dev/null || true; } \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$EXTRA/values/aapt1-ids.xml"

ASSETS=(); if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES[@]}" -S "$EXTRA" "${ASSETS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$GEN" -F "$T/resources.ap_"

# the app keeps its own hand-written R$styleable class: drop the generated one from the app's R
perl -0pi -e 's/\n    public static final class styleable \{.*?\n    \};?\n/\n/s' "$GEN/${APP_PKG//.//}/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOP
