#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in target/aars,
# puts their classes on the class path (androidx test AARs on the test class path only), links
# the app's and the libraries' resources with Debian's aapt into R.java and target/bellemex.ap_,
# and tells Robolectric where that resource package is.
set -e
T=target; A=$T/aars
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=''; pkgs=''
for f in $A/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
  case $(basename $d) in
    androidx.*) out=$T/test-classes ;;
    *) out=$T/classes
       if [ -d $d/res ]; then res="$res -S $d/res"; fi
       pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)" ;;
  esac
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $out -x 'META-INF/*'; fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages ${pkgs#:} -J $T/generated-sources/r -F $T/bellemex.ap_
echo "android_resource_apk=$PWD/$T/bellemex.ap_" > $T/test-classes/com/android/tools/test_config.properties
