#!/usr/bin/env bash
# Stand-in for the Kafka broker: a single-node KRaft broker run from Kafka's own jars (kafka_2.13 3.3.2) on
# localhost:9092, with Kafka's console tools to send and read events.
#   run.sh start | stop
#   run.sh produce TOPIC    sends each line of stdin as one event
#   run.sh consume TOPIC    prints the events of TOPIC from the beginning, until interrupted
set -euo pipefail
cd "$(dirname "$0")"
kafka() {
    java -cp 'target/lib/*' -Dlog4j.configuration=file:log4j.properties "$@"
}
case "${1:-}" in
start)
    [ -d target/lib ] || mvn -B -q dependency:copy-dependencies -DoutputDirectory=target/lib
    if [ ! -f target/data/meta.properties ]; then
        kafka kafka.tools.StorageTool format -t "$(kafka kafka.tools.StorageTool random-uuid)" -c server.properties
    fi
    nohup java -cp 'target/lib/*' -Dlog4j.configuration=file:log4j.properties kafka.Kafka server.properties > target/kafka.log 2>&1 &
    echo $! > target/kafka.pid
    for _ in $(seq 60); do
        (echo > /dev/tcp/localhost/9092) 2> /dev/null && { echo "Kafka stand-in listening on localhost:9092"; exit 0; }
        sleep 1
    done
    echo "Kafka stand-in did not start; see stubs/kafka/target/kafka.log" >&2
    exit 1
    ;;
stop)
    kill "$(cat target/kafka.pid)" && rm target/kafka.pid
    ;;
produce)
    kafka kafka.tools.ConsoleProducer --bootstrap-server localhost:9092 --topic "$2"
    ;;
consume)
    kafka kafka.tools.ConsoleConsumer --bootstrap-server localhost:9092 --topic "$2" --from-beginning
    ;;
*)
    echo "usage: $0 start|stop|produce TOPIC|consume TOPIC" >&2
    exit 2
    ;;
esac
