/*
 * Static registry of the normal, fullscreen and tiny player views, shared across the process so
 * other classes can reach the view that should receive playback events. When a fullscreen player
 * is set, it takes precedence as the current player. releasePlayers releases and clears all three
 * slots.
 */
package fm.jiecao.jcvideoplayer_lib;

public class PlayerHolder {

    public static JCVideoPlayer normalPlayer;
    public static JCVideoPlayer fullscreenPlayer;
    public static JCVideoPlayer tinyPlayer;

    public static void setNormalPlayer(JCVideoPlayer normalPlayer) {
        PlayerHolder.normalPlayer = normalPlayer;
    }
    public static void setFullscreenPlayer(JCVideoPlayer fullscreenPlayer) {
        PlayerHolder.fullscreenPlayer = fullscreenPlayer;
    }
    public static void setTinyPlayer(JCVideoPlayer tinyPlayer) {
        PlayerHolder.tinyPlayer = tinyPlayer;
    }
    public static JCVideoPlayer getNormalPlayer() {
        return normalPlayer;
    }
    public static JCVideoPlayer getFullscreenPlayer() {
        return fullscreenPlayer;
    }

    /**
     * Prefers fullscreen: with both slots set the fullscreen view is returned, and with neither
     * set the result is null.
     */
    public static JCVideoPlayer getCurrentPlayer(){
        if(PlayerHolder.getFullscreenPlayer() != null){
            return PlayerHolder.getFullscreenPlayer();
        }
        return PlayerHolder.getNormalPlayer();
    }

    /**
     * Releases each slot that is set and nulls it, so getCurrentPlayer returns null until a player
     * is registered again.
     */
    public static void releasePlayers(String tag){
        if(fullscreenPlayer != null){
            fullscreenPlayer.release();
            fullscreenPlayer = null;
        }
        if(normalPlayer != null){
            normalPlayer.release();
            normalPlayer = null;
        }
        if(tinyPlayer != null){
            tinyPlayer.release();
            tinyPlayer = null;
        }
    }


}
