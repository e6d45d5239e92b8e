#!/usr/bin/env bash
# Stand-in for the Infinispan server: an embedded Hot Rod server (InfinispanServer.java, built from Infinispan's
# own artifacts) on localhost:11222, without authentication; data under target/data.
#   run.sh start | stop
set -euo pipefail
cd "$(dirname "$0")"
case "${1:-}" in
start)
    mvn -B -q package dependency:copy-dependencies -DincludeScope=runtime
    nohup java -cp 'target/classes:target/dependency/*' stubs.infinispan.InfinispanServer 11222 target/data > target/infinispan.log 2>&1 &
    echo $! > target/infinispan.pid
    for _ in $(seq 60); do
        (echo > /dev/tcp/localhost/11222) 2> /dev/null && { echo "Infinispan stand-in listening on localhost:11222"; exit 0; }
        sleep 1
    done
    echo "Infinispan stand-in did not start; see stubs/infinispan/target/infinispan.log" >&2
    exit 1
    ;;
stop)
    kill "$(cat target/infinispan.pid)" && rm target/infinispan.pid
    ;;
*)
    echo "usage: $0 start|stop" >&2
    exit 2
    ;;
esac
