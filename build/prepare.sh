#!/usr/bin/env bash
# Unpacks the AARs and the PullToRefresh apklib that maven-dependency-plugin copied to target/libs,
# puts their classes on the class path (target/classes), runs Debian's aapt to make R for the app and the
# library packages plus the resource package Robolectric loads, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
LIBS=$T/libs
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/generated-sources/pulltorefresh

res_dirs=()
for aar in $LIBS/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
    done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_dirs+=(-S "$d/res"); fi
done

ptr=$LIBS/com.github.chrisbanes.pulltorefresh.library
if [ ! -d "$ptr" ]; then
  mkdir -p "$ptr" && unzip -qo "$ptr.apklib" -d "$ptr"
  # PullToRefreshWebView(2) use android.util.FloatMath, gone since API 23; the app uses neither.
  rm -f "$ptr"/src/com/handmark/pulltorefresh/library/PullToRefreshWebView.java \
        "$ptr"/src/com/handmark/pulltorefresh/library/extras/PullToRefreshWebView2.java
  cp -r "$ptr"/src/. $T/generated-sources/pulltorefresh/
fi
res_dirs+=(-S "$ptr/res")

stamp=$T/aapt.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer $stamp 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:android.support.v7.recyclerview:com.facebook.drawee:com.handmark.pulltorefresh.library:com.pnikosis.materialishprogress:cn.bingoogolapple.qrcode.core \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
  touch $stamp
fi

here=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$T/resources.ap_
android_custom_package=com.melvirex.littlebearqueryplatformproject
EOF
