#!/bin/bash
# Run by Maven in generate-sources: puts each AAR's classes on the class path (test-scope ones
# on the test class path only) and makes R and the resource package with Debian's aapt.
set -e
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar/unpacked
res=; packages=
for aar in $t/aar/all/*.aar; do
  name=$(basename $aar .aar); dir=$t/aar/unpacked/$name
  rm -rf $dir; unzip -qo $aar -d $dir
  out=$t/test-classes
  if [ -f $t/aar/main/$name.aar ]; then
    out=$t/classes
    [ -d $dir/res ] && res="$res -S $dir/res"
    [ -s $dir/R.txt ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml | head -1)"
  fi
  for jar in $dir/classes.jar $dir/libs/*.jar; do
    [ -f $jar ] && unzip -qo $jar -d $out
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.brinotia.tiktokfunnyvideo
END
