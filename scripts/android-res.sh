#!/usr/bin/env bash
# Run by pom.xml at generate-sources: unpacks each AAR that Maven copied into target/aar-files, puts its
# classes into target/classes (Maven puts no AAR on a class path), and makes R for the app and each
# library package with Debian's aapt, together with target/resources.ap_ that Robolectric loads.
set -euo pipefail
aars=target/aar-files out=target/aar r=target/generated-sources/r
rm -rf $out $r
mkdir -p $out $r target/classes
res=() pkgs=()
for a in $aars/*.aar; do
  d=$out/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d target/classes
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $r --extra-packages "$extra" -F target/resources.ap_
