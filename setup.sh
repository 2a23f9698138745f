#!/usr/bin/env bash
# Installs and starts what the build, the tests and the sample server need. Idempotent.
set -euo pipefail
export DEBIAN_FRONTEND=noninteractive
apt-get update -qq
# Debian's Clojure libraries land as a Maven repository in /usr/share/maven-repo (see pom.xml);
# python3 with PyYAML, git and openssl serve the stand-ins under stubs/bin and the sample's TLS files.
apt-get install -y -qq libprismatic-schema-clojure libring-codec-clojure postgresql git \
  python3 python3-yaml openssl >/dev/null

# PostgreSQL 15: start the cluster and create the roles and databases the sample config names.
pg_ctlcluster 15 main start 2>/dev/null || true
until pg_isready -q -h localhost; do sleep 1; done
db() { # role database password
  su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname='$1'\"" | grep -q 1 ||
    su postgres -c "psql -qc \"CREATE ROLE $1 LOGIN PASSWORD '$3'\""
  su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname='$2'\"" | grep -q 1 ||
    su postgres -c "createdb -O $1 $2"
}
db code_manager code_manager code_manager
db galvotor_ca galvotor_ca galvotor_ca  # the CA (certificate-authority.database)

# The documentation generator stand-in at the docs-generation-command path, and the live code
# directory the file-sync client stand-in syncs environments into (owned by the user running
# the server: the owner of this checkout).
install -D -m 0755 "$(dirname "$0")/stubs/bin/generate-puppet-docs.rb" /opt/galvotor/server/bin/generate-puppet-docs.rb
install -d -o "$(stat -c %U "$(dirname "$0")")" /etc/galvotor/puppetserver/code/environments

# The agent's settings command stand-in at the path ica-provision runs, and the sample's TLS files.
install -D -m 0755 "$(dirname "$0")/stubs/bin/puppet" /opt/galvotor/bin/puppet
"$(dirname "$0")/dev/make-certs.sh"
