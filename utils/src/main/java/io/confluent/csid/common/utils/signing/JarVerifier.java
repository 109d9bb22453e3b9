/*
 * Checks signed JAR files in two independent ways. isValidCertificate loads a PKCS12 keystore and
 * takes the certificate under the alias. It then requires the JAR's META-INF/<ALIAS>.RSA block to
 * hold a certificate whose signature verifies with that certificate's key. Finally it reopens the
 * JAR with verification on and requires every file entry outside META-INF to carry a matching
 * signer chain. wasSigned instead compares manifest digest attributes with SHA-256 digests of the
 * named entries. getContent reads entries for both paths, and isIssuedBy is the shared signature
 * test.
 */
package io.confluent.csid.common.utils.signing;

import io.confluent.csid.common.utils.signing.exceptions.DigestMismatchException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarVerifier {

    private JarVerifier() {
    }

    public static boolean isValidCertificate(String jarToVerify,
                                             String jksFile,
                                             String alias,
                                             String pwd) throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException {

        // A wrong password or a store in another format makes load throw rather than return false.
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream keyStoreStream = new FileInputStream(jksFile)) {
            ks.load(keyStoreStream, pwd.toCharArray());
        }

        Certificate certificate = ks.getCertificate(alias);

        byte[] rsaContent;
        try (JarFile jarFile = new JarFile(jarToVerify)) {
            // The block name is the alias upper-cased in the root locale, so alias "mykey" reads
            // META-INF/MYKEY.RSA; the jar is closed again before the bytes are parsed.
            rsaContent = getContent(jarFile, String.format("META-INF/%s.RSA", alias.toUpperCase(Locale.ROOT)));
        }
        // A missing block, or one that yields no bytes, is reported as false rather than as an
        // exception.
        if (rsaContent == null) {
            return false;
        }
        CertificateFactory fact = CertificateFactory.getInstance("X.509");
        Collection<? extends Certificate> certificates = fact.generateCertificates(new ByteArrayInputStream(rsaContent));
        // One certificate in the block is enough, provided its signature verifies with the
        // keystore certificate's public key.
        boolean issued = certificates
                .stream()
                .filter(cert -> isIssuedBy(cert, certificate))
                .findFirst()
                .orElse(null) != null;
        // The && short-circuits, so the full entry scan in isSignedBy runs only after the block
        // check has passed.
        return issued && isSignedBy(jarToVerify, certificate);
    }

    // Checks that every entry outside META-INF carries a verified signature from the given certificate.
    private static boolean isSignedBy(String jarToVerify, Certificate certificate) throws IOException {
        boolean found = false;
        // Opening with verify=true makes the JDK check digests and signatures while entries are
        // read, throwing SecurityException on tampering, which the catch below turns into false.
        try (JarFile verified = new JarFile(jarToVerify, true)) {
            Enumeration<JarEntry> entries = verified.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // Manifest and signature files are skipped because signatures do not cover them;
                // upper-casing also catches "meta-inf/" written in lower case.
                if (entry.isDirectory() || entry.getName().toUpperCase(Locale.ROOT).startsWith("META-INF/")) {
                    continue;
                }
                // getCodeSigners returns null until the entry stream has been read to its end, so
                // each entry is drained before signers are asked for.
                try (InputStream is = verified.getInputStream(entry)) {
                    while (is.read(buffer) != -1) {
                        // read fully so the entry's signature is verified
                    }
                }
                // An entry passes if any signer's certificate path holds a certificate verified by
                // the keystore key; a single failing entry rejects the whole jar.
                CodeSigner[] signers = entry.getCodeSigners();
                if (signers == null || Arrays.stream(signers).noneMatch(signer -> signer.getSignerCertPath()
                        .getCertificates()
                        .stream()
                        .anyMatch(cert -> isIssuedBy(cert, certificate)))) {
                    return false;
                }
                found = true;
            }
        } catch (SecurityException e) {
            return false;
        }
        // found stays false when no entry lies outside META-INF, so such a jar is rejected.
        return found;
    }

    /**
     * Any verification error counts as "not issued" and is not propagated.
     */
    private static boolean isIssuedBy(Certificate cert, Certificate certificate) {
        try {
            cert.verify(certificate.getPublicKey());
            return true;
        } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException | SignatureException e) {
            return false;
        }
    }

    /**
     * Returns false when there is no manifest or no digest attribute, and true when every listed
     * entry matches. It throws DigestMismatchException on the first mismatch found.
     */
    public static boolean wasSigned(String jarToVerify) throws SecurityException, IOException, NoSuchAlgorithmException, DigestMismatchException {

        try (JarFile jarFile = new JarFile(jarToVerify)) {
            JarEntry manifestEntry = jarFile.getJarEntry("META-INF/MANIFEST.MF");
            if (manifestEntry == null) {
                return false;
            }
            Manifest manifest;
            try (InputStream is = jarFile.getInputStream(manifestEntry)) {
                manifest = new Manifest(is);
            }

            HashMap<String, byte[]> signed = new HashMap<>();
            manifest
                    .getEntries()
                    .forEach((key, attributes) -> attributes
                            .forEach((attrKey, attrValue) -> {
                                // Any attribute name containing "-Digest" counts, e.g.
                                // SHA-256-Digest; the value is Base64-decoded, and a later digest
                                // attribute for the same entry overwrites an earlier one.
                                if (attrKey instanceof Attributes.Name && attrKey.toString().contains("-Digest")) {
                                    signed.put(key, Base64.getDecoder().decode(attrValue.toString()));
                                }
                            }));

            if (signed.isEmpty()) {
                return false;
            }

            // Entries are always hashed with SHA-256, and one MessageDigest serves every entry
            // because digest() resets it after each call.
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            for (Map.Entry<String, byte[]> entry : signed.entrySet()) {
                byte[] content = getContent(jarFile, entry.getKey());
                byte[] dig = md.digest(content);
                if (!Arrays.equals(dig, entry.getValue())) {
                    // The exception is unchecked and carries the entry name; map iteration order
                    // decides which mismatch is reported first.
                    throw new DigestMismatchException(entry.getKey());
                }
            }

            return true;
        }
    }

    // Reads the whole entry; null when the entry is missing or yields no data.
    private static byte[] getContent(JarFile jarFile, String entryName) throws IOException {
        JarEntry entry = jarFile.getJarEntry(entryName);
        if (entry == null) {
            return null;
        }
        // The buffer is sized from the entry's recorded size, and reads repeat because a single
        // read may return fewer bytes than asked.
        byte[] buffer = new byte[(int) entry.getSize()];
        try (InputStream is = jarFile.getInputStream(entry)) {
            int offset = 0;
            while (offset < buffer.length) {
                int read = is.read(buffer, offset, buffer.length - offset);
                if (read == -1) {
                    // On early end of stream the tail stays zeroed, e.g. size 100 with 60 bytes
                    // read returns 60 bytes then 40 zeros; null only when nothing was read.
                    return offset == 0 ? null : buffer;
                }
                offset += read;
            }
            return buffer;
        }
    }

}
