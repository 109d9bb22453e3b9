/*
 * Unchecked exception naming the jar entry whose computed digest differed from its manifest value;
 * getFilename returns that name.
 */
package io.confluent.csid.common.utils.signing.exceptions;

public class DigestMismatchException extends RuntimeException {
    private final String filename;

    public String getFilename() {
        return filename;
    }

    public DigestMismatchException(String filename) {
        super(String.format("Digest mismatch for file '%s'.", filename));
        this.filename = filename;
    }
}
