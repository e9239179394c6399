/*
 * Adds no members of its own, so it carries only what BaseViewModel provides.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

public class CreateAccountViewModel extends BaseViewModel {
}
