package app.executor;

/** How urgent the work of an executor is. */
public enum ExecutorConfig {
    LOW_POWER,
    HIGH_SPEED
}
