/*
 * Holds a single process-wide WLPlayer built on the application Context, so screens share one
 * player; getPlayer hands it out stopped, getStatusPlayer hands it out untouched.
 */
package news.cage.com.wlnews.manager;

import android.content.Context;

import com.cyvirel.school.playerlib.player.WLPlayer;

public class PlayerManager {

    private static PlayerManager sMananger;
    private WLPlayer player;
    private Context context;

    private PlayerManager(Context context) {
        this.context = context;
        this.player = new WLPlayer(context);
    }


    /**
     * Double-checked lazy singleton. Only the first caller's application Context is kept, and the
     * same one WLPlayer is shared after that.
     */
    public static PlayerManager getMananger(Context context) {
        if (sMananger == null) {
            synchronized (PlayerManager.class) {
                if (sMananger == null) {
                    sMananger = new PlayerManager(context.getApplicationContext());
                }
            }
        }
        return sMananger;
    }


    public WLPlayer getPlayer() {
        // Stops any current playback so each caller starts from an idle player.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        return player;
    }

    /**
     * Returns the player without stopping it, for callers that only need its state.
     */
    public WLPlayer getStatusPlayer() {
        return player;
    }


    public void resetPlayer() {
        if (player != null) {
            // Detaches the player from its view parent before stopping, so no screen keeps holding
            // it.
            player.setViewParent(null);
            player.stop();
        }
    }

}
