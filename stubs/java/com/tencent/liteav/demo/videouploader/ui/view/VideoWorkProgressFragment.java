/* Stand-in for Tencent UGC uploader (com.tencent.liteav.demo.videouploader.ui.view.VideoWorkProgressFragment): a dialog with a progress bar (0-100) and a stop button. */
package com.tencent.liteav.demo.videouploader.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VideoWorkProgressFragment extends DialogFragment {
    private ProgressBar progressBar;
    private TextView progressText;
    private View.OnClickListener stopListener;
    private int progress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        progressText = new TextView(getContext());
        progressText.setTextColor(Color.BLACK);
        root.addView(progressText);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button stop = new Button(getContext());
        stop.setText("停止");
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopListener != null) {
                    stopListener.onClick(v);
                }
            }
        });
        root.addView(stop);
        showProgress();
        return root;
    }

    public void setOnClickStopListener(View.OnClickListener listener) {
        stopListener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        showProgress();
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressText.setText("处理中..." + progress + "%");
        }
    }
}
