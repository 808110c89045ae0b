#!/usr/bin/env bash
# Builds without the Android SDK: unpacks the AARs that Maven copied to target/aar, puts their
# classes into target/classes, links the app's and the libraries' res/ with Debian's aapt into
# target/app.apk (the APK that Robolectric loads), and writes R for the app and each library.
set -euo pipefail
t=target
rm -rf $t/ex $t/r $t/ids && mkdir -p $t/ex $t/r $t/ids/values $t/classes
# OneSignal 3 is written against android.support: Jetifier (its class path is $1) moves it to androidx.
cat > $t/Jetify.java <<'EOF'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

class Jetify {
    public static void main(String[] args) {
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
EOF
for aar in $t/aar/com.onesignal.*.aar; do java -cp "$1" $t/Jetify.java "$aar" $t/jetified.aar && mv $t/jetified.aar "$aar"; done
res=()
for aar in $t/aar/*.aar; do
  d=$t/ex/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes; done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name=".."/> and redefined formats of android: attributes.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$d/res")
  fi
done
# Ids that the libraries' layouts use but that no values file declares.
{ echo '<resources>'; cat $t/ex/*/R.txt | awk '$2=="id"{print "<item type=\"id\" name=\"" $3 "\"/>"}' | sort -u; echo '</resources>'; } > $t/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S $t/ids \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.apk --output-text-symbols $t
# aapt writes a Manifest class of its own from the manifest's <permission>: the committed one stays.
rm -f $t/r/com/pelvivan/pioneernewspaper/Manifest.java
# Each library's R: its own R.txt names with the app's values.
for d in $t/ex/*/; do
  [ -f "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  mkdir -p "$t/r/${pkg//.//}"
  awk -v pkg="$pkg" 'NR==FNR { v[$2 " " $3] = $0; next }
    ($2 " " $3) in v { split(v[$2 " " $3], a, " "); val = v[$2 " " $3]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      if ($2 != type) { if (type != "") print "}"; type = $2; print "public static final class " type " {" }
      print "public static final " a[1] " " $3 " = " val ";" }
    BEGIN { print "package " pkg ";\npublic final class R {" } END { if (type != "") print "}"; print "}" }' \
    $t/R.txt "$d/R.txt" > "$t/r/${pkg//.//}/R.java"
done
