#!/bin/bash
# The start command: builds the app and runs it under Robolectric (stubs/backend/standin/AppRunner)
# with the stand-in backend, reading commands on standard input (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test </dev/null >&2
# the stand-in's names resolve to this machine and its certificate is trusted (as in pom.xml's standin.jvm)
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -Djdk.net.hosts.file=stubs/data/standin/hosts -Djavax.net.ssl.trustStore=target/standin-tls.p12 \
  -Djavax.net.ssl.trustStorePassword=standin -Djavax.net.ssl.trustStoreType=PKCS12 \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" org.junit.runner.JUnitCore standin.AppRunner
