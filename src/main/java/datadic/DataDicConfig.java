/*
 * Immutable settings for the data dictionary, made only through newBuilder(). The Builder collects
 * the values and build copies them into a new config, so later changes to the Builder don't reach
 * a config already built.
 */
package datadic;

import source.DataDicSource;

/**
 * Settings of the data dictionary: debug logging and where entries are read from.
 */
public class DataDicConfig {

    private final boolean debug;
    private final DataDicSource dataSource;

    private DataDicConfig(Builder builder) {
        this.debug = builder.debug;
        this.dataSource = builder.dataSource;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public DataDicSource getDataSource() {
        return dataSource;
    }

    public static class Builder {
        private boolean debug;
        private DataDicSource dataSource;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDataSource(DataDicSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        /**
         * Values left unset stay at debug false and a null data source.
         */
        public DataDicConfig build() {
            return new DataDicConfig(this);
        }
    }
}
