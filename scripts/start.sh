#!/usr/bin/env bash
# The start: builds, starts the backend stand-in on a loopback port and runs the app from its launcher
# activity under Robolectric (stubs/start), printing each screen until the app waits for a person.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${1:-18080}
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
cp="target/test-classes:target/classes:$(cat target/test-classpath.txt)"
java -cp "$cp" backend.BackendServer "$port" &
server=$!
trap 'kill $server' EXIT
sleep 1
java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Dmaskparty.api.url="http://127.0.0.1:$port" -cp "$cp" start.StartApp
