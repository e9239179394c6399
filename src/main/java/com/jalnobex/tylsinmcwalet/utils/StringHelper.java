/*
 * Creates a random twelve-word English BIP39 mnemonic and converts between a space-separated
 * phrase and a list of its words.
 */
package com.jalnobex.tylsinmcwalet.utils;

import io.github.novacrypto.bip39.MnemonicGenerator;
import io.github.novacrypto.bip39.Words;
import io.github.novacrypto.bip39.wordlists.English;

import java.security.SecureRandom;
import java.util.ArrayList;

public class StringHelper {

    public String createBip() {
        StringBuilder mnemonic = new StringBuilder();
        // Twelve words take 128 bits, which is 16 bytes, of entropy from SecureRandom; the
        // generator turns these into the words.
        byte[] entropy = new byte[Words.TWELVE.byteLength()];
        new SecureRandom().nextBytes(entropy);
        // The generator passes the words and their separators to append in order, so the builder
        // ends up holding the whole phrase.
        new MnemonicGenerator(English.INSTANCE).createMnemonic(entropy, mnemonic::append);
        return mnemonic.toString();
    }

    public ArrayList createList(String string) {
        ArrayList<String> list = new ArrayList<String>();
        // The split is on one space, so two spaces in a row produce an empty string in the list.
        for (String item : string.split(" ")) {
            list.add(item);
        }
        return list;
    }

    // joins the words into one string separated by single spaces
    public String getString(ArrayList<String> list) {
        StringBuilder joined = new StringBuilder();
            for (String word : list){
                joined.append(word + " ");
            }
        // Each word is followed by a space, and the substring removes the last one.
        return joined.toString().substring(0, joined.toString().length() - 1);
        }
}
