/*
 * Serves the bind_identification route by opening CertifyActivity with the supplied context. Per
 * its annotations, that context may be null.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.businesslibrary.certifyModel.activity.CertifyActivity;

@Action(path = "infonews://sohu.co/native/bind_identification")
public class BindIdentificationActionUtil extends AbsService {

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        CertifyActivity.start(context);
    }
}
