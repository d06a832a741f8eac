/*
 * Orders tasks by descending state value, so state 4 comes before 2, and equal states by game id.
 */
package com.meltevo.gift.comparator;

import com.meltevo.gift.data.TaskInfo;

import java.util.Comparator;

public class SortByState implements Comparator<TaskInfo> {
    @Override
    public int compare(TaskInfo o1, TaskInfo o2) {
            return o1.getState() != o2.getState() ? (o2.getState() - o1.getState()):o1.getGameId().compareTo(o2.getGameId());



    }
}
