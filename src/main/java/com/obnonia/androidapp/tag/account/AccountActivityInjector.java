/*
 * Declares the hook that injects dependencies into an account activity.
 */
package com.obnonia.androidapp.tag.account;

public interface AccountActivityInjector {

	void inject(AccountActivity account);
}
