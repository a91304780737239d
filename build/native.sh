#!/usr/bin/env bash
# Builds the native-lib stand-in (JNI, gcc) and the content server's self-signed keystore + trust store.
# Usage: native.sh <project basedir> <project build dir> <java.home>
set -euo pipefail
BASE=$1; T=$2; JH=$3
mkdir -p "$T/native" "$T/ssl"
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" \
  -o "$T/native/libnative-lib.so" "$BASE/stubs/native/native-lib.c"
rm -f "$T/ssl/server.p12" "$T/ssl/trust.p12" "$T/ssl/server.cer"
"$JH/bin/keytool" -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=127.0.0.1 -ext SAN=IP:127.0.0.1,DNS:localhost \
  -storetype PKCS12 -keystore "$T/ssl/server.p12" -storepass changeit -keypass changeit
"$JH/bin/keytool" -exportcert -alias server -keystore "$T/ssl/server.p12" -storepass changeit -file "$T/ssl/server.cer"
"$JH/bin/keytool" -importcert -noprompt -alias server -file "$T/ssl/server.cer" \
  -storetype PKCS12 -keystore "$T/ssl/trust.p12" -storepass changeit
