#!/bin/sh
# Unpacks the libraries that coursier fetched into target/classes; packs the resources with aapt.
set -e
cd target
rm -rf aar r svc
mkdir -p aar r svc classes/META-INF/services
jars=$(find deps -name '*.jar' ! -name 'kotlin-stdlib*')
for a in $(find deps -name '*.aar'); do
  d=aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && jars="$jars $d/classes.jar"
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
find aar -path '*/res/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
for j in $jars; do
  unzip -qo "$j" -d classes
  for s in $(unzip -Z1 "$j" 'META-INF/services/?*' 2>/dev/null); do
    unzip -p "$j" "$s" >> "svc/${s##*/}" && echo >> "svc/${s##*/}"
  done
done
cp svc/* classes/META-INF/services/
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -J r -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
javac -nowarn -d classes $(find r -name R.java ! -path '*/zendatra/*')
