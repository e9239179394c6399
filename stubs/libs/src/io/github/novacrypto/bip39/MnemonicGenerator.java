// Stand-in for NovaCrypto's BIP39 MnemonicGenerator (not served here): web3j's MnemonicUtils does the work.
package io.github.novacrypto.bip39;

import io.github.novacrypto.bip39.wordlists.English;

import org.web3j.crypto.MnemonicUtils;

public final class MnemonicGenerator {

    public interface Target {
        void append(CharSequence string);
    }

    public MnemonicGenerator(English wordList) {
    }

    /** The BIP39 words of the entropy (English list), separated by single spaces. */
    public void createMnemonic(byte[] entropy, Target target) {
        target.append(MnemonicUtils.generateMnemonic(entropy));
    }
}
