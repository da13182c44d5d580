#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) from the manifest's application and launcher, with the
# API stand-in running: prints what each screen it reaches shows and writes screenshots to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
