package io.confluent.csid.config.provider.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.kafka.common.config.ConfigChangeCallback;
import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Subscription.State}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableState.builder()}.
 */
@Generated(from = "Subscription.State", generator = "Immutables")
public final class ImmutableState implements Subscription.State {
  private final Set<ConfigChangeCallback> callbacks;

  private ImmutableState(Set<ConfigChangeCallback> callbacks) {
    this.callbacks = callbacks;
  }

  /**
   * @return The value of the {@code callbacks} attribute
   */
  @Override
  public Set<ConfigChangeCallback> callbacks() {
    return callbacks;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Subscription.State#callbacks() callbacks}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableState withCallbacks(ConfigChangeCallback... elements) {
    Set<ConfigChangeCallback> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableState(newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Subscription.State#callbacks() callbacks}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of callbacks elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableState withCallbacks(Iterable<? extends ConfigChangeCallback> elements) {
    if (this.callbacks == elements) return this;
    Set<ConfigChangeCallback> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
    return new ImmutableState(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableState} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableState
        && equalTo((ImmutableState) another);
  }

  private boolean equalTo(ImmutableState another) {
    return callbacks.equals(another.callbacks);
  }

  /**
   * Computes a hash code from attributes: {@code callbacks}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + callbacks.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code State} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "State{"
        + "callbacks=" + callbacks
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link Subscription.State} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable State instance
   */
  public static ImmutableState copyOf(Subscription.State instance) {
    if (instance instanceof ImmutableState) {
      return (ImmutableState) instance;
    }
    return ImmutableState.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableState ImmutableState}.
   * <pre>
   * ImmutableState.builder()
   *    .addCallbacks|addAllCallbacks(org.apache.kafka.common.config.ConfigChangeCallback) // {@link Subscription.State#callbacks() callbacks} elements
   *    .build();
   * </pre>
   * @return A new ImmutableState builder
   */
  public static ImmutableState.Builder builder() {
    return new ImmutableState.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableState ImmutableState}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Subscription.State", generator = "Immutables")
  public static final class Builder {
    private List<ConfigChangeCallback> callbacks = new ArrayList<ConfigChangeCallback>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code State} instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableState.Builder from(Subscription.State instance) {
      Objects.requireNonNull(instance, "instance");
      addAllCallbacks(instance.callbacks());
      return this;
    }

    /**
     * Adds one element to {@link Subscription.State#callbacks() callbacks} set.
     * @param element A callbacks element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableState.Builder addCallbacks(ConfigChangeCallback element) {
      this.callbacks.add(Objects.requireNonNull(element, "callbacks element"));
      return this;
    }

    /**
     * Adds elements to {@link Subscription.State#callbacks() callbacks} set.
     * @param elements An array of callbacks elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableState.Builder addCallbacks(ConfigChangeCallback... elements) {
      for (ConfigChangeCallback element : elements) {
        this.callbacks.add(Objects.requireNonNull(element, "callbacks element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Subscription.State#callbacks() callbacks} set.
     * @param elements An iterable of callbacks elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableState.Builder callbacks(Iterable<? extends ConfigChangeCallback> elements) {
      this.callbacks.clear();
      return addAllCallbacks(elements);
    }

    /**
     * Adds elements to {@link Subscription.State#callbacks() callbacks} set.
     * @param elements An iterable of callbacks elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableState.Builder addAllCallbacks(Iterable<? extends ConfigChangeCallback> elements) {
      for (ConfigChangeCallback element : elements) {
        this.callbacks.add(Objects.requireNonNull(element, "callbacks element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableState ImmutableState}.
     * @return An immutable instance of State
     */
    public ImmutableState build() {
      return new ImmutableState(createUnmodifiableSet(callbacks));
    }
  }

  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<>();
    } else {
      list = new ArrayList<>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) Objects.requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  private static <T> Set<T> createUnmodifiableSet(List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptySet();
    case 1: return Collections.singleton(list.get(0));
    default:
      Set<T> set = new LinkedHashSet<>(list.size());
      set.addAll(list);
      return Collections.unmodifiableSet(set);
    }
  }
}
