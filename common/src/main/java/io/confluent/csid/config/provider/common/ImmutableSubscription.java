package io.confluent.csid.config.provider.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import org.immutables.value.Generated;

@Generated(from = "Subscription", generator = "Immutables")
final class ImmutableSubscription implements Subscription {
  private final ScheduledFuture<?> future;
  private final String path;
  private final Map<Subscription.Key, Subscription.State> states;

  private ImmutableSubscription(
      ScheduledFuture<?> future,
      String path,
      Map<Subscription.Key, Subscription.State> states) {
    this.future = future;
    this.path = path;
    this.states = states;
  }

  /**
   * @return The value of the {@code future} attribute
   */
  @Override
  public ScheduledFuture<?> future() {
    return future;
  }

  /**
   * @return The value of the {@code path} attribute
   */
  @Override
  public String path() {
    return path;
  }

  /**
   * @return The value of the {@code states} attribute
   */
  @Override
  public Map<Subscription.Key, Subscription.State> states() {
    return states;
  }

  /**
   * Copy the current immutable object by replacing the {@link Subscription#states() states} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the states map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSubscription withStates(Map<? extends Subscription.Key, ? extends Subscription.State> entries) {
    if (this.states == entries) return this;
    Map<Subscription.Key, Subscription.State> newValue = createUnmodifiableMap(entries);
    return new ImmutableSubscription(this.future, this.path, newValue);
  }

  /**
   * Creates a builder for {@link ImmutableSubscription ImmutableSubscription}.
   * <pre>
   * ImmutableSubscription.builder()
   *    .future(java.util.concurrent.ScheduledFuture&amp;lt;?&amp;gt;) // required {@link Subscription#future() future}
   *    .path(String) // required {@link Subscription#path() path}
   *    .build();
   * </pre>
   * @return A new ImmutableSubscription builder
   */
  public static ImmutableSubscription.Builder builder() {
    return new ImmutableSubscription.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSubscription ImmutableSubscription}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Subscription", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_FUTURE = 0x1L;
    private static final long INIT_BIT_PATH = 0x2L;
    private long initBits = 0x3L;

    private ScheduledFuture<?> future;
    private String path;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link Subscription#future() future} attribute.
     * @param future The value for future
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder future(ScheduledFuture<?> future) {
      this.future = Objects.requireNonNull(future, "future");
      initBits &= ~INIT_BIT_FUTURE;
      return this;
    }

    /**
     * Initializes the value for the {@link Subscription#path() path} attribute.
     * @param path The value for path
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder path(String path) {
      this.path = Objects.requireNonNull(path, "path");
      initBits &= ~INIT_BIT_PATH;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSubscription ImmutableSubscription}.
     * @return An immutable instance of Subscription
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSubscription build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSubscription(future, path, Collections.<Subscription.Key, Subscription.State>emptyMap());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FUTURE) != 0) attributes.add("future");
      if ((initBits & INIT_BIT_PATH) != 0) attributes.add("path");
      return "Cannot build Subscription, some of required attributes are not set " + attributes;
    }
  }

  // Copies the entries into an insertion-ordered, unmodifiable map, rejecting null keys and values.
  private static <K, V> Map<K, V> createUnmodifiableMap(Map<? extends K, ? extends V> map) {
    if (map.isEmpty()) return Collections.emptyMap();
    Map<K, V> linkedMap = new LinkedHashMap<>(map.size() * 4 / 3 + 1);
    for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
      linkedMap.put(Objects.requireNonNull(e.getKey(), "states key"), Objects.requireNonNull(e.getValue(), "states value"));
    }
    return Collections.unmodifiableMap(linkedMap);
  }
}
