/*
 * Resets clubs by calling clearClubs on the repository and then saving DefaultClubs.getDefaults();
 * the clear must run first.
 */
package com.welratix.golf.domain.club;

public final class ClubDefaultsResetter {

	private final ClubRepository repository;

	public ClubDefaultsResetter(ClubRepository repository) {
		this.repository = repository;
	}

	public final void resetToDefaults() {
		repository.clearClubs();
		repository.saveClubs(DefaultClubs.getDefaults());
	}

}
