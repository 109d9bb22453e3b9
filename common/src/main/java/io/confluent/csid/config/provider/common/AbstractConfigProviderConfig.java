/*
 * Parses the provider settings through a ConfigDef into two typed fields, falling back to one
 * polling thread and a 60000 ms interval when a setting is absent.
 */
package io.confluent.csid.config.provider.common;

import java.util.Map;

import org.apache.kafka.common.config.AbstractConfig;
import org.apache.kafka.common.config.ConfigDef;

/**
 * Settings of an {@link AbstractConfigProvider}, given as {@code config.providers.<name>.param.<setting>}.
 */
public class AbstractConfigProviderConfig extends AbstractConfig {
  public static final String THREAD_COUNT_CONFIG = "thread.count";
  static final String THREAD_COUNT_DOC = "The number of threads of the executor that polls subscribed paths.";
  public static final String POLLING_INTERVAL_MS_CONFIG = "polling.interval.ms";
  static final String POLLING_INTERVAL_MS_DOC = "The interval in milliseconds at which subscribed paths are read again.";

  public final int threadCount;
  public final long pollingIntervalMs;

  public AbstractConfigProviderConfig(Map<?, ?> settings) {
    // The parent validates and converts, so a string such as "50" becomes the long 50, and a value
    // of the wrong type fails with a ConfigException.
    super(config(), settings);
    this.threadCount = getInt(THREAD_COUNT_CONFIG);
    this.pollingIntervalMs = getLong(POLLING_INTERVAL_MS_CONFIG);
  }

  public static ConfigDef config() {
    return new ConfigDef()
        .define(THREAD_COUNT_CONFIG, ConfigDef.Type.INT, 1, ConfigDef.Importance.LOW,
            THREAD_COUNT_DOC)
        .define(POLLING_INTERVAL_MS_CONFIG, ConfigDef.Type.LONG, 60000L, ConfigDef.Importance.LOW,
            POLLING_INTERVAL_MS_DOC);
  }
}
