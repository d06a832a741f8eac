/*
 * Holds two arrays of AttentionBean and an int count, with getters, setters and a toString. num is
 * stored on its own and is not derived from the length of either array.
 */
package com.meltevo.gift.model.bean.attention;

import java.util.Arrays;

public class AttentionData {

    private AttentionBean[] game;
    private int num;
    private AttentionBean[] list;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public AttentionBean[] getGame() {
        return game;
    }

    public void setGame(AttentionBean[] game) {
        this.game = game;
    }

    public AttentionBean[] getList() {
        return list;
    }

    public void setList(AttentionBean[] list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element through its own toString and prints null for an
        // array that was never set.
        return "AttentionData{" +
                "game=" + Arrays.toString(game) +
                ", num=" + num +
                ", list=" + Arrays.toString(list) +
                '}';
    }
}
