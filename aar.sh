# Called by the pom with every AAR: classes into target/classes, R.java and target/app.apk.
set -e
T=$PWD/target; S=; P=com.prinorix.bola.module_matches:com.prinorix.bola.module_base
rm -rf $T/aar $T/r; mkdir -p $T/aar $T/classes $T/r
for f; do
  d=$T/aar/$(basename $f .aar); unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# aapt 1 lacks the <id name=".."/> shorthand that newer AARs use
grep -rl '<id name=' $T/aar | xargs -r sed -i 's/<id name=/<item type="id" name=/'
aapt package -f -m --auto-add-overlay --extra-packages $P -M src/main/AndroidManifest.xml \
  -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/app.apk
javac -d $T/classes $(find $T/r -name R.java)
