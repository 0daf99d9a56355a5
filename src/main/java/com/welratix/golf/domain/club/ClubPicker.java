/*
 * Chooses a club for a shot from its lie and distance to the pin. pickForLie keeps only clubs that
 * are in the bag and hands them to pickByLie. pickByLie narrows the set by lie: wedges from bunker
 * or water, no drivers on fairway or fringe, no woods elsewhere. For some lies it adds a margin to
 * the distance, then asks findNearestBeyond for the closest club past that distance. On the green,
 * or when the narrowed set is empty, it returns the first putter found, or null if there is none.
 */
package com.welratix.golf.domain.club;

import com.obnonia.fungolf.shared.golf.Golf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClubPicker {

	/**
	 * Returns the club with the shortest distance that still exceeds the given distance,
	 * or the longest club if none does.
	 */
	public static final Club findNearestBeyond(List<Club> clubs, double distanceToPin) {
		// Only clubs strictly longer than the distance count, so a club equal to it is skipped.
		ArrayList<Club> arrayList = new ArrayList<>();
		for (Club candidate : clubs) {
			if (candidate.getDistance() > distanceToPin) {
				arrayList.add(candidate);
			}
		}
		// Keeps the minimum distance; only a strictly smaller value replaces the current pick, so
		// the first of equal clubs wins.
		Iterator<Club> it = arrayList.iterator();
		Club next = null;
		if (it.hasNext()) {
			next = it.next();
			if (it.hasNext()) {
				double distance = next.getDistance();
				do {
					Club next2 = it.next();
					double distance2 = next2.getDistance();
					if (Double.compare(distance, distance2) > 0) {
						next = next2;
						distance = distance2;
					}
				} while (it.hasNext());
			}
		}
		Club club = next;
		// The longest club over all clubs is used only when none exceeds the distance, and ties
		// keep the earlier club. Example: clubs 100, 150 and 200 with distance 250 give 200, while
		// distance 120 gives 150.
		Iterator<Club> iterator = clubs.iterator();
		Club longest = null;
		if (iterator.hasNext()) {
			longest = iterator.next();
			if (iterator.hasNext()) {
				double longestDistance = longest.getDistance();
				do {
					Club candidate = iterator.next();
					double candidateDistance = candidate.getDistance();
					if (Double.compare(longestDistance, candidateDistance) < 0) {
						longest = candidate;
						longestDistance = candidateDistance;
					}
				} while (iterator.hasNext());
			}
		}

		if (club != null) {
			return club;
		}
		// Null only when clubs is empty, since any non-empty list yields a longest club.
		return longest;
	}

	/**
	 * Scans in list order and returns the first club whose key is a putter, or null when none is.
	 */
	private static final Club firstUnfiltered(List<Club> clubs) {
		Club obj;
		Iterator<Club> it = clubs.iterator();
		while (true) {
			if (!it.hasNext()) {
				obj = null;
				break;
			}
			obj = it.next();
			if (ClubKeyKt.isPutter(obj.getClubKey())) {
				break;
			}
		}
		return obj;
	}

	public static final Club pickForLie(List<Club> list, Golf.CourseArea lie, double distanceToPin) {
		ArrayList<Club> arrayList = new ArrayList<>();
		for (Club club : list) {
			if (club.isInBag()) {
				arrayList.add(club);
			}
		}
		return pickByLie(arrayList, lie, distanceToPin);
	}

	/**
	 * Example: fairway at 140 with clubs 130, 150 and a 250 driver drops the driver and returns
	 * the 150 club.
	 */
	private static final Club pickByLie(List<Club> list, Golf.CourseArea courseArea, double d) {
		Club findNearestBeyond;
		switch (courseArea) {
			case tee:
				findNearestBeyond = findNearestBeyond(list, d);
				break;
			case bunker:
			// Example: a bunker lie at 40 asks for the shortest wedge beyond 60.
			case water:
				ArrayList<Club> wedges = new ArrayList<>();
				for (Club club : list) {
					if (ClubKeyKt.isWedge(club.getClubKey())) {
						wedges.add(club);
					}
				}
				// Allow extra margin from hazards
				findNearestBeyond = findNearestBeyond(wedges, d + 20.0d);
				break;
			case fairway:
			case greenFringe:
				ArrayList<Club> nonDrivers = new ArrayList<>();
				for (Club club : list) {
					if (!ClubKeyKt.isDriver(club.getClubKey())) {
						nonDrivers.add(club);
					}
				}
				findNearestBeyond = findNearestBeyond(nonDrivers, d);
				break;
			case green:
				findNearestBeyond = firstUnfiltered(list);
				break;
			default:
				ArrayList<Club> nonWoods = new ArrayList<>();
				for (Club club : list) {
					if (!ClubKeyKt.isWood(club.getClubKey())) {
						nonWoods.add(club);
					}
				}
				// Other lies drop woods and add 10, so a distance of 100 asks for the shortest
				// club beyond 110.
				findNearestBeyond = findNearestBeyond(nonWoods, d + 10.0d);
				break;
		}
		// Null here means the filtered list was empty, so the fallback is the first putter, or
		// null.
		if (findNearestBeyond != null) {
			return findNearestBeyond;
		}
		return firstUnfiltered(list);
	}

}
