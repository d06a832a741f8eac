/*
 * Holds one game inside a category's game list: its id, name, icon and two claim counters. Gson
 * builds these objects while filling the TypeBeanData array, matching JSON keys to these field
 * names, so the underscore names must stay as they are.
 */
package com.meltevo.gift.model.bean.type;

/**
 * gameid	string	游戏id
 * gamename	string	游戏名
 * today_num	string	今日领取人数
 * gameicon	string	游戏图标
 * all_num	string	累计领取数量
 */
public class TypeBeanDataGamelist {
    private String gameid;

    private String gamename;

    /**
     * today_num and all_num are numbers held as text. Parse them before sorting or summing, and
     * expect null when the key is missing.
     */
    private String today_num;

    private String gameicon;

    private String all_num;

    /**
     * @return gameid 游戏id

     */
    public String getGameid() {
        return gameid;
    }

    /**
     * @param gameid 游戏id

     */
    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    /**
     * @return gamename 游戏名

     */
    public String getGamename() {
        return gamename;
    }

    /**
     * @param gamename 游戏名

     */
    public void setGamename(String gamename) {
        this.gamename = gamename;
    }



    /**
     * @return today_num 今日领取人数

     */
    public String getToday_num() {
        return today_num;
    }

    /**
     * @param today_num 今日领取人数

     */
    public void setToday_num(String today_num) {
        this.today_num = today_num;
    }



    /**
     * @return gameicon 游戏图标

     */
    public String getGameicon() {
        return gameicon;
    }

    /**
     * @param gameicon 游戏图标

     */
    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }


    /**
     * @return all_num 累计领取数量

     */
    public String getAll_num() {
        return all_num;
    }

    /**
     * @param all_num 累计领取数量

     */
    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }


    @Override
    public String toString() {
        // Called when TypeBeanData prints its list, so every game appears in full inside the
        // category's output.
        return "TypeBeanDataGamelist{" +
                "gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", today_num='" + today_num + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", all_num='" + all_num + '\'' +
                '}';
    }
}
