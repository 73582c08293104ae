/*
 * Keeps one process-wide set of listener lists and status fields, and passes host activity
 * lifecycle events, video pause and resume, orientation changes and embedded-frame status changes
 * to the IActivityCallback listeners registered for each event. Callers register and unregister
 * through the per-event add and remove methods, while the host drives the on* methods. Each on*
 * method logs the event and calls every callback in its list with a null argument, in registration
 * order. All lists and status fields are static, so every caller of getInstance shares them.
 * onDestory notifies the destroy listeners, then empties every list and resets orientation,
 * wrapframeStatus and configuration, so listeners must register again for the next activity.
 */
package com.sohu.app.ads.sdk.core;

import android.content.res.Configuration;

import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.videoplayer.IActivityCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoActivityLifecycleAndStatus
{

    /**
     * Copies the platform constants so callers can compare against orientation without importing
     * Configuration.
     */
    public static final int ORIENTATION_PORTRAIT  = Configuration.ORIENTATION_PORTRAIT;	//竖屏
    public static final int ORIENTATION_LANDSCAPE = Configuration.ORIENTATION_LANDSCAPE;	//横屏

    /**
     * The status value that makes onWrapframeStatusChanged notify the wrapframe show listeners;
     * any other value is only stored.
     */
    public static final int PLAYER_VIEW_STATUS_WRAPFRAME_ON = 4; //展示中
    public static final int PLAYER_VIEW_STATUS_WRAPFRAME_OFF = 3;//没展示

    /**
     * Stays -1 until the first onConfigurationChanged, and returns to -1 after onDestory;
     * otherwise it holds the orientation of the last configuration passed in.
     */
    public static int orientation = -1;		//视频竖屏还是横屏
    /**
     * Starts at 3, the OFF value, and onDestory sets it back to 3; onWrapframeStatusChanged stores
     * any int it receives unchanged.
     */
    public static int wrapframeStatus = 3;	//内嵌广告展示状态
    /**
     * The last Configuration passed to onConfigurationChanged; null before the first change and
     * again after onDestory.
     */
    public static Configuration configuration;

    private static final String TAG = "VideoActivityLifecycleAndStatus";

    /**
     * Created on demand by getInstance. The instance methods touch only static state, so any
     * instance behaves the same.
     */
    public static VideoActivityLifecycleAndStatus instance;
    /**
     * One list per event. ArrayList keeps registration order and accepts the same callback twice,
     * in which case that callback runs twice per event.
     */
    private static final List<IActivityCallback> createCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> startCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> resumeCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> pauseCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> stopCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> destroyCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> videoPauseCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> videoResumeCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> wrapframeShowCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> fullScreenCallbacks = new ArrayList<IActivityCallback>();
    private static final List<IActivityCallback> normalScreenCallbacks = new ArrayList<IActivityCallback>();

    /**
     * Private, so outside code gets an instance only through getInstance.
     */
    private VideoActivityLifecycleAndStatus()
    {
    }

    public static VideoActivityLifecycleAndStatus getInstance()
    {
        if (instance == null)
        {
            instance = new VideoActivityLifecycleAndStatus();
        }
        return instance;
    }

    public void onCreate()
    {
        try
        {
            AdLogger.log(TAG, "onCreate");
            // A callback that throws ends the loop, so the callbacks after it miss this event, and
            // the exception is only logged. A callback that adds to or removes from this list
            // while it is being iterated causes a ConcurrentModificationException, which the same
            // catch logs.
            for (IActivityCallback callback : createCallbacks)
            {
                callback.onEvent(null);
            }
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void onStart()
    {
        try
        {
            AdLogger.log(TAG, "onStart");
            for (IActivityCallback callback : startCallbacks)
            {
                callback.onEvent(null);
            }
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void onResume()
    {
        try
        {
            AdLogger.log(TAG, "onResume");
            for (IActivityCallback callback : resumeCallbacks)
            {
                callback.onEvent(null);
            }
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void onPause()
    {
        try
        {
            AdLogger.log(TAG, "onPause");
            for (IActivityCallback callback : pauseCallbacks)
            {
                callback.onEvent(null);
            }
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void onStop()
    {
        try
        {
            AdLogger.log(TAG, "onStop");
            for (IActivityCallback callback : stopCallbacks)
            {
                callback.onEvent(null);
            }
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void onDestory()
    {
        try
        {
            AdLogger.log(TAG, "onDestory");
            // Destroy listeners run before the lists are cleared, so they are still registered
            // when they are notified.
            for (IActivityCallback callback : destroyCallbacks)
            {
                callback.onEvent(null);
            }

            // Clears every list, including the wrapframe show list, which has no remove method of
            // its own; listeners added during the destroy callbacks are dropped as well.
            createCallbacks.clear();
            startCallbacks.clear();
            resumeCallbacks.clear();
            pauseCallbacks.clear();
            stopCallbacks.clear();
            destroyCallbacks.clear();
            fullScreenCallbacks.clear();
            normalScreenCallbacks.clear();
            videoPauseCallbacks.clear();
            videoResumeCallbacks.clear();
            wrapframeShowCallbacks.clear();
            // Restores the same starting values as the field declarations, so the next activity
            // begins with an unknown orientation and the frame off.
            orientation = -1;
            wrapframeStatus = 3;
            configuration = null;
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    /**
     * Stores the new configuration, then notifies the full-screen listeners for landscape or the
     * normal-screen listeners for portrait. Other orientation values update the fields but notify
     * no one. A null argument throws at the first log line; the exception is logged and the fields
     * stay unchanged.
     */
    public void onConfigurationChanged(Configuration configuration)
    {
        try {
        	AdLogger.log(TAG, "onConfigurationChanged" + configuration.orientation);
            // The class name is needed here because the parameter hides the static field of the
            // same name.
            VideoActivityLifecycleAndStatus.configuration = configuration;
            orientation = configuration.orientation;
            AdLogger.log(TAG, "onConfigurationChanged" + orientation);

            // For example, a rotation to landscape stores orientation 2 and calls each full-screen
            // listener; a rotation back to portrait stores 1 and calls each normal-screen
            // listener.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                for (IActivityCallback callback : fullScreenCallbacks)
                {
                    callback.onEvent(null);
                }
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                for (IActivityCallback callback : normalScreenCallbacks)
                {
                    callback.onEvent(null);
                }
            }
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void onVideoPause()
    {
        try
        {
            AdLogger.log(TAG, "onVideoPause");
            for (IActivityCallback callback : videoPauseCallbacks)
            {
                callback.onEvent(null);
            }
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void onVideoResume()
    {
        try
        {
            AdLogger.log(TAG, "onVideoResume");
            for (IActivityCallback callback : videoResumeCallbacks)
            {
                callback.onEvent(null);
            }
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    /**
     * The add methods check neither for null nor for duplicates. A null entry throws when its
     * event fires, which ends that loop and leaves the later listeners uncalled.
     */
    public void addOnVideoPauseCallback(IActivityCallback callback)
    {
        try
        {
            videoPauseCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnVideoResumeCallback(IActivityCallback callback)
    {
        try
        {
            videoResumeCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnCreateCallback(IActivityCallback callback)
    {
        try
        {
            createCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnStartCallback(IActivityCallback callback)
    {
        try
        {
            startCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnResumeCallback(IActivityCallback callback)
    {
        try
        {
            resumeCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnPauseCallback(IActivityCallback callback)
    {
        try
        {
            pauseCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnStopCallback(IActivityCallback callback)
    {
        try
        {
            stopCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnDestoryCallback(IActivityCallback callback)
    {
        try
        {
            destroyCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnWrapframeShowCallback(IActivityCallback callback)
    {
        try
        {
            wrapframeShowCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnFullScreenCallback(IActivityCallback callback)
    {
        try
        {
            fullScreenCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    /**
     * The remove methods find the callback with equals and drop only its first occurrence; a
     * callback that is not in the list leaves it unchanged.
     */
    public void removeOnFullScreenCallback(IActivityCallback callback)
    {
        try
        {
            fullScreenCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void addOnNormalScreenCallback(IActivityCallback callback)
    {
        try
        {
            normalScreenCallbacks.add(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void removeOnNormalScreenCallback(IActivityCallback callback)
    {
        try
        {
            normalScreenCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void removeOnVideoPauseCallback(IActivityCallback callback)
    {
        try
        {
            videoPauseCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void removeOnVideoResumeCallback(IActivityCallback callback)
    {
        try
        {
            videoResumeCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void removeOnCreateCallback(IActivityCallback callback)
    {
        try
        {
            createCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void removeOnStartCallback(IActivityCallback callback)
    {
        try
        {
            startCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void removeOnResumeCallback(IActivityCallback callback)
    {
        try
        {
            resumeCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void removeOnPauseCallback(IActivityCallback callback)
    {
        try
        {
            pauseCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void removeOnStopCallback(IActivityCallback callback)
    {
        try
        {
            stopCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    public void removeOnDestoryCallback(IActivityCallback callback)
    {
        try
        {
            destroyCallbacks.remove(callback);
        } catch (Exception e)
        {
            AdLogger.logException(e);
        }
    }

    /**
     * Unlike the other event methods, this one has no try/catch, so an exception from a callback
     * reaches the caller. The status is stored before the loop, so listeners read the new value,
     * and every call with the ON value notifies them again, even a repeated one.
     */
    public void onWrapframeStatusChanged(int status) {
        wrapframeStatus = status;
        if (status == VideoActivityLifecycleAndStatus.PLAYER_VIEW_STATUS_WRAPFRAME_ON)
        {
            for (IActivityCallback callback : wrapframeShowCallbacks)
            {
                callback.onEvent(null);
            }
        }
    }
}
