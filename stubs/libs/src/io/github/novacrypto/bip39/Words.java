// Stand-in for NovaCrypto's BIP39 Words (not served here): the entropy size of a phrase.
package io.github.novacrypto.bip39;

public enum Words {
    TWELVE(128);

    private final int bitLength;

    Words(int bitLength) {
        this.bitLength = bitLength;
    }

    public int byteLength() {
        return bitLength / 8;
    }
}
