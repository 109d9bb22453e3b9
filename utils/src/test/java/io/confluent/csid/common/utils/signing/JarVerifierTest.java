/*
 * Tests the jar signature checks against jars built on the fly. signAJar makes two PKCS12
 * keystores with the same alias and password but different keys, writes an unsigned jar with one
 * entry, and signs a copy with the JDK's jarsigner using the first keystore. The static temporary
 * directory and paths are shared by all tests, so the tools run once per class.
 */
package io.confluent.csid.common.utils.signing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.confluent.csid.common.utils.signing.exceptions.DigestMismatchException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarVerifierTest {
  private static final String ALIAS = "signer";
  private static final String PASSWORD = "changeit";

  @TempDir
  static Path dir;
  static String keystore;
  static String otherKeystore;
  static String unsignedJar;
  static String signedJar;

  @BeforeAll
  static void signAJar() throws Exception {
    keystore = generateKeystore("keystore.p12");
    // Same alias and password but a new key pair, so only the key separates it from the signing
    // keystore.
    otherKeystore = generateKeystore("other.p12");
    unsignedJar = dir.resolve("unsigned.jar").toString();
    // A plain zip with no manifest or signature files.
    try (ZipOutputStream jar = new ZipOutputStream(Files.newOutputStream(dir.resolve("unsigned.jar")))) {
      jar.putNextEntry(new ZipEntry("hello.txt"));
      jar.write("hello".getBytes(StandardCharsets.UTF_8));
    }
    signedJar = dir.resolve("signed.jar").toString();
    jdkTool("jarsigner", "-keystore", keystore, "-storetype", "PKCS12", "-storepass", PASSWORD,
        "-signedjar", signedJar, unsignedJar, ALIAS);
  }

  @Test
  void isValidCertificateAcceptsOnlyAJarSignedWithTheKeystoresKey() throws Exception {
    assertTrue(JarVerifier.isValidCertificate(signedJar, keystore, ALIAS, PASSWORD));
    // The other keystore's certificate does not match the signer, so the check fails.
    assertFalse(JarVerifier.isValidCertificate(signedJar, otherKeystore, ALIAS, PASSWORD));
    assertFalse(JarVerifier.isValidCertificate(unsignedJar, keystore, ALIAS, PASSWORD));
  }

  @Test
  void wasSignedChecksTheManifestDigests() throws Exception {
    assertTrue(JarVerifier.wasSigned(signedJar));
    assertFalse(JarVerifier.wasSigned(unsignedJar));

    // Keep the manifest, drop the signature block files and change the signed entry.
    Path tampered = dir.resolve("tampered.jar");
    try (ZipFile source = new ZipFile(signedJar);
         ZipOutputStream jar = new ZipOutputStream(Files.newOutputStream(tampered))) {
      for (Enumeration<? extends ZipEntry> entries = source.entries(); entries.hasMoreElements(); ) {
        ZipEntry entry = entries.nextElement();
        String name = entry.getName();
        // jarsigner names the signature files after the alias in upper case, SIGNER.SF and
        // SIGNER.RSA for an RSA key; leaving them out keeps only the manifest's digests to
        // compare.
        if (name.endsWith(".SF") || name.endsWith(".RSA")) {
          continue;
        }
        jar.putNextEntry(new ZipEntry(name));
        // The manifest still holds the digest of "hello", so the new content must mismatch on this
        // entry.
        if (name.equals("hello.txt")) {
          jar.write("changed".getBytes(StandardCharsets.UTF_8));
        } else {
          try (InputStream is = source.getInputStream(entry)) {
            copy(is, jar);
          }
        }
      }
    }
    DigestMismatchException e = assertThrows(DigestMismatchException.class,
        () -> JarVerifier.wasSigned(tampered.toString()));
    // The exception names the entry whose digest failed.
    assertEquals("hello.txt", e.getFilename());
  }

  private static String generateKeystore(String name) throws Exception {
    String path = dir.resolve(name).toString();
    // A 2048-bit RSA key pair valid for two days is enough for a test run; store and key share one
    // password, matching the single password the tests pass to the verifier.
    jdkTool("keytool", "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
        "-dname", "CN=" + name, "-validity", "2", "-storetype", "PKCS12",
        "-keystore", path, "-storepass", PASSWORD, "-keypass", PASSWORD);
    return path;
  }

  private static void jdkTool(String tool, String... args) throws Exception {
    String[] command = new String[args.length + 1];
    // Taken from java.home so the tools belong to the running JDK rather than whatever is on the
    // PATH.
    command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + tool;
    System.arraycopy(args, 0, command, 1, args.length);
    Process process = new ProcessBuilder(command).redirectErrorStream(true)
        .redirectOutput(dir.resolve(tool + ".log").toFile()).start();
    // waitFor returns the exit code, and any non-zero code fails the setup.
    assertEquals(0, process.waitFor(), tool + " failed");
  }

  private static void copy(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[8192];
    // read returns -1 at end of stream; each chunk of up to 8192 bytes is written as read.
    for (int read; (read = in.read(buffer)) != -1; ) {
      out.write(buffer, 0, read);
    }
  }
}
