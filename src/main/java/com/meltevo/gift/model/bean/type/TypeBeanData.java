/*
 * Models one game category: its id, name and icon, plus the array of games listed under it as
 * TypeBeanDataGamelist items. Gson fills it, binding fields by their names except the icon field,
 * which the annotation maps from the genre_icon key.
 */
package com.meltevo.gift.model.bean.type;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class TypeBeanData {
    /**
     * gamelist
     * id	string	列表ID
     * genre_name	string	列表名
     * genre_icon	string	列表名图标
     */


    private TypeBeanDataGamelist[] gamelist;

    private String  id;

    private String  genre_name;

    /**
     * Because of this annotation, renaming genreicon does not affect parsing. Renaming id,
     * genre_name or gamelist does change the key Gson reads.
     */
    @SerializedName("genre_icon")
    private String  genreicon;



    /**
     * @return genre_icon 列表名图标

     */
    public String getGenre_icon() {
        return genreicon;
    }

    /**
     * @param genreicon 列表名图标

     */
    public void setGenreicon(String genreicon) {
        this.genreicon = genreicon;
    }


    /**
     * @return gamelist

     */
    public TypeBeanDataGamelist[] getGamelist() {
        return gamelist;
    }

    /**
     * @param gamelist

     */
    public void setGamelist(TypeBeanDataGamelist[] gamelist) {
        this.gamelist = gamelist;
    }



    /**
     * @return id 列表ID

     */
    public String getId() {
        return id;
    }

    /**
     * @param id 列表ID

     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return genre_name 列表名

     */
    public String getGenre_name() {
        return genre_name;
    }

    /**
     * @param genre_name 列表名

     */
    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each game through its own toString, and prints null when the list
        // was never set.
        return "TypeBeanData{" +
                "gamelist=" + Arrays.toString(gamelist) +
                ", id='" + id + '\'' +
                ", genre_name='" + genre_name + '\'' +
                ", genreicon='" + genreicon + '\'' +
                '}';
    }
}
