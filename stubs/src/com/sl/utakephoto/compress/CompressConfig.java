/* Stand-in for uTakePhoto (com.sl.utakephoto.compress.CompressConfig, not served): how taken photos are
 * compressed. */
package com.sl.utakephoto.compress;

public class CompressConfig {

    private final boolean focusAlpha;
    /** KB; smaller photos are not compressed. */
    private final int leastCompressSize;

    private CompressConfig(Builder builder) {
        this.focusAlpha = builder.focusAlpha;
        this.leastCompressSize = builder.leastCompressSize;
    }

    public static class Builder {

        private boolean focusAlpha;
        private int leastCompressSize;

        /** Whether to keep the alpha channel. */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder setLeastCompressSize(int leastCompressSize) {
            this.leastCompressSize = leastCompressSize;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(this);
        }
    }
}
