/*
 * Voice verification-code row: tapping the code text asks the VoiceCodeListener for a voice code,
 * and tapping the phone row opens a confirm dialog that places a call. Child views are looked up
 * and styled in onFinishInflate, so the view works only when inflated from XML containing those
 * ids.
 */
package com.melreza.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.student.R;

public class VoiceCodeView extends LinearLayout implements View.OnClickListener{
    private VoiceCodeListener listener;

    private TextView codeView;
    
    private TextView tipView;
    
    private LinearLayout telLayout;

    public VoiceCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setOnVoiceListener(VoiceCodeListener listener) {
        this.listener = listener;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int highlightColor = getResources().getColor(R.color.color_F);
        codeView = (TextView) findViewById(R.id.tv_voice_code);
        codeView.setOnClickListener(this);
        SpannableStringBuilder spannableCodeView = new SpannableStringBuilder();
        spannableCodeView.append(getResources().getString(R.string.get_voice_code));
        // Colors the string from index 8 to its end; the string resource must be at least 8
        // characters long or setSpan throws.
        spannableCodeView.setSpan(new ForegroundColorSpan(highlightColor), 8, spannableCodeView.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeView.setText(spannableCodeView);
        
      //电话拨打布局
        telLayout = (LinearLayout)findViewById(R.id.ll_voice_tel);
        telLayout.setOnClickListener(this);        

        tipView = (TextView) findViewById(R.id.tv_voice_tip);
        SpannableStringBuilder spannableTipView = new SpannableStringBuilder();
        spannableTipView.append(getResources().getString(R.string.voice_code_tip));
        // Colors characters 10 up to 14; the tip string must be at least 14 characters long.
        spannableTipView.setSpan(new ForegroundColorSpan(highlightColor), 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(spannableTipView);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_voice_code:
        // With no listener set, taps on the code text do nothing.
        if (listener != null) {
            listener.onCodeRequested();
        }
              break;
            case R.id.ll_voice_tel:
        // Confirming runs CallDialogListener, which places the call.
        ConfirmDialog callDlg = new ConfirmDialog(getContext(), "拨打4000-000-000", getResources().getString(R.string.call_phone), 
                                                 getResources().getString(R.string.cancel), new 
                                                 CallDialogListener(this));
        callDlg.show();
              break;
        }
    }

    public interface VoiceCodeListener {
        void onCodeRequested();
    }
    
    /**
     * Works only after inflation, since telLayout is null until onFinishInflate runs.
     */
    public void showTelLayout(){
        telLayout.setVisibility(View.VISIBLE);
    }
    
    
    
}
