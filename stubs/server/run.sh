#!/bin/sh
# Stand-in for the app's web service: builds stubs/server if needed and starts it on 127.0.0.1.
# Usage: stubs/server/run.sh [--port N]   (or env STUB_PORT; default 0 = a free port)
# It prints "listening on http://127.0.0.1:<port>/".
set -e
dir=$(cd "$(dirname "$0")" && pwd)
if [ ! -f "$dir/target/classes/stubserver/StubServer.class" ] || [ ! -d "$dir/target/lib" ] \
   || [ -n "$(find "$dir/src/main" "$dir/pom.xml" -newer "$dir/target/classes/stubserver/StubServer.class" 2>/dev/null)" ]; then
  mvn -q -B -ntp -f "$dir/pom.xml" -DskipTests package >&2
fi
exec java -cp "$dir/target/classes:$dir/target/lib/*" stubserver.StubServer "$@"
