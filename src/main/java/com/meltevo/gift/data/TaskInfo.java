/*
 * Plain value holder in which only state can change after construction. Equality and hashing use
 * only gameId, so collection lookups find the entry for a game whatever its state or other fields.
 */
package com.meltevo.gift.data;

/**
 * A game download as the download screens list it, stored through Hawk (Gson). state is one of
 * State's codes. Two TaskInfo are equal when their game ids are.
 */
public class TaskInfo {
    private String gameId;
    private String gameIcon;
    private String down_url;
    private String gameName;
    private String packageName;
    private int state;

    public TaskInfo(String gameId, String gameIcon, String downloadUrl, String gameName, String packageName, int state) {
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.down_url = downloadUrl;
        this.gameName = gameName;
        this.packageName = packageName;
        this.state = state;
    }

    public String getGameId() { return gameId; }
    public String getGameIcon() { return gameIcon; }
    public String getDown_url() { return down_url; }
    public String getGameName() { return gameName; }
    public String getPackageName() { return packageName; }
    public int getState() { return state; }
    /**
     * The only mutable field, so the same object can be updated in place and stored again.
     */
    public void setState(int state) { this.state = state; }

    @Override
    public boolean equals(Object o) {
        // Example: two records with gameId "7" but different state or URL are equal. A null gameId
        // equals only another null gameId.
        return o instanceof TaskInfo && (gameId == null ? ((TaskInfo) o).gameId == null : gameId.equals(((TaskInfo) o).gameId));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: only gameId counts, and null hashes to 0.
        return gameId == null ? 0 : gameId.hashCode();
    }

    @Override
    public String toString() {
        return "TaskInfo{gameId=" + gameId + ", gameName=" + gameName + ", gameIcon=" + gameIcon + ", down_url=" + down_url
                + ", packageName=" + packageName + ", state=" + state + "}";
    }
}
