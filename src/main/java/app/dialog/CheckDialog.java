/*
 * Confirmation dialog with a message and confirm and cancel buttons, laid out from
 * check_dialog_layout. The content and the confirm listener are only stored when set, and show
 * applies them; cancel dismisses the dialog and sends a refuse event.
 */
package app.dialog;

import app.event.jump.JumpEvent;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.mptv.ad.sdk.R;

import java.util.UUID;

public class CheckDialog extends Dialog {
    public final String tag="CheckDialog";
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;
    public View.OnClickListener confirmListener;
    public String content="";

    public CheckDialog(@NonNull Context context) {
        super(context, R.style.checkDialog);
    }


    public void setContent(String content){
        this.content = content;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_dialog_layout);
        contentView = (TextView)findViewById(R.id.dialog_content);
        confirmView=(TextView)findViewById(R.id.dialog_confirm);
        cancelView=(TextView)findViewById(R.id.dialog_cancel);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, and onCreate finds the views, so the views
        // are set only after it. Empty content keeps the layout's own text. A listener set after
        // show takes effect from the next show.
        super.show();
        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        confirmView.setOnClickListener(confirmListener);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each refusal carries a new random UUID.
                dismiss();
                JumpEvent.sendRefuse(UUID.randomUUID().toString());
            }
        });
    }

    public void setConfirmListener(View.OnClickListener clickListener){
        confirmListener = clickListener;
    }
}
