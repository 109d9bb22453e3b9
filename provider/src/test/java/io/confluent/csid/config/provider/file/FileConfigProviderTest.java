/*
 * Exercises the file provider against a real properties file in a temporary directory: lookups
 * through Kafka's own config resolution and direct get calls, subscriptions hearing only changes
 * to their keys, and polling going on after the file goes missing. setUp writes a=1, b=2, c=3 and
 * sets a 50 ms interval so changes are heard within a few polls, and tearDown closes the provider
 * to stop its executor.
 */
package io.confluent.csid.config.provider.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.common.config.AbstractConfig;
import org.apache.kafka.common.config.ConfigChangeCallback;
import org.apache.kafka.common.config.ConfigData;
import org.apache.kafka.common.config.ConfigDef;
import org.apache.kafka.common.config.ConfigException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileConfigProviderTest {
  @TempDir
  Path dir;
  Path file;
  String path;
  /**
   * A fresh instance per test, since JUnit creates a new test object for each method.
   */
  FileConfigProvider provider = new FileConfigProvider();

  @BeforeEach
  void setUp() throws IOException {
    file = dir.resolve("secrets.properties");
    path = file.toString();
    write("a=1", "b=2", "c=3");
    provider.configure(Collections.singletonMap("polling.interval.ms", "50"));
  }

  @AfterEach
  void tearDown() {
    provider.close();
  }

  @Test
  void kafkaResolvesSecretsFromTheFile() {
    Map<String, Object> settings = new HashMap<>();
    settings.put("config.providers", "secrets");
    settings.put("config.providers.secrets.class", FileConfigProvider.class.getName());
    // The ${provider:path:key} form is resolved by AbstractConfig, which builds its own provider
    // instance from the class name.
    settings.put("first", "${secrets:" + path + ":a}");
    settings.put("second", "${secrets:" + path + ":b}");
    ConfigDef definition = new ConfigDef()
        .define("first", ConfigDef.Type.STRING, ConfigDef.Importance.HIGH, "first")
        .define("second", ConfigDef.Type.PASSWORD, ConfigDef.Importance.HIGH, "second");

    AbstractConfig config = new AbstractConfig(definition, settings);

    assertEquals("1", config.getString("first"));
    // The PASSWORD type wraps the resolved value, so it is read through value().
    assertEquals("2", config.getPassword("second").value());
  }

  @Test
  void getReturnsTheAskedKeysAndFailsForAMissingFile() {
    assertEquals(Collections.singletonMap("b", "2"), provider.get(path, keys("b")).data());
    // An empty key set returns all three entries.
    assertEquals(3, provider.get(path).data().size());
    assertThrows(ConfigException.class, () -> provider.get(dir.resolve("missing").toString()));
  }

  @Test
  void subscribersHearTheChangesOfTheirKeys() throws Exception {
    BlockingQueue<ConfigData> first = new LinkedBlockingQueue<>();
    BlockingQueue<ConfigData> second = new LinkedBlockingQueue<>();
    BlockingQueue<ConfigData> other = new LinkedBlockingQueue<>();
    ConfigChangeCallback firstCallback = (changed, data) -> first.add(data);
    provider.subscribe(path, keys("a", "b"), firstCallback);
    // Three callbacks on one path share a single poll; only the one on c has no key that will
    // change.
    provider.subscribe(path, keys("b", "a"), (changed, data) -> second.add(data));
    provider.subscribe(path, keys("c"), (changed, data) -> other.add(data));

    write("a=10", "b=2", "c=3");
    // Changing a from 1 to 10 reaches both callbacks whose keys include a.
    assertEquals("10", next(first).data().get("a"));
    assertEquals("10", next(second).data().get("a"));

    provider.unsubscribe(path, keys("a", "b"), firstCallback);
    write("a=20", "b=2", "c=3");
    assertEquals("20", next(second).data().get("a"));
    // Waits 200 ms, four polling intervals, to show the removed callback hears nothing of a=20.
    assertNull(first.poll(200, TimeUnit.MILLISECONDS));
    // No wait is needed: c never changed, so nothing could have arrived.
    assertNull(other.poll());
  }

  @Test
  void pollingGoesOnAfterAFailedRead() throws Exception {
    BlockingQueue<ConfigData> heard = new LinkedBlockingQueue<>();
    provider.subscribe(path, keys("a"), (changed, data) -> heard.add(data));

    // With the file gone each poll throws ConfigException, which is logged; the 200 ms sleep lets
    // several polls fail.
    Files.delete(file);
    Thread.sleep(200);
    write("a=10");
    // The last good read still holds a=1, so a=10 counts as a change.
    assertEquals("10", next(heard).data().get("a"));
  }

  // Replaces the file in one step, so that a poll never reads it half written.
  private void write(String... lines) throws IOException {
    Path next = Files.write(dir.resolve("next.properties"), Arrays.asList(lines), StandardCharsets.UTF_8);
    // The temporary file sits in the same directory, which lets the move be atomic.
    Files.move(next, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
  }

  private static Set<String> keys(String... keys) {
    return new LinkedHashSet<>(Arrays.asList(keys));
  }

  private static ConfigData next(BlockingQueue<ConfigData> queue) throws InterruptedException {
    // Five seconds is far above the 50 ms interval, leaving room for slow machines.
    ConfigData data = queue.poll(5, TimeUnit.SECONDS);
    assertNotNull(data, "no change heard");
    return data;
  }
}
