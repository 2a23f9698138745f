#!/bin/sh
# Makes the sample's TLS files in target/dev/ssl (unless ca.pem is there): a CA (ca.pem), the
# server's certificate for localhost (localhost.pem, localhost_key.pem; dev/conf.d/webserver.conf)
# and the agent certificate of compiler.test that ica-provision authenticates with
# (compiler.test.pem, compiler.test_key.pem; dev/agent-settings.json).
set -e
cd "$(dirname "$0")/.."
d=target/dev/ssl
[ -f $d/ca.pem ] && exit 0
mkdir -p $d
openssl req -x509 -newkey rsa:2048 -nodes -keyout $d/ca_key.pem -out $d/ca.pem -days 3650 -subj "/CN=Sample CA" \
  -addext basicConstraints=critical,CA:true -addext keyUsage=critical,keyCertSign,cRLSign 2>/dev/null
for n in localhost compiler.test; do
  openssl req -newkey rsa:2048 -nodes -keyout $d/${n}_key.pem -out $d/$n.csr -subj "/CN=$n" 2>/dev/null
  printf 'subjectAltName=DNS:%s\nextendedKeyUsage=serverAuth,clientAuth\n' $n > $d/$n.ext
  openssl x509 -req -in $d/$n.csr -CA $d/ca.pem -CAkey $d/ca_key.pem -CAcreateserial -days 3650 \
    -extfile $d/$n.ext -out $d/$n.pem 2>/dev/null
  rm $d/$n.csr $d/$n.ext
done
