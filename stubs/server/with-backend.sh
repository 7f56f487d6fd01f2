#!/usr/bin/env bash
# Runs a command with the stand-in backend (stubs/server/StubServer.java) up, then stops it:
#   bash stubs/server/with-backend.sh mvn -B -ntp clean test
# Makes the TLS key store (SANs: every host in stubs/server/hosts) and the trust store that the
# app's JVM uses (-Djavax.net.ssl.trustStore, see pom.xml) with keytool when they are missing.
set -euo pipefail
cd "$(dirname "$0")/../.."
local_dir=stubs/server/local
if [ ! -f "$local_dir/truststore.p12" ]; then
  mkdir -p "$local_dir"
  rm -f "$local_dir/stub.p12" "$local_dir/stub.cer"
  san="ip:127.0.0.1,$(grep -v '^#' stubs/server/hosts | awk '{print "dns:" $2}' | paste -sd, -)"
  keytool -genkeypair -keystore "$local_dir/stub.p12" -storetype PKCS12 -storepass changeit \
    -keypass changeit -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-backend \
    -ext "SAN=$san" 2>/dev/null
  keytool -exportcert -keystore "$local_dir/stub.p12" -storepass changeit -alias stub \
    -file "$local_dir/stub.cer" 2>/dev/null
  keytool -importcert -noprompt -keystore "$local_dir/truststore.p12" -storetype PKCS12 \
    -storepass changeit -alias stub -file "$local_dir/stub.cer" 2>/dev/null
fi
java stubs/server/StubServer.java > "$local_dir/server.log" 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null || true' EXIT
for _ in $(seq 1 150); do
  if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then break; fi
  kill -0 "$server" 2>/dev/null || { cat "$local_dir/server.log"; exit 1; }
  sleep 0.2
done
"$@"
