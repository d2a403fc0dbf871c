#!/usr/bin/env bash
# Run by the pom at generate-sources: unpacks the AARs that Maven copied to target/aar, puts their
# classes on the classpaths, and runs Debian's aapt once over the app's and the libraries' res/ to
# make R for the app and each library, and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar/unpacked" "$target/generated-sources/r" "$target/aar-test-classes"
mkdir -p "$target/aar/unpacked" "$target/generated-sources/r" "$target/classes" "$target/aar-test-classes"

res_args=() packages=()
for aar in "$target"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  # Only the app's own AARs go into its classes and resources; the rest serve the tests alone.
  classes="$target/aar-test-classes"
  if [ -f "$target/aar/main/$name.aar" ]; then
    classes="$target/classes"
    if [ -d "$dir/res" ]; then
      # aapt 1 rejects <id name="…"/> in values; the same id as an <item> passes.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res_args+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview.R is kept in src/main/java.
    [ -n "$package" ] && [ "$package" != androidx.cardview ] && packages+=("$package")
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
