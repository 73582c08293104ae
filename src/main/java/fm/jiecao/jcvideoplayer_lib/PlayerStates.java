/*
 * Adds prepared and loading state codes to the base player states.
 */
package fm.jiecao.jcvideoplayer_lib;

public interface PlayerStates extends BasePlayerStates {
    int STATE_PREPARED = 101;
    int STATE_LOADING = 102;
}
