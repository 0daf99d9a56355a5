/*
 * Declares the club storage operations: inserting and updating one club, with the update returning
 * a row count, looking a club up by key as a plain value or an RxJava Single, observing all clubs
 * as a Flowable, and deleting one or all.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.IgClub;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public abstract class ClubDao {

    public abstract void insertClub(IgClub club);

    public abstract int updateClub(IgClub club);

    public abstract IgClub getClub(String clubKey);

    public abstract Single<IgClub> observeClub(String clubKey);

    public abstract Flowable<List<IgClub>> observeClubs();

    public abstract void deleteClub(String clubKey);

    public abstract void deleteAllClubs();
}
