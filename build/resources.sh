#!/usr/bin/env bash
# Puts the classes of the AAR libraries in target/classes and compiles the app's resources with the
# libraries' ones into target/resources.apk (what Robolectric reads), with the libraries' R classes.
# The app keeps the committed R.java; the build fails if aapt gives any of its ids another value.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/aapt-r" "$T/classes" "$T/generated-sources/aapt" "$T/aapt-app" "$T/test-classes/com/android/tools"
res_args=()
packages=()
for aar in $(tr ':' '\n' < "$T/aars.txt"); do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    # Debian's aapt (API 29) reads no <id name=".."/> and knows no android:lStar.
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
      grep -rl 'android:lStar' "$d/res" | xargs -r sed -i -E 's#android:lStar="[^"]*"##g'  || true
    fi
  fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/aapt-r" -F "$T/resources.apk"
rm -rf "$T/generated-sources/aapt" && mkdir -p "$T/generated-sources/aapt"
cp -r "$T/aapt-r/." "$T/generated-sources/aapt/"
mv "$T/generated-sources/aapt/uk/co/zensania/cellar/R.java" "$T/aapt-app/R.java"
rm -rf "$T/generated-sources/aapt/uk"
python3 - "$T/aapt-app/R.java" src/main/java/uk/co/zensania/cellar/R.java <<'PY'
import re, sys
def ids(path):
    found, kind = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m: kind = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+);', line)
        if m: found[(kind, m.group(1))] = m.group(2).lower()
    return found
made, kept = ids(sys.argv[1]), ids(sys.argv[2])
drift = [f'{k[0]}.{k[1]}: {v} -> {made.get(k)}' for k, v in kept.items() if made.get(k) != v]
if drift:
    sys.exit('resource ids drifted from R.java:\n' + '\n'.join(drift))
PY
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=uk.co.zensania.cellar
PROPS
