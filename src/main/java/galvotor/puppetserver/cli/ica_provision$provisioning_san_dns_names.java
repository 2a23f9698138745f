/*
 * Builds the SAN name vector from hostcert: it parses the PEM file, takes the first certificate,
 * and collects its CN and then its SAN DNS names in order without repeats.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.LinkedHashSet;

/**
 * The DNS names the provisioning CSR asks for as its SubjectAltName: the CN of this node's agent
 * certificate `hostcert` and the DNS names of its own SubjectAltName, without duplicates.
 * IllegalStateException when `hostcert` holds no certificate that can be read.
 */
public final class ica_provision$provisioning_san_dns_names extends AFunction
{
	static final Var PEM_TO_CERTS = RT.var("galvotor.ssl-utils.core", "pem->certs");
	static final Var CN = RT.var("galvotor.ssl-utils.core", "get-cn-from-x509-certificate");
	static final Var SANS = RT.var("galvotor.ssl-utils.core", "get-subject-dns-alt-names");

	@Override
	public Object invoke(Object hostcert) {
		Object cert;
		try {
			// Only the first certificate in the file is used; any later ones are ignored.
			cert = RT.first(((IFn) PEM_TO_CERTS.getRawRoot()).invoke(hostcert));
		}
		catch (Exception e) {
			// A parse failure is rethrown with the path, and the original exception is not
			// attached.
			throw new IllegalStateException("The agent certificate " + hostcert + " cannot be read: " + e.getMessage());
		}
		// An empty file or one without any certificate makes first return null.
		if (cert == null) {
			throw new IllegalStateException("The agent certificate " + hostcert + " holds no certificate");
		}
		// A LinkedHashSet drops repeats but keeps insertion order, so CN a.example with SANs
		// a.example and b.example gives [a.example, b.example].
		LinkedHashSet<Object> names = new LinkedHashSet<>();
		Object cn = ((IFn) CN.getRawRoot()).invoke(cert);
		// A certificate without a CN contributes only its SAN names.
		if (cn != null) {
			names.add(cn);
		}
		// A null SAN result makes seq return null, so the loop adds nothing.
		for (ISeq s = RT.seq(((IFn) SANS.getRawRoot()).invoke(cert)); s != null; s = s.next()) {
			names.add(s.first());
		}
		return PersistentVector.create(names);
	}
}
