package io.confluent.csid.config.provider.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "SecretRequest", generator = "Immutables")
public final class ImmutableSecretRequest implements SecretRequest {
  private final String raw;
  private final String path;
  private final Optional<String> version;

  private ImmutableSecretRequest(ImmutableSecretRequest.Builder builder) {
    this.raw = builder.raw;
    this.path = builder.path;
    this.version = builder.version != null
        ? builder.version
        : Objects.requireNonNull(SecretRequest.super.version(), "version");
  }

  private ImmutableSecretRequest(
      String raw,
      String path,
      Optional<String> version) {
    this.raw = raw;
    this.path = path;
    this.version = version;
  }

  /**
   * @return The value of the {@code raw} attribute
   */
  @Override
  public String raw() {
    return raw;
  }

  /**
   * @return The value of the {@code path} attribute
   */
  @Override
  public String path() {
    return path;
  }

  /**
   * @return The value of the {@code version} attribute
   */
  @Override
  public Optional<String> version() {
    return version;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretRequest#raw() raw} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for raw
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretRequest withRaw(String value) {
    String newValue = Objects.requireNonNull(value, "raw");
    if (this.raw.equals(newValue)) return this;
    return new ImmutableSecretRequest(newValue, this.path, this.version);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretRequest#path() path} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for path
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretRequest withPath(String value) {
    String newValue = Objects.requireNonNull(value, "path");
    if (this.path.equals(newValue)) return this;
    return new ImmutableSecretRequest(this.raw, newValue, this.version);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SecretRequest#version() version} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for version
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSecretRequest withVersion(Optional<String> value) {
    Optional<String> newValue = Objects.requireNonNull(value, "version");
    if (this.version.equals(newValue)) return this;
    return new ImmutableSecretRequest(this.raw, this.path, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSecretRequest
        && equalTo(0, (ImmutableSecretRequest) another);
  }

  private boolean equalTo(int synthetic, ImmutableSecretRequest another) {
    return raw.equals(another.raw)
        && path.equals(another.path)
        && version.equals(another.version);
  }

  /**
   * Computes a hash code from attributes: {@code raw}, {@code path}, {@code version}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + raw.hashCode();
    h += (h << 5) + path.hashCode();
    h += (h << 5) + version.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SecretRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "SecretRequest{"
        + "raw=" + raw
        + ", path=" + path
        + ", version=" + version
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link SecretRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SecretRequest instance
   */
  public static ImmutableSecretRequest copyOf(SecretRequest instance) {
    if (instance instanceof ImmutableSecretRequest) {
      return (ImmutableSecretRequest) instance;
    }
    return ImmutableSecretRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSecretRequest ImmutableSecretRequest}.
   * <pre>
   * ImmutableSecretRequest.builder()
   *    .raw(String) // required {@link SecretRequest#raw() raw}
   *    .path(String) // required {@link SecretRequest#path() path}
   *    .version(Optional&amp;lt;String&amp;gt;) // optional {@link SecretRequest#version() version}
   *    .build();
   * </pre>
   * @return A new ImmutableSecretRequest builder
   */
  public static ImmutableSecretRequest.Builder builder() {
    return new ImmutableSecretRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSecretRequest ImmutableSecretRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SecretRequest", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_RAW = 0x1L;
    private static final long INIT_BIT_PATH = 0x2L;
    private long initBits = 0x3L;

    private String raw;
    private String path;
    private Optional<String> version;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SecretRequest} instance.
     * Attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SecretRequest instance) {
      Objects.requireNonNull(instance, "instance");
      raw(instance.raw());
      path(instance.path());
      version(instance.version());
      return this;
    }

    /**
     * Initializes the value for the {@link SecretRequest#raw() raw} attribute.
     * @param raw The value for raw 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder raw(String raw) {
      this.raw = Objects.requireNonNull(raw, "raw");
      initBits &= ~INIT_BIT_RAW;
      return this;
    }

    /**
     * Initializes the value for the {@link SecretRequest#path() path} attribute.
     * @param path The value for path 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder path(String path) {
      this.path = Objects.requireNonNull(path, "path");
      initBits &= ~INIT_BIT_PATH;
      return this;
    }

    /**
     * Initializes the optional value {@link SecretRequest#version() version} to version.
     * @param version The value for version
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder version(Optional<String> version) {
      this.version = Objects.requireNonNull(version, "version");
      return this;
    }

    /**
     * Builds a new {@link ImmutableSecretRequest ImmutableSecretRequest}.
     * @return An immutable instance of SecretRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSecretRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSecretRequest(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_RAW) != 0) attributes.add("raw");
      if ((initBits & INIT_BIT_PATH) != 0) attributes.add("path");
      return "Cannot build SecretRequest, some of required attributes are not set " + attributes;
    }
  }
}
