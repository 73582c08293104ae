/*
 * Sync adapter whose sync pass does no work, so each sync the system runs for its account ends at
 * once. KeepAliveSyncService builds one shared instance and hands its binder to the system.
 */
package com.sohu.commonLib.account;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public class KeepAliveSyncAdapter extends AbstractThreadedSyncAdapter {

    public KeepAliveSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    /**
     * The empty body returns straight away and leaves syncResult untouched, so no errors or stats
     * are reported for the pass.
     */
    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority,
                              ContentProviderClient contentProviderClient, SyncResult syncResult) {

    }

}
