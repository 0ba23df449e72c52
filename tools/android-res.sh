#!/usr/bin/env bash
# Compiles Android resources without Gradle or the Android SDK.
# Called by Maven (exec-maven-plugin, generate-sources phase) after
# maven-dependency-plugin has copied every AAR to target/aars/<groupId>.<artifactId>.aar.
#  1. copies the classes of every AAR (classes.jar, libs/*.jar) into target/classes,
#     so javac and surefire see them;
#  2. runs aapt (aapt1, Debian package 'aapt') once over the app's res/ and every
#     AAR's res/, writing the app's R.java (final ids) and target/resources.ap_
#     (resources.arsc + compiled XML + assets) for Robolectric; the assets are written
#     first into target/assets by tools/placeholders.py;
#  3. writes an R class for every AAR package that inherits the app R's fields.
# Needs: aapt, android-framework-res (API 29 framework-res.apk), unzip, python3, DejaVu fonts.
set -euo pipefail
cd "$(dirname "$0")/.."

FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
AARS=target/aars
AAR_DIR=target/aar
GEN_DIR=target/generated-sources/r
CLASSES_DIR=target/classes
RES_APK=target/resources.ap_
MANIFEST=src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$AAR_DIR"
mkdir -p "$CLASSES_DIR" "$AAR_DIR"
for f in "$AARS"/*.aar; do
  unzip -qo "$f" -d "$AAR_DIR/$(basename "$f" .aar)"
done
# aapt1 cannot read two things that newer (aapt2-built) AARs have in res/values*/:
#  <id name="x"/>                     -> <item type="id" name="x"/>
#  <attr format="float" name="android:alpha"/> inside declare-styleable (re-declares a
#   framework attr: "Attribute android:alpha has already been defined") -> drop format
find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# aapt1 resolves @id/x only after a @+id/x seen earlier; aapt2-era layouts (Material's)
# refer forward. Declare every @+id/ used in any layout as an id resource up front.
IDS_DIR=target/res-ids
mkdir -p "$IDS_DIR/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$AAR_DIR"/*/res 2>/dev/null || true; } \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS_DIR/values/ids.xml"

res_args=(-S src/main/res)
packages=()
for aar in "$AAR_DIR"/*/; do
  aar=${aar%/}
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$CLASSES_DIR"
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

res_args+=(-S "$IDS_DIR")
rm -rf "$GEN_DIR" && mkdir -p "$GEN_DIR"
[ -d /usr/share/fonts/truetype/dejavu ] || { echo "DejaVu fonts not found: apt-get install -y fonts-dejavu-core" >&2; exit 1; }
rm -rf target/assets && python3 tools/placeholders.py target/assets
assets_args=(-A target/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${assets_args[@]}" \
  -J "$GEN_DIR" -F "$RES_APK"

# One R class with final ids for the app package. Each AAR package gets a small R whose
# nested classes extend the app's (the JVM resolves R$attr.x of a library through the
# superclass), instead of aapt --extra-packages, which writes a full copy of R per package.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
app_r="$GEN_DIR/${app_pkg//.//}/R.java"
sed -i 's/public static final class /public static class /' "$app_r"
types=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = "$app_pkg" ] && continue
  mkdir -p "$GEN_DIR/${pkg//.//}"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $app_pkg.R.$t {}"; done
    echo "}"
  } > "$GEN_DIR/${pkg//.//}/R.java"
done
echo "android-res: ${#packages[@]} AARs, R.java for $(find "$GEN_DIR" -name R.java | wc -l) packages, $RES_APK"
