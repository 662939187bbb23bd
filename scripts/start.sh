#!/usr/bin/env bash
# Starts the program: the stub web service on a free port of 127.0.0.1, then the app under
# Robolectric from its launcher in its own Application, and prints what the first screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
log=target/stub-server.log
stubs/server/run.sh --port 0 > "$log" 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null || true' EXIT
until url=$(grep -o 'http://127\.0\.0\.1:[0-9]*/' "$log"); do
  kill -0 "$server" 2>/dev/null || { cat "$log"; exit 1; }
  sleep 0.5
done
echo "stub web service: $url"
mvn -B -ntp -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "-Dkleinanzeigen.api.url=$url"
