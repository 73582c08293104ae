package fm.jiecao.jcvideoplayer_lib;

/**
 * Stand-in for the JieCao player fork's player states (the fork is not served).
 */
public interface BasePlayerStates {
    int CURRENT_STATE_NORMAL = 0;
    int CURRENT_STATE_PREPAREING = 1;
    int CURRENT_STATE_PLAYING = 2;
    int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    int CURRENT_STATE_PAUSE = 5;
    int CURRENT_STATE_AUTO_COMPLETE = 6;
    int CURRENT_STATE_ERROR = 7;
    /** Passed through on release; the views go back to normal. */
    int CURRENT_STATE_RELEASE = 8;
}
