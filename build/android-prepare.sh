#!/usr/bin/env bash
# Android steps Maven has no plugin for here: unpack the AARs (classes onto the class path, res to aapt),
# move vlayout and SmartRefreshLayout from the support library onto androidx, make R with aapt and
# write Robolectric's test_config.properties.
# usage: android-prepare.sh BASEDIR [GEN_DIR]
set -euo pipefail
base=$1
t=$base/target
gen=${2:-$t/generated-sources/r}
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar-x" "$t/aar-classes" "$t/aar-test-classes" "$gen"

rules=$t/aar-x/jarjar.rules
cat > "$rules" <<'RULES'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.util.** androidx.collection.@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.v4.graphics.** androidx.core.graphics.@1
rule android.support.v4.view.ViewPager* androidx.viewpager.widget.ViewPager@1
rule android.support.v4.view.PagerAdapter* androidx.viewpager.widget.PagerAdapter@1
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.widget.** androidx.core.widget.@1
rule android.support.v7.widget.** androidx.recyclerview.widget.@1
rule android.support.design.widget.AppBarLayout* com.google.android.material.appbar.AppBarLayout@1
rule android.support.design.widget.CoordinatorLayout* androidx.coordinatorlayout.widget.CoordinatorLayout@1
RULES

res_args=()
pkgs=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aar-x/$name
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x" && mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    if [ -f "$x/classes.jar" ]; then
      case "$name" in
        vlayout-*|refresh-*)
          java -cp "$t/tools/*" org.pantsbuild.jarjar.Main process "$rules" "$x/classes.jar" "$x/classes-x.jar"
          mv "$x/classes-x.jar" "$x/classes.jar";;
      esac
      dest=$t/aar-classes
      case "$name" in monitor-*|espresso-*) dest=$t/aar-test-classes;; esac
      unzip -qq -o "$x/classes.jar" -d "$dest" -x "META-INF/*" 2>/dev/null || true
    fi
    # Debian's aapt reads <id name="x"/> only as <item type="id" name="x"/>
    find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    touch "$x/.done"
  fi
  case "$name" in material-*|monitor-*|espresso-*) continue;; esac
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res_args+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$t/classes" "$t/test-classes"
cp -r "$t/aar-classes/." "$t/classes/"
cp -r "$t/aar-test-classes/." "$t/test-classes/"

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" -I "$fw" -F "$t/resources.ap_"

cfg=$t/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.velmeria.amj
PROPS
