/*
 * Persists download tasks through Hawk as a list of game ids and a map from game id to TaskInfo.
 * start loads both into the static fields; saveTask and deleteTask then edit those fields and
 * write both back whole. The getters read Hawk on each call and fall back to the in-memory
 * collections when nothing is stored.
 */
package com.meltevo.gift.data;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

public class HawkUtils {
    private static final String arrayKey = "arrayKey";
    private static final String taskKey = "taskKey";

    private static HashMap<String,TaskInfo> infos=new HashMap<>();
    private static ArrayList<String> ids = new ArrayList<String>();
    public static synchronized void saveTasks(ArrayList<String> ids,HashMap<String,TaskInfo> tasks) {
        Hawk.put(arrayKey, ids);
        Hawk.put(taskKey,tasks);
    }

    public static synchronized HashMap<String,TaskInfo> getTasks() {
        HashMap<String,TaskInfo> tasks = Hawk.get(taskKey);
        if (null == tasks) {
            tasks = infos;
        }
        return tasks;
    }
    public static synchronized ArrayList<String> getIds() {
        ArrayList<String> storedIds = Hawk.get(arrayKey);
        if (null == storedIds) {
            storedIds = ids;
        }
        return storedIds;
    }
public static boolean isStartDown(String id){
   return getIds().contains(id);
}
    public static void start(){
        infos=getTasks();
        ids=getIds();

    }
    public static void saveTask(TaskInfo info){
        // The id list stays free of duplicates, while the map entry is replaced on each save, so
        // saving a task again updates its stored TaskInfo.
        if(!ids.contains(info.getGameId())){
           ids.add(info.getGameId());
        }
        infos.put(info.getGameId(),info);
        HawkUtils.saveTasks(ids,infos);
    }
    public static void deleteTask(TaskInfo info){
        if(infos.containsKey(info.getGameId())){
            infos.remove(info.getGameId());
            // Ids are removed only for tasks present in the map.
            if(ids.contains(info.getGameId())){
                ids.remove(info.getGameId());
            }
        }
        HawkUtils.saveTasks(ids,infos);
    }
}
