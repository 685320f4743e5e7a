#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: classes.jar into target/classes,
# res/ (rewritten to the values syntax Debian's aapt reads) for aapt; then aapt makes R
# and target/resources.ap_ from src/main/res and every AAR's res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-res $T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
packages=()
resdirs=(-S src/main/res)
[ -d stubs/res ] && resdirs+=(-S stubs/res)
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/aar-res/$name
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    if [ -f "$out/classes.jar" ]; then (cd $T/classes && unzip -q -o "../../$out/classes.jar" -x 'META-INF/*'); fi
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$out/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$out/.done"
  fi
  # the android.support AARs (28.0.0) are here for their classes only (ARouter, SmartRefreshLayout 2.x);
  # AndroidX has their resources
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && [[ $name != *-28.0.0 ]]; then
    resdirs+=(-S "$out/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${resdirs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_
