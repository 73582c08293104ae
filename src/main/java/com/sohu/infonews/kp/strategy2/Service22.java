package com.sohu.infonews.kp.strategy2;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.sohu.infonews.kp.IRemoteService;

/**
 * 拉活2-2
 */
public class Service22 extends Service {
    /**
     * Created once in onCreate and returned from every onBind, so all clients share one binder.
     */
    private RemoteBinder binder;
    private RemoteConnection connection;
    String logTag = "Service22";

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new RemoteBinder();
        if (connection == null){
            connection = new RemoteConnection();
        }
        startService(new Intent(Service22.this, Service21.class));
        bindService(new Intent(Service22.this, Service21.class), connection, Service.BIND_IMPORTANT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate this service after its process is killed; the
        // Intent may then be null, which is fine because it is never read.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 守护进程
     */
    class RemoteConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                IRemoteService remoteService = IRemoteService.RemoteServiceStub.asInterface(service);
                Log.i(logTag, "连接" + remoteService.getLogTag() + "服务成功");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs when the bound Service21 goes away: it is started again, then rebound through this
         * same connection, so a later loss repeats this.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            startService(new Intent(Service22.this, Service21.class));
            bindService(new Intent(Service22.this, Service21.class), connection, Service.BIND_IMPORTANT);
        }
    }

    class RemoteBinder extends IRemoteService.RemoteServiceStub {
        @Override
        public String getLogTag() throws RemoteException {
            // Lets the peer log which service it reached.
            return logTag;
        }
    }

}
