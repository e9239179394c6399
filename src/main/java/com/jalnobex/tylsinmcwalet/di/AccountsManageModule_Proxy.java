/*
 * Static helper that builds an AccountsManageModule with its no-argument constructor.
 */
package com.jalnobex.tylsinmcwalet.di;

public final class AccountsManageModule_Proxy {
  private AccountsManageModule_Proxy() {
  }

  public static AccountsManageModule newInstance() {
    return new AccountsManageModule();
  }
}
