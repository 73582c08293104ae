package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Stand-in for the JieCao player fork's utility class e (the fork is not served; the tree gives
 * no real name for it): time text, saved play positions, the activity behind a context, network
 * and volume.
 */
public class e {
    private static final String PROGRESS_PREFS = "JCVD_PROGRESS";

    /** 65000 gives "01:05"; an hour or more gives "1:01:05". */
    public static String a(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Saves the play position of a video; 0 forgets it. */
    public static void a(Context context, String url, long position) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).edit();
        if (position > 0) {
            editor.putLong(url, position);
        } else {
            editor.remove(url);
        }
        editor.apply();
    }

    /** The saved play position of a video, 0 when none. */
    public static long a(Context context, String url) {
        return context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).getLong(url, 0);
    }

    /** Whether the active network is Wi-Fi. */
    public static boolean a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The activity behind the context, or null. */
    public static Activity b(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The AppCompatActivity behind the context, or null. */
    public static AppCompatActivity c(Context context) {
        Activity activity = b(context);
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    /** The music stream's volume. */
    public static int d(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
