#!/usr/bin/env bash
# Build step, run by pom.xml in generate-sources: unpacks the AARs and the PullToRefresh apklib that
# Maven copied to target/deps, puts each AAR's classes on the class path (androidx.test's on the test
# class path only), compiles the resources with Debian's aapt into R classes and the packed resources
# file, and writes the test_config.properties that tells Robolectric where they are.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
deps=$target/deps
aar=$target/aar
gen=$target/generated-sources/r
mkdir -p "$aar" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res=()
for f in $(find "$deps" -name '*.aar' | sort); do
  rel=${f#$deps/}
  dir=$aar/$(dirname "$(dirname "$rel")")        # group/artifact, no version: no two collide
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$f" 'classes.jar' 'res/*' -d "$dir" 2>/dev/null || unzip -q -o "$f" 'classes.jar' -d "$dir"
  case $rel in
    androidx/*) unzip -q -o "$dir/classes.jar" -d "$target/test-classes" ;;
    *) unzip -q -o "$dir/classes.jar" -d "$target/classes"
       if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi ;;
  esac
done

ptr=$target/pulltorefresh
rm -rf "$ptr" && mkdir -p "$ptr"
unzip -q -o "$(find "$deps" -name '*.apklib' | head -n 1)" -d "$ptr"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$ptr/res" "${res[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:de.hdodenhof.circleimageview:com.handmark.pulltorefresh.library:com.bigkoo.pickerview

find "$gen" -name Manifest.java -delete   # the committed com.talterel.jiayou.Manifest stands

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.talterel.jiayou
PROPS
