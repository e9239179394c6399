// Stand-in for NovaCrypto's BIP39 English word list (not served here): web3j ships the list.
package io.github.novacrypto.bip39.wordlists;

public enum English {
    INSTANCE
}
