#!/bin/bash
# Builds R.java (app + library packages) and a resources .ap_ with Debian's aapt (v10/API 29 framework-res).
# Needs: apt-get install aapt android-framework-res; android-deps built (target/aar-res filled by AarTool).
# usage: tools/make-r.sh APP_RES_DIR MANIFEST OUT_DIR GEN_DIR   (run from the repository root)
set -euo pipefail
APP_RES=$1; MANIFEST=$2; OUT=$3; GEN=$4
LIBRES=$OUT/libres
rm -rf "$OUT"; mkdir -p "$GEN" "$LIBRES"
cp -r android-deps/target/aar-res/. "$LIBRES/"
# old aapt does not know aapt2's <id> tag nor API-31 android:lStar (framework-res is API 29)
find "$LIBRES" -name "*.xml" -path "*/values*" -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
find "$LIBRES" -name "*.xml" -exec sed -i -E 's#<attr name="android:lStar"\s*/>##g; s#\s+android:lStar="[^"]*"##g' {} +
S=(); PK=()
for d in "$LIBRES"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && S+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PK+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -J "$GEN" -M "$MANIFEST" -S "$APP_RES" "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${PK[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$OUT/resources.ap_"
