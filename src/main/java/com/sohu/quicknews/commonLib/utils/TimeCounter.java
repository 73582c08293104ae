/*
 * Measures elapsed wall-clock time with a small state machine (running, paused, resumed, stopped).
 * Counters can be used directly or through a static registry keyed by string. Elapsed time is only
 * added at pause and finish, so getElapsedTime does not include the segment currently running. The
 * static helpers create, look up, stop and remove registry entries; several methods are aliases of
 * one another.
 */
package com.sohu.quicknews.commonLib.utils;

import java.util.HashMap;

public class TimeCounter {
    
    public static final int STATE_RUNNING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_RESUMED = 2;
    public static final int STATE_STOPPED = 3;
    
    /**
     * Created lazily by getCounters, and set back to null by clearAll. Lookups and removals treat
     * null as an empty registry.
     */
    private static HashMap<String, TimeCounter> counters = null;
    /**
     * Start of the current running segment, in System.currentTimeMillis units.
     */
    private long startTime;
    private long elapsedTime;
    private int state = STATE_STOPPED;
    
    public static void clearAll() {
        if (counters != null) {
            counters.clear();
            counters = null;
        }
    }
    
    public static TimeCounter getCounter(String key) {
        if (counters != null) {
            return counters.get(key);
        }
        return null;
    }
    
    private static HashMap<String, TimeCounter> getCounters() {
        if (counters == null) {
            counters = new HashMap<String, TimeCounter>();
        }
        return counters;
    }
    
    public static void removeCounter(String key) {
        if (counters != null) {
            counters.remove(key);
        }
    }
    
    public static void startCounter(String key) {
        // A key that is already present is reset in place rather than replaced, so callers holding
        // the old object see it restart from zero.
        TimeCounter timeCounter = getCounters().get(key);
        if (timeCounter == null) {
            timeCounter = new TimeCounter();
            timeCounter.elapsedTime = 0;
            timeCounter.startTime = System.currentTimeMillis();
            timeCounter.state = STATE_RUNNING;
            // counters is non-null here, because getCounters created it on the line above.
            counters.put(key, timeCounter);
        } else {
            timeCounter.elapsedTime = 0;
            timeCounter.startTime = System.currentTimeMillis();
            timeCounter.state = STATE_RUNNING;
        }
    }
    
    public static void start(String key) {
        startCounter(key);
    }

    public static void startTimer(String key) {
        startCounter(key);
    }

    public static TimeCounter getTimer(String key) {
        return getCounter(key);
    }

    public static TimeCounter getTimeCounter(String key) {
        return getCounter(key);
    }

    public static void removeTimer(String key) {
        removeCounter(key);
    }

    public static void removeTimeCounter(String key) {
        removeCounter(key);
    }

    public static void stopCounter(String key) throws Exception {
        
        // A lookup that returns null raises a checked Exception. Only a running or resumed counter
        // adds its open segment before being marked stopped.
        TimeCounter timeCounter = counters.get(key);
        
        if (timeCounter == null) {
            throw new Exception("do not find this timeCounter!");
        }
        if (timeCounter.state == STATE_RUNNING || timeCounter.state == STATE_RESUMED) {
            timeCounter.elapsedTime += System.currentTimeMillis() - timeCounter.startTime;
        }
        timeCounter.state = STATE_STOPPED;
        
    }

    public int getState() {
        return state;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getTotalTime() {
        return elapsedTime;
    }

    /**
     * Starts this counter from 0, whatever its state.
     */
    public void start() {
        elapsedTime = 0;
        startTime = System.currentTimeMillis();
        state = STATE_RUNNING;
    }

    public void stop() {
        finish();
    }
    
    public void pause() {
        // Pause closes the current segment. For example: start at 0, pause at 300, resume at 1000,
        // finish at 1200 gives elapsed 300 + 200 = 500, so the paused gap is not counted.
        if (state == STATE_RUNNING || state == STATE_RESUMED) {
            elapsedTime += System.currentTimeMillis() - startTime;
            startTime = System.currentTimeMillis();
            state = STATE_PAUSED;
        }
        
    }
    
    public void resume() {
        // Only a paused counter resumes; restarting the segment clock here is what excludes the
        // paused interval.
        if (state == STATE_PAUSED) {
            startTime = System.currentTimeMillis();
            state = STATE_RESUMED;
        }
    }
    
    public void restart() {
        // Unlike start(), restart does nothing unless the counter is stopped, so it cannot wipe a
        // running measurement.
        if (state == STATE_STOPPED) {
            elapsedTime = 0;
            startTime = System.currentTimeMillis();
            state = STATE_RUNNING;
        }
    }
    
    public void finish() {
        // Finishing from the paused state leaves the state as paused and elapsedTime unchanged.
        if (state == STATE_RUNNING || state == STATE_RESUMED) {
            elapsedTime += System.currentTimeMillis() - startTime;
            state = STATE_STOPPED;
        }
    }
    
}
