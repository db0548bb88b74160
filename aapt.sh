cd target
for a in dependency/*.aar; do
    unzip -qo $a -d $a.d
    unzip -qo $a.d/classes.jar -d classes
    [ -d $a.d/res ] && S="$S -S $a.d/res" && P=$P:`grep -o 'package="[^"]*' $a.d/AndroidManifest.xml | cut -c10-`
done
cp -r ../stubs/. gen
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res$S --extra-packages $P -J gen -F r.apk
