#!/usr/bin/env bash
# Run by Maven (process-test-classes) in target/stand-in: makes, once, the TLS key pair of the
# service stand-in, a trust store holding its certificate, and the hosts file that maps the
# service's host names to this machine. The tests' and the start command's JVM get both by settings.
set -e
K=$JAVA_HOME/bin/keytool
[ -f trust.p12 ] && exit 0
$K -genkeypair -keystore key.p12 -storetype PKCS12 -storepass changeit -alias stand-in -keyalg RSA \
  -validity 3650 -dname CN=service-monitor.example \
  -ext SAN=dns:service-monitor.example,dns:service-api.example,dns:service-desk.example
$K -exportcert -keystore key.p12 -storepass changeit -alias stand-in -file stand-in.cer
$K -importcert -noprompt -keystore trust.p12 -storetype PKCS12 -storepass changeit -alias stand-in -file stand-in.cer
printf '127.0.0.1 localhost service-api.example service-monitor.example service-desk.example\n' > hosts
