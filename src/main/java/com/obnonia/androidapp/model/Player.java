/*
 * A stored player built on PlayerBase, with a nullable local id and a string id. The player counts
 * as "me" exactly when its uuid is the literal "me". findByUuid loads a player through the
 * database holder's player DAO.
 */
package com.obnonia.androidapp.model;

public class Player extends PlayerBase {

    private Long localId;

    private String uuid;

    public Player() {
    }

    public Player(String uuid) {
        this.uuid = uuid;
    }

    public static Player findByUuid(String uuid) {
        return DatabaseHolder.requireDatabase().playerDao().getPlayerByUuid(uuid);
    }

    @Override
    public boolean isMe() {
        // This needs uuid to be set. After the no-argument constructor uuid is null, and this call
        // throws NullPointerException.
        return this.uuid.equals("me");
    }

    public Long getLocalId() {
        return this.localId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // The row's editionDate column is the local id.
    public Long getEditionDate() { return localId; }

    /**
     * The long is boxed into localId, so setting it overwrites any local id set earlier.
     */
    public void setEditionDate(long editionDate) { this.localId = editionDate; }
}
