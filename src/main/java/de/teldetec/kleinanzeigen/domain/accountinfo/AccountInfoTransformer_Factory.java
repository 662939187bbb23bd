/*
 * Supplies AccountInfoTransformer instances for dependency injection. create returns one shared
 * factory held lazily in InstanceHolder, while get and newInstance build a new transformer on
 * every call.
 */
package de.teldetec.kleinanzeigen.domain.accountinfo;

import dagger.internal.Factory;

public final class AccountInfoTransformer_Factory implements Factory<AccountInfoTransformer> {
  @Override
  public AccountInfoTransformer get() {  
    return newInstance();
  }

  public static AccountInfoTransformer_Factory create() {  
    return InstanceHolder.INSTANCE;
  }
  
  public static AccountInfoTransformer newInstance() {  
    return new AccountInfoTransformer();
  }

  private static final class InstanceHolder {
    private static final AccountInfoTransformer_Factory INSTANCE = new AccountInfoTransformer_Factory();    
  }

}
