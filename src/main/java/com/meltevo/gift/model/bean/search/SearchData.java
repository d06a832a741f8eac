package com.meltevo.gift.model.bean.search;

import com.meltevo.gift.model.bean.GiftUpdate;

/**
 * One game found by gamesearch: the same fields as a followed game's update (GiftUpdate), with
 * the counts as strings, as in OneTypeData.
 */
public class SearchData extends GiftUpdate {
}
