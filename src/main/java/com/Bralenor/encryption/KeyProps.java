/*
 * Parameters KeyStoreManager uses to create a key. The fields are package-private and set only
 * through Builder; unset fields stay null or 0.
 */
package com.Bralenor.encryption;

public final class KeyProps {
    String alias;
    String algorithm;
    String blockMode;
    int keySize;
    char[] password;
    String padding;

    public static final class Builder {
        /**
         * The builder fills one KeyProps, and build() returns that same instance, so setters
         * called after build still change it.
         */
        private KeyProps props = new KeyProps();

        public Builder alias(String alias) {
            this.props.alias = alias;
            return this;
        }

        /**
         * The array is kept by reference, so later changes to it change the stored password.
         */
        public Builder password(char[] password) {
            this.props.password = password;
            return this;
        }

        public Builder keySize(int keySize) {
            this.props.keySize = keySize;
            return this;
        }

        public Builder algorithm(String algorithm) {
            this.props.algorithm = algorithm;
            return this;
        }

        public Builder blockMode(String blockMode) {
            this.props.blockMode = blockMode;
            return this;
        }

        public Builder padding(String padding) {
            this.props.padding = padding;
            return this;
        }

        public KeyProps build() {
            return this.props;
        }
    }
}
