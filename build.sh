#!/bin/sh
# Build step run by Maven (generate-sources): copies the sources that the build holds into target/src (leaving out
# the files listed in README.md under "Kept out of the build") and stubs/android, unpacks the AARs (classes into target/classes, res
# for aapt), then runs aapt over the app's res and every AAR's res -> R.java + target/resources.ap_.
set -e
cd "$(dirname "$0")"
rm -rf target/src target/aarx target/classes; mkdir -p target/src target/aarx target/classes target/generated-sources/r
sed -n '/^<!-- kept-out:start -->/,/^<!-- kept-out:end -->/s/^- `\([^`]*\)`.*/\1/p' README.md > target/kept-out.txt
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | grep -vxF -f ../../../target/kept-out.txt | tar cf - -T - | tar xf - -C ../../../target/src)
# stand-ins for outside libraries that no registry serves (stubs/android) compile with the app
[ -d stubs/android ] && cp -r stubs/android/. target/src/
for f in target/aar/*.aar; do n=$(basename $f .aar); mkdir -p target/aarx/$n; (cd target/aarx/$n && jar xf ../../../$f); done
S=""; pk=""
for d in target/aarx/*; do
  [ -f $d/classes.jar ] && (cd target/classes && jar xf ../../$d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    # old aapt: no <id/> items, no format on android: attrs, no forward @id references
    grep -rlE '<id name=' $d/res/values* 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    grep -rl 'format="[^"]*" name="android:' $d/res/values* 2>/dev/null | xargs -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    find $d/res -path '*/layout*' -name '*.xml' | xargs -r sed -i 's#"@id/#"@+id/#g'
    S="$S -S $d/res"; pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
# the manifest with its placeholder set: golfHost, the host of the links the app shares (the first argument)
sed "s/\${golfHost}/$1/" src/main/AndroidManifest.xml > target/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M target/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages app.common:app.config${pk} -F target/resources.ap_
