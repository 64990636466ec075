#!/bin/bash
# Resource step: AAR + app resources -> android/resources.ap_, library R classes, Robolectric config.
# Usage: android-res.sh <project dir> <build dir>   (AARs expected in <build dir>/aar-files/{compile,runtime}/)
set -euo pipefail
base=$(cd "$1" && pwd); mkdir -p "$2"; out=$(cd "$2" && pwd); a=$out/android
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ]; then
  echo "aapt or android-framework-res missing: apt-get update && apt-get install -y aapt android-framework-res" >&2; exit 1
fi
t0=$SECONDS
rm -rf "$a" "$out/generated-sources/aapt"; mkdir -p "$a/libs"

# 1. unzip the compile/runtime AARs; collect res folders and packages with an R.txt
res=(); pkgs=()
for f in "$out"/aar-files/{compile,runtime}/*.aar; do
  [ -f "$f" ] || continue
  d=$a/libs/$(basename "$f" .aar)
  unzip -qo "$f" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || [ $? = 11 ]
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=("$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
[ ${#res[@]} -gt 0 ] || { echo "no AARs in $out/aar-files" >&2; exit 1; }

# 2. patch the AAR resources for aapt v1 and the API-29 framework
find "${res[@]}" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
find "${res[@]}" -path '*/values*/*.xml' -exec sed -i -E \
  -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g' \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's|<dimen name="([^"]*)">([^<]*%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' {} +
find "${res[@]}" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's|"@id/|"@+id/|g' {} +
for r in "${res[@]}"; do
  files=$(grep -rl '@macro/' "$r" || true)
  [ -n "$files" ] || continue
  grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$r" | sed -E 's|<macro name="([^"]*)">([^<]*)</macro>|s#@macro/\1\\b#\2#g|' > "$a/macros.sed"
  sed -i -f "$a/macros.sed" -f "$a/macros.sed" -e '/<macro name=/d' $files
done

# 3. pin the ids of the committed R files
app=(); [ -d "$base/src/main/res" ] && app=("$base/src/main/res")
java "$base/build/AaptIds.java" pin "$a/ids" "$base/src/main/java" "${app[@]}" "${res[@]}"
echo "[android-res] $(wc -l < "$a/ids/placeholders.txt") R entries have only a placeholder (android/ids/placeholders.txt)"

# 4. aapt (the first -S wins)
args=(); for r in "${app[@]}" "$a/ids/res" "${res[@]}"; do args+=(-S "$r"); done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
mkdir -p "$a/gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I $fw "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$a/gen" -F "$a/aapt.ap_"

# 5. swap type ids 1 and 4 (attr/anim) in the apk and R.java
java "$base/build/AaptIds.java" swap "$a/aapt.ap_" "$a/resources.ap_" "$a/gen"

# 6. library R classes, except the committed ones, compiled into classes
g=$out/generated-sources/aapt
(cd "$a/gen" && find . -name R.java -printf "%P\n") | while read -r f; do
  [ -e "$base/src/main/java/$f" ] && continue
  mkdir -p "$g/$(dirname "$f")" && mv "$a/gen/$f" "$g/$f" && echo "$g/$f"
done > "$a/r-list.txt"
javac --release 17 -nowarn -d "$out/classes" @"$a/r-list.txt"

# 7. Robolectric config
mkdir -p "$out/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.velrelix.epcube\n' \
  "$base/src/main/AndroidManifest.xml" "$a/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
rm -rf "$out/aar-files"
echo "[android-res] ${#res[@]} res folders, ${#pkgs[@]} packages, $(wc -l < "$a/r-list.txt") library R classes, $((SECONDS - t0)) s"
