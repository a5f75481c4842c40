#!/bin/bash
# Build step run by Maven (generate-sources) after the AARs are copied into target/aar: unpacks them,
# puts each AAR's classes on the class path (target/classes), makes aapt (v1) generate R for the app
# and for every library package, and packages the resources apk that Robolectric reads.
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
rm -rf "$T/aar-res" "$T/aar-unpacked" "$GEN"
# libraries built against the old support library get rewritten to AndroidX first
for old in material-calendarview expandablerecyclerview rxbinding; do
  [ -f "$T/aar/$old.aar" ] || continue
  if [ ! -f "$T/jetified/$old.aar" ]; then
    mkdir -p "$T/jetified"
    java -cp "$T/jetifier/*" scripts/Jetify.java "$T/aar/$old.aar" "$T/jetified/$old.aar" 2>/dev/null
  fi
  cp "$T/jetified/$old.aar" "$T/aar/$old.aar"
done
mkdir -p "$T/classes" "$T/aar-res" "$GEN" "$T/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=(com.renbevia.common com.b.betcobasemodule im.crisp.client)
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name/"
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$T/classes"
  done
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # these two R classes are first-commit sources
  case "$pkg" in androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate) continue ;; esac
  packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  # aapt v1 rejects three forms that aapt2 accepts: rewrite a copy
  cp -r "$dir/res" "$T/aar-res/$name"
  find "$T/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$T/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$T/aar-res/$name")
done

# a few classes of a newer androidx.core that Play services call, laid over core 1.5.0's (classes only, no res)
if [ -f "$T/aar-overlay/core.aar" ]; then
  mkdir -p "$T/aar-overlay/core" && unzip -qo "$T/aar-overlay/core.aar" classes.jar -d "$T/aar-overlay/core"
  unzip -qqo "$T/aar-overlay/core/classes.jar" -d "$T/classes" \
    'androidx/core/content/ContextCompat*.class' 'androidx/core/os/BuildCompat*.class' \
    'androidx/core/os/ConfigurationCompat*.class' 'androidx/core/util/ObjectsCompat*.class' \
    'androidx/core/app/PendingIntentCompat*.class' 'androidx/core/app/LocaleManagerCompat*.class' \
    'androidx/core/app/AppLocalesStorageHelper*.class'
fi
rm -rf "$T/classes/META-INF"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.renbevia | paste -sd:)
mkdir -p src/main/assets
aapt package -f -m -J "$GEN" -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$FRAMEWORK_RES" -F "$T/resources.ap_" --auto-add-overlay --extra-packages "$extra"

# the app's classes hold R's ids as constants: when the ids change, they are compiled anew
ids=$(cat $(find "$GEN" -name R.java | sort) | md5sum)
if [ "$ids" != "$(cat "$T/r-ids.md5" 2>/dev/null)" ]; then
  rm -rf "$T/classes/com/renbevia" "$T/classes/com/b" "$T/classes/im/crisp" "$T/classes/io/seon"
  echo "$ids" > "$T/r-ids.md5"
fi

# the stand-in's TLS key pair for its names (https://cms.<base_host>/, https://payments.<base_host>/, Crisp's
# settings.crisp.chat and relay.crisp.chat), also the
# tests' trust store (pom.xml standin.jvm, stubs/start.sh)
[ -f "$T/standin-tls.p12" ] || keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=standin.test -ext SAN=dns:standin.test,dns:cms.standin.test,dns:payments.standin.test,dns:settings.crisp.chat,dns:relay.crisp.chat \
  -storetype PKCS12 -keystore "$T/standin-tls.p12" -storepass standin -keypass standin 2>/dev/null

abs=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$abs/$T/resources.ap_
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_merged_assets=$abs/src/main/assets
android_custom_package=com.renbevia
EOF
