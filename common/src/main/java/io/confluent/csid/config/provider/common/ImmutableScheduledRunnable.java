package io.confluent.csid.config.provider.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import org.immutables.value.Generated;

@Generated(from = "ScheduledRunnable", generator = "Immutables")
final class ImmutableScheduledRunnable implements ScheduledRunnable {
  private final ScheduledFuture<?> future;
  private final Runnable runnable;

  private ImmutableScheduledRunnable(
      ScheduledFuture<?> future,
      Runnable runnable) {
    this.future = future;
    this.runnable = runnable;
  }

  @Override
  public ScheduledFuture<?> future() {
    return future;
  }

  @Override
  public Runnable runnable() {
    return runnable;
  }

  public final ImmutableScheduledRunnable withFuture(ScheduledFuture<?> value) {
    if (this.future == value) return this;
    ScheduledFuture<?> newValue = Objects.requireNonNull(value, "future");
    return new ImmutableScheduledRunnable(newValue, this.runnable);
  }

  public final ImmutableScheduledRunnable withRunnable(Runnable value) {
    if (this.runnable == value) return this;
    Runnable newValue = Objects.requireNonNull(value, "runnable");
    return new ImmutableScheduledRunnable(this.future, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScheduledRunnable
        && equalTo(0, (ImmutableScheduledRunnable) another);
  }

  private boolean equalTo(int synthetic, ImmutableScheduledRunnable another) {
    return future.equals(another.future)
        && runnable.equals(another.runnable);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + future.hashCode();
    h += (h << 5) + runnable.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ScheduledRunnable{"
        + "future=" + future
        + ", runnable=" + runnable
        + "}";
  }

  public static ImmutableScheduledRunnable copyOf(ScheduledRunnable instance) {
    if (instance instanceof ImmutableScheduledRunnable) {
      return (ImmutableScheduledRunnable) instance;
    }
    return ImmutableScheduledRunnable.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "ScheduledRunnable", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_FUTURE = 0x1L;
    private static final long INIT_BIT_RUNNABLE = 0x2L;
    private long initBits = 0x3L;

    private ScheduledFuture<?> future;
    private Runnable runnable;

    private Builder() {
    }

    public final Builder from(ScheduledRunnable instance) {
      Objects.requireNonNull(instance, "instance");
      future(instance.future());
      runnable(instance.runnable());
      return this;
    }

    public final Builder future(ScheduledFuture<?> future) {
      this.future = Objects.requireNonNull(future, "future");
      initBits &= ~INIT_BIT_FUTURE;
      return this;
    }

    public final Builder runnable(Runnable runnable) {
      this.runnable = Objects.requireNonNull(runnable, "runnable");
      initBits &= ~INIT_BIT_RUNNABLE;
      return this;
    }

    public ImmutableScheduledRunnable build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableScheduledRunnable(future, runnable);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FUTURE) != 0) attributes.add("future");
      if ((initBits & INIT_BIT_RUNNABLE) != 0) attributes.add("runnable");
      return "Cannot build ScheduledRunnable, some of required attributes are not set " + attributes;
    }
  }
}
