/*
 * Serves Kafka config lookups and change notifications on top of one abstract read. get reads a
 * path through retrieveSecret and keeps only the asked keys. subscribe records callbacks per path
 * and key set, and the first subscription of a path schedules a Poll on the executor made in
 * configure. Each poll reads the path again, compares every key set's values with the previous
 * read, and calls the callbacks of the sets that changed. The subscriptions map is guarded by this
 * object's monitor and holds immutable snapshots, so the poll thread takes a reference under the
 * lock and iterates without it.
 */
package io.confluent.csid.config.provider.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.common.config.ConfigChangeCallback;
import org.apache.kafka.common.config.ConfigData;
import org.apache.kafka.common.config.provider.ConfigProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the Kafka config providers: a subclass reads a path's key/value pairs in
 * {@link #retrieveSecret(SecretRequest)}. Subscribed paths are read again at the configured interval, and
 * each callback hears the values of its keys when they change.
 */
public abstract class AbstractConfigProvider implements ConfigProvider, SecretRetriever {
  private static final Logger log = LoggerFactory.getLogger(AbstractConfigProvider.class);

  /**
   * Package-private so code in this package can supply another executor; it is only read in
   * configure, so a replacement must be set before that call.
   */
  ScheduledExecutorServiceFactory executorServiceFactory =
      config -> Executors.newScheduledThreadPool(config.threadCount);

  /**
   * One entry per polled path, keyed by path; entries are replaced by new snapshots rather than
   * mutated, and the map is only touched while holding this object's monitor.
   */
  private final Map<String, ImmutableSubscription> subscriptions = new HashMap<>();
  private AbstractConfigProviderConfig config;
  private ScheduledExecutorService executorService;

  @Override
  public void configure(Map<String, ?> settings) {
    config = new AbstractConfigProviderConfig(settings);
    executorService = executorServiceFactory.create(config);
  }

  @Override
  public ConfigData get(String path) {
    return get(path, Collections.emptySet());
  }

  @Override
  public ConfigData get(String path, Set<String> keys) {
    return configData(read(path), keys);
  }

  @Override
  public synchronized void subscribe(String path, Set<String> keys, ConfigChangeCallback callback) {
    ImmutableSubscription subscription = subscriptions.get(path);
    if (subscription == null) {
      // new Poll(path) reads the path before anything is scheduled, so a failing first read makes
      // subscribe throw and stores no subscription. The first poll runs one full interval later,
      // e.g. 60000 ms with the default settings.
      ScheduledFuture<?> future = executorService.scheduleWithFixedDelay(new Poll(path),
          config.pollingIntervalMs, config.pollingIntervalMs, TimeUnit.MILLISECONDS);
      subscription = ImmutableSubscription.builder().future(future).path(path).build();
    }
    Subscription.Key key = ImmutableKey.builder().keys(keys).build();
    // Copy, change and store a new snapshot so that a poll already iterating the old map is not
    // disturbed; a callback added to an existing key set joins that set's state.
    Map<Subscription.Key, Subscription.State> states = new LinkedHashMap<>(subscription.states());
    Subscription.State state = states.getOrDefault(key, ImmutableState.builder().build());
    states.put(key, ImmutableState.builder().from(state).addCallbacks(callback).build());
    subscriptions.put(path, subscription.withStates(states));
  }

  @Override
  public synchronized void unsubscribe(String path, Set<String> keys, ConfigChangeCallback callback) {
    ImmutableSubscription subscription = subscriptions.get(path);
    Subscription.Key key = ImmutableKey.builder().keys(keys).build();
    // An unknown path or key set is a no-op.
    if (subscription == null || !subscription.states().containsKey(key)) {
      return;
    }
    Map<Subscription.Key, Subscription.State> states = new LinkedHashMap<>(subscription.states());
    Set<ConfigChangeCallback> callbacks = new LinkedHashSet<>(states.get(key).callbacks());
    callbacks.remove(callback);
    if (callbacks.isEmpty()) {
      states.remove(key);
    } else {
      states.put(key, ImmutableState.builder().addAllCallbacks(callbacks).build());
    }
    // Polling stops only when the last callback of the path is gone; cancel(false) lets a poll
    // that is already running finish.
    if (states.isEmpty()) {
      subscription.future().cancel(false);
      subscriptions.remove(path);
    } else {
      subscriptions.put(path, subscription.withStates(states));
    }
  }

  @Override
  public synchronized void unsubscribeAll() {
    subscriptions.values().forEach(subscription -> subscription.future().cancel(false));
    subscriptions.clear();
  }

  @Override
  public void close() {
    unsubscribeAll();
    // shutdown lets a running poll finish but starts no new ones; configure must have run first,
    // since it creates the executor.
    executorService.shutdown();
  }

  private Map<String, String> read(String path) {
    // The path serves as both the raw and the parsed value, and no version is set.
    return retrieveSecret(ImmutableSecretRequest.builder().raw(path).path(path).build());
  }

  // All values when keys is empty, else only those of the keys.
  private static ConfigData configData(Map<String, String> values, Set<String> keys) {
    if (keys.isEmpty()) {
      return new ConfigData(values);
    }
    // Keys missing from the values are dropped, e.g. values {a=1, b=2} with keys {b, z} give
    // {b=2}.
    Map<String, String> data = new LinkedHashMap<>();
    for (String key : keys) {
      if (values.containsKey(key)) {
        data.put(key, values.get(key));
      }
    }
    return new ConfigData(data);
  }

  /**
   * Reads a subscribed path again and tells each callback whose keys' values changed since the last read.
   */
  private class Poll implements Runnable {
    private final String path;
    /**
     * Values of the last successful read; a failed read leaves it untouched, so the next good read
     * is compared with it.
     */
    private Map<String, String> previous;

    Poll(String path) {
      this.path = path;
      this.previous = read(path);
    }

    @Override
    public void run() {
      try {
        Map<String, String> current = read(path);
        Map<String, String> before = previous;
        // Updated before the subscription check, so the baseline moves on even for a path that was
        // just unsubscribed.
        previous = current;
        ImmutableSubscription subscription;
        synchronized (AbstractConfigProvider.this) {
          subscription = subscriptions.get(path);
        }
        if (subscription == null) {
          return;
        }
        // Runs outside the lock on the snapshot, so a callback removed after it was taken can
        // still hear this round. A key set fires only when its own values differ: when {a=1, c=3}
        // becomes {a=10, c=3}, a callback on {c} stays quiet.
        subscription.states().forEach((key, state) -> {
          ConfigData data = configData(current, key.keys());
          if (!data.data().equals(configData(before, key.keys()).data())) {
            state.callbacks().forEach(callback -> callback.onChange(path, data));
          }
        });
      } catch (RuntimeException e) {
        // A failed read or callback must not stop the later polls.
        log.warn("Polling '{}' failed", path, e);
      }
    }
  }
}
