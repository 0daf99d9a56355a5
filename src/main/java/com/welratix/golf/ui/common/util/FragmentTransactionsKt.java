/*
 * Helpers that change fragments on the support FragmentManager inside one committed transaction,
 * placing them in R.id.fragment_container_view. findOrAddFragment and replaceFragment both build
 * their change inside inTransaction, which commits after the block returns. The $default variants
 * pass false for addToBackStack when their mask bit is set, as Kotlin default arguments do.
 */
package com.welratix.golf.ui.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welratix.golf.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Methods designed to make working with FragmentManager a little smoother.
 */
public final class FragmentTransactionsKt {

	/**
	 * Execute [block] inside of a FragmentTransaction.
	 */
	public static final void inTransaction(FragmentManager fragmentManager, kotlin.jvm.functions.Function1<? super FragmentTransaction, Unit> block) {
		// block only configures the transaction; commit() is called once, after block returns.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		block.invoke(transaction);
		transaction.commit();
	}

	/**
	 * Like [findFragmentByTag], but if the fragment could not be found, create it using [createFragment]
	 * and [add] it.
	 */
	public static final Fragment findOrAddFragment(
			FragmentActivity activity,
			String tag,
			boolean addToBackStack,
			kotlin.jvm.functions.Function0<? extends Fragment> createFragment
	) {
		// Returns the fragment already registered under tag, if any, without creating or adding
		// anything.
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);

		if (fragment == null) {
			fragment = createFragment.invoke();

			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			// Effectively final copy for the lambda, because fragment is reassigned above.
			Fragment finalFragment = fragment;
			inTransaction(fragmentManager, transaction -> {
				if (addToBackStack) {
					// The back-stack entry is named with the same tag as the fragment.
					transaction.addToBackStack(tag);
				}
				transaction.add(R.id.fragment_container_view, finalFragment, tag);
				return Unit.INSTANCE;
			});
		}

		// A newly created fragment is added by commit, which runs later, so it may not be attached
		// yet when it is returned.
		return fragment;
	}

	public static Fragment findOrAddFragment$default(FragmentActivity activity, String tag, boolean addToBackStack,
			kotlin.jvm.functions.Function0 createFragment, int mask, Object marker) {
		// When mask bit 2 is set, addToBackStack becomes false; example: mask 2 always passes
		// false, mask 0 keeps the given value.
		return findOrAddFragment(activity, tag, (mask & 2) != 0 ? false : addToBackStack, createFragment);
	}

	/**
	 * Like [findOrAddFragment], but use [replace].
	 */
	public static final void replaceFragment(
			FragmentActivity activity,
			Fragment fragment,
			String tag,
			boolean addToBackStack
	) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		inTransaction(fragmentManager, transaction -> {
			if (addToBackStack) {
				transaction.addToBackStack(tag);
			}
			// replace removes the fragments currently in the container before adding this one
			// under tag.
			transaction.replace(R.id.fragment_container_view, fragment, tag);
			return Unit.INSTANCE;
		});
	}

	public static void replaceFragment$default(FragmentActivity activity, Fragment fragment, String tag, boolean addToBackStack,
			int mask, Object marker) {
		// Here mask bit 4 forces addToBackStack to false.
		replaceFragment(activity, fragment, tag, (mask & 4) != 0 ? false : addToBackStack);
	}
}
