package io.confluent.csid.config.provider.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.immutables.value.Generated;

@Generated(from = "Subscription.Key", generator = "Immutables")
public final class ImmutableKey implements Subscription.Key {
  private final java.util.Set<String> keys;

  private ImmutableKey(java.util.Set<String> keys) {
    this.keys = keys;
  }

  /**
   * @return The value of the {@code keys} attribute
   */
  @Override
  public java.util.Set<String> keys() {
    return keys;
  }

  /**
   * Copy current immutable object with elements that replace content of {@link Subscription.Key#keys() keys}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableKey withKeys(String... elements) {
    java.util.Set<String> newValue = createUnmodifiableSet(createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableKey(newValue);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link Subscription.Key#keys() keys}.
   * A shallow reference equality check is used to prevent copying if the same set instance is passed as
   * a parameter.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableKey withKeys(Iterable<String> elements) {
    if (this.keys == elements) return this;
    java.util.Set<String> newValue = createUnmodifiableSet(createSafeList(elements, true, false));
    return new ImmutableKey(newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableKey
        && equalTo(0, (ImmutableKey) another);
  }

  private boolean equalTo(int synthetic, ImmutableKey another) {
    return keys.equals(another.keys);
  }

  /**
   * Computes a hash code from attributes: {@code keys}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + keys.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Key} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Key{"
        + "keys=" + keys
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link Subscription.Key} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Key instance
   */
  public static ImmutableKey copyOf(Subscription.Key instance) {
    if (instance instanceof ImmutableKey) {
      return (ImmutableKey) instance;
    }
    return ImmutableKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableKey ImmutableKey}.
   * <pre>
   * ImmutableKey.builder()
   *    .keys(Iterable&amp;lt;String&amp;gt; | String...) // {@link Subscription.Key#keys() keys} elements
   *    .build();
   * </pre>
   * @return A new ImmutableKey builder
   */
  public static ImmutableKey.Builder builder() {
    return new ImmutableKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableKey ImmutableKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Subscription.Key", generator = "Immutables")
  public static final class Builder {
    private java.util.List<String> keys = new java.util.ArrayList<String>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Key} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Subscription.Key instance) {
      Objects.requireNonNull(instance, "instance");
      addAllKeys(instance.keys());
      return this;
    }

    /**
     * Adds one element to {@link Subscription.Key#keys() keys} set.
     * @param element A keys element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addKeys(String element) {
      this.keys.add(Objects.requireNonNull(element, "keys element"));
      return this;
    }

    /**
     * Adds elements to {@link Subscription.Key#keys() keys} set.
     * @param elements An array of keys elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addKeys(String... elements) {
      for (String element : elements) {
        this.keys.add(Objects.requireNonNull(element, "keys element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Subscription.Key#keys() keys} set.
     * @param elements An iterable of keys elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder keys(Iterable<String> elements) {
      this.keys.clear();
      return addAllKeys(elements);
    }

    /**
     * Adds elements to {@link Subscription.Key#keys() keys} set.
     * @param elements An iterable of keys elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllKeys(Iterable<String> elements) {
      for (String element : elements) {
        this.keys.add(Objects.requireNonNull(element, "keys element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableKey ImmutableKey}.
     * @return An immutable instance of Key
     */
    public ImmutableKey build() {
      return new ImmutableKey(ImmutableKey.createUnmodifiableSet(keys));
    }
  }

  // Copies the elements into a list, optionally rejecting or skipping nulls.
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<T>(size);
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) Objects.requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  // Builds an insertion-ordered, unmodifiable set from the list.
  private static <T> Set<T> createUnmodifiableSet(List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptySet();
    case 1: return Collections.singleton(list.get(0));
    default:
      Set<T> set = new LinkedHashSet<>(list.size() * 4 / 3 + 1);
      set.addAll(list);
      return Collections.unmodifiableSet(set);
    }
  }
}
