#!/usr/bin/env bash
# Android resources + AAR classes for a Maven build. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied the AARs to target/aar/{main,test}/. cwd = project basedir.
# Out: AAR classes unpacked into target/classes (main) / target/test-classes (test);
#      target/aapt/resources.ap_ + R.txt (aapt2, ids pinned to the given R.java by --stable-ids);
#      library R classes (androidx.appcompat.R, ...) compiled into target/classes;
#      target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
APP_PACKAGE=com.versestream.app      # applicationId = manifest package = resource table package
R_PACKAGE=com.elvarex.cloudstream3   # package of the hand-written R.java the code compiles against
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29 (Debian android-framework-res)
T=target A=target/aapt
command -v aapt2 >/dev/null && command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] && command -v unzip >/dev/null ||
  { echo "missing tools: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$A"; mkdir -p "$A/test-manifest" "$A/aar" "$A/gen" "$A/flat" "$A/fwx/res/values" "$T/classes" "$T/test-classes"

# 1. Unpack every AAR: classes.jar (+ libs/*.jar) into the class dir of its scope, res/ for aapt2.
R=() P=() TEST_MANIFESTS=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    n=$(basename "$aar" .aar) d=$A/aar/$(basename "$aar" .aar)
    unzip -qq -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do   # keep META-INF/*.kotlin_module: kotlinc needs them
      [ -f "$j" ] && unzip -qq -o "$j" -d "$out"
    done
    [ $scope = test ] && TEST_MANIFESTS+=("$d/AndroidManifest.xml")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
      rm -rf "$d"/res/*-v3[0-9]*        # needs framework symbols of API 30+ that framework-res (29) lacks
      perl tools/fixres.pl "$d/res"     # newer aapt2 syntax -> what Debian's aapt2 accepts
      aapt2 compile --dir "$d/res" -o "$A/flat/$n.zip" &
      R+=(-R "$A/flat/$n.zip")
    fi
  done
done
wait
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# 2. The framework attrs newer than API 29 that kept res/ still uses, with their real ids
#    (javap -constants -cp android-all-*.jar 'android.R$attr'), as a second -I package "android".
echo '<manifest package="android"/>' > "$A/fwx/AndroidManifest.xml"
cat > "$A/fwx/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -x -f -M "$A/fwx/AndroidManifest.xml" -S "$A/fwx/res" -F "$A/fwx.apk"

# 3. Manifest for the tests = app manifest + the <activity>s of test AARs (ui-test-manifest declares
#    the ComponentActivity that createComposeRule() launches). Robolectric (binary mode) takes the
#    activities from the binary manifest inside resources.ap_, so aapt2 gets this one.
acts=$(for m in "${TEST_MANIFESTS[@]}"; do perl -0ne 'print "$1\n" while /(<activity\b[^>]*\/>|<activity\b[^>]*>.*?<\/activity>)/gs' "$m"; done)
ACTS="$acts" perl -0pe 's#</application>#$ENV{ACTS}\n    </application>#' src/main/AndroidManifest.xml > "$A/test-manifest/AndroidManifest.xml"

# 4. The ids of the given R.java, as aapt2 stable ids (style fields stand for dotted names).
PKG=$APP_PACKAGE perl -ne 'if (/static final class (\w+)/) { $t = $1 } elsif ($t ne "styleable" && /public static int (\w+) = (\d+);/) {
  my $n = $1; $n =~ tr/_/./ if $t eq "style"; printf "%s:%s/%s = 0x%08x\n", $ENV{PKG}, $t, $n, $2 }' \
  src/main/java/${R_PACKAGE//.//}/R.java > "$A/stable-ids.txt"

# 5. One resource table for app + libraries; the app's res comes last and wins over the libraries.
#    The full R goes to package $R_PACKAGE.aapt; the hand-written $R_PACKAGE.R is kept.
aapt2 compile --dir src/main/res -o "$A/flat/app.zip"
aapt2 link -o "$A/resources.ap_" --manifest "$A/test-manifest/AndroidManifest.xml" \
  -I "$FRAMEWORK" -I "$A/fwx.apk" --auto-add-overlay "${R[@]}" -R "$A/flat/app.zip" \
  --stable-ids "$A/stable-ids.txt" --java "$A/gen" --custom-package "$R_PACKAGE.aapt" \
  --output-text-symbols "$A/R.txt" --no-version-vectors
base=$A/gen/${R_PACKAGE//.//}/aapt/R.java

# 6. Library R classes: <lib>.R.<type> extends the full table's class (the JVM resolves the
#    static fields through the superclass), so each one is a few lines.
sed -i 's/public static final class/public static class/' "$base"
types=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$base")
for p in $(printf '%s\n' "${P[@]}" | sort -u); do
  [ -z "$p" ] || [ "$p" = "$R_PACKAGE" ] && continue
  mkdir -p "$A/gen/${p//.//}"
  { echo "package $p; public final class R { private R() {}"
    for t in $types; do echo "  public static final class $t extends $R_PACKAGE.aapt.R.$t {}"; done
    echo "}"; } > "$A/gen/${p//.//}/R.java"
done
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$A/gen" -name R.java)

# 7. Robolectric's build-system API: where the manifest and the compiled resources are.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$A/test-manifest/AndroidManifest.xml
android_resource_apk=$PWD/$A/resources.ap_
android_custom_package=$R_PACKAGE
PROPS
