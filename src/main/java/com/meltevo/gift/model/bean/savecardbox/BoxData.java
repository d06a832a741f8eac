/*
 * Describes one saved gift card in the card box, pairing the card code and its game details with
 * an isDelete flag. That flag marks whether the item is selected while the box is being edited.
 * All values come through the single constructor or the setters.
 */
package com.meltevo.gift.model.bean.savecardbox;

public class BoxData {

	/**
	 * cardid	string	礼包id
	 * gameid	string	游戏id
	 * gamename	string	游戏名
	 * cardname	string	礼包名
	 * expiry	string	过期时间
	 * gameicon	string	游戏图标
	 * card	string	礼包卡
	 * isDelete boolean	编辑状态选中状态
	 */


    private String cardid;
    private String gameid;
    private String gamename;
    private String cardname;
    private String expiry;
    private String gameicon;
    private String card;
    /**
     * Not part of the card data itself; it is view state that the constructor and setDelete write
     * and isDelete() reads.
     */
    private boolean isDelete;

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * The only constructor, so a BoxData cannot be built without arguments. cardid is not among
     * its parameters and stays null until setCardid is called.
     */
    public BoxData(String gameid, String gamename, String cardname, String expiry,
                   String gameicon, String card, boolean isDelete) {
        this.gameid = gameid;
        this.gamename = gamename;
        this.cardname = cardname;
        this.expiry = expiry;
        this.gameicon = gameicon;
        this.card = card;
        this.isDelete = isDelete;
    }
}
