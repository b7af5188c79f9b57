#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied into target/aars onto the class path, and makes
# com.nie.showbox.R and the packed resources (target/resources.ap_) from src/main/res with aapt.
set -euo pipefail
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p target/classes target/test-classes target/generated-sources/r
for scope in main test; do
  dest=target/classes
  [ "$scope" = test ] && dest=target/test-classes
  for aar in target/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    if unzip -l "$aar" classes.jar >/dev/null 2>&1; then
      unzip -p "$aar" classes.jar > target/aar-classes.jar
      unzip -qo target/aar-classes.jar -d "$dest"
    fi
  done
done
rm -f target/aar-classes.jar
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${assets[@]}" -I "$framework_res" -F target/resources.ap_
