#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs (classes onto the class paths, res/ for aapt),
# makes R for the app and its libraries with Debian's aapt, the resources apk Robolectric reads, and BuildConfig.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/libres $T/classes $T/test-classes $T/generated-sources/aapt
resdirs=(); pkgs=()
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  dest=$T/classes; case $n in monitor-*|espresso-*) dest=$T/test-classes ;; esac
  if [ ! -f "$dest/META-INF/aar/$n" ]; then
    mkdir -p "$d" "$dest/META-INF/aar"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest" -x "META-INF/*" >/dev/null
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" "META-INF/*.kotlin_module" -d "$dest" >/dev/null 2>&1 || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x "META-INF/*" >/dev/null; done
    touch "$dest/META-INF/aar/$n"
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
      r=$T/libres/$n; mkdir -p "$r"; cp -r "$d/res/." "$r/"
      # aapt1 takes neither API 30+ qualifiers nor the newer value forms: rewrite them.
      find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$r" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
        s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
        s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g;
        s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;' {} +
      find "$r" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
  fi
  if [ -d "$T/libres/$n" ]; then
    resdirs+=(-S "$T/libres/$n")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/aapt/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${resdirs[@]}" -I $FW -J $T/generated-sources/aapt --extra-packages "$extra" -F $T/resources.ap_ >/dev/null
# Each library R.java is a full copy of the app's; make them thin subclasses of it instead.
app=$T/generated-sources/aapt/com/app/maskparty/R.java
perl -pi -e 's/public static final class/public static class/' "$app"
for r in $(find $T/generated-sources/aapt -name R.java ! -path '*/com/app/maskparty/R.java'); do
  p=$(grep -m1 '^package' "$r" | sed 's/package \(.*\);/\1/')
  { echo "package $p;"; echo "public final class R {"
    grep -o 'public static final class [a-z_]*' "$r" | awk '{print "  public static final class "$5" extends com.app.maskparty.R."$5" {}"}'
    echo "}"; } > "$r.tmp" && mv "$r.tmp" "$r"
done
cat > $T/generated-sources/aapt/com/app/maskparty/BuildConfig.java <<'JAVA'
package com.app.maskparty;
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.maskparty";
  public static final int VERSION_CODE = 273;
  public static final String VERSION_NAME = "2.7.3";
}
JAVA
# What the data-binding compiler would generate: the variable ids, the component interface, the root mapper and
# the click-callback class the binding classes use.
G=$T/generated-sources/aapt
mkdir -p $G/androidx/databinding $G/com/app/maskparty/generated/callback
cat > $G/com/app/maskparty/BR.java <<'JAVA'
package com.app.maskparty;
public class BR {
  public static final int _all = 0;
  public static final int entity = 1;
  public static final int isRich = 2;
  public static final int model = 3;
  public static final int observable = 4;
  public static final int price = 5;
  public static final int type = 6;
  public static final int viewModel = 7;
}
JAVA
cat > $G/androidx/databinding/DataBindingComponent.java <<'JAVA'
package androidx.databinding;
public interface DataBindingComponent {
}
JAVA
cat > $G/androidx/databinding/DataBinderMapperImpl.java <<'JAVA'
package androidx.databinding;
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.maskparty.DataBinderMapperImpl());
  }
}
JAVA
cat > $G/com/app/maskparty/generated/callback/OnClickListener.java <<'JAVA'
package com.app.maskparty.generated.callback;
public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener mListener;
  final int mSourceId;
  public OnClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }
  @Override
  public void onClick(android.view.View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
  }
  public interface Listener {
    void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
  }
}
JAVA
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.app.maskparty
PROPS
# the class path of the app (for stand-ins compiled alone and for the start command)
echo "$(cat $T/classpath-deps.txt 2>/dev/null):$PWD/$T/classes" > $T/classpath.txt
