package com.welratix.golf.ui.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.x;

import e.c.a.b;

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
	public static final void inTransaction(n_2 fragmentManager, l_2<? super x, Unit> block) {
		// block only configures the transaction; i() is called once, after block returns.
		x transaction = fragmentManager.l();
		block.m(transaction);
		transaction.i();
	}

	/**
	 * Like [findFragmentByTag], but if the fragment could not be found, create it using [createFragment]
	 * and [add] it.
	 */
	public static final Fragment findOrAddFragment(
			e_2 activity,
			String tag,
			boolean addToBackStack,
			a<? extends Fragment> createFragment
	) {
		// If a fragment is already registered under tag, it is returned as is. createFragment is
		// then not called and addToBackStack is ignored, so repeated calls add it only once.
		Fragment fragment = activity.n4().h0(tag);

		if (fragment == null) {
			fragment = createFragment.b();

			n_2 fragmentManager = activity.n4();
			// The lambda needs an effectively final variable, so the reassigned fragment is copied
			// here.
			Fragment finalFragment = fragment;
			inTransaction(fragmentManager, transaction -> {
				if (addToBackStack) {
					transaction.g(tag);
				}
				transaction.b(b.a, finalFragment, tag);
				return Unit.INSTANCE;
			});
		}

		return fragment;
	}

	public static Fragment findOrAddFragment$default(e_2 activity, String tag, boolean addToBackStack,
			a createFragment, int mask, Object marker) {
		// If bit 2 of mask is set, addToBackStack becomes false. Other bits and marker are
		// ignored.
		return findOrAddFragment(activity, tag, (mask & 2) != 0 ? false : addToBackStack, createFragment);
	}

	/**
	 * Like [findOrAddFragment], but use [replace].
	 */
	public static final void replaceFragment(
			e_2 activity,
			Fragment fragment,
			String tag,
			boolean addToBackStack
	) {
		// Unlike findOrAddFragment, this always replaces, even if a fragment with this tag exists.
		n_2 fragmentManager = activity.n4();
		inTransaction(fragmentManager, transaction -> {
			if (addToBackStack) {
				transaction.g(tag);
			}
			transaction.r(b.a, fragment, tag);
			return Unit.INSTANCE;
		});
	}

	public static void replaceFragment$default(e_2 activity, Fragment fragment, String tag, boolean addToBackStack,
			int mask, Object marker) {
		// If bit 4 of mask is set, addToBackStack becomes false. Other bits and marker are
		// ignored.
		replaceFragment(activity, fragment, tag, (mask & 4) != 0 ? false : addToBackStack);
	}
}
