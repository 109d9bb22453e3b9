package io.confluent.csid.config.provider.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "PutSecretRequest", generator = "Immutables")
public final class ImmutablePutSecretRequest implements PutSecretRequest {
  private final String raw;
  private final String path;
  private final Optional<String> version;
  private final String value;

  private ImmutablePutSecretRequest(Builder builder) {
    this.raw = builder.raw;
    this.path = builder.path;
    this.value = builder.value;
    this.version = builder.version != null
        ? builder.version
        : Objects.requireNonNull(PutSecretRequest.super.version(), "version");
  }

  private ImmutablePutSecretRequest(
      String raw,
      String path,
      Optional<String> version,
      String value) {
    this.raw = raw;
    this.path = path;
    this.version = version;
    this.value = value;
  }

  @Override
  public String raw() {
    return raw;
  }

  @Override
  public String path() {
    return path;
  }

  @Override
  public Optional<String> version() {
    return version;
  }

  @Override
  public String value() {
    return value;
  }

  public final ImmutablePutSecretRequest withRaw(String value) {
    String newValue = Objects.requireNonNull(value, "raw");
    if (this.raw.equals(newValue)) return this;
    return new ImmutablePutSecretRequest(newValue, this.path, this.version, this.value);
  }

  public final ImmutablePutSecretRequest withPath(String value) {
    String newValue = Objects.requireNonNull(value, "path");
    if (this.path.equals(newValue)) return this;
    return new ImmutablePutSecretRequest(this.raw, newValue, this.version, this.value);
  }

  public final ImmutablePutSecretRequest withVersion(Optional<String> value) {
    Optional<String> newValue = Objects.requireNonNull(value, "version");
    if (this.version.equals(newValue)) return this;
    return new ImmutablePutSecretRequest(this.raw, this.path, newValue, this.value);
  }

  public final ImmutablePutSecretRequest withValue(String value) {
    String newValue = Objects.requireNonNull(value, "value");
    if (this.value.equals(newValue)) return this;
    return new ImmutablePutSecretRequest(this.raw, this.path, this.version, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePutSecretRequest
        && equalTo(0, (ImmutablePutSecretRequest) another);
  }

  private boolean equalTo(int synthetic, ImmutablePutSecretRequest another) {
    return raw.equals(another.raw)
        && path.equals(another.path)
        && version.equals(another.version)
        && value.equals(another.value);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + raw.hashCode();
    h += (h << 5) + path.hashCode();
    h += (h << 5) + version.hashCode();
    h += (h << 5) + value.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PutSecretRequest{"
        + "raw=" + raw
        + ", path=" + path
        + ", version=" + version
        + ", value=" + value
        + "}";
  }

  public static ImmutablePutSecretRequest copyOf(PutSecretRequest instance) {
    if (instance instanceof ImmutablePutSecretRequest) {
      return (ImmutablePutSecretRequest) instance;
    }
    return ImmutablePutSecretRequest.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "PutSecretRequest", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_RAW = 0x1L;
    private static final long INIT_BIT_PATH = 0x2L;
    private static final long INIT_BIT_VALUE = 0x4L;
    private long initBits = 0x7L;

    private String raw;
    private String path;
    private Optional<String> version;
    private String value;

    private Builder() {
    }

    public final Builder from(PutSecretRequest instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    public final Builder from(SecretRequest instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      long bits = 0;
      if (object instanceof PutSecretRequest) {
        PutSecretRequest instance = (PutSecretRequest) object;
        if ((bits & 0x1L) == 0) {
          raw(instance.raw());
          bits |= 0x1L;
        }
        if ((bits & 0x4L) == 0) {
          path(instance.path());
          bits |= 0x4L;
        }
        if ((bits & 0x2L) == 0) {
          version(instance.version());
          bits |= 0x2L;
        }
        value(instance.value());
      }
      if (object instanceof SecretRequest) {
        SecretRequest instance = (SecretRequest) object;
        if ((bits & 0x1L) == 0) {
          raw(instance.raw());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          version(instance.version());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          path(instance.path());
          bits |= 0x4L;
        }
      }
    }

    public final Builder raw(String raw) {
      this.raw = Objects.requireNonNull(raw, "raw");
      initBits &= ~INIT_BIT_RAW;
      return this;
    }

    public final Builder path(String path) {
      this.path = Objects.requireNonNull(path, "path");
      initBits &= ~INIT_BIT_PATH;
      return this;
    }

    public final Builder version(Optional<String> version) {
      this.version = Objects.requireNonNull(version, "version");
      return this;
    }

    public final Builder value(String value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    public ImmutablePutSecretRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePutSecretRequest(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_RAW) != 0) attributes.add("raw");
      if ((initBits & INIT_BIT_PATH) != 0) attributes.add("path");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build PutSecretRequest, some of required attributes are not set " + attributes;
    }
  }
}
