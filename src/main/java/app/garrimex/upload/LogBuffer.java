/*
 * Keeps recent log entries in a shared static list, newest first, and caps its size. Each entry is
 * a map with "message", "level" and "tag". drainLogs hands back everything buffered and empties
 * the list. A single instance, reached through getInstance, holds the debug switch that printDebug
 * checks.
 */
package app.garrimex.upload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 *  Description: 记录日志，两种判断方式：
 *
 *  1.是否开启调试模式
 *  2.无论是否开启调试模式，发生错误，都会存在缓存里面
 **/


public class LogBuffer {
    public static LinkedList<HashMap> logs = new LinkedList<>();
    public boolean debugEnabled = false;

    public static void addLog(Integer logLevel, String tagname, String message) {
        HashMap<String,Object> logitem = new HashMap<>();
        logitem.put("message", message);
        logitem.put("level", logLevel);
        logitem.put("tag", tagname);
        appendLog(logitem);
    }

    public static void clearLogs(){
        logs.clear();
    }

    /**
     * Returns null, not an empty list, when nothing is buffered. Entries come back newest first,
     * because appendLog inserts at the head.
     */
    public static ArrayList<HashMap> drainLogs() {
        if(logs.size() == 0){
            return null;
        }
        ArrayList<HashMap> result = new ArrayList<>();
        int count = logs.size();
        for(int i = 0; i < count; i++){
            try{
                HashMap ele = logs.removeFirst();
                result.add(ele);
            }catch(NoSuchElementException e){
                android.util.Log.d("ElvaLog", "Exception No Such Element", e);
            }
        }
        logs.clear();
        return result;
    }

    public static void appendLog(HashMap item) {
        // The oldest entry is dropped only once the size exceeds 100, and the new entry is added
        // after that. At 101 entries, for example, one is removed and one is added, so the list
        // stays at 101.
        if (logs.size() > 100) {
            try {
                logs.removeLast();
            }catch(NoSuchElementException e){
                android.util.Log.d("ElvaLog", "Exception No Such Element", e);
            }
        }
        logs.addFirst(item);
    }

    /**
     * Buffers the message at ERROR level, then writes it to the platform log and returns that
     * call's result.
     */
    public static int logError(String TAG, String inlog){
        addLog(android.util.Log.ERROR,TAG,inlog);
        return android.util.Log.e(TAG, inlog);
    }

    /**
     * Checks the singleton's debugEnabled, not this object's, so the switch must be set on
     * getInstance().
     */
    public void printDebug(String logtext){
        LogBuffer buffer = LogBuffer.getInstance();
        if( !buffer.debugEnabled){
            return;
        }
        System.out.println(logtext);
    }

    //利用静态内部类单例模式的，初始化，本类
    public static class Holder {
        public static final LogBuffer instance = new LogBuffer();

        public static LogBuffer getInstance() {
            return instance;
        }
    }

    private LogBuffer() {
    }

    public static LogBuffer getInstance() {
        return LogBuffer.Holder.getInstance();
    }

    public static void logEvent(String s) {
    }
}
