/*
 * Shows a progress bar whose byte counts appear as megabytes and as a bold whole-number
 * percentage. setMessage and setMax calls made before onCreate has built the views, and
 * setProgress calls made outside the onStart–onStop window, are kept in pending fields. onCreate
 * later applies these pending values to the inflated layout. setMax and setProgress then post an
 * empty message through notifyUpdate, and the handler rereads the bar and rewrites both text views
 * on the looper thread.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;

import java.text.NumberFormat;

public class ProgressAlert extends AlertDialog  {

    private String logTag = "ProgressAlert";
    private ProgressBar progressBar;
    private TextView numberText;
    private TextView percentText;
    private String numberPattern;
    private NumberFormat percentFormat;
    private TextView messageText;
    /**
     * Filled only while messageText is still null, that is before onCreate, and read once in
     * onCreate.
     */
    private CharSequence pendingMessage;
    /**
     * Zero means nothing pending: onCreate applies this field and pendingProgress only when they
     * are greater than zero.
     */
    private int pendingMax;
    private int pendingProgress;
    /**
     * True between onStart and onStop; setProgress writes to the bar only while this is set.
     */
    private boolean started;

    /**
     * Created in onCreate, so notifyUpdate must not run earlier. setMax guards on progressBar,
     * which is also assigned in onCreate, and setProgress guards on started, which onStart sets
     * after onCreate.
     */
    private Handler progressHandler;

    /**
     * Formats are built here so they already exist when the first update message is handled.
     */
    protected ProgressAlert(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initFormats();
    }

    public ProgressAlert(Context context) {
        this(context,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        numberText = (TextView) findViewById(R.id.progress_number);
        percentText = (TextView) findViewById(R.id.progress_percent);
        messageText = (TextView) findViewById(R.id.progress_message);
        progressHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Values are reread from the bar rather than carried in the message, so several
                // queued messages all show the latest state.
                int progress = progressBar.getProgress();
                int max = progressBar.getMax();
                // Example: 5,242,880 of 10,485,760 bytes gives 5.0 and 10.0, which the pattern
                // renders as "5.00M/10.00M".
                double dProgress = (double)progress/1024/1024;
                double dMax = (double)max/1024/1024;
                if (numberPattern != null) {
                    String format = numberPattern;
                    numberText.setText(String.format(format, dProgress, dMax));
                } else {
                    numberText.setText("");
                }
                if (percentFormat != null) {
                    // Computed in doubles and formatted with no fraction digits, so 2,621,440 of
                    // 10,485,760 gives 0.25, shown as 25%.
                    double percent = (double) progress
                            / (double) max;
                    String s = percentFormat.format(percent);
                    SpannableString tmp = new SpannableString(s);
                    // The bold span covers the whole percent string.
                    tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    percentText.setText(tmp);
                } else {
                    percentText.setText("");
                }
            }
        };
        // The refresh is queued rather than run now, so it happens after onCreate returns and sees
        // the pending max and progress applied below.
        notifyUpdate();
        if(pendingMessage != null){
            setMessage(pendingMessage);
        }
        if(pendingMax > 0){
            setMax(pendingMax);
        }
        if(pendingProgress > 0){
            // Set directly on the bar without a message of its own; the messages queued above pick
            // it up when they run.
            progressBar.setProgress(pendingProgress);
        }
    }

    private void initFormats() {
        // Both values are printed with two decimals; a width of 1 or 2 only sets a minimum, so
        // larger numbers are not cut.
        numberPattern = "%1.2fM/%2.2fM";
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(0);
    }

    private void notifyUpdate() {
        progressHandler.sendEmptyMessage(0);
    }

    public void setStyle(int style) {
    }

    /**
     * Before onCreate the bar is null, so the value waits in pendingMax.
     */
    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            notifyUpdate();
        } else {
            pendingMax = max;
        }
    }

    /**
     * Outside onStart–onStop the value is only stored. onCreate is the only reader of
     * pendingProgress.
     */
    public void setProgress(int value) {
        if (started) {
            progressBar.setProgress(value);
            notifyUpdate();
        } else {
            pendingProgress = value;
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        if (messageText != null) {
            messageText.setText(message);
        } else {
            pendingMessage = message;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }
}
