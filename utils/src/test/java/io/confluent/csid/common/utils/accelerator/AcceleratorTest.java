/*
 * Runs Accelerator.main twice with standard output captured and expects each run to print a
 * different UUID in canonical form.
 */
package io.confluent.csid.common.utils.accelerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class AcceleratorTest {

  @Test
  void mainPrintsANewAcceleratorIdEachRun() {
    String first = runMain();
    String second = runMain();
    // Parsing and printing again must give the same text, so the output is exactly one canonical
    // UUID.
    assertEquals(first, UUID.fromString(first).toString());
    assertEquals(second, UUID.fromString(second).toString());
    assertNotEquals(first, second);
  }

  private static String runMain() {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      Accelerator.main(new String[0]);
    } finally {
      // Restored in finally so that a failing main cannot leave later tests writing into the
      // buffer.
      System.setOut(out);
    }
    return buffer.toString().trim();
  }
}
